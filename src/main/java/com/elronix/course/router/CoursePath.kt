/*
 * ARouter route paths for the course activities; each one must match the @Route path on its target
 * activity.
 */
package com.elronix.course.router

object CoursePath {
    // 课程列表
    const val COURSE_LIST_ACTIVITY = "/course/COURSE_LIST_ACTIVITY"

    // 课程搜索
    const val COURSE_SEARCH_ACTIVITY = "/course/COURSE_SEARCH_ACTIVITY"

    // 课程分类，从上一页传值
    const val COURSE_CATEGORY_ACTIVITY = "/course/COURSE_CATEGORY_ACTIVITY"

    const val COLLEGE_ARTICLE_LIST_ACTIVITY = "/course/COLLEGE_ARTICLE_LIST_ACTIVITY"

}
