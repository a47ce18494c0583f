/*
 * Hosts a web page in a ProgressWebView, taking a title, URL and optional extra string from the
 * launching Intent, and changes back navigation and the operation button depending on whether the
 * launch counts as a doctor entry or a report page. When a page finishes loading, the extra string
 * is passed to two page JavaScript functions; on report pages, page script sends two Base64 images
 * and their offsets through the JSCallAndroid bridge, which arms the save button. Saving scrolls
 * the WebView one viewport at a time, stitches each drawn frame into one tall bitmap, overlays the
 * two images, then checks storage permission and writes a PNG to MediaStore. Image picking starts
 * on a GetLocalImageStartEvent from EventBus, and the picked list is posted back as a
 * GetLocalImageFinishEvent from onActivityResult. Loading and message popups are kept in fields so
 * they are reused or replaced rather than stacked.
 */
package com.common.ui

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.base.event.GetLocalImageFinishEvent
import com.base.event.GetLocalImageStartEvent
import com.base.ui.BasePurgeActivity
import com.base.util.AppUtil
import com.base.util.GlideCompressEngine
import com.base.util.GlideEngine
import com.base.util.LogUtil
import com.base.util.ToastUtils
import com.base.widget.CommonPopupView
import com.base.widget.ProgressWebView
import com.common.R
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.tbruyelle.rxpermissions3.RxPermissions

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer

import kotlin.math.ceil
import kotlin.math.min

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * The four lateinit views are bound in onCreate before initView and initListener run, so neither
 * of those may be called earlier.
 */
class WebViewActivity : BasePurgeActivity() {
    lateinit var tvTitle: TextView
    lateinit var mWebView: ProgressWebView
    lateinit var ivBack: ImageView
    lateinit var flVideo: FrameLayout

    /**
     * Title, URL and extra string come from the Intent extras; mUrl is rewritten in initView to
     * carry a timestamp query parameter.
     */
    private var mTitle: String? = null
    private var mUrl: String? = null
    private var extraInfo: String? = null
    /**
     * Both popups are cached: the loading popup is created once and reused, while the confirm
     * popup is dismissed and rebuilt on each showPopup call.
     */
    private var mLoadingPopup: LoadingPopupView? = null
    private var mDialogPopup: ConfirmPopupView? = null
    
    /** 是否是医生端入口启动（通过URL或标题判断） **/
    private var isDoctorEntry = false

    /**
     * The operation button is stored only on report pages; getCanvasPictures attaches the save
     * click handler to it.
     */
    private var saveReportextView: TextView? = null
    private var wrapWebView: LinearLayout? = null
    /**
     * Images and top offsets in physical pixels supplied by page script; captureLongScreenshot
     * draws them only when both bitmaps are non-null.
     */
    private var firstBitmap: Bitmap? = null
    private var firstbitmapY = 0f
    private var secondBitmap: Bitmap? = null
    private var secondbitmapY = 0f
    
    // RxPermissions disposables for managing permission request lifecycle
    private val disposables = CompositeDisposable()

