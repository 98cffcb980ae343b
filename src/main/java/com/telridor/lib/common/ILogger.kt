/*
 * Declares leveled logging calls, each taking a tag plus a format string with its arguments.
 */
package com.telridor.lib.common

interface ILogger {
    fun logD(tag: String, format: String, vararg args: Any?)
    fun logE(tag: String, format: String, vararg args: Any?)
    fun logI(tag: String, format: String, vararg args: Any?)
    fun logW(tag: String, format: String, vararg args: Any?)
}
