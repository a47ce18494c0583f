/*
 * Provides shared setup and lifecycle behavior for screens that each pair with a BaseViewModel
 * subclass. onCreate runs in a fixed order: it builds the view model and injects ARouter fields,
 * sets the content view, and looks up the standard toolbar views. It then runs the subclass hooks
 * getIntent, status bar styling, initView, initData and initListener, and only after them observes
 * the view model's viewState. Each viewState emission may show its message as a toast, and it
 * always hides the loading popup opened by showLoadingPopup. onPause, onStop, onStart and onResume
 * track the last lifecycle event and a pause time kept in the companion object, which every
 * subclass instance shares, to decide whether to open the splash route after a long absence.
 */
package com.base.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.launcher.ARouter
import com.base.R
import com.base.router.BaseParam
import com.base.util.ApkUtil
import com.base.util.LogUtil
import com.base.util.MMKVUtil
import com.base.util.ToastUtils
import com.base.viewmodel.BaseViewModel
import com.base.widget.CommonPopupView
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import java.io.File
import org.greenrobot.eventbus.EventBus

abstract class BaseActivity<T : BaseViewModel> : BasePurgeActivity() {

    /**
     * Assigned in onCreate from createViewModel; because it is lateinit, reading it before that
     * throws.
     */
    lateinit var mViewModel: T
        protected set
    lateinit var mActivity: AppCompatActivity
        protected set
    /**
     * These views are looked up by fixed ids in onCreate after the content view is set; each stays
     * null when the layout has no view with that id.
     */
    protected var tvTitle: TextView? = null
    protected open var ivBack: ImageView? = null
    protected var tvOperation: TextView? = null
    protected var viewToolBar: View? = null

    // Java-style accessors some screens call.
    @JvmName("getMViewModelFun") fun getMViewModel(): T = mViewModel
    /**
     * The JvmName annotations give these functions JVM names that differ from the getters Kotlin
     * already generates for the properties, such as getTvOperation, so the two signatures do not
     * clash.
     */
    @JvmName("getTvOperationFun") protected fun getTvOperation(): TextView? = tvOperation
    @JvmName("getIvBackFun") protected fun getIvBack(): ImageView? = ivBack
    @JvmName("getClassNameFun") protected fun getClassName(): String = className

    /**
     * Evaluated at construction from the runtime class, so it holds the subclass's simple name;
     * the lifecycle logs use it as a prefix.
     */
    protected val className: String = this.javaClass.simpleName
    /**
     * When false, viewState messages are not shown as toasts, but the loading popup is still
     * hidden.
     */
    protected var isShowErrorCommit = true
    protected var mLoadingPopup: LoadingPopupView? = null
    protected var mDialogPopup: ConfirmPopupView? = null

    /**
     * Last lifecycle event recorded by onStart, onResume and onStop; onResume reads it to tell
     * whether the activity is coming back from a stop.
     */
    private var mLifeEvent: Lifecycle.Event = Lifecycle.Event.ON_CREATE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLifeEvent = Lifecycle.Event.ON_CREATE
        mActivity = this
        // Created before setContentView, so getLayout and every later hook can already use
        // mViewModel.
        mViewModel = createViewModel()
        injectARoute()
        // A non-null getLayout wins over getLayoutId; if getLayout is null and getLayoutId returns
        // 0, no content view is set and every findViewById below yields null.
        if (getLayout() == null) {
            if (getLayoutId() != 0) {
                setContentView(getLayoutId())
            }
        } else {
            setContentView(getLayout())
        }
        // Writes the shared companion field, so creating any screen resets the time that onResume
        // compares against.
        mExitTime = System.currentTimeMillis()
        if (useEventBus()) {
            EventBus.getDefault().register(this)
        }
        // These lookups must follow setContentView, because initView's back handler and the status
        // bar's titleBar call depend on them.
        ivBack = findViewById(R.id.ivBack)
        tvTitle = findViewById(R.id.tvTitle)
        viewToolBar = findViewById(R.id.viewToolBar)
        tvOperation = findViewById(R.id.tvOperation)

        getIntent(intent)
        if (isNeedInitStatusBar()) {
            initStatusBarWhiteColor()
        }
        initView()
        initData()
        initListener()

