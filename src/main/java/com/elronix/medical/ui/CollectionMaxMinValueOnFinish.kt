/*
 * Logs the event, then sets the activity's isCollect flag to true, once per invocation.
 */
package com.elronix.medical.ui

import com.base.util.LogUtil

internal class CollectionMaxMinValueOnFinish(
    private val activity: BioFeedbackActivity,
) : () -> Unit {
    override fun invoke() {
        LogUtil.d("------盆底肌采集语音播放完成--onFinish()--------")
        activity.isCollect = true
    }
}
