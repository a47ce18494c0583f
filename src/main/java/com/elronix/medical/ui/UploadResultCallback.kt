/*
 * One shared callback that writes a debug log line saying whether an upload succeeded or failed.
 */
package com.elronix.medical.ui

import com.base.util.LogUtil

internal object UploadResultCallback : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            LogUtil.d("上传成功")
        } else {
            LogUtil.d("上传失败")
        }
    }

}
