/*
 * Registers the mall group's eight routes: seven activities and one provider at
 * /mall/MALL_FRAGMENT. Keys are upper-case paths, each RouteMeta stores the lower-case path and
 * the group "mall", and every entry ends with -1 and Integer.MIN_VALUE. Only the provider passes
 * null for extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elronix.shop.router.MallFragmentServiceImpl;
import com.elronix.shop.ui.activity.ConfirmGoodsOrderActivity;
import com.elronix.shop.ui.activity.GoodsDetailWebActivity;
import com.elronix.shop.ui.activity.OrderAppraiseActivity;
import com.elronix.shop.ui.activity.OrderDetailActivity;
import com.elronix.shop.ui.activity.OrderListActivity;
import com.elronix.shop.ui.activity.OrderPayActivity;
import com.elronix.shop.ui.activity.OrderPaySuccessActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$mall implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Three extras: two with code 8, and EXTRA_GOODS_NUM with 3.
    atlas.put("/mall/CONFIRM_GOODS_ORDER_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, ConfirmGoodsOrderActivity.class, "/mall/confirm_goods_order_activity", "mall", new HashMap<String, Integer>() {{put("EXTRA_GOODS_SPU", 8); put("EXTRA_SELECT_SKU", 8); put("EXTRA_GOODS_NUM", 3); }}, -1, -2147483648));
    // This route has the same three keys and codes as the common group's article web route, so
    // both web screens take extras under identical names.
    atlas.put("/mall/GOODS_DETAIL_WEB_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, GoodsDetailWebActivity.class, "/mall/goods_detail_web_activity", "mall", new HashMap<String, Integer>() {{put("EXTRA_URL", 8); put("EXTRA_ID", 8); put("EXTRA_NAME", 8); }}, -1, -2147483648));
    // Provider entry: it resolves to MallFragmentServiceImpl, not to an activity, and declares no
    // extras.
    atlas.put("/mall/MALL_FRAGMENT", RouteMeta.build(RouteType.PROVIDER, MallFragmentServiceImpl.class, "/mall/mall_fragment", "mall", null, -1, -2147483648));
    atlas.put("/mall/MALL_ORDER_LIST_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, OrderListActivity.class, "/mall/mall_order_list_activity", "mall", new HashMap<String, Integer>() {{put("EXTRA_TAB_PAGE", 3); }}, -1, -2147483648));
    atlas.put("/mall/ORDER_APPRAISE_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, OrderAppraiseActivity.class, "/mall/order_appraise_activity", "mall", new HashMap<String, Integer>() {{put("EXTRA_GOODS_PIC", 8); put("EXTRA_ORDER_ID", 8); }}, -1, -2147483648));
    // EXTRA_ORDER_ID is 3 here but 8 on the appraise, pay and pay-success routes, so the code
    // depends on the route and not on the key name.
    atlas.put("/mall/ORDER_DETAIL_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, OrderDetailActivity.class, "/mall/order_detail_activity", "mall", new HashMap<String, Integer>() {{put("EXTRA_ORDER_ID", 3); }}, -1, -2147483648));
    // The pay and pay-success routes declare identical extras maps.
    atlas.put("/mall/ORDER_PAY_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, OrderPayActivity.class, "/mall/order_pay_activity", "mall", new HashMap<String, Integer>() {{put("EXTRA_ORDER_ID", 8); put("EXTRA_TOTAL_PRICE", 8); }}, -1, -2147483648));
    atlas.put("/mall/ORDER_PAY_SUCCESS_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, OrderPaySuccessActivity.class, "/mall/order_pay_success_activity", "mall", new HashMap<String, Integer>() {{put("EXTRA_ORDER_ID", 8); put("EXTRA_TOTAL_PRICE", 8); }}, -1, -2147483648));
  }
}
