/*
 * Wraps the peer endpoints of API. connectPeer sends a fixed body and, on success, stores the
 * returned agent master and auth in preferences. checkPeer, getPeerInfo and checkUpdates return
 * the API reply unchanged.
 */
package com.welribex.blapp.api.repo

import com.welribex.blapp.Constants
import com.welribex.blapp.PreferenceManager
import com.welribex.blapp.api.API
import com.welribex.blapp.api.model.UpdateModel
import com.welribex.blapp.api.model.peer.PeerConnectBody
import com.welribex.blapp.api.model.peer.PeerInfoModel
import com.welribex.blapp.api.model.peer.PeerModel
import retrofit2.Response

class PeerRepository(
    private val api: API,
    private val pref: PreferenceManager
) {
    companion object {
        /**
         * Built once and shared by every connectPeer call, with an empty connect id, whereas
         * checkPeer sends the given id and no info.
         */
        private val body: PeerConnectBody = PeerConnectBody("",
            PeerConnectBody.Info("2.3.2",
                PeerConnectBody.Agent(Constants.AGENT_TYPE, Constants.AGENT_VERSION)))
    }
    suspend fun connectPeer(): Response<PeerModel> {
        val response = api.connectPeer(body)
        if (response.isSuccessful) {
            // A successful reply whose body or config is null throws here, so the caller gets an
            // exception instead of the response.
            pref.setAgentMaster(response.body()!!.config!!.android.master)
            pref.setAgentAuth(response.body()!!.config!!.android.auth)
        }
        return response
    }

    suspend fun checkPeer(connectId: String) =
        api.connectPeer(PeerConnectBody(connectId, null))

    suspend fun getPeerInfo(): Response<PeerInfoModel> = api.getPeerInfo()

    suspend fun checkUpdates(type: String, version: String): Response<UpdateModel> = api.checkUpdates(type, version)
}
