package com.elronix.medical.bean

import com.common.bean.UserServiceBean

/**
 * 蓝牙设备启用实体
 */
class BleDeviceEnableBean(
        val vCode: String,                      //VCODE
        val trial: Int = 0,                     //是否是试用 0：正式 1：试用
        val deviceName: String? = null,         //设备名称 e.g：蓝牙耳机
        val LastDays: Int = 0,                  //剩余天数
        val bindNum: Int = 0,                   //设备最多绑定数量（不包括已经绑定的设备）
        var checkState: Int = 0,                //是否选中 0：未选中 1：选中
        var openCheck: String? = null,          //启用多选接口（当checkState为0时只需要此字段）
        var closeCheck: String? = null,         //取消多选接口（当checkState为1时只需要此字段）
        var moduleList: List<UserServiceBean>? = null   //功能列表
)
