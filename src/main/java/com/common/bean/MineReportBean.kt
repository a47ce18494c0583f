package com.common.bean

/**
 * 评估报告: one screening report; the whole bean (with the user's token and tenant) is handed to the report H5 page.
 */
class MineReportBean(
    var execId: String? = null,
    var endTime: String? = null,
    var token: String? = null,
    var tenantId: String? = null,
    var type: Int = 0
)
