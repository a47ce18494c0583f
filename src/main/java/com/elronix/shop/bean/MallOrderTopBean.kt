/*
 * Pairs an optional issue time string with an optional SaasOrderItemBean.
 */
package com.elronix.shop.bean

import com.elronix.shop.bean.saasorder.SaasOrderItemBean

class MallOrderTopBean(var issueTime: String? = null, var saasOrderItemBean: SaasOrderItemBean? = null)
