/*
 * Maps the seven group names to their loader classes, so ARouter instantiates a group's loader
 * only when a path of that group is first used. Each name here must equal the group argument
 * inside its loader's entries, as "user" does in ARouter$$Group$$user.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The app's route root, as ARouter's compiler writes one per module: each group name with the class that loads its
 * routes. RouterRegister hands it to ARouter at start.
 */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("home", ARouter$$Group$$home.class);
    routes.put("mall", ARouter$$Group$$mall.class);
    routes.put("user", ARouter$$Group$$user.class);
    routes.put("course", ARouter$$Group$$course.class);
    routes.put("common", ARouter$$Group$$common.class);
    routes.put("upgrade", ARouter$$Group$$upgrade.class);
    routes.put("health", ARouter$$Group$$health.class);
  }
}
