/*
 * Shows an article page in a WebView and lets the user mark the article as collected or remove the
 * mark. initData checks the injected mUrl and mId, adds a timestamp parameter to the URL, and
 * loads the page. It then either asks CollectionVM for the collected state, when the login flag is
 * set, or shows the article as not collected. The operation button calls the view model's add or
 * cancel method depending on isCollection. Three LiveData observers write the results back into
 * isCollection and the button icon, and publish a DataEvent when a change succeeds. Both the back
 * key and the back icon step back through the WebView history before closing the activity.
 */
package com.common.ui

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.base.event.DataEvent
import com.base.router.BaseParam
import com.base.ui.BaseActivity
import com.base.util.LiveDataManger
import com.base.util.LogUtil
import com.base.util.MMKVUtil
import com.base.util.ToastUtils
import com.base.widget.ProgressWebView
import com.common.R
import com.common.databinding.CommonActivityWebviewBinding
import com.common.router.CommonRouter
import com.common.viewmodel.CollectionVM

/**
 * 类描述：文章详情WEB
 */
class ArticleWebActivity : BaseActivity<CollectionVM>() {
    private val binding by lazy { CommonActivityWebviewBinding.inflate(layoutInflater) }

    /**
     * Holds the last state passed to setCollectionStatus; the operation button reads it to choose
     * between cancelCollection and addCollection.
     */
    private var isCollection = false
    /**
     * Filled from the EXTRA_URL extra by the injector class; initData closes the activity through
     * a popup if this or mId is still null.
     */
    @JvmField
    var mUrl: String? = null
    @JvmField
    var mName: String? = null
    /**
     * Filled from the EXTRA_ID extra; it is the article key sent to every CollectionVM call and
     * passed to the page's script.
     */
    @JvmField
    var mId: String? = null

    override fun createViewModel() = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(CollectionVM::class.java)

    override fun onResume() {
        super.onResume()
        // Keeps the WebView's own pause and resume in step with the activity, so page processing
        // stops while the activity is in the background.
        binding.webView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
    }

    override fun getLayout(): View = binding.root

    override fun initView() {
        // The back icon works like the back key: it pops the WebView history first, and only
        // finishes the activity when there is no earlier page.
        getIvBack()?.setOnClickListener(View.OnClickListener { if (binding.webView.canGoBack()) { binding.webView.goBack() } else { finish() } })
    }

    override fun initData() {
        if (mUrl == null || mId == null) {
            showPopup("参数传递错误", null, null, null, false, false, false, false,
                { finish() }, null, null)
            return
        }

        mUrl = if (mUrl!!.lastIndexOf("?") > -1) mUrl + "&timestamp=" + System.currentTimeMillis() else mUrl + "?timestamp=" + System.currentTimeMillis()
        binding.webView.loadUrl(mUrl!!)

        LogUtil.d("-----------url=${mUrl},id=${mId}")

        // 获取收藏状态
        if (MMKVUtil.getBoolean(BaseParam.IS_LOGIN_KEY))
            getMViewModel().isCollection(mId!!)
        else
            setCollectionStatus(false)

        getTvOperation()?.setOnClickListener {
            // A tap while logged out opens one-key login instead of changing the collected state.
            if (!MMKVUtil.getBoolean(BaseParam.IS_LOGIN_KEY)) {
                CommonRouter.startOneKeyLoginActivity(this@ArticleWebActivity)
            } else {
                if (isCollection) {
                    getMViewModel().cancelCollection(mId!!)
                } else {
                    getMViewModel().addCollection(mId!!)
                }
            }
        }

        // These observers are registered after isCollection is requested. LiveData still delivers
        // its latest value once the activity is active, so an early result is not lost.
        getMViewModel().isCollectionLiveData.observe(this, Observer { setCollectionStatus(it) })
        getMViewModel().addCollectionLiveData.observe(this, Observer {
            if (!it) {
                ToastUtils.showShort("收藏失败")
            } else {
                setCollectionStatus(it)
                // A DataEvent(true) goes through LiveDataManger after each successful add or
                // cancel, so other observers of that event can react to the changed collection.
                LiveDataManger.setDataEvent(DataEvent(true))
                ToastUtils.showShort("收藏成功")
            }
        })
        getMViewModel().cancelCollectionLiveData.observe(this, Observer {
            if (!it) {
                ToastUtils.showShort("取消收藏失败")
            } else {
                setCollectionStatus(false)
                ToastUtils.showShort("取消收藏")
                LiveDataManger.setDataEvent(DataEvent(true))
            }
        })

        binding.webView.setOnWebViewListener(object : ProgressWebView.OnWebViewListener {
            override fun onPageFinish(view: WebView?) {
                // After every page load finishes, this calls the page's getArticleInfoId function
                // with mId as a quoted string argument; its return value is ignored.
                view?.evaluateJavascript("javascript:getArticleInfoId(\'$mId\')") { }
            }
            override fun onProgressChange(view: WebView?, newProgress: Int) {

            }
            override fun onSetTitle(title: String?) {

            }
        })

        setTitle(mName)
    }

    /**
     * Stores the state and swaps the right-hand drawable of the operation button between the
     * checked and unchecked icons.
     */
    private fun setCollectionStatus(isCollection: Boolean) {
        this.isCollection = isCollection
        if (isCollection) {
            getTvOperation()?.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.mipmap.common_appraise_check, null), null)
        } else {
            getTvOperation()?.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.mipmap.common_appraise_uncheck, null), null)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Consumes the back key while the WebView has history; otherwise the default handling runs
        // and the activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.webView.canGoBack()) {
            binding.webView.goBack() //goBack()表示返回WebView的上一页面
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        (binding.webView.parent as ViewGroup).removeView(binding.webView)
        // The WebView is removed from its parent first, so it is out of the view hierarchy when
        // destroy() releases it.
        binding.webView.destroy()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK together with request code 118 closes this page; every other result is
        // ignored.
        when(resultCode) {
            Activity.RESULT_OK -> {
                when(requestCode) {
                    118 -> {
                        finish()
                    }
                    else -> {}
                }
            }
            else -> {}
        }
    }
}
