/*
 * Reply to a user report, carrying only the report id.
 */
package com.welribex.blapp.api.model.report

data class UserReportModel(
    val report_id: String
)
