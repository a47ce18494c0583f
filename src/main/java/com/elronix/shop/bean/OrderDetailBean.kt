/*
 * Groups an optional MallOrderBean with an optional AddressInfoBean as its send address.
 */
package com.elronix.shop.bean

import com.common.bean.AddressInfoBean

class OrderDetailBean(var mallOrder: MallOrderBean? = null, var sendAddress: AddressInfoBean? = null)
