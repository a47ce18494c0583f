/*
 * On each invocation, logs one success or one failure message depending on the flag passed in.
 */
package com.elronix.medical.ui

import com.base.util.LogUtil

internal object UploadResultLogger : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            LogUtil.d("上传成功")
        } else {
            LogUtil.d("上传失败")
        }
    }
}
