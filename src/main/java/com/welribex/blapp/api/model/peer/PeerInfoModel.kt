/*
 * Holds a peer's id, balance, uptime and nested traffic figures, all as strings.
 */
package com.welribex.blapp.api.model.peer

data class PeerInfoModel(
        val peer_id: String,
        val traffic: Traffic,
        val balance: String,
        val uptime: String) {
    data class Traffic(
            val download: String,
            val upload: String
    )
}
