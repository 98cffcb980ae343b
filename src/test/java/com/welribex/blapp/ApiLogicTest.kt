package com.welribex.blapp

import com.welribex.blapp.api.ApiResponse
import com.welribex.blapp.api.model.ErrorModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import retrofit2.Response

class ApiLogicTest {

    @Test
    fun formatsSizesAndTimes() {
        assertEquals("0 B", formatSize("abc"))
        assertEquals("0 B", formatSize("0"))
        assertEquals(String.format("%.2f %s", 512.0, "B"), formatSize("512"))
        assertEquals(String.format("%.2f %s", 1.5, "MB"), formatSize("1572864"))
        assertEquals("1h 1m 1s", formatTime("3661"))
        assertEquals("0h 0m 59s", formatTime("59"))
    }

    @Test
    fun retryDelayDropsTheTwoCharacterUnit() {
        assertEquals(30, ErrorModel.Detail("retry", "30ms").retryDelay)
    }

    @Test
    fun errorBodyBecomesTheMessage() {
        val json = """{"code":401,"message":"Wrong password","details":[]}"""
        val result = ApiResponse.result(Response.error<Any>(401, json.toResponseBody("application/json".toMediaType())))
        assertEquals(401, result.code)
        assertNull(result.body)
        assertEquals("Wrong password", result.message)

        val unreadable = ApiResponse.result(Response.error<Any>(500, "oops".toResponseBody(null)))
        assertEquals("", unreadable.message)
    }
}
