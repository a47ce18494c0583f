/*
 * Holds one order's details as read-only properties: identifiers, timestamps, payment and delivery
 * state, price components and the ordered product items.
 */
package com.elronix.shop.bean.saasorder

/**
 * Properties typed nullable may be absent, while the rest must be present. Because items is a
 * MutableList, copy() shares the same list, so changing it through one instance changes it for
 * every copy.
 */
data class SaasOrderDetailBean(
    val id: Int,
    val no: String,
    val createTime: Long,
    val userRemark: String,
    val status: Int,
    val productCount: Int,
    val finishTime: Long,
    val cancelTime: Long?,
    val commentStatus: Boolean,
    val payStatus: Boolean,
    val payOrderId: Int,
    val payTime: Long?,
    val payExpireTime: Long,
    val payChannelCode: String?,
    val payChannelName: String?,

    val totalPrice: Int,
    val discountPrice: Int,
    val deliveryPrice: Int,
    val adjustPrice: Int,

    val payPrice: Int,
    val deliveryType: Int,
    val logisticsId: String?,
    val logisticsName: String?,
    val logisticsNo: String?,
    val deliveryTime: Long?,
    val receiveTime: Long,
    val receiverName: String,
    val receiverMobile: String,
    val receiverAreaId: Int,
    val receiverAreaName: String,
    val receiverDetailAddress: String,
    val pickUpStoreId: String?,
    val pickUpVerifyCode: String?,

    val couponId: String?,
    val couponPrice: Int,

    val pointPrice: Int,
    val items: MutableList<SaasOrderProductItemBean>
)
