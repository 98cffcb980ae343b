package com.telridor.lib.network.sockets

/**
 * A connection to the master node that can be opened again after a failure or a close.
 */
interface ISocket {
    /**
     * @return true if the connection to host:port is open
     */
    fun open(host: String, port: Int): Boolean

    fun close()
}
