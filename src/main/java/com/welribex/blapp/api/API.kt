/*
 * Declares the Retrofit endpoints for captcha, login and logout, update checks, peer info and
 * connection, and user and crash reports. Each call suspends and returns the raw Retrofit
 * Response, so a non-2xx status does not throw and callers must check it themselves, for example
 * through ApiResponse.result.
 */
package com.welribex.blapp.api

import com.welribex.blapp.api.model.UpdateModel
import com.welribex.blapp.api.model.login.CaptchaResponseModel
import com.welribex.blapp.api.model.login.LoginInfoBody
import com.welribex.blapp.api.model.login.LoginModel
import com.welribex.blapp.api.model.peer.PeerConnectBody
import com.welribex.blapp.api.model.peer.PeerInfoModel
import com.welribex.blapp.api.model.peer.PeerModel
import com.welribex.blapp.api.model.report.UserReportModel

import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface API {

    /**
     * Width and height go in the query string, so the captcha can be sized for where it is shown.
     */
    @GET("auth/captcha")
    suspend fun captcha(
        @Query("width") width: Int,
        @Query("height") height: Int
    ): Response<CaptchaResponseModel>

    @POST("auth/login")
    suspend fun logIn(@Body loginInfo: LoginInfoBody): Response<LoginModel>

    @GET("info/updates")
    suspend fun checkUpdates(
        @Query("type") type: String,
        @Query("version") version: String
    ): Response<UpdateModel>

    @GET("peer/info")
    suspend fun getPeerInfo(): Response<PeerInfoModel>

    @POST("peer/connect")
    suspend fun connectPeer(@Body body: PeerConnectBody): Response<PeerModel>

    /**
     * Both reports take a prebuilt RequestBody, so the caller picks the content type and encoding.
     */
    @POST("report/user")
    suspend fun userReport(@Body body: RequestBody): Response<UserReportModel>

    @POST("report/crash")
    suspend fun reportCrash(@Body body: RequestBody): Response<Any>

    /**
     * Response<Any> leaves the body unparsed; callers only learn the status.
     */
    @POST("auth/logout")
    suspend fun logOut(): Response<Any>

}