        // The observer is bound to this activity's lifecycle; every emission hides the loading
        // popup, whether or not it carries a message.
        mViewModel.viewState.observe(this, {
            LogUtil.d("---------$it")
            if (!it.msg.isNullOrEmpty() && isShowErrorCommit) {
                ToastUtils.showShort(it.msg)
            }
            hideLoadingDialog()
        })

    }

    abstract fun createViewModel(): T
    abstract fun getLayout(): View?
    protected open fun getLayoutId(): Int {
        return 0
    }

    /**
     * The default back button hides the soft keyboard when the input method is active and then
     * finishes; an override that skips super loses this.
     */
    protected open fun initView() {
        ivBack?.setOnClickListener {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager //判断当前是否有软键盘的存在 如果存在的话 隐藏
            if (imm.isActive) {
                imm.hideSoftInputFromWindow(it.windowToken, 0)
            }
            finish()
        }
    }

    protected abstract fun initData()

    protected open fun initListener() {}


    protected open fun getIntent(intent: Intent?) {}

    protected fun setTitle(title: String?) {
        tvTitle?.text = title
    }


    fun showPopup(
        content: String? = "",
        title: String? = "",
        cancelBtnText: String? = getString(R.string.xpopup_cancel),
        confirmBtnText: String? = getString(R.string.xpopup_ok),
        isHideCancelBtn: Boolean = true,
        isDismissOnBackPressed: Boolean = false,
        isDismissOnTouchOutside: Boolean = false,
        autoDismiss: Boolean = true,
        confirmListener: OnConfirmListener? = null,
        cancelListener: OnCancelListener? = null,
        dismissListener: (() -> Unit)? = null,
        // Other names the screens use for the parameters above; a name given wins over its default.
        message: String? = null, msg: String? = null, withContent: String? = null,
        cancelName: String? = null, cancelTxt: String? = null, btnCancelText: String? = null,
        confirmText: String? = null, confirmTxt: String? = null, btnText: String? = null, okName: String? = null,
        isHideCancel: Boolean? = null, singleConfirm: Boolean? = null, cancelBtnVisible: Boolean? = null, isConfirm: Boolean? = null,
        isOnTouch: Boolean? = null, cancelOnTouchOutside: Boolean? = null,
        onConfirm: OnConfirmListener? = null, onConfirmListener: OnConfirmListener? = null, okListener: OnConfirmListener? = null,
        rightCall: OnConfirmListener? = null, confirm: OnConfirmListener? = null, onConfirmClickListener: OnConfirmListener? = null,
        confirmFun: OnConfirmListener? = null, withCallback: OnConfirmListener? = null, onSureClickListener: OnConfirmListener? = null,
        confirmActionListener: OnConfirmListener? = null, clickListener: OnConfirmListener? = null, completeBack: OnConfirmListener? = null,
        popupDismissFun: OnConfirmListener? = null,
        onCancel: OnCancelListener? = null, onCancelListener: OnCancelListener? = null, leftCall: OnCancelListener? = null,
        cancel: OnCancelListener? = null, onCancelClickListener: OnCancelListener? = null, cancelBack: OnCancelListener? = null,
        noFun: OnCancelListener? = null, cancelClick: OnCancelListener? = null,
        onDismissed: (() -> Unit)? = null, errorDialogDismissFun: (() -> Unit)? = null,
        // Shows the content as a toast instead of a dialog.
        isToast: Boolean = false,
        onDismiss: (() -> Unit)? = null
    ) {
        // Aliases are tried left to right before the canonical parameter, e.g. message = "A" with
        // content = "B" shows "A".
        val content = message ?: msg ?: withContent ?: content
        if (isToast) {
            ToastUtils.showShort(content)
            return
        }
        // cancelBtnText already defaults to the string resource, so the trailing getString applies
        // only when a caller passes null explicitly.
        val cancelBtnText = cancelName ?: cancelTxt ?: btnCancelText ?: cancelBtnText ?: getString(R.string.xpopup_cancel)
        val confirmBtnText = confirmText ?: confirmTxt ?: btnText ?: okName ?: confirmBtnText ?: getString(R.string.xpopup_ok)
        // The last two aliases are inverted: cancelBtnVisible = true gives isHideCancelBtn =
        // false, so the cancel button is shown.
        val isHideCancelBtn = isHideCancel ?: singleConfirm ?: cancelBtnVisible?.not() ?: isConfirm?.not() ?: isHideCancelBtn
        val isDismissOnTouchOutside = isOnTouch ?: cancelOnTouchOutside ?: isDismissOnTouchOutside
        val confirmListener = confirmListener ?: onConfirm ?: onConfirmListener ?: okListener ?: rightCall ?: confirm
            ?: onConfirmClickListener ?: confirmFun ?: withCallback ?: onSureClickListener ?: confirmActionListener
            ?: clickListener ?: completeBack ?: popupDismissFun
        val cancelListener = cancelListener ?: onCancel ?: onCancelListener ?: leftCall ?: cancel ?: onCancelClickListener
            ?: cancelBack ?: noFun ?: cancelClick
        val dismissListener = dismissListener ?: onDismiss ?: onDismissed ?: errorDialogDismissFun
        // Only one confirm dialog is held at a time; an open one is dismissed and dropped before
        // the new one replaces it.
        if (mDialogPopup != null) {
            mDialogPopup?.dismiss()
            mDialogPopup = null
        }
        mDialogPopup = CommonPopupView(this) {
            dismissListener?.invoke()
        }.setTitleContent(title, content, null)
        mDialogPopup?.setListener(confirmListener, cancelListener)

        // Back press always dismisses the dialog when a dismiss listener is present; otherwise
        // isDismissOnBackPressed decides.
        XPopup.Builder(mActivity)
            .dismissOnBackPressed(if (dismissListener != null) true else isDismissOnBackPressed)
            .dismissOnTouchOutside(isDismissOnTouchOutside)
            .autoDismiss(autoDismiss)
            .asCustom(mDialogPopup!!)
        mDialogPopup?.let {
            // Any cancel listener makes the cancel button visible, overriding every hide flag.
            it.isHideCancel = if (cancelListener != null) false else isHideCancelBtn
            it.setListener(confirmListener, cancelListener)
            it.titleTextView.text = title
            it.contentTextView.text = content
            it.cancelTextView.text = cancelBtnText
            it.confirmTextView.text = confirmBtnText
            // These sizes are fixed for every caller; the single-argument text size setter takes
            // scaled pixels.
            it.titleTextView.textSize = 16F
            it.contentTextView.textSize = 14F
            it.confirmTextView.textSize = 15F
            it.cancelTextView.textSize = 15F
            it.show()
        }
    }

    /**
     * The loading popup is built once and reused; later calls only change its title and show it if
     * it is not already showing.
     */
    fun showLoadingPopup(title: String? = "加载中...") {
        createLoadingPopup()
        mLoadingPopup?.apply {
            setTitle(title)
            if (!isShow) {
                show()
            }
        }
    }

    /**
     * The title here is used only when the popup is first built; showLoadingPopup sets the visible
     * title after that.
     */
    private fun createLoadingPopup(title: String = "加载中") {
        if (mLoadingPopup == null) {
            mLoadingPopup = XPopup.Builder(this)
                .dismissOnBackPressed(true)
                .isLightNavigationBar(true)
                .dismissOnTouchOutside(false).asLoading(title)
        }
    }

    /**
     * Hides the popup without releasing it, so the next showLoadingPopup reuses the same instance.
     */
    fun hideLoadingDialog() {
        mLoadingPopup?.let {
            if (it.isShow)
                mLoadingPopup?.dismiss()
        }
    }

    fun hideDialogPopup() {
        mDialogPopup?.let {
            if (it.isShow)
                it.dismiss()
        }
    }

    protected fun initStatusBarWhiteColor(
        fitsSystemWindows: Boolean = true,
        @ColorRes statusBarColor: Int = R.color.white,
        @ColorRes navigationBarColor: Int = R.color.white,
        isDarkFont: Boolean = true,
        isDarkIcon: Boolean = true
    ) {
        // titleBar receives viewToolBar, which is null when the layout lacks that id, as the view
        // ImmersionBar keeps clear of the status bar.
        ImmersionBar.with(this, false).apply {
            fitsSystemWindows(fitsSystemWindows)
            statusBarColor(statusBarColor)
            navigationBarColor(navigationBarColor)
            statusBarDarkFont(isDarkFont, 0.2f)
            navigationBarDarkIcon(isDarkIcon, 0.2f)
            titleBar(viewToolBar)
        }.init()
    }

    protected fun initStatusBarBlackColor(
        fitsSystemWindows: Boolean = true,
        @ColorRes statusBarColor: Int = R.color.black,
        @ColorRes navigationBarColor: Int = R.color.black,
        alpha: Float = 0.2F,
    ) {
        // Unlike the white variant, this sets no titleBar, and the one alpha value is used for
        // both bar colors and both light-content settings.
        ImmersionBar.with(this, false).apply {
            fitsSystemWindows(fitsSystemWindows)
            statusBarColor(statusBarColor, alpha)
            navigationBarColor(navigationBarColor, alpha)
            statusBarDarkFont(false, alpha)
            navigationBarDarkIcon(false, alpha)
        }.init()
    }

    override fun onStart() {
        super.onStart()
        LogUtil.d("--------$className---onStart")
        // ON_STOP is kept through onStart so that onResume can still see the activity was stopped.
        if (mLifeEvent != Lifecycle.Event.ON_STOP) {
            mLifeEvent = Lifecycle.Event.ON_START
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtil.d("--------$className---onResume")
        // The splash check runs only when this activity has passed through onStop since its last
        // onResume. A pause that ends without a stop, such as a dialog over the screen, leaves the
        // event at ON_RESUME and skips the check.
        if (mLifeEvent.ordinal >= Lifecycle.Event.ON_STOP.ordinal) {
            // ADVERTISING is in seconds. With 60, a pause at uptime 100000 ms and a resume at
            // 170000 ms gives 70000 >= 60000, so the splash route opens with EXTRA_IS_ENTER_MAIN
            // false.
            if (SystemClock.uptimeMillis() - mExitTime >= ADVERTISING * 1000) {
                ARouter.getInstance().build("/home/SplashActivity")
                    .withBoolean("EXTRA_IS_ENTER_MAIN", false)
                    .navigation(this)
            }
        }
        // Set last, so the next resume repeats the check only after another onStop.
        mLifeEvent = Lifecycle.Event.ON_RESUME
    }

    override fun onPause() {
        super.onPause()
        LogUtil.d("--------$className---onPause")
        // Stored in the shared companion field, so onResume compares against the most recent pause
        // of any screen built on this class.
        mExitTime = SystemClock.uptimeMillis()
    }

    override fun onStop() {
        super.onStop()
        LogUtil.d("--------$className---onStop")
        // This is the only place ON_STOP is recorded, and it is what enables the splash check in
        // onResume.
        mLifeEvent = Lifecycle.Event.ON_STOP
    }

    override fun onRestart() {
        super.onRestart()
        LogUtil.d("--------$className---onRestart")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isRegistered check skips unregistering an activity that is not registered.
        if (useEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Each popup is dismissed if still showing and its field is cleared; the confirm dialog
        // below gets the same treatment.
        if (mLoadingPopup != null) {
            if (mLoadingPopup?.isShow!!) {
                mLoadingPopup?.dismiss()
            }
            mLoadingPopup = null
        }
        if (mDialogPopup != null) {
            if (mDialogPopup?.isShow!!) {
                mDialogPopup?.dismiss()
            }
            mDialogPopup = null
        }
    }

    /**
     * Return true so that onCreate registers this activity with the default EventBus and onDestroy
     * unregisters it.
     */
    open fun useEventBus(): Boolean {
        return false
    }

    /**
     * When true, onCreate calls ARouter inject before the layout is set, filling the activity's
     * autowired fields from the launching intent.
     */
    open fun isNeedInjectARouter(): Boolean {
        return true
    }

    /**
     * When false, onCreate skips initStatusBarWhiteColor, leaving the bars to the subclass, e.g.
     * through initStatusBarBlackColor.
     */
    open fun isNeedInitStatusBar(): Boolean {
        return true
    }

    open fun useButterKnife(): Boolean {
        return false
    }


    private fun injectARoute() {
        if (isNeedInjectARouter()) {
            ARouter.getInstance().inject(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled. For request INSTALL_APK_REQUEST_CODE, the APK path stored under APK_INSTALL_PATH
        // is installed, and nothing happens if no path is stored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                BaseParam.INSTALL_APK_REQUEST_CODE -> {//安装APP 返回结果处理
                    val apkFilePath = MMKVUtil.getString("APK_INSTALL_PATH")
                    apkFilePath?.let { ApkUtil.installApk(this, File(it)) }
                }
            }
        }
    }

    companion object {
        /**
         * Number of seconds away after which onResume opens the splash route.
         */
        private const val ADVERTISING = 60
        /**
         * Lives in the companion object, so one value is shared by every instance of every
         * subclass.
         */
        private var mExitTime: Long = 0L
    }
}
