/*
 * Gives fragments a shared lifecycle skeleton built around a view model of type T. The root view
 * is built once through getLayout and then reused. Each time a view is created, the view model is
 * made, the toolBar view is looked up, and initView, initData and initListener run in that order.
 * After that, the view model's viewState is observed to toast messages and close loading dialogs.
 * onActivityCreated and onResume together drive a one-shot onLazyLoad, and the class keeps a
 * ProgressDialog, an XPopup loading popup and an XPopup confirm popup in fields so the hide
 * methods can dismiss them later.
 */
package com.base.ui

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.launcher.ARouter
import com.base.R
import com.base.util.LogUtil
import com.base.util.ToastUtils
import com.base.viewmodel.BaseViewModel
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.components.SimpleImmersionFragment
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.EventBus

abstract class BaseFragment<T : BaseViewModel> : SimpleImmersionFragment() {

    /**
     * Assigned in onViewCreated from createViewModel, so it must not be read before the view
     * exists.
     */
    protected lateinit var mViewModel: T
    /**
     * The JvmName keeps this function from clashing with the property's own getter, which already
     * has the JVM name getMViewModel.
     */
    @JvmName("getMViewModelFun") protected fun getMViewModel(): T = mViewModel
    /**
     * Set in onAttach and held weakly, so get() returns null once the activity is collected;
     * createLoadingDialog passes that value straight to ProgressDialog.
     */
    protected lateinit var mActivity: WeakReference<Activity>

    private var mLoadingPopup: LoadingPopupView? = null//加载等待对话框
    private lateinit var mRootView: View
    private var loadingDialog: ProgressDialog? = null
    private var mDialogPopup: ConfirmPopupView? = null//弹框
    protected var mTooBar: View? = null
    /**
     * Never reset, so onLazyLoad runs at most once per fragment instance, even if the view is
     * destroyed and rebuilt.
     */
    private var isLazyLoaded = false // 懒加载标记
    /**
     * Set in onActivityCreated; until then lazyLoad does nothing.
     */
    private var isPrepared = false // View 初始化标记
    private val PAGE_TAG = javaClass.simpleName

