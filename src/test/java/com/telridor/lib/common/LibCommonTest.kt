package com.telridor.lib.common

import com.telridor.lib.network.sockets.ISocket
import java.io.File
import com.welribex.stubs.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LibCommonTest {

    @After
    fun tearDown() = AppHost.finish()

    private fun config(node: String = "h", port: Int = 1, user: String = "u", password: String = "p") =
        Config().apply { mNode = node; mPort = port; mUserName = user; mPassword = password }

    @Test
    fun configComparesAllFieldsAndNeedsEveryOneForValidity() {
        assertEquals(config(), config())
        assertEquals(config().hashCode(), config().hashCode())
        assertNotEquals(config(), config(password = "q"))
        assertNotEquals(config(), config(port = 2))
        assertFalse(Config().isValid)
        assertTrue(config().isValid)
        assertFalse(config(port = 0).isValid)
        assertFalse(config(user = "").isValid)
    }

    @Test
    fun byteHelpersReadBigEndianAndAddresses() {
        val buf = byteArrayOf(0x01, 0x02, 0xC0.toByte(), 0xA8.toByte())
        assertEquals(258.toShort(), Utils.getShort(buf, 0))
        assertEquals(0x0102C0A8, Utils.getInt(buf, 0))
        assertEquals("1.2.192.168", Utils.iPv4FromByteArray(buf, 0))
        val v6 = ByteArray(16).also { it[0] = 0x20; it[1] = 0x01; it[15] = 1 }
        assertEquals("2001:0:0:0:0:0:0:1", Utils.iPv6FromByteArray(v6, 0))
        val nibbles = byteArrayOf(0x12, 0xAB.toByte())
        Utils.swapNibbles(nibbles, 2)
        assertEquals(listOf(0x21.toByte(), 0xBA.toByte()), nibbles.toList())
        assertEquals("1ff", Utils.sidHexStr(byteArrayOf(0x01, 0xFF.toByte())))
        assertEquals("ab  ", Utils.padName("ab", 4))
    }

    @Test
    fun addressChecks() {
        assertTrue(Utils.isIpV4("192.168.0.255"))
        assertFalse(Utils.isIpV4("256.1.1.1"))
        assertFalse(Utils.isIpV4("localhost"))
        assertTrue(Utils.isIpV6("fe80:0:0:0:0:0:0:1"))
        assertFalse(Utils.isIpV6("g::1"))
    }

    private class FakeSocket(private val failures: Int) : ISocket {
        var attempts = 0
        override fun open(host: String, port: Int): Boolean = ++attempts > failures
        override fun close() {}
    }

    @Test
    fun repeatConnectRetriesThenGivesUp() {
        val late = FakeSocket(failures = 1)
        assertTrue(Utils.repeatConnect(late, "localhost", 1))
        assertEquals(2, late.attempts)
        val never = FakeSocket(failures = 99)
        assertFalse(Utils.repeatConnect(never, "localhost", 1))
        assertEquals(Utils.MAX_CONN_ATTEMPTS, never.attempts)
    }

    @Test
    fun repeatConnectStopsWhenInterrupted() {
        val never = FakeSocket(failures = 99)
        Thread.currentThread().interrupt()
        assertFalse(Utils.repeatConnect(never, "localhost", 1))
        assertEquals(1, never.attempts)
    }

    @Test
    fun loggerWritesHeaderThenLinesAndStartsOverPastTenMegabytes() {
        val file = File.createTempFile("blapp", ".log")
        Logger(file.path).logI("Tag", "hello %d", 5)
        val lines = file.readLines()
        assertTrue(lines[0].startsWith("OS Version: "))
        assertTrue(lines.last().endsWith(" I/Tag: hello 5"))

        file.writeBytes(ByteArray(Logger.LOG_SIZE.toInt()))
        Logger(file.path).logW("Tag", "again")
        assertTrue(file.length() < 1000)
        assertTrue(file.readLines().last().endsWith(" W/Tag: again"))
    }
}
