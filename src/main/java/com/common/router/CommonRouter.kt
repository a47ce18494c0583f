/*
 * Gathers the app's screen launches in one object: each method builds an ARouter route from a path
 * string, adds its arguments as extras under fixed keys, and starts it with navigation. Routes
 * that send a result back are started with navigation(activity, requestCode), so those methods
 * need a non-null Activity, and the caller reads the reply in its own result callback. Two methods
 * first read the PRIVACY_POLICY flag from MMKV and show a TouristModeDialog instead of navigating
 * while that flag is false. The path and key strings must exactly match the target activities'
 * route annotations and the names they read their extras under.
 */
package com.common.router

import android.app.Activity
import android.content.Context
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.base.util.MMKVUtil
import com.common.bean.ReceiptBean
import com.common.bean.SaasAddressInfoBean
import com.common.bean.UserServiceBean
import com.common.dialog.TouristModeDialog
import com.google.gson.Gson
import com.lxj.xpopup.XPopup

object CommonRouter {

    /**
     * Title and extraInfo may be null and are still added as extras, so the web screen has to cope
     * with absent values.
     */
    fun startWebView(
        activity: Activity? = null,
        url: String,
        title: String? = null,
        extraInfo: String? = null
    ) {
        ARouter.getInstance().build("/common/WEB_VIEW_ACTIVITY")
            .withString("EXTRA_WEBVIEW_URL", url)
            .withString("EXTRA_WEBVIEW_TITLE", title)
            .withString("EXTRA_INFO", extraInfo)
            .navigation(activity)
    }

    fun startAboutUsActivity(
        activity: Activity? = null,
    ) {
        ARouter.getInstance().build("/user/ABOUT_US_ACTIVITY")
            .navigation(activity)
    }

    fun startBluetoothScanActivity(
        context: Activity? = null,
        requestCode: Int = 1331
    ){
        ARouter.getInstance().build("/health/BLUETOOTH_SCAN_ACTIVITY")
            .navigation(context)

    }

    /**
     * Uses the same three keys as startArticleWebActivity; only the route path differs, and
     * EXTRA_ID is sent as a String here.
     */
    fun startGoodsDetailWebActivity(context: Context? = null, url: String, id: String, name: String?) {
        ARouter.getInstance().build("/mall/GOODS_DETAIL_WEB_ACTIVITY")
            .withString("EXTRA_URL", url)
            .withString("EXTRA_ID", id)
            .withString("EXTRA_NAME", name)
            .navigation(context)
    }

    fun startMineReportActivity(activity: Activity?) {
        ARouter.getInstance().build("/user/MINE_REPORT_ACTIVITY")
            .navigation(activity)
    }

    fun startArticleWebActivity(context: Context? = null, url:String, id:String, name:String?){
        ARouter.getInstance().build("/common/ARTICLE_WEB_ACTIVITY")
            .withString("EXTRA_URL", url)
            .withString("EXTRA_ID", id)
            .withString("EXTRA_NAME", name)
            .navigation(context)
    }

    /**
     * Request code 119 is also used by startHardwareUpgradeActivity and startAddressListActivity,
     * so a caller that opens more than one of these cannot tell their results apart by request
     * code alone.
     */
    fun startReceiptListActivity(context: Activity, isBackData: Boolean = false) {
        ARouter.getInstance().build("/common/RECEIPT_LIST_ACTIVITY")
            .withBoolean("EXTRA_IS_SELECT", isBackData)
            .navigation(context, 119)
    }

    /**
     * isBrick is sent as IS_BRICK, and the upgrade screen's result comes back under the shared
     * request code 119.
     */
    fun startHardwareUpgradeActivity(context: Activity, isBrick: Boolean = false) {
        ARouter.getInstance().build("/upgrade/HARDWARE_UPGRADE_ACTIVITY")
            .withBoolean("IS_BRICK", isBrick)
            .navigation(context, 119)
    }

    /**
     * The receipt goes as a Parcelable under EXTRA_BEAN and may be null.
     */
    fun startAddReceiptActivity(
        context: Context,
        isAdd: Boolean = false,
        receiptBean: ReceiptBean? = null
    ) {
        ARouter.getInstance().build("/common/ADD_RECEIPT_ACTIVITY")
            .withBoolean("EXTRA_IS_ADD_DATA", isAdd)
            .withParcelable("EXTRA_BEAN",receiptBean)
            .navigation(context)
    }

    fun startAddressListActivity(context: Activity, isBackData: Boolean = false) {
        ARouter.getInstance().build("/common/ADDRESS_LIST_ACTIVITY")
            .withBoolean("EXTRA_IS_SELECT", isBackData)
            .navigation(context, 119)
    }

    fun startAddAddressActivity(
        context: Context,
        isAddAddress: Boolean = false,
        addressInfoBean: SaasAddressInfoBean? = null
    ){

        // The address is turned into a Gson JSON string, and a null bean gives a null string.
        // Under the same EXTRA_BEAN key, the receipt route sends a Parcelable but this route sends
        // a String, so the add-address screen must read it as a string and parse it back.
        val info = addressInfoBean?.run {
            Gson().toJson(this)
        } ?: kotlin.run {
            null
        }

        ARouter.getInstance().build("/common/ADD_ADDRESS_ACTIVITY")
            .withBoolean("EXTRA_IS_ADD_DATA", isAddAddress)
            .withString("EXTRA_BEAN", info)
            .navigation(context)
    }

