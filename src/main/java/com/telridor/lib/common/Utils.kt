/*
 * Static helpers for byte decoding, address formatting and validation, name padding, and retried
 * socket connects. Multi-byte reads are big-endian, and the IPv6 formatter builds on getShort.
 */
package com.telridor.lib.common

import com.telridor.lib.network.sockets.ISocket
import java.math.BigInteger
import kotlin.jvm.JvmStatic

object Utils {
    const val THD_WAIT_TIMEOUT = 2000
    const val CTRL_RETRY_INTERVAL = 5000
    const val MAX_CONN_ATTEMPTS = 3
    @JvmStatic
    fun swapNibbles(buf: ByteArray, len: Int) {
        for (i in 0 until len) {
            buf[i] = (buf[i].toInt() and 0xFF shr 4 or (buf[i].toInt() and 0xFF shl 4)).toByte()
        }
    }

    @JvmStatic
    fun repeatConnect(socket: ISocket, host: String, port: Int): Boolean {
        // Tries up to MAX_CONN_ATTEMPTS opens, sleeping THD_WAIT_TIMEOUT ms after each failure; an
        // interrupt during the sleep ends the loop early and returns false.
        var i = 0
        while (i < MAX_CONN_ATTEMPTS) {
            if (socket.open(host, port)) {
                return true
            }
            if (interruptedWait(THD_WAIT_TIMEOUT)) {
                break
            }
            i++
        }
        return false
    }

    @JvmStatic
    fun interruptedWait(timeout: Int): Boolean = try {
        Thread.sleep(timeout.toLong())
        false

    } catch (e: InterruptedException) {
        true
    }

    fun getShort(buf: ByteArray, offset: Int): Short {
        // Reads two bytes big-endian: [0x12, 0x34] gives 0x1234.
        return (buf[offset].toInt() and 0xFF shl 8 or (buf[offset + 1].toInt() and 0xFF)).toShort()
    }

    @JvmStatic
    fun getInt(buf: ByteArray, offset: Int): Int {
        return (buf[offset].toInt() shl 24 or (buf[offset + 1].toInt() and 0xFF shl 16)
                or (buf[offset + 2].toInt() and 0xFF shl 8) or (buf[offset + 3].toInt() and 0xFF))
    }

    fun iPv4FromByteArray(buf: ByteArray, offset: Int): String {
        var result = ""
        for (i in offset until offset + 4) {
            result += "." + (buf[i].toInt() and 0xFF)
        }
        return result.substring(1)
    }

    fun iPv6FromByteArray(buf: ByteArray, offset: Int): String {
        var result = ""
        var i = offset
        while (i < offset + 16) {
            val value = getShort(buf, i).toInt() and 0xFFFF
            // Each of the eight groups is printed in hex without leading zeros and with no
            // zero-run shortening, e.g. "2001:db8:0:0:0:0:0:1".
            result += ":" + Integer.toHexString(value)
            i += 2
        }
        return result.substring(1)
    }

    @JvmStatic
    fun sidHexStr(buf: ByteArray): String {
        // Signum 1 treats the bytes as unsigned, so leading zero bytes vanish from the result.
        return BigInteger(1, buf).toString(16)
    }

    @JvmStatic
    fun padName(name: String, padding: Int): String {
        var result = name
        while (result.length < padding) {
            result += " "
        }
        return result
    }

    @JvmStatic
    fun isIpV4(host: String): Boolean {
        val pattern = Regex(
            "^(?:(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)[.]){3}(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)$"
        )
        return pattern.matches(host)
    }

    @JvmStatic
    fun isIpV6(host: String): Boolean {
        val pattern = Regex("((^|:)([0-9a-fA-F]{0,4})){1,8}")
        return host.contains(':') && pattern.matches(host)
    }
}
