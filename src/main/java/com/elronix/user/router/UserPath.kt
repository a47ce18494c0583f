/*
 * Route strings for ARouter, each placed in the user group by its first segment. A page's route
 * annotation must carry the exact value for navigation to find that page.
 */
package com.elronix.user.router

object UserPath {

    const val TEST_ACTIVITY = "/user/TestActivity" //代测试用的activity

    const val PHONE_CODE_LOGIN_ACTIVITY = "/user/PHONE_CODE_LOGIN_ACTIVITY" //验证码登录的Activity

    const val BIND_PHONE_CODE_ACTIVITY = "/user/BIND_PHONE_CODE_ACTIVITY"  //绑定手机号

    /**
     * The doctor login and logout routes are opened by startDoctorLoginActivity and
     * startLogoutActivity in UserRouter.
     */
    const val DOCTOR_LOGIN_ACTIVITY = "/user/DOCTOR_LOGIN_ACTIVITY"  //医生端登录
    const val LOGOUT_ACTIVITY = "/user/LOGOUT_ACTIVITY" //注销Activity

    const val USER_SET_ACTIVITY = "/user/UserSetActivity" //设置页面

    const val USER_INFO_ACTIVITY = "/user/USER_INFO_ACTIVITY" //用户信息页面

    const val SET_NICKNAME_ACTIVITY = "/user/SET_NICKNAME_ACTIVITY" //设置昵称

    const val FEEDBACK_ACTIVITY = "/user/FeedbackActivity" //反馈

    const val COLLECTION_ACTIVITY = "/user/CollectionActivity" //我的收藏

    const val MINE_DOCTOR_ACTIVITY = "/user/MINE_DOCTOR_ACTIVITY" //我的医生

    const val BIND_DEVICE_LIST_ACTIVITY = "/user/BIND_DEVICE_LIST_ACTIVITY" //绑定设备列表

    const val ACCOUNT_SAFE_ACTIVITY = "/user/ACCOUNT_SAFE_ACTIVITY" //账号安全

    const val LOGOUT_EXPLAIN_ACTIVITY = "/user/LOGOUT_EXPLAIN_ACTIVITY" //注销账号

    const val CHANGE_PHONE_ACTIVITY = "/user/CHANGE_PHONE_ACTIVITY" //修改电话账号

    /**
     * The value reads USER_SHARE_ACTIVITY rather than the constant's name, so the target page must
     * be registered with this string.
     */
    const val USER_SPREAD_ACTIVITY = "/user/USER_SHARE_ACTIVITY" //用户推广页面

    const val FAMILY_AUTHORITY_ACTIVITY = "/user/FAMILY_AUTHORITY_ACTIVITY" //家庭授权
}
