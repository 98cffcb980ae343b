/*
 * Wraps one private SharedPreferences file, named by Constants.APP_PREFERENCES, in typed getters
 * and setters for account, token, agent and status values. Each string getter returns an empty
 * string when its key is absent, so callers test for emptiness, not null. Each setter writes
 * through apply, which updates the in-memory copy at once and writes to disk in the background, so
 * a read right after a set already sees the new value. The device UUID is created on first
 * retrieval and then reused.
 */
package com.welribex.blapp

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import java.util.UUID

/**
 * Lint's CommitPrefEdits check flags edit() calls; each setter here ends its edit with apply().
 */
@SuppressLint("CommitPrefEdits")
class PreferenceManager(context: Context) {

    /**
     * Android caches SharedPreferences instances by file name within a process, so every
     * PreferenceManager reads and writes the same underlying store.
     */
    private val sharedPreference: SharedPreferences = context.getSharedPreferences(
            Constants.APP_PREFERENCES,
            Context.MODE_PRIVATE
    )

    /**
     * The elvis operator handles the nullable platform return, so callers always get a non-null
     * String.
     */
    fun getVersion(): String = sharedPreference.getString(Constants.VERSION, "") ?: ""

    fun setVersion(version: String) {
        val editor = sharedPreference.edit()
        editor.putString(Constants.VERSION, version)
        editor.apply()
    }

    fun getEmail(): String = sharedPreference.getString(Constants.EMAIL, "") ?: ""

    fun setEmail(email: String) {
        val editor = sharedPreference.edit()
        editor.putString(Constants.EMAIL, email)
        editor.apply()
    }

    fun getPassword(): String = sharedPreference.getString(Constants.PASSWORD, "") ?: ""

    fun setPassword(password: String) {
        val editor = sharedPreference.edit()
        editor.putString(Constants.PASSWORD, password)
        editor.apply()
    }

    fun getToken(): String = sharedPreference.getString(Constants.GTOKEN, "") ?: ""

    fun setToken(token: String) {
        val editor = sharedPreference.edit()
        editor.putString(Constants.GTOKEN, token)
        editor.apply()
    }

    fun getPeerId(): String = sharedPreference.getString(Constants.PEERID, "") ?: ""

    fun setPeerId(peerId: String) {
        val editor = sharedPreference.edit()
        editor.putString(Constants.PEERID, peerId)
        editor.apply()
    }

    fun getAgentMaster(): String = sharedPreference.getString(Constants.AGENT_MASTER, "") ?: ""

    fun setAgentMaster(agentMaster: String) {
        val editor = sharedPreference.edit()
        editor.putString(Constants.AGENT_MASTER, agentMaster)
        editor.apply()
    }

    fun getAgentAuth(): String = sharedPreference.getString(Constants.AGENT_AUTH, "") ?: ""

    fun setAgentAuth(agentAuth: String) {
        val editor = sharedPreference.edit()
        editor.putString(Constants.AGENT_AUTH, agentAuth)
        editor.apply()
    }

    /**
     * Returns the saved id when it is not blank; otherwise it generates a random UUID and stores
     * it, so later calls return that same value until app data is cleared.
     */
    fun retrieveUUId(): String {
        var uuid = getUUId()
        if (uuid.isNotBlank()) return uuid
        uuid = UUID.randomUUID().toString()
        storeUUId(uuid)
        return uuid
    }

    private fun getUUId(): String {
        return sharedPreference.getString(Constants.UUID_PREF, "") ?: ""
    }

    private fun storeUUId(deviceId: String) {
        val editor = sharedPreference.edit()
        editor.putString(Constants.UUID_PREF, deviceId)
        editor.apply()
    }

    /**
     * Returns 1 when no status has been saved yet.
     */
    fun getLastStatus(): Int  = sharedPreference.getInt(Constants.STATUS, 1)

    fun setLastStatus(status: Int) {
        val editor = sharedPreference.edit()
        editor.putInt(Constants.STATUS, status)
        editor.apply()
    }
}