    fun startOrderListActivity(
        context: Context,
        tabPage: Int = 0
    ){
        ARouter.getInstance().build("/mall/MALL_ORDER_LIST_ACTIVITY")
            .withInt("EXTRA_TAB_PAGE", tabPage)
            .navigation(context)
    }

    fun startOneKeyLoginActivity(context: Activity? = null){
        // The flag defaults to false, so with no stored value, such as on a new install, the
        // tourist dialog is shown instead of the login screen.
        val isAgreePrivacy = MMKVUtil.getBoolean("PRIVACY_POLICY", false)
        if (!isAgreePrivacy) {
            Log.i("privacyDialog","未同意隐私协议  游客模式")
            // The tourist dialog is shown on the calling activity, which must be given here.
            XPopup.Builder(context)
                .asCustom(TouristModeDialog(context!!))
                .show()

        } else {
            // Reached only once the user has accepted the privacy policy.
            ARouter.getInstance().build("/user/ONE_KEY_LOGIN_ACTIVITY")
                .navigation(context)
        }
    }

    fun startArticleListActivity(context: Context){
        ARouter.getInstance().build("/home/NEWS_LIST_ACTIVITY")
            .navigation(context)
    }

    fun startTrainPlanActivity(
        context: Context? = null,
        userServiceBean: UserServiceBean
    ) {
        // userServiceBean is required here but nullable in startSelfAppraiseActivity. Both routes
        // send it under EXTRA_USER_SERVICE.
        ARouter.getInstance().build("/health/TRAIN_PLAIN_ACTIVITY")
            .withParcelable("EXTRA_USER_SERVICE", userServiceBean)
            .navigation(context)
    }

    fun startSelfAppraiseActivity(
        context: Context? = null,
        userServiceBean: UserServiceBean?
    ){
        ARouter.getInstance().build("/health/SELF_APPRAISE_ACTIVITY")
            .withParcelable("EXTRA_USER_SERVICE", userServiceBean)
            .navigation(context)
    }


    fun startPaintActivity(
        context: Context? = null
    ) {
        ARouter.getInstance().build("/health/PATIENT_ACTIVITY")
            .navigation(context)

    }

    /***
     * 测评信息上传
     * @param context
     */
    fun startEstimateInfoUploadActivity(context: Activity? = null) {
        ARouter.getInstance().build("/user/USER_ESTIMATEINFO_UPLOAD")
            .navigation(context)
    }


    fun startQRScanActivity(
        context: Activity? = null,
        tip: String
    ){
        // Request code 120 keeps the scan result apart from the routes that use 119.
        ARouter.getInstance().build("/common/QR_SCAN_ACTIVITY")
            .withString("EXTRA_TIP", tip)
            .navigation(context, 120)
    }

    fun startRecoverPlanActivity(
        context: Context? = null,
        orderId:String
    ){
        // orderId is the only argument the recovery plan screen receives.
        ARouter.getInstance().build("/health/HEALTH_RECOVER_PLAN_ACTIVITY")
            .withString("EXTRA_ORDER_ID", orderId)
            .navigation(context)
    }

    fun startServicePackageListActivity(context: Context? = null) {
        ARouter.getInstance().build("/health/SERER_PACKAGE_LIST_ACTIVITY")
            .navigation(context)
    }


    fun startSubscribeServicePackageActivity(context: Activity? = null) {
        ARouter.getInstance().build("/health/SUBSCRIBE_SERVICE_PACKAGE_ACTIVITY")
            .navigation(context)
    }

    fun startSubscribeRecordActivity(context: Activity? = null) {
        ARouter.getInstance().build("/health/SUBSCRIBE_RECORD_ACTIVITY")
            .navigation(context)
    }

    fun startQuestionnaireActivity(context: Activity? = null){
        ARouter.getInstance().build("/health/QUESTIONNAIRE_LIST_ACTIVITY")
            .navigation(context)
    }

    fun startTrainRecordActivity(context: Activity? = null){
        ARouter.getInstance().build("/health/TRAIN_RECORD_LIST_ACTIVITY")
            .navigation(context)
    }

    fun startLearnRecordActivity(context: Activity? = null){
        ARouter.getInstance().build("/course/LEARN_RECORD_ACTIVITY")
            .navigation(context)
    }

    fun startCourseDetailActivity(context: Activity? = null, id:Int){
        // Same privacy gate as startOneKeyLoginActivity. Here a null context with the flag false
        // does nothing at all: no dialog is shown and nothing is opened.
        val isAgreePrivacy = MMKVUtil.getBoolean("PRIVACY_POLICY", false)
        if (!isAgreePrivacy) {
            if (context != null) {
                XPopup.Builder(context)
                    .asCustom(TouristModeDialog(context))
                    .show()
            }
        } else {
            // EXTRA_ID is sent as an Int here, while the goods and article routes send a key of
            // the same name as a String.
            ARouter.getInstance().build("/course/COURSE_DETAIL_ACTIVITY")
                .withInt("EXTRA_ID", id)
                .navigation(context)
        }

    }
}
