/*
 * Fills a caller-supplied map with the seven routes of the common group, one RouteMeta per key,
 * each tying an activity class to a lower-case path, the group name "common", an extras map of
 * name to integer code, and the fixed values -1 for priority and Integer.MIN_VALUE for extra.
 * Lookups must use the exact upper-case key strings, which differ from the stored lower-case
 * paths.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.common.ui.AddAddressActivity;
import com.common.ui.AddReceiptActivity;
import com.common.ui.AddressListActivity;
import com.common.ui.ArticleWebActivity;
import com.common.ui.QRScanActivity;
import com.common.ui.ReceiptListActivity;
import com.common.ui.WebViewActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each extras map is an anonymous HashMap subclass built by double-brace initialisation, so a
    // new one is made on every loadInto call.
    atlas.put("/common/ADDRESS_LIST_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, AddressListActivity.class, "/common/address_list_activity", "common", new HashMap<String, Integer>() {{put("EXTRA_IS_SELECT", 0); }}, -1, -2147483648));
    // EXTRA_BEAN maps to 8 here but to 10 on the receipt route, so the same key name can carry
    // different codes on different routes.
    atlas.put("/common/ADD_ADDRESS_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, AddAddressActivity.class, "/common/add_address_activity", "common", new HashMap<String, Integer>() {{put("EXTRA_IS_ADD_DATA", 0); put("EXTRA_BEAN", 8); }}, -1, -2147483648));
    atlas.put("/common/ADD_RECEIPT_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, AddReceiptActivity.class, "/common/add_receipt_activity", "common", new HashMap<String, Integer>() {{put("EXTRA_IS_ADD_DATA", 0); put("EXTRA_BEAN", 10); }}, -1, -2147483648));
    atlas.put("/common/ARTICLE_WEB_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, ArticleWebActivity.class, "/common/article_web_activity", "common", new HashMap<String, Integer>() {{put("EXTRA_URL", 8); put("EXTRA_ID", 8); put("EXTRA_NAME", 8); }}, -1, -2147483648));
    atlas.put("/common/QR_SCAN_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, QRScanActivity.class, "/common/qr_scan_activity", "common", new HashMap<String, Integer>() {{put("EXTRA_TIP", 8); }}, -1, -2147483648));
    atlas.put("/common/RECEIPT_LIST_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, ReceiptListActivity.class, "/common/receipt_list_activity", "common", new HashMap<String, Integer>() {{put("EXTRA_IS_SELECT", 0); }}, -1, -2147483648));
    // A null extras map means this route declares no extras.
    atlas.put("/common/WEB_VIEW_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/common/web_view_activity", "common", null, -1, -2147483648));
  }
}
