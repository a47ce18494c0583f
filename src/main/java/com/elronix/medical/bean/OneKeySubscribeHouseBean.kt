package com.elronix.medical.bean

/**
 * @Description 可预约列表
 */
class OneKeySubscribeHouseBean(
    /** 创建时间 */
    var createTime: String = "",
    /** 开启一键预约的Key */
    var itemCode: String = "",
    /** itemCode对应的Name（诊室名称） */
    var itemName: String = "",
    var roomCode: String = "",
    var roomName: String = "",
    /** 治疗师-多个英文逗号隔开 */
    var therapeutist: String = "",
    var id: Int = 0,
    var doctorId: Int = 0,
    /** 医院ID */
    var hospitalId: Int = 0,
    /** 可修改预约诊室 */
    var isSetTherapeutist: Int = 0
)
