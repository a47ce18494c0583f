/*
 * Adds the course group's seven routes to the caller's map: six activities and one provider. Keys
 * are upper-case paths, and each RouteMeta stores the lower-case form and the group "course".
 * Every entry passes -1 and Integer.MIN_VALUE as its last two values, and routes without extras
 * pass null instead of a map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elronix.course.router.CourseFragmentServiceImpl;
import com.elronix.course.ui.activity.CollegeArticleListActivity;
import com.elronix.course.ui.activity.CourseCategoryActivity;
import com.elronix.course.ui.activity.CourseDetailActivity;
import com.elronix.course.ui.activity.CourseListActivity;
import com.elronix.course.ui.activity.LearnRecordActivity;
import com.elronix.course.ui.activity.SearchActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$course implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Codes are set per key: EXTRA_TITLE gets 8 and EXTRA_TYPE_ID gets 3, and the code 3 recurs
    // for other keys in this group, such as EXTRA_ID on the detail route.
    atlas.put("/course/COLLEGE_ARTICLE_LIST_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, CollegeArticleListActivity.class, "/course/college_article_list_activity", "course", new HashMap<String, Integer>() {{put("EXTRA_TITLE", 8); put("EXTRA_TYPE_ID", 3); }}, -1, -2147483648));
    atlas.put("/course/COURSE_CATEGORY_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, CourseCategoryActivity.class, "/course/course_category_activity", "course", new HashMap<String, Integer>() {{put("EXTRA_COURSE_CATEGORY", 9); put("EXTRA_SELECT_POSITION", 3); }}, -1, -2147483648));
    atlas.put("/course/COURSE_DETAIL_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, CourseDetailActivity.class, "/course/course_detail_activity", "course", new HashMap<String, Integer>() {{put("EXTRA_ID", 3); }}, -1, -2147483648));
    // Registered as RouteType.PROVIDER rather than ACTIVITY, so the router treats this path as a
    // provider class, CourseFragmentServiceImpl, instead of an activity to start; it declares no
    // extras.
    atlas.put("/course/COURSE_FRAGMENT", RouteMeta.build(RouteType.PROVIDER, CourseFragmentServiceImpl.class, "/course/course_fragment", "course", null, -1, -2147483648));
    atlas.put("/course/COURSE_LIST_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, CourseListActivity.class, "/course/course_list_activity", "course", new HashMap<String, Integer>() {{put("EXTRA_TITLE", 8); put("EXTRA_COURSE_TYPE", 8); put("EXTRA_COURSE_NAME", 8); put("EXTRA_PELVIC_TYPE_CODE", 8); }}, -1, -2147483648));
    // The search and learning-record routes take no extras, hence their null maps.
    atlas.put("/course/COURSE_SEARCH_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/course/course_search_activity", "course", null, -1, -2147483648));
    atlas.put("/course/LEARN_RECORD_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, LearnRecordActivity.class, "/course/learn_record_activity", "course", null, -1, -2147483648));
  }
}
