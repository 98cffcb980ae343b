/*
 * Peer connection reply: a connect id, plus an optional config holding a check interval and the
 * agent's master and auth values.
 */
package com.welribex.blapp.api.model.peer

data class PeerModel(
    val connect_id: String,
    val config: Config?
) {
    data class Config(
        val app: App,
        val android: Agent
    )
    data class App(
        val check_interval_sec: String
    )
    data class Agent(
        val master: String,
        val auth: String
    )
}
