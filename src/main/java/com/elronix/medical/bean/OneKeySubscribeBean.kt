package com.elronix.medical.bean

/**
 * @Description 不可预约日期列表
 */
class OneKeySubscribeBean(
    /** 是否节假日 0普通日期 1节假日 */
    var isHoliday: Int = 0,
    var itemCode: String = "",
    var repDate: String = "",
    var repWeek: String = "",
    /** 可预约开始日期 */
    var timeSlots: MutableList<OneKeySubscribeDateBean> = mutableListOf()
)
