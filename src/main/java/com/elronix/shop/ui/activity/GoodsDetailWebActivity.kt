/*
 * Shows a goods detail page in a web view, loaded from the URL passed in the intent. After each
 * page load, it hands the stored login token and the goods id to the page's setup() function. The
 * page calls back through the "android" object's getDetail with the chosen spec, and that opens
 * order confirmation. The back button and back key step through the web history before closing the
 * screen.
 */
package com.elronix.shop.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import com.base.bean.UserInfoBean
import com.base.ui.BaseActivity
import com.base.util.LogUtil
import com.base.util.MMKVUtil
import com.base.viewmodel.StubViewModel
import com.base.widget.ProgressWebView
import com.common.router.CommonRouter
import com.google.gson.Gson
import com.elronix.shop.databinding.MallGoodsDetailWebActivityBinding
import com.elronix.shop.router.MallRouter
import org.json.JSONObject

//商品详情、规格的web界面
class GoodsDetailWebActivity : BaseActivity<StubViewModel>() {
    /**
     * Filled from EXTRA_ID before initData runs; it must be non-null for the page to load, and it
     * is sent to the page as params.id.
     */
    @JvmField
    var mGoodsId: String? = null

    @JvmField
    var mGoodsName: String? = null

    /**
     * Filled from EXTRA_URL; if it is null, the screen shows an error popup and closes when the
     * user confirms.
     */
    @JvmField
    var mUrl: String? = null

    /**
     * The binding is created once, on first use, so the layout and every later webView call share
     * one view.
     */
    private val binding by lazy { MallGoodsDetailWebActivityBinding.inflate(layoutInflater) }

    override fun createViewModel(): StubViewModel {
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[StubViewModel::class.java]
    }

    override fun onResume() {
        super.onResume()
        // Pauses and resumes the page together with the screen.
        binding.webView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
    }

    override fun getLayout(): View {
        return binding.root
    }

    override fun initView() {
        ivBack = findViewById<ImageView>(com.base.R.id.ivBack)
        // Behaves the same as the hardware back key: go back one page in the web history if
        // possible, otherwise close the screen.
        ivBack?.setOnClickListener {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                finish()
            }
        }
        setTitle(mGoodsName)
    }

    override fun initData() {
        // Both values are needed, since the URL is loaded and the id is passed to the page's setup
        // call.
        if (mUrl != null && mGoodsId != null) {
            binding.webView.loadUrl(mUrl!!)
            LogUtil.d("-----------url=$mUrl,id=$mGoodsId")
            //设置网页监听事件
            binding.webView.setOnWebViewListener(
                object : ProgressWebView.OnWebViewListener {
                    override fun onSetTitle(title: String?) {}
                    // Runs after every page finish, so a login made since the last load is picked
                    // up.
                    override fun onPageFinish(view: WebView?) {
                        //里面获取值，每次进来页面都刷新
                        val userInfoBean = MMKVUtil.getParcelable("USER_INFO_BEAN", UserInfoBean::class.java)
                        // With no stored user, the token is empty and tenantId falls back to
                        // "100".
                        val auth: MutableMap<String, String> = mutableMapOf(
                            "token" to (userInfoBean?.token ?: ""),
                            "tenantId" to (userInfoBean?.tenantId ?: "100")
                        )
                        val params: MutableMap<String, String> = mutableMapOf(
                            "id" to (mGoodsId ?: "")
                        )
                        val gson = Gson()
                        val map: MutableMap<String, Any> = mutableMapOf(
                            "auth" to auth,
                            "params" to params
                        )
                        // Gson serialises the map and JSONObject reparses it, giving for example
                        // {"auth":{"token":"","tenantId":"100"},"params":{"id":"42"}}.
                        // JSONObject.quote then turns that text into one quoted JS string, so
                        // setup receives a string, not an object.
                        val jsonObject = JSONObject(gson.toJson(map))
                        LogUtil.d("-----------setup-params=$params")
                        //以转义后的JS字符串字面量传入
                        view?.evaluateJavascript("javascript:setup(${JSONObject.quote(jsonObject.toString())})") { s -> LogUtil.d("js返回的结果： $s") }
                    }

                    override fun onProgressChange(view: WebView?, newProgress: Int) {}
                })
            //添加JS调原生
            binding.webView.addJavascriptInterface(JsCallAndroid(), "android")
        } else {
            // Reached when the URL or the id is missing.
            showPopup("参数传递错误", onConfirm = { finish() })
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Consumes the back key only while the web history has a page to return to.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.webView.canGoBack()) {
            binding.webView.goBack() //goBack():回到上一个网页
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        // Detaches the web view from its parent before destroying it, and does both before the
        // base teardown.
        val parent = binding.webView.parent as ViewGroup
        parent.removeView(binding.webView)
        binding.webView.destroy()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    // Only a RESULT_OK for request code 118 closes this screen.
                    118 -> finish()
                }
            }
        }
    }

    //供JS调用的原生接口
    private inner class JsCallAndroid {
        @JavascriptInterface
        fun getDetail(str: String) {
            val userInfoBean = MMKVUtil.getParcelable("USER_INFO_BEAN", UserInfoBean::class.java)
            // Without a stored user, the order is not started and the login screen is offered
            // instead.
            if (userInfoBean == null) {
                showPopup("请先登录!", onConfirm = { CommonRouter.startOneKeyLoginActivity(this@GoodsDetailWebActivity) })
                return
            }
            // Expects, for example, {"sku":"a","spu":"b","cart_num":2}, which opens order
            // confirmation with spu b, sku a and num 2. A missing key makes JSONObject throw.
            val obj: JSONObject = JSONObject(str)
            val sku: String = obj.getString("sku")
            val num: Int = obj.getInt("cart_num")
            val spu: String = obj.getString("spu")
            // An empty sku or spu shows a popup and closes the screen.
            if (sku.isNotEmpty() && spu.isNotEmpty()) {
                //去确认订单
                MallRouter.startConfirmOrderActivity(this@GoodsDetailWebActivity, spu, sku, num)
            } else {
                showPopup("未获取商品的规格信息", onConfirm = { finish() })
            }
        }
    }

}
