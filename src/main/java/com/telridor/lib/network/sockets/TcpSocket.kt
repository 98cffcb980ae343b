package com.telridor.lib.network.sockets

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket

/**
 * Plain TCP over java.net.Socket. Each open() closes the previous socket first.
 */
class TcpSocket : ISocket {
    @Volatile
    private var mSocket: Socket? = null

    override fun open(host: String, port: Int): Boolean {
        close()
        val socket = Socket()
        return try {
            socket.connect(InetSocketAddress(host, port), CONNECT_TIMEOUT)
            mSocket = socket
            true
        } catch (e: IOException) {
            closeQuietly(socket)
            false
        }
    }

    override fun close() {
        mSocket?.let { closeQuietly(it) }
        mSocket = null
    }

    private fun closeQuietly(socket: Socket) {
        try {
            socket.close()
        } catch (ignored: IOException) {
        }
    }

    companion object {
        /**
         * 10 s to connect.
         */
        private const val CONNECT_TIMEOUT = 10000
    }
}
