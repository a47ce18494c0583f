/*
 * Shows the launch screen. It checks a stored privacy-policy choice, then loads a cached splash
 * image and runs a skippable countdown before opening MainActivity. onCreate reads the launch
 * extras and may finish at once. Otherwise it shows the privacy dialogs or goes straight to
 * checkSDCardPermission, which loads the splash data and starts the timer. The countdown's
 * completion, the skip label and an image click all lead to enterMain, which uses isEnterMain to
 * pick between starting MainActivity and enterWebView, then cancels the timer and finishes.
 * mDisposable is shared by countDown, cancelTimer and onDestroy, so the timer is released
 * whichever way the screen closes.
 */
package com.elronix.xjkmedical.splash

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.base.app.AppManager
import com.base.ui.BaseActivity
import com.base.util.ImageLoaderUtils
import com.base.util.LogUtil
import com.base.util.MMKVUtil
import com.base.util.ToastUtils
import com.base.viewmodel.StubViewModel
import com.common.bean.BannerType
import com.common.bean.SplashBean
import com.common.router.CommonParam
import com.gyf.immersionbar.ImmersionBar
import com.elronix.xjkmedical.agreeemnt.LastPrivacyPolicyDialog
import com.elronix.xjkmedical.agreeemnt.PrivacyPolicyDialog
import com.elronix.xjkmedical.databinding.ActivitySplashBinding
import com.elronix.xjkmedical.main.activity.MainActivity
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * 闪屏页
 */
class SplashActivity : BaseActivity<StubViewModel>() {

    /**
     * Inflated lazily on first access, which happens when getLayout hands the root view to the
     * base activity.
     */
    private val binding by lazy { ActivitySplashBinding.inflate(layoutInflater) }

    /**
     * 开屏参数实体
     */
    private var mSplashBean: SplashBean? = null

    /**
     * Countdown length in seconds. It stays 3 unless a picture splash supplies a positive
     * showTime.
     */
    private var mShowTime = 3
    private var mDisposable: Disposable? = null
    private var mIsEnterWebView = false
    /**
     * Time of the last accepted click. The skip and image listeners share it, so a click on either
     * blocks both for 2000 ms.
     */
    private var mLastTime = 0L
    /**
     * Starts from the EXTRA_IS_ENTER_MAIN extra and is set to false once MainActivity has been
     * started, so a later enterMain call takes the enterWebView branch instead.
     */
    private var isEnterMain = true

    override fun isNeedInitStatusBar() = false
    override fun createViewModel(): StubViewModel {
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[StubViewModel::class.java]
    }

    override fun getLayout(): View {
        return binding.root
    }

    override fun initData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.let {
            // When EXTRA_RESTART is true, only a short toast is shown; the flow is otherwise
            // unchanged.
            val isRestart = it.getBooleanExtra("EXTRA_RESTART", false)
            isEnterMain = it.getBooleanExtra("EXTRA_IS_ENTER_MAIN", true)
            if (isRestart) {
                ToastUtils.showShort("\u91cd\u542f\u81ea\u52a8\u4fee\u590dBUG")
            }
        }
        // If the activity stack already holds two or more activities, the app is running, so this
        // splash closes without showing the privacy dialog or the countdown, unless it was opened
        // on return from the background (EXTRA_IS_ENTER_MAIN false).
        if (isEnterMain && AppManager.getActivityStack().size >= 2) {
            finish()
            return
        }
        // Either flag being true skips the dialogs on later launches.
        val isAgree = MMKVUtil.getBoolean("PRIVACY_POLICY", false)
        val isAgreeTouristMode = MMKVUtil.getBoolean("PRIVACY_TOURIST_GUIDE_MODE", false)

