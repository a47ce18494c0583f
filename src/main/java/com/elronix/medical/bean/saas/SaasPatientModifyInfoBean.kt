/*
 * Plain data holder for a patient's id, mobile, token and tenant.
 */
package com.elronix.medical.bean.saas

class SaasPatientModifyInfoBean(
    val id: Int,
    val mobile: String,
    val token: String,
    val tenantId: Int
)
