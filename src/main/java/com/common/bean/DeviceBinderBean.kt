package com.common.bean

// 设备列表Bean
class DeviceBinderBean(
    var bindTime: String = "",
    var deviceId: String = "",
    var deviceName: String = "",
    var id: String = "",
    var userId: String = ""
)
