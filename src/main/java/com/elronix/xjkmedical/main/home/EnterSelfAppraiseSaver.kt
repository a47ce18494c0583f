/*
 * Saves a Boolean to MMKV under CommonParam.IS_ENTER_SELF_APPRAISE; HomeFragment passes it
 * straight in as a LiveData observer.
 */
package com.elronix.xjkmedical.main.home

import com.base.util.MMKVUtil
import com.common.router.CommonParam

internal object EnterSelfAppraiseSaver : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        MMKVUtil.put(CommonParam.IS_ENTER_SELF_APPRAISE, value)
    }
}
