/*
 * Adds the home group's three routes: one fragment and two activities. None of them declares
 * extras, and each uses group "home", -1 and Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elronix.xjkmedical.main.article.ArticleActivity;
import com.elronix.xjkmedical.main.home.HomeFragment;
import com.elronix.xjkmedical.splash.SplashActivity;

import java.util.Map;

public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteType.FRAGMENT marks this entry as a fragment class rather than an activity to start.
    atlas.put("/home/HOME_FRAGMENT", RouteMeta.build(RouteType.FRAGMENT, HomeFragment.class, "/home/home_fragment", "home", null, -1, -2147483648));
    atlas.put("/home/NEWS_LIST_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, ArticleActivity.class, "/home/news_list_activity", "home", null, -1, -2147483648));
    // Unlike the other keys, this one is mixed case, and its stored path lower-cases it to
    // /home/splashactivity.
    atlas.put("/home/SplashActivity", RouteMeta.build(RouteType.ACTIVITY, SplashActivity.class, "/home/splashactivity", "home", null, -1, -2147483648));
  }
}
