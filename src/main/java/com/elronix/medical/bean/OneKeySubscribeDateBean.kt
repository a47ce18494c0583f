package com.elronix.medical.bean

/**
 * @Description 可预约日期列表
 */
class OneKeySubscribeDateBean(
    var configDate: String = "",
    /** 一键预约的Key */
    var itemCode: String = "",
    /** 剩余可预约数量 */
    var surplusNum: Int = 0,
    /** 可预约时间段 */
    var timeslot: String = "",
    var week: Int = 0
)