    @CallSuper
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The root view is built only on the first call, and later calls, such as after returning
        // from the back stack, hand back the same View. EventBus is registered only once per
        // instance, matching the single unregister in onDestroy.
        if (!::mRootView.isInitialized) {
            mRootView = getLayout()
            if (useEventBus()) {//如果要使用eventbus请将此方法返回true
                EventBus.getDefault().register(this)//注册到事件主线
            }
        }
        return mRootView
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new view model is created on every view creation, before the init hooks, so those
        // hooks can use mViewModel.
        mViewModel = createViewModel()
        // Null when the layout has no view with id toolBar, in which case initImmersionBar skips
        // all styling.
        mTooBar = mRootView.findViewById(R.id.toolBar)
        initView()
        initData()
        initListener()
        // Bound to viewLifecycleOwner, so the observer lives only as long as this view. Every
        // state emission closes any loading dialog or popup, whether or not it carries a message.
        mViewModel.viewState.observe(viewLifecycleOwner) {
            LogUtil.d("---------" + it)
            if (!it.msg.isNullOrEmpty()) {
                ToastUtils.showShort(it.msg)
            }
            hideLoadingDialog()
        }
    }

    /**
     * 获取布局
     */
    abstract fun getLayout(): View

    /**
     * 初始化视图 view
     */
    protected open fun initView() {}

    /**
     * 初始化数据 data
     */
    abstract fun initData()

    /**
     * 初始化事件 listener
     */
    abstract fun initListener()

    /**
     * 创建 viewModel。实现类需要返回自己对应的 ViewModel
     */
    protected abstract fun createViewModel(): T

    /**
     * 沉浸状态栏
     */
    override fun initImmersionBar() {
        // Without a toolBar view, no bar colors, fonts or keyboard handling are set at all.
        if (mTooBar == null) return
        ImmersionBar.with(this, false).run {
            titleBar(mTooBar)
            statusBarColor(android.R.color.white)
            navigationBarColor(android.R.color.white)
            statusBarDarkFont(true)
            navigationBarDarkIcon(true)
            keyboardEnable(true)
        }.init()
    }

    /**
     * 监听 Fragment 生命周期，初始化 isPrepared
     */
    @CallSuper
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        isPrepared = true
    }

    /**
     * 懒加载触发逻辑
     */
    private fun lazyLoad() {
        // Example: the first resume after onActivityCreated calls onLazyLoad and sets the flag;
        // every later resume finds isLazyLoaded true and returns.
        if (isPrepared && !isLazyLoaded) {
            onLazyLoad()
            isLazyLoaded = true
        }
    }

    /**
     * 在 onResume 时尝试触发懒加载
     */
    @CallSuper
    override fun onResume() {
        super.onResume()
        lazyLoad()
    }

    /**
     * 子类可重写此方法，用于实现懒加载逻辑
     */
    protected open fun onLazyLoad() {}

    /**
     * 如果返回true 代表要使用EventBus
     */
    protected open fun useEventBus(): Boolean {
        return false
    }

    /**
     * 跳转到 [cls] 并等待返回结果
     *
     * @param cls         去向
     * @param requestCode requestCode
     */
    fun Fragment.startActivityForResult(cls: Class<*>, requestCode: Int) {
        // Resolves to the three-argument extension below with no extras.
        this.startActivityForResult(cls, requestCode, null)
    }

    /**
     * Inside these member extensions, this is the receiver fragment, and the plain
     * startActivityForResult(intent, requestCode) call resolves to Fragment's own member, because
     * members win over extensions.
     */
    fun Fragment.startActivityForResult(cls: Class<*>, requestCode: Int, bundle: Bundle?) {
        val intent = Intent()
        intent.setClass(this.requireContext(), cls)
        // Extras are copied into the intent only when a bundle is given.
        bundle?.let { intent.putExtras(it) }
        this.startActivityForResult(intent, requestCode)
    }

    /**
     * JvmOverloads adds a variant without the bundle for Java callers, in which the bundle is
     * null.
     */
    @JvmOverloads
    fun Fragment.startActivity(cls: Class<*>, bundle: Bundle? = null) {
        val intent = Intent()
        intent.setClass(this.requireContext(), cls)
        bundle?.let { intent.putExtras(it) }
        this.startActivity(intent)
    }

    override fun onPause() {
        super.onPause()
    }

    @CallSuper
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must be an Activity, otherwise this cast throws; ARouter injection then
        // runs before any view is created.
        mActivity = WeakReference(context as Activity)
        injectARoute()
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        // Only the ProgressDialog is dismissed here; the XPopup popups are not touched.
        loadingDialog?.dismiss()
        //如果要使用eventbus请将此方法返回true
        if (useEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Subclasses return false to skip ARouter.inject in onAttach.
     */
    open fun isNeedInjectARouter(): Boolean {
        return true
    }

    /**
     * 注入 ARouter 路由参数
     */
    private fun injectARoute() {
        if (!isNeedInjectARouter()) {
            return
        }
        ARouter.getInstance().inject(this)
    }

    /**
     * The message is updated on every call, but show runs only when the dialog is not already
     * visible, so repeated calls reuse one dialog.
     */
    protected fun showLoadingDialog(title: String?) {
        createLoadingDialog()
        loadingDialog!!.setMessage(title)
        if (!loadingDialog!!.isShowing) {
            loadingDialog!!.show()
        }
    }

    fun showLoadingDialog() {
        createLoadingDialog()
        if (!loadingDialog!!.isShowing) {
            loadingDialog!!.show()
        }
    }

    /**
     * Built once per fragment from the weakly held activity; the back key cancels it, but a touch
     * outside does not.
     */
    private fun createLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = ProgressDialog(mActivity.get())
            loadingDialog!!.setCancelable(true)
            //设置外部不取消
            loadingDialog!!.setCanceledOnTouchOutside(false)
        }
    }

    /**
     * 显示提示弹框
     */
    protected fun showPopup(
        content: String? = "",
        title: String? = "",
        hint: String?,
        cancelBtnText: String = resources.getString(R.string.xpopup_cancel),
        confirmBtnText: String = resources.getString(R.string.xpopup_ok),
        isHideCancelBtn: Boolean = true,//2按钮情况下是否显示取消按钮
        autoDismiss: Boolean = true,
        confirmListener: OnConfirmListener? = null,//确定按钮监听事件
        cancelListener: OnCancelListener? = null//取消按钮监听事件
    ) {
        // Arguments are forwarded by position, and the two false values fill
        // isDismissOnBackPressed and isDismissOnTouchOutside. A popup from this overload therefore
        // closes only through its buttons.
        showPopup(
            content, title, cancelBtnText, confirmBtnText, isHideCancelBtn,
            false, false, autoDismiss, confirmListener, cancelListener
        )
    }

    protected fun showPopup(
        content: String? = "",
        title: String? = "",
        cancelBtnText: String = resources.getString(R.string.xpopup_cancel),
        confirmBtnText: String = resources.getString(R.string.xpopup_ok),
        isHideCancelBtn: Boolean = true,//2按钮情况下是否显示取消按钮
        isDismissOnBackPressed: Boolean = true,//是否返回键关闭弹框
        isDismissOnTouchOutside: Boolean = false,//触摸outside关闭弹框
        autoDismiss: Boolean = true,
        confirmListener: OnConfirmListener? = null,//确定按钮监听事件
        cancelListener: OnCancelListener? = null,//取消按钮监听事件
        okAction: OnConfirmListener? = null,//confirmListener 的另一种写法
        listener: OnConfirmListener? = null//confirmListener 的另一种写法
    ) {
        // The first non-null of the three listeners wins. For example, a null confirmListener with
        // okAction set gives okAction, and listener is used only when both of the others are null.
        val confirmListener = confirmListener ?: okAction ?: listener
        // Each call builds a new confirm popup and replaces the field, so hideDialogPopup reaches
        // only the latest one.
        mDialogPopup = XPopup.Builder(requireContext()).run {
            dismissOnBackPressed(isDismissOnBackPressed)
            dismissOnTouchOutside(isDismissOnTouchOutside)
            autoDismiss(autoDismiss)
            asConfirm(title, content, confirmListener, cancelListener)
        }
        mDialogPopup?.apply {
            isHideCancel = if (cancelListener != null) false else isHideCancelBtn//有取消监听时总是显示取消按钮
            setListener(confirmListener, cancelListener)
            // The texts are written again after asConfirm so the given button labels and the fixed
            // text sizes below take effect.
            titleTextView.text = title
            contentTextView.text = content
            cancelTextView.text = cancelBtnText
            confirmTextView.text = confirmBtnText
            titleTextView.textSize = 16f
            contentTextView.textSize = 14f
            confirmTextView.textSize = 15f
            cancelTextView.textSize = 15f
            show()
        }
    }

    /**
     * 显示loading弹框
     */
    protected fun showLoadingPopup(title: String? = "加载中...") {
        // The popup is built only once; later calls just retitle it and show it if it is hidden.
        createLoadingPopup()
        mLoadingPopup?.let {
            it.setTitle(title)
            if (!it.isShow) {
                it.show()
            }
        }
    }

    /**
     * This title is only the initial one, since showLoadingPopup overwrites it with setTitle right
     * after.
     */
    private fun createLoadingPopup(title: String = "加载中") {
        if (mLoadingPopup == null) {
            mLoadingPopup = XPopup.Builder(requireContext()).run {
                dismissOnBackPressed(true)
                isLightNavigationBar(true)
                dismissOnTouchOutside(false)
                asLoading(title)//居中对话框
            }
        }
    }

    /**
     * 关闭loading弹框
     */
    fun hideLoadingDialog() {
        // Both mLoadingPopup and a dialog opened with showLoadingDialog are dismissed here.
        if (null != mLoadingPopup && mLoadingPopup!!.isShow) {
            mLoadingPopup?.dismiss()
        }
        // Comparing to true treats a dialog that was never created the same as one that is already
        // hidden.
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
    }

    /**
     * 关闭提示弹框
     */
    fun hideDialogPopup() {
        // Dismisses only the confirm popup last created by showPopup, and only while it is
        // showing.
        if (null != mDialogPopup && mDialogPopup!!.isShow) {
            mDialogPopup?.dismiss()
        }
    }
}