    /**
     * Runs on the main thread because the picker and the permission dialog need it; any EventBus
     * post of the start event, from any screen, opens the picker here while this activity is
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetLocalImageStartEvent(event: GetLocalImageStartEvent) {
        Log.i("webJs", "接收到监听事件")
        pickImg()
    }

    /**
     * Reads the extras first, because isDoctorEntry and initView both depend on mTitle and mUrl.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.common_activity_webview)
        // Registered here and unregistered in onDestroy, so the subscriber stays live for the
        // whole activity lifetime, including while paused.
        EventBus.getDefault().register(this)
        
        mTitle = intent.getStringExtra("EXTRA_WEBVIEW_TITLE")
        mUrl = intent.getStringExtra("EXTRA_WEBVIEW_URL")
        extraInfo = intent.getStringExtra("EXTRA_INFO")
        
        // 判断是否是医生端入口启动
        isDoctorEntry = mTitle == "家康管理" || 
                       (mUrl?.contains("saas-static.clinic-portal.example/hospital") == true)
        
        // mActivity is the Context later used by showPopup and by the app-settings shortcut in
        // requestSDCard.
        mActivity = this
        tvTitle = findViewById(R.id.tvTitle)
        mWebView = findViewById(R.id.webView)
        ivBack = findViewById(R.id.ivBack)
        flVideo = findViewById(R.id.fl_video)
        wrapWebView = findViewById(R.id.wrap_web_content)
        // initView loads the URL at once, so the page listener set below is attached after loading
        // starts; the finish callback still arrives later because loading is asynchronous.
        initView()
        initListener()
        mWebView.setOnWebViewListener(object : ProgressWebView.OnWebViewListener {
            override fun onProgressChange(view: WebView?, newProgress: Int) {
                //网页加载进度
            }

            override fun onSetTitle(title: String?) {

            }

            override fun onPageFinish(webView: WebView?) {
                LogUtil.d("---------------${extraInfo}")
                // Without an extra string neither page function is called.
                if (extraInfo == null) return
                // 以转义后的字符串字面量传入，避免注入
                webView?.evaluateJavascript("javascript:getQuestionTestDetailsParams(${JSONObject.quote(extraInfo)})") { s ->
                    LogUtil.d("js返回的结果： $s")
                }
                // The same quoted extra string is also sent to a second page function; both
                // results are only logged.
                webView?.evaluateJavascript("javascript:getReportId(${JSONObject.quote(extraInfo)})"){s->
                    Log.i("captureWeb","getreportid == $s")
                }
            }
        })

        // Lets HTML content such as video go full screen by moving its view into flVideo and
        // raising that container above the page.
        mWebView.setOnViewFullScreenCallback(object : ProgressWebView.ViewFullScreenCallback {
            override fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {
                //html全屏回调,包含播放视频
                if (mCustomView != null) {
                    // A second request while one view is already shown is refused by telling the
                    // caller its view was hidden.
                    callback?.onCustomViewHidden()
                    return
                }
                mCustomView = view
                mCustomView?.visibility = View.VISIBLE
                flVideo.addView(mCustomView)
                flVideo.visibility = View.VISIBLE
                flVideo.bringToFront()
            }

            override fun onHideCustomView() {
                //退出html全屏回调
                if (mCustomView == null) return
                mCustomView?.visibility = View.GONE
                flVideo.removeView(mCustomView)
                flVideo.visibility = View.GONE
                // Clearing the field allows the next full-screen request to be accepted.
                mCustomView = null
            }
        })

    }

    /**
     * Non-null exactly while a full-screen HTML view sits inside flVideo.
     */
    private var mCustomView: View? = null

    /**
     * Sets the title, picks the role of the shared tvOperation button, stamps the URL and starts
     * loading.
     */
    fun initView() {
        initStatusBarWhiteColor()

        tvTitle.text = mTitle
        if(mTitle == "报告详情"){
            // The bridge is only exposed on report pages, so other pages cannot call
            // getCanvasPictures.
            mWebView.addJavascriptInterface(JSCallAndroid(), "android")
            saveReportextView = findViewById(R.id.tvOperation)
            saveReportextView?.text = "保存报告"
            saveReportextView?.visibility = View.VISIBLE
        }
        
        // 医生端增加退出按钮
        if (isDoctorEntry) {
            // Report pages and doctor entries share tvOperation; if both conditions held, this
            // block runs second and its text and click handler win over the save setup.
            findViewById<TextView>(R.id.tvOperation).apply {
                text = "退出"
                visibility = View.VISIBLE
                setOnClickListener {
                    // 显示确认退出弹窗
                    showLogoutConfirmDialog()
                }
            }
        }

        // Appends a millisecond timestamp so each launch requests a distinct URL; for example
        // "page?x=1" becomes "page?x=1&timestamp=…" and "page" becomes "page?timestamp=…". The !!
        // means a launch without a URL extra throws here.
        mUrl = if (mUrl!!.lastIndexOf("?") > -1) {
            "$mUrl&timestamp=${System.currentTimeMillis()}"
        } else {
            "$mUrl?timestamp=${System.currentTimeMillis()}"
        }

        if (mUrl != null) {
            mWebView.loadUrl(mUrl!!)
        }
    }

