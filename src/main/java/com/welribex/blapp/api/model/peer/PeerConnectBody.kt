/*
 * JSON body with a connect_id and an optional Info object, with keys fixed by @Json.
 */
package com.welribex.blapp.api.model.peer

import com.squareup.moshi.Json

data class PeerConnectBody(@Json(name = "connect_id") val connect_id: String, @Json(name = "info") val info: Info?){
    data class Info(
        @Json(name = "ver")
        val ver: String,
        @Json(name = "agent") val agent: Agent
    )
    /**
     * Agent carries its own type and ver, separate from Info.ver.
     */
    data class Agent(@Json(name ="type") val type: String, @Json(name = "ver") val ver: String)
}