        // 隐私协议
        if (!isAgree && !isAgreeTouristMode) {
            val privacyPolicyDialog = PrivacyPolicyDialog(mActivity)
            privacyPolicyDialog.setClickListener { agreeProtocol ->
                if (agreeProtocol) {
                    // 同意协议
                    MMKVUtil.put("PRIVACY_POLICY", true)
                    checkSDCardPermission()
                } else {
                    // Declining the first dialog opens a second one. Declining that as well turns
                    // on tourist mode, and the app still continues to the splash.
                    val lastDialog = LastPrivacyPolicyDialog(mActivity).apply {
                        show()
                    }
                    // 弹框显示两次
                    lastDialog.setClickListener { agree ->
                        lastDialog.dismiss()
                        if (agree) {
                            MMKVUtil.put("PRIVACY_POLICY", true)
                            checkSDCardPermission()
                        } else {
                            MMKVUtil.put("PRIVACY_TOURIST_GUIDE_MODE", true)
                            checkSDCardPermission()
                        }
                    }
                }
                // Runs after either choice, so on decline the second dialog is already showing
                // when the first one closes.
                privacyPolicyDialog.dismiss()
            }
            privacyPolicyDialog.show()
        } else {
            checkSDCardPermission()
        }
    }

    /**
     * 加载开屏信息并开始倒计时
     */
    private fun checkSDCardPermission() {
        // The order matters: splashInfo may change mShowTime, and countDown reads it when it
        // builds the timer.
        splashInfo()
        countDown()
    }

    /**
     * 开屏信息
     */
    private fun splashInfo() {
        mSplashBean = MMKVUtil.getParcelable("SPLASH_INFO_BEAN", SplashBean::class.java)
        mSplashBean?.let {
            // Both fields must be non-empty. The image is loaded from the local downloaded file
            // path, not from picUrl.
            if (!TextUtils.isEmpty(mSplashBean?.downloadMyFileAddress) && !TextUtils.isEmpty(mSplashBean?.picUrl)) {
                if (SplashBean.Type.PICTURE.value() == it.type) {
                    // 1.图片开屏
                    mShowTime = if (it.showTime > 0) it.showTime else mShowTime
                    ImmersionBar.with(this).transparentBar().init()
                    // 加载图片
                    ImageLoaderUtils.run { binding.ivSplash.loadImage(Uri.fromFile(File(it.downloadMyFileAddress))) }
                } else if (SplashBean.Type.VIDEO.value() == it.type) {
                    // 2.视频开屏
                }
            }
        }
    }

    /**
     * 倒计时
     */
    private fun countDown() {
        // Emits 1..mShowTime, the first at once and then one per second. With 3, the label reads
        // 2, 1, 0 at 0 s, 1 s and 2 s, and the flow completes right after the last value, calling
        // enterMain.
        mDisposable = Flowable.intervalRange(1, mShowTime.toLong(), 0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { along ->
                LogUtil.i("along=${along}---showTime=$mShowTime")
                binding.tvSkip.text = "跳过${mShowTime - along}秒"
            }
            .doOnComplete {
                enterMain()
            }
            .subscribe()

        // 点击跳过
        binding.tvSkip.setOnClickListener {
            if ((System.currentTimeMillis() - mLastTime) < 2000) return@setOnClickListener
            mLastTime = System.currentTimeMillis()
            LogUtil.d("isEnterMain=$isEnterMain")
            // On a return from the background, skipping only closes the splash and does not
            // navigate.
            if (!isEnterMain) {
                cancelTimer()
                finish()
                return@setOnClickListener
            }
            enterMain()
        }

        // 点击图片
        binding.ivSplash.setOnClickListener {
            if ((System.currentTimeMillis() - mLastTime) < 2000) return@setOnClickListener
            mLastTime = System.currentTimeMillis()
            // Without splash data there is nothing to open, so the click is ignored.
            if (mSplashBean == null) return@setOnClickListener
            mIsEnterWebView = true
            enterMain()
        }
    }

    /**
     * 去往主页面
     */
    private fun enterMain() {
        LogUtil.d("enterMain-----")
        // Guards against a late timer completion reaching an activity that has already been
        // destroyed.
        if (isDestroyed) return
        // 1.第一次
        if (isEnterMain) {
            isEnterMain = false
            startActivity(Intent(mActivity, MainActivity::class.java).apply {
                // Tells MainActivity whether the user tapped the splash image.
                putExtras(bundleOf(CommonParam.EXTRA_IS_ENTER_WEBVIEW to mIsEnterWebView))
            })
        } else { // 2.跳转页面
            enterWebView()
        }
        // Stops the timer so that its completion cannot call enterMain a second time after a skip
        // or click.
        cancelTimer()
        if (!isDestroyed) finish()
    }

    /**
     * 进入页面
     */
    private fun enterWebView() {
        if (!mIsEnterWebView) return
        // Reset so that the jump is handled at most once for each image click.
        mIsEnterWebView = false
        when {
            // 商品首页
            mSplashBean!!.jumpPageType == BannerType.GOODS_HOME.value() -> {
            }
            // 盆腔检查详情
            mSplashBean!!.jumpPageType == BannerType.PELVIC_DETAIL.value() -> {
            }
            // H5 页面
            mSplashBean!!.jumpPageType == BannerType.H5_PAGE.value() -> {
            }
            // 其它
            else -> {

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the timer when the activity leaves by any path. cancelTimer sets the field to
        // null, so calling it again is a no-op.
        cancelTimer()
    }

    /**
     * 取消订阅
     */
    private fun cancelTimer() {
        if (mDisposable != null) {
            mDisposable!!.dispose()
            mDisposable = null
        }
    }

    /**
     * Reads a string from the application's manifest meta-data. Returns null for a null context or
     * an empty key, when there is no meta-data bundle, when the key is absent, or when the package
     * lookup throws NameNotFoundException.
     */
    fun getAppMetaData(context: Context?, key: String?): String? {
        if (context == null || TextUtils.isEmpty(key)) {
            return null
        }
        var resultData: String? = null
        try {
            val packageManager = context.packageManager
            if (packageManager != null) {
                val applicationInfo = packageManager.getApplicationInfo(
                    context.packageName, PackageManager.GET_META_DATA
                )
                if (applicationInfo.metaData != null) {
                    resultData = applicationInfo.metaData.getString(key)
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return resultData
    }
}