    private fun initStatusBarWhiteColor() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarDarkIcon(true, 0.2f)
                .init()
    }


    /**
     * Set to this in onCreate; used where a Context must outlive the lambda that captures it.
     */
    private lateinit var mActivity: AppCompatActivity

    override fun onResume() {
        super.onResume()
        // The WebView is forwarded the activity's resume and pause so page timers and media follow
        // the screen.
        mWebView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mWebView.onPause()
    }

    /**
     * Back on a doctor entry always closes the screen; otherwise it goes back in the page history
     * first and falls through to the default handling only when there is no history.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 医生端：直接退出Activity，不走H5回退逻辑
            if (isDoctorEntry) {
                finish()
                return true
            }
            // 普通H5：走浏览器回退逻辑
            if (mWebView.canGoBack()) {
                mWebView.goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Ignores cancelled or failed results before checking the request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            // 188 matches the code given to forResult in pictureSelect; the selection is
            // rebroadcast so the subscriber that asked for images receives it.
            188 -> {
                val result = PictureSelector.obtainSelectorList(data)
                EventBus.getDefault().post(GetLocalImageFinishEvent(result))
            }
        }
    }

    /**
     * The on-screen back arrow follows the same rules as the hardware back key in onKeyDown.
     */
    fun initListener() {
        ivBack.setOnClickListener {
            // 医生端入口：直接关闭Activity
            if (isDoctorEntry) {
                finish()
            } else if (mWebView.canGoBack()) {
                // 普通H5：走浏览器回退逻辑
                mWebView.goBack()
            } else {
                finish()
            }
        }
    }

    override fun onDestroy() {
        (mWebView.parent as ViewGroup).removeView(mWebView)
        // The WebView is taken out of its parent before destroy so it no longer belongs to the
        // view tree when released.
        mWebView.destroy()
        // Clears every cookie held by the app's shared CookieManager, not only those of this page.
        CookieManager.getInstance().removeAllCookies(null)
        // Drops pending permission subscriptions so callbacks cannot reach a destroyed activity.
        disposables.clear()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Checks read-storage permission; if missing, explains why in a confirm dialog and requests it
     * only after the user confirms, opening the picker when granted and showing a toast when
     * denied.
     */
    private fun pickImg() {
        val rxPermissions = RxPermissions(this)
        if (!rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            XPopup.Builder(this).asConfirm("提示",
                    "需要您授予媒体资源权限来上传照片，在替换头像、意见反馈、评价商品、上传评估信息等场景中使用",
                    OnConfirmListener {
                        disposables.add(rxPermissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE)
                                .subscribe(Consumer { permission ->
                                    if (permission.granted) {
                                        pictureSelect()
                                    } else if (permission.shouldShowRequestPermissionRationale) {
                                        LogUtil.d("${permission.name} is denied. More info should be provided.")
                                        ToastUtils.showShort("需要您进入设置页面授予媒体资源权限")
                                    } else {
                                        LogUtil.d("${permission.name} is denied.")
                                        ToastUtils.showShort("需要您进入设置页面授予媒体资源权限")
                                    }
                                }))
                    }).show()
        } else {
            pictureSelect()
        }
    }


    /**
     * Opens a multi-select image gallery of up to five images, with camera entry and compression;
     * the result comes back through onActivityResult with code 188.
     */
    internal fun pictureSelect() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .isPreviewImage(true)
                .isPreviewVideo(false)
                .isDisplayCamera(true)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setImageSpanCount(3)
                .setMaxSelectNum(5)
                .setMinSelectNum(0)
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .isGif(true)
                .setCompressEngine(GlideCompressEngine())
                .forResult(188)
    }

    /**
     * Exposed to page script under the name "android", so pages call
     * android.getCanvasPictures(jsonString).
     */
    private inner class JSCallAndroid {

        /**
         * Expects a JSON string with firstBase64, secondBase64, firstTop and secondTop; a missing
         * key throws JSONException before any field is changed.
         */
        @JavascriptInterface
        @Throws(JSONException::class)
        fun getCanvasPictures(jsonStr: String) {
            val jsonObject = JSONObject(jsonStr)
            val firstBase64 = jsonObject.getString("firstBase64")
            val secondBase64 = jsonObject.getString("secondBase64")
            // Converts page offsets to bitmap pixels; for example firstTop 100 at density 3 gives
            // y = 300 in the stitched image.
            firstbitmapY = jsonObject.getInt("firstTop") * resources.displayMetrics.density
            secondbitmapY = jsonObject.getInt("secondTop") * resources.displayMetrics.density
            firstBitmap = base64ToBitmap(firstBase64)
            secondBitmap = base64ToBitmap(secondBase64)
            // The save button does nothing until page script has sent its images, because the
            // click handler is only attached here.
            saveReportextView?.setOnClickListener {
                mLoadingPopup = createLoadingPopup("正在保存报告")
                mLoadingPopup?.show()
                captureLongScreenshot()
            }
        }
    }

    /**
     * Builds one bitmap the height of the whole page by drawing the visible area, scrolling down
     * one viewport and repeating after a 300 ms delay, then hands the result to requestSDCard.
     */
    private fun captureLongScreenshot() {
        // contentHeight is in CSS pixels, so it is scaled by density to match view pixels.
        val contentHeightPx = mWebView.contentHeight * resources.displayMetrics.density
        val viewWidth = mWebView.width.toFloat()
        val viewHeight = mWebView.height.toFloat()


        // Allocated at full page height; a tall page needs width × height × 4 bytes in one bitmap.
        val bitmap = Bitmap.createBitmap(viewWidth.toInt(), contentHeightPx.toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()

        // 计算总批次
        val batchCount = ceil(contentHeightPx / viewHeight).toInt()
        // Batches are the number of viewports needed to cover the page: content 3000 px with a
        // 1200 px view gives ceil(2.5) = 3 batches.
        val originalScroll = mWebView.scrollY

        // 初始化滚动位置到顶部
        mWebView.scrollY = 0
        val handler = Handler(Looper.getMainLooper())

        // Each call schedules the next through the handler, so captures run in order on the main
        // thread with a gap between scrolls.
        fun captureBatch(batchIndex: Int) {
            if (batchIndex >= batchCount) {
                // 所有批次完成，恢复滚动并保存
                requestSDCard(bitmap)
                mWebView.scrollY = originalScroll
                return
            }

            // 延迟300ms确保渲染完成
            handler.postDelayed({
                // 捕获当前可视区域
                val currentHeight = min(viewHeight, contentHeightPx - batchIndex * viewHeight).toInt()
                val currentBitmap = Bitmap.createBitmap(
                        viewWidth.toInt(), viewHeight.toInt(), Bitmap.Config.ARGB_8888)
                val currentCanvas = Canvas(currentBitmap)
                wrapWebView?.draw(currentCanvas)

                // 处理最后一批（可能高度不足）
                val finalBitmap = if (currentHeight < viewHeight) {
                    // For the last partial batch the bottom slice of the view is kept: with 3000
                    // px content, 1200 px view and batch 2, currentHeight is 600, so rows 600 to
                    // 1200 are cropped and drawn at y = 2400.
                    val croppedBitmap = Bitmap.createBitmap(
                            currentBitmap, 0, (viewHeight - currentHeight).toInt(),
                            viewWidth.toInt(), currentHeight)
                    wrapWebView?.draw(currentCanvas)
                    croppedBitmap
                } else {
                    currentBitmap
                }
                // Every batch lands at batchIndex × viewHeight, so frames are stacked without
                // gaps.
                canvas.drawBitmap(finalBitmap, 0f, batchIndex * viewHeight, paint)
                // The two page images are drawn centred horizontally at their scaled offsets.
                if (firstBitmap != null && secondBitmap != null) {
                    // 将新图绘制到指定区域
                    canvas.drawBitmap(
                            firstBitmap!!,
                            (viewWidth - firstBitmap!!.width) / 2f,
                            firstbitmapY,
                            paint
                    )
                    canvas.drawBitmap(
                            secondBitmap!!,
                            (viewWidth - secondBitmap!!.width) / 2f,
                            secondbitmapY,
                            paint
                    )
                }

                // Scrolls to the next viewport, so after batch 0 with a 1200 px view the next
                // frame starts at scrollY 1200.
                mWebView.scrollY = batchIndex * viewHeight.toInt() + viewHeight.toInt()
                // 递归处理下一批次
                captureBatch(batchIndex + 1)
            }, 300)
        }

        // 启动第一批捕获
        captureBatch(0)
    }

    /**
     * Writes a PNG under Pictures/LongScreenshots through MediaStore, then hides the loader and
     * reports success or failure.
     */
    internal fun saveImageToGallery(bitmap: Bitmap) {
        val fileName = "screenshot_${System.currentTimeMillis()}.png"
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
            put(MediaStore.MediaColumns.RELATIVE_PATH, "${Environment.DIRECTORY_PICTURES}/LongScreenshots")
        }
        // Nothing is written or shown if the insert returns no Uri.
        val imageUri: Uri? = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

        if (imageUri != null) {
            var saved = false
            try {
                contentResolver.openOutputStream(imageUri)?.use { outputStream ->
                    val ok = bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                    outputStream.close()
                    saved = ok
                }
            } catch (e: Exception) {
                Log.e("captureWeb", "save image failed", e)
            } finally {
                // Runs whether compression succeeds, fails or throws; saved stays false when no
                // stream opens or an exception is thrown.
                hideLoadingDialog()
                showPopup(content = if (saved) "成功保存到相册" else "保存失败")
            }
        }
    }

    /**
     * Hides the loader, then either saves at once if write permission is held or asks through a
     * confirm dialog and a permission request.
     */
    internal fun requestSDCard(bitmap: Bitmap) {
        val rxPermissions = RxPermissions(this)
        val isAllGranted = rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        hideLoadingDialog()
        if (!isAllGranted) {
            XPopup.Builder(this).asConfirm("提示",
                    "您需要授予媒体资源读写权限来保存图片，在替换头像、意见反馈、评价商品、保存图片到相册、凯格尔训练保存视频等场景中使用",
                    OnConfirmListener {
                        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe(Consumer { permission ->
                                    if (permission.granted) {
                                        LogUtil.d("${permission.name} is granted.")
                                        showLoadingPopup("正在保存报告")
                                        saveImageToGallery(bitmap)
                                    } else if (permission.shouldShowRequestPermissionRationale) {
                                        //拒绝弹窗
                                        LogUtil.d("${permission.name} is denied. More info should be provided.")
                                        // After a denial that can still be explained, confirming
                                        // starts the whole check again and cancelling closes the
                                        // screen.
                                        showPopup(title = "请授予SDCard权限以便您保存评估报告到相册", confirmListener = OnConfirmListener { requestSDCard(bitmap) }, cancelListener = OnCancelListener {
                                            finish()
                                        })
                                    } else {
                                        LogUtil.d("${permission.name} is denied.")
                                        // When the system will no longer prompt, confirming opens
                                        // the app's settings page instead.
                                        showPopup(title = "请授予SDCard权限以便您保存评估报告到相册", confirmListener = OnConfirmListener {
                                            AppUtil.startAppDetailSettingIntent(mActivity)
                                        }, cancelListener = OnCancelListener {
                                            finish()
                                        })
                                    }
                                })
                    }).show()
        } else {
            showLoadingPopup("正在保存我的报告")
            saveImageToGallery(bitmap)
        }
    }

    /**
     * Replaces any open confirm popup with a new CommonPopupView; the cancel button is shown only
     * when a cancel listener is given, and a dismiss listener forces back-press dismissal on.
     */
    private fun showPopup(content: String = "", title: String = "",
                          cancelBtnText: String = resources.getString(com.base.R.string.xpopup_cancel),
                          confirmBtnText: String = resources.getString(com.base.R.string.xpopup_ok),
                          isHideCancelBtn: Boolean = true, isDismissOnBackPressed: Boolean = false,
                          isDismissOnTouchOutside: Boolean = false, autoDismiss: Boolean = true,
                          confirmListener: OnConfirmListener? = null,
                          cancelListener: OnCancelListener? = null,
                          dismissListener: (() -> Unit)? = null) {
        if (mDialogPopup != null) {
            mDialogPopup?.dismiss()
            mDialogPopup = null
        }
        // The dismiss listener passed in is invoked from the popup's own dismiss callback.
        mDialogPopup = CommonPopupView(this) { dismissListener?.invoke() }
        mDialogPopup?.setTitleContent(title, content, null)
        mDialogPopup?.setListener(confirmListener, cancelListener)

        mDialogPopup?.let {
            // The built popup is not used; the following block only configures and shows
            // mDialogPopup.
            XPopup.Builder(mActivity)
                    .dismissOnBackPressed(if (dismissListener != null) true else isDismissOnBackPressed)
                    .dismissOnTouchOutside(isDismissOnTouchOutside).autoDismiss(autoDismiss)
                    .asCustom(it)
        }.let {
            // Texts and sizes are set again after building, so these values override what
            // setTitleContent set.
            mDialogPopup?.isHideCancel = (if (cancelListener != null) false else isHideCancelBtn)
            mDialogPopup?.setListener(confirmListener, cancelListener)
            mDialogPopup?.titleTextView?.text = title
            mDialogPopup?.contentTextView?.text = content
            mDialogPopup?.cancelTextView?.text = cancelBtnText
            mDialogPopup?.confirmTextView?.text = confirmBtnText
            mDialogPopup?.titleTextView?.textSize = 16f
            mDialogPopup?.contentTextView?.textSize = 14f
            mDialogPopup?.confirmTextView?.textSize = 15f
            mDialogPopup?.cancelTextView?.textSize = 15f

            mDialogPopup?.show()
        }
    }

    /**
     * Reuses the single loading popup, updating its title and showing it only if not already
     * visible.
     */
    internal fun showLoadingPopup(title: String = "加载中...") {
        createLoadingPopup()

        mLoadingPopup?.let {
            it.setTitle(title)
            if (!it.isShow) {
                it.show()
            }
        }
    }

    /**
     * The title argument only applies when the popup is first created; later calls return the
     * existing popup with its current title.
     */
    private fun createLoadingPopup(title: String = "加载中"): LoadingPopupView? {
        if (mLoadingPopup == null) {
            mLoadingPopup = XPopup.Builder(this).dismissOnBackPressed(true).isLightNavigationBar(true)
                    .dismissOnTouchOutside(false).asLoading(title)
        }

        return mLoadingPopup
    }

    /**
     * Dismisses the popup but keeps the instance for reuse.
     */
    fun hideLoadingDialog() {
        if (mLoadingPopup != null && mLoadingPopup!!.isShow) {
            mLoadingPopup?.dismiss()
        }
    }

    fun hideDialogPopup() {
        if (mDialogPopup != null && mDialogPopup!!.isShow) {
            mDialogPopup?.dismiss()
        }
    }

    /**
     * Returns null when the Base64 text cannot be decoded or the bytes are not an image
     * BitmapFactory can read.
     */
    fun base64ToBitmap(base64Data: String): Bitmap? {
        var bytes: ByteArray? = null
        try {
            // Flag 0 is Base64.DEFAULT.
            bytes = Base64.decode(base64Data, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
    }
    
    /**
     * 显示退出确认弹窗（医生端专用）
     */
    private fun showLogoutConfirmDialog() {
        // Confirming sends a logout broadcast to any receivers registered for that action, then
        // closes the screen; cancelling only dismisses the dialog.
        XPopup.Builder(this)
            .asConfirm(
                "提示",
                "确认退出医生登录吗？",
                "取消",
                "确定",
                {
                    // 发送退出广播
                    sendBroadcast(Intent("com.elronix.action.DOCTOR_LOGOUT"))
                    finish()
                },
                null,
                false
            )
            .show()
    }
}
