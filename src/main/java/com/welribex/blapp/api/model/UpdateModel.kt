/*
 * Holds the reply to an update check: the latest version, its URL, and whether an update is
 * needed.
 */
package com.welribex.blapp.api.model

data class UpdateModel(
    val latest_version: String,
    val url: String,
    val needs_update: Boolean
)
