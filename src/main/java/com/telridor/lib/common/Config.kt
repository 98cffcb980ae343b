/*
 * Holds connection settings: a node, a port, a user name and a password. Two configs are equal
 * when all four fields match, and hashCode mixes the same four fields, so equal configs hash
 * alike. isValid accepts a config only when every string is non-empty and the port is positive.
 */
package com.telridor.lib.common

class Config {
    @JvmField
    var mPort = 0
    @JvmField
    var mNode: String = ""
    @JvmField
    var mUserName: String = ""
    @JvmField
    var mPassword: String = ""

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (javaClass != other.javaClass) return false

        val pAnother = other as Config
        if (this === pAnother) return true

        return mNode == pAnother.mNode &&
                mPort == pAnother.mPort &&
                mUserName == pAnother.mUserName &&
                mPassword == pAnother.mPassword

    }

    override fun hashCode(): Int {
        var result = mNode.hashCode()
        result = 31 * result + mPort
        result = 31 * result + mUserName.hashCode()
        result = 31 * result + mPassword.hashCode()
        return result
    }

    val isValid: Boolean
        get() = (mNode.isNotEmpty()
                && mPort > 0
                && mUserName.isNotEmpty()
                && mPassword.isNotEmpty())
}
