/*
 * Holds one service package with its order, money, owner and count fields; only the family
 * treatment list and threapyNumber can be reassigned after construction.
 */
package com.elronix.medical.bean

/**
 * Defaults: id -1, strings empty, numbers 0, list empty; money amounts and totalBuyNumber are kept
 * as strings.
 */
class ServicePackageBean(
    val id: Int = -1,
    val coverUrl: String = "",
    val detail: String = "",
    val expireTime: String = "",
    val idCard: String = "",
    val isActivated: Int = 0,
    val isPay: Int = 0,
    val issueTime: String = "",
    val orderCode: String = "",
    val orderId: String = "",
    val phoneNumber: String = "",
    val productId: String = "",
    val productName: String = "",
    val realTotalBuyMoney: String = "",
    val realTotalExpressFee: String = "",
    val realTotalMoney: String = "",
    val totalBuyMoney: String = "",
    val totalBuyNumber: String = "",
    val totalExpressFee: String = "",
    val updateTime: String = "",
    val userId: String = "",
    val remark: String = "",
    val sex: Int = 0,
    val allCnt: Int = 0,
    val doneCnt: Int = 0,
    var familyTreatList: List<FamilyTreatBean> = ArrayList(),
    var threapyNumber: Int = 0
) {
}
