package com.common.bean

/**
姓名	name	string
手机号	mobile	string
收货人所在区域的id	areaId	int
详细地址	detailAddress	string
默认状态	defaultStatus	Boolean
地址id	id	Int
区域名称	areaName	string
 */
data class SaasAddressInfoBean(
    var name: String,
    var mobile: String,
    var areaId: Int,
    var detailAddress: String,
    var defaultStatus: Boolean,
    val id: Int,
    var areaName: String
)
