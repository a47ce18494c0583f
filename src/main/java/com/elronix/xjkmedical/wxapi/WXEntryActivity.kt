/*
 * Receives the callbacks the WeChat SDK delivers to this app and turns a login response into a
 * GetWeChatCodeEvent on EventBus. Each launch or new intent goes to IWXAPI.handleIntent, which
 * dispatches to onReq or onResp, and onResp always finishes the activity. A cancelled response
 * sets the shared CommonParam.IS_FINISH_WE_CHAT flag, and the next onCreate clears it and closes
 * at once.
 */
package com.elronix.xjkmedical.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import com.base.util.LogUtil
import com.common.bean.GetWeChatCodeEvent
import com.common.router.CommonParam
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

class WXEntryActivity : Activity(), IWXAPIEventHandler {


    private var api: IWXAPI? = null

    companion object {
        private const val RETURN_MSG_TYPE_LOGIN = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtil.d("---------WXEntryActivity----onCreate=")
        val layout = FrameLayout(this)
        // Both -1 values are MATCH_PARENT, so the empty frame fills the screen for as long as the
        // activity stays open.
        layout.layoutParams = ViewGroup.LayoutParams(-1, -1)
        setContentView(layout)
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER")
        api?.handleIntent(intent, this)
        if (CommonParam.IS_FINISH_WE_CHAT) {
            // The flag is cleared before finishing, so only the one launch that follows a cancel
            // is closed this way.
            CommonParam.IS_FINISH_WE_CHAT = false
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return this newer intent instead of the one that first created
        // the activity.
        setIntent(intent)
        api?.handleIntent(intent, this)
        LogUtil.d("----------WXEntryActivity---onNewIntent=")
    }

    override fun onReq(req: BaseReq) {

    }

    override fun onResp(resp: BaseResp) {
        //微信请求的回调，用户取消时标记下次进入直接关闭
        if (resp.errCode == -2) {
            CommonParam.IS_FINISH_WE_CHAT = true
        }
        when (resp.type) {
            //第三方授权登录的回调
            RETURN_MSG_TYPE_LOGIN -> {
                // Only login-type responses reach this cast; no event is posted if the response
                // carries no code.
                val code = (resp as SendAuth.Resp).code
                if (code != null) {
                    EventBus.getDefault().post(GetWeChatCodeEvent(code))
                }
            }
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()

    }

}
