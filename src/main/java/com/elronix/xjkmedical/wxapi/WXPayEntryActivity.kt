/*
 * Receives WeChat payment results, shows a toast and republishes the result code as a sticky
 * ToWeiXinPayEvent. onCreate and onNewIntent pass the intent to IWXAPI.handleIntent, which
 * dispatches to onReq or onResp, and onResp ends the activity whatever the code is.
 */
package com.elronix.xjkmedical.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import com.base.util.LogUtil
import com.common.event.ToWeiXinPayEvent
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {


    private var api: IWXAPI? = null

    override fun onReq(req: BaseReq) {
        LogUtil.d("---------WXPayEntryActivity----onReq=$req")
    }

    override fun onResp(resp: BaseResp) {
        // Only codes 0, -1 and -2 post an event; any other code shows no toast and only finishes.
        // Sticky posting keeps the last event, so a subscriber that registers after this activity
        // has closed still receives it.
        when (resp.errCode) {
            0 -> {//支付成功
                Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show()
                EventBus.getDefault().postSticky(ToWeiXinPayEvent(resp.errCode))

            }
            -1 -> {
                Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show()
                EventBus.getDefault().postSticky(ToWeiXinPayEvent(resp.errCode))
            }
            -2 -> {
                EventBus.getDefault().postSticky(ToWeiXinPayEvent(resp.errCode))
                finish()
                // For -2 the toast shows the raw number, for example "-2", rather than a message.
                Toast.makeText(this, resp.errCode.toString(), Toast.LENGTH_SHORT).show()
            }
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = FrameLayout(this)
        layout.layoutParams = ViewGroup.LayoutParams(-1, -1)
        setContentView(layout)
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER")
        api?.handleIntent(intent, this)
        LogUtil.d("---------WXPayEntryActivity----onCreate=")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stored with setIntent so that getIntent returns this newer intent.
        setIntent(intent)
        api?.handleIntent(intent, this)
        LogUtil.d("----------WXPayEntryActivity---onNewIntent=")
    }


}
