/*
 * Registers the single route of the upgrade group, HardwareUpgradeActivity, under
 * /upgrade/HARDWARE_UPGRADE_ACTIVITY with one extra, IS_BRICK, coded 0.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralterix.hardware.HardwareUpgradeActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$upgrade implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // IS_BRICK drops the EXTRA_ prefix that every other group's keys use, and lookups go by this
    // exact name.
    atlas.put("/upgrade/HARDWARE_UPGRADE_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, HardwareUpgradeActivity.class, "/upgrade/hardware_upgrade_activity", "upgrade", new HashMap<String, Integer>() {{put("IS_BRICK", 0); }}, -1, -2147483648));
  }
}
