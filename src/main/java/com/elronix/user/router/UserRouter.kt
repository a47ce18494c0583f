/*
 * Opens the user module's pages through ARouter from any Activity, mostly by building a UserPath
 * route and navigating to it. Two entry points do more. The bind-phone page is guarded by a shared
 * flag in CommonParam, so it opens at most once until that flag is cleared elsewhere. One-key
 * login first checks the stored privacy-consent flag in MMKV and shows a tourist-mode dialog
 * instead when consent is missing.
 */
package com.elronix.user.router

import android.app.Activity
import android.util.Log

import com.alibaba.android.arouter.launcher.ARouter
import com.base.bean.UserInfoBean
import com.base.util.MMKVUtil
import com.common.dialog.TouristModeDialog
import com.common.router.CommonParam
import com.lxj.xpopup.XPopup

object UserRouter {

    /**
     * Only this method is static for Java callers; Java reaches the others through
     * UserRouter.INSTANCE.
     */
    @JvmStatic
    fun startPhoneCodeLoginActivity(activity: Activity?) {
        ARouter.getInstance().build(UserPath.PHONE_CODE_LOGIN_ACTIVITY).navigation(activity)
    }

    fun startBindPhoneCodeActivity(activity: Activity?, userInfoBean: UserInfoBean) {
        // A second call while the flag is still true returns silently, so duplicate bind requests
        // open only one page.
        if (CommonParam.IS_ENTER_BIND_PHONE_PAGE) {
            return
        }
        // The flag is set before navigating and never reset here, so something else must clear it
        // or every later call does nothing.
        CommonParam.IS_ENTER_BIND_PHONE_PAGE = true
        // The receiving page must read the bean with the same USER_INFO_BEAN key.
        ARouter.getInstance().build(UserPath.BIND_PHONE_CODE_ACTIVITY)
            .withParcelable("USER_INFO_BEAN", userInfoBean)
            .navigation(activity)
    }

    fun startLogoutActivity(activity: Activity?) {
        ARouter.getInstance().build(UserPath.LOGOUT_ACTIVITY).navigation(activity)
    }

    fun startOneKeyLoginActivity(activity: Activity?) {
        // A missing PRIVACY_POLICY entry reads as false, so a fresh install goes to tourist mode.
        val isUserConsentUserAgreement =
            MMKVUtil.getBoolean("PRIVACY_POLICY", false)
        if (!isUserConsentUserAgreement) {
            //如果用户没有同意则显示 游客模式
            Log.i(
                "privacyDialog",
                "UserRouter 未同意用户隐私协议 游客模式 "
            )
            // activity must be non-null on this path, or the !! throws a NullPointerException.
            XPopup.Builder(activity).asCustom(TouristModeDialog(activity!!)).show()
        } else {
            // This route is a literal string that is not listed in UserPath.
            ARouter.getInstance().build("/user/ONE_KEY_LOGIN_ACTIVITY").navigation(activity)
        }
    }

    fun startUserSetActivity(activity: Activity?) {
        ARouter.getInstance().build(UserPath.USER_SET_ACTIVITY).navigation(activity)
    }

    /**
     * With the null default, callers may omit the context and leave the choice to ARouter.
     */
    fun startTestActivity(activity: Activity? = null) {
        ARouter.getInstance().build(UserPath.TEST_ACTIVITY).navigation(activity)
    }

    fun startUserInfoActivity(activity: Activity?) {
        ARouter.getInstance().build(UserPath.USER_INFO_ACTIVITY).navigation(activity)
    }

    fun startSetNickNameActivity(activity: Activity?) {
        ARouter.getInstance().build(UserPath.SET_NICKNAME_ACTIVITY).navigation(activity)
    }

    fun startFeedbackActivity(activity: Activity?) {
        ARouter.getInstance().build(UserPath.FEEDBACK_ACTIVITY).navigation(activity)
    }

    fun startCollectionActivity(activity: Activity?) {
        ARouter.getInstance().build(UserPath.COLLECTION_ACTIVITY).navigation(activity)
    }

    fun startMineDoctorActivity(activity: Activity?) {
        ARouter.getInstance().build(UserPath.MINE_DOCTOR_ACTIVITY).navigation(activity)
    }

    fun startBinderDeviceActivity(activity: Activity? = null) {
        ARouter.getInstance().build(UserPath.BIND_DEVICE_LIST_ACTIVITY).navigation(activity)
    }

    fun startAccountSafeActivity(activity: Activity? = null) {
        ARouter.getInstance().build(UserPath.ACCOUNT_SAFE_ACTIVITY).navigation(activity)
    }

    fun startLogoutExplainActivity(activity: Activity? = null) {
        ARouter.getInstance().build(UserPath.LOGOUT_EXPLAIN_ACTIVITY).navigation(activity)
    }

    fun startChangePhoneActivity(activity: Activity? = null) {
        ARouter.getInstance().build(UserPath.CHANGE_PHONE_ACTIVITY).navigation(activity)
    }

    fun startUseSpreadActivity(activity: Activity? = null) {
        ARouter.getInstance().build(UserPath.USER_SPREAD_ACTIVITY).navigation(activity)
    }

    fun startFamilyAuthorityActivity(activity: Activity? = null) {
        ARouter.getInstance().build(UserPath.FAMILY_AUTHORITY_ACTIVITY).navigation(activity)
    }

    fun startDoctorLoginActivity(activity: Activity? = null) {
        ARouter.getInstance().build(UserPath.DOCTOR_LOGIN_ACTIVITY).navigation(activity)
    }

}
