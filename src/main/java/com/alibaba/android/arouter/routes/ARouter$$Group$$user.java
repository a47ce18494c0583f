/*
 * Fills ARouter's route table with every path of the "user" group, each mapped to the class that
 * serves it. The root loader lists this class under the name "user", and ARouter calls loadInto
 * with its own map when it needs this group. Each entry pairs the exact key callers navigate with,
 * such as "/user/LOGOUT_ACTIVITY", with a RouteMeta. That RouteMeta holds the route type, the
 * target class, the same path in lower case, the group name, a null parameter map, -1 and
 * Integer.MIN_VALUE. All entries open activities except USER_FRAGMENT, which is a provider.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elronix.user.ui.UserEstimateInfoUplaodActivity;
import com.elronix.user.ui.account_safe.AccountSafeActivity;
import com.elronix.user.ui.account_safe.ChangePhoneCodeActivity;
import com.elronix.user.ui.account_safe.LogoutActivity;
import com.elronix.user.ui.account_safe.LogoutExplainActivity;
import com.elronix.user.ui.function.UserSpreadActivity;
import com.elronix.user.ui.home.UserFragmentServiceImpl;
import com.elronix.user.ui.login.BindPhoneCodeActivity;
import com.elronix.user.ui.login.OneKeyLoginActivity;
import com.elronix.user.ui.login.PhoneCodeLoginActivity;
import com.elronix.user.ui.other.AboutUsActivity;
import com.elronix.user.ui.other.FeedbackActivity;
import com.elronix.user.ui.other.SetNameActivity;
import com.elronix.user.ui.other.UserInfoActivity;
import com.elronix.user.ui.other.UserSetActivity;

import com.elronix.user.ui.function.BindDeviceListActivity;
import com.elronix.user.ui.function.MineCollectionActivity;
import com.elronix.user.ui.login.DoctorLoginActivity;
import com.elronix.user.ui.function.MineFamilyAuthorityActivity;
import com.elronix.user.ui.function.MineDoctorActivity;
import com.elronix.user.ui.function.MineReportActivity;

import java.util.Map;

/**
 * Registers the "user" group routes (UserPath plus the /user/ literals of CommonRouter and UserRouter).
 */
public class ARouter$$Group$$user implements IRouteGroup {
  /**
   * Every call puts the same 21 entries. Map.put overwrites a key already present, so a second
   * call leaves the map as it was.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A lookup only matches the key exactly as written here, upper case included. The lower-case
    // copy is the RouteMeta's own path, not a second key.
    atlas.put("/user/BIND_DEVICE_LIST_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, BindDeviceListActivity.class, "/user/bind_device_list_activity", "user", null, -1, -2147483648));
    // This key, like those of FeedbackActivity and UserSetActivity, is in mixed case, unlike the
    // upper-case keys around it, so callers must spell it exactly so.
    atlas.put("/user/CollectionActivity", RouteMeta.build(RouteType.ACTIVITY, MineCollectionActivity.class, "/user/collectionactivity", "user", null, -1, -2147483648));
    atlas.put("/user/DOCTOR_LOGIN_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, DoctorLoginActivity.class, "/user/doctor_login_activity", "user", null, -1, -2147483648));
    atlas.put("/user/FAMILY_AUTHORITY_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, MineFamilyAuthorityActivity.class, "/user/family_authority_activity", "user", null, -1, -2147483648));
    atlas.put("/user/MINE_DOCTOR_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, MineDoctorActivity.class, "/user/mine_doctor_activity", "user", null, -1, -2147483648));
    atlas.put("/user/MINE_REPORT_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, MineReportActivity.class, "/user/mine_report_activity", "user", null, -1, -2147483648));
    atlas.put("/user/ABOUT_US_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, AboutUsActivity.class, "/user/about_us_activity", "user", null, -1, -2147483648));
    atlas.put("/user/ACCOUNT_SAFE_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, AccountSafeActivity.class, "/user/account_safe_activity", "user", null, -1, -2147483648));
    atlas.put("/user/BIND_PHONE_CODE_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, BindPhoneCodeActivity.class, "/user/bind_phone_code_activity", "user", null, -1, -2147483648));
    atlas.put("/user/CHANGE_PHONE_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, ChangePhoneCodeActivity.class, "/user/change_phone_activity", "user", null, -1, -2147483648));
    atlas.put("/user/FeedbackActivity", RouteMeta.build(RouteType.ACTIVITY, FeedbackActivity.class, "/user/feedbackactivity", "user", null, -1, -2147483648));
    atlas.put("/user/LOGOUT_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, LogoutActivity.class, "/user/logout_activity", "user", null, -1, -2147483648));
    atlas.put("/user/LOGOUT_EXPLAIN_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, LogoutExplainActivity.class, "/user/logout_explain_activity", "user", null, -1, -2147483648));
    atlas.put("/user/ONE_KEY_LOGIN_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, OneKeyLoginActivity.class, "/user/one_key_login_activity", "user", null, -1, -2147483648));
    atlas.put("/user/PHONE_CODE_LOGIN_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, PhoneCodeLoginActivity.class, "/user/phone_code_login_activity", "user", null, -1, -2147483648));
    // The key names a nickname screen while the class is SetNameActivity. Callers pass only the
    // key, so renaming the class changes only this line.
    atlas.put("/user/SET_NICKNAME_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, SetNameActivity.class, "/user/set_nickname_activity", "user", null, -1, -2147483648));
    atlas.put("/user/USER_ESTIMATEINFO_UPLOAD", RouteMeta.build(RouteType.ACTIVITY, UserEstimateInfoUplaodActivity.class, "/user/user_estimateinfo_upload", "user", null, -1, -2147483648));
    // PROVIDER route: resolves to the Mine tab's fragment service, with no extras.
    atlas.put("/user/USER_FRAGMENT", RouteMeta.build(RouteType.PROVIDER, UserFragmentServiceImpl.class, "/user/user_fragment", "user", null, -1, -2147483648));
    atlas.put("/user/USER_INFO_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, UserInfoActivity.class, "/user/user_info_activity", "user", null, -1, -2147483648));
    // USER_SHARE_ACTIVITY opens UserSpreadActivity. Callers pass the key, never the class name.
    atlas.put("/user/USER_SHARE_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, UserSpreadActivity.class, "/user/user_share_activity", "user", null, -1, -2147483648));
    atlas.put("/user/UserSetActivity", RouteMeta.build(RouteType.ACTIVITY, UserSetActivity.class, "/user/usersetactivity", "user", null, -1, -2147483648));
  }
}
