/*
 * Starts the course screens through ARouter. Each function builds a Postcard for a CoursePath
 * route, attaches extras under CourseParam keys and navigates. Three of the starts pass request
 * code 118; the article list start passes none.
 */
package com.elronix.course.router

import android.app.Activity
import android.content.Context
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import com.alibaba.android.arouter.launcher.ARouter
import com.elronix.course.bean.CourseBean

object CourseRouter {
    fun startCourseListActivity(@Nullable context: Activity? = null,
                                title: String? = null,
                                courseType: String? = null,
                                pelvicTypeCode: String? = null,
                                courseName: String? = null){
        // EXTRA_TITLE is a literal key, not a CourseParam constant, and the target must read the
        // same literal.
        val postcard =
            ARouter.getInstance().build(CoursePath.COURSE_LIST_ACTIVITY)
                .withString("EXTRA_TITLE", title)
                .withString(CourseParam.EXTRA_COURSE_TYPE, courseType)
                .withString(CourseParam.EXTRA_PELVIC_TYPE_CODE, pelvicTypeCode)
                .withString(CourseParam.EXTRA_COURSE_NAME, courseName)
        // Request code 118 returns a result only when context is an Activity; a null context
        // starts the screen without one.
        postcard.navigation(context, 118)
    }

    fun startCourseSearchActivity(@Nullable context: Activity? = null){
        val postcard =
            ARouter.getInstance().build(CoursePath.COURSE_SEARCH_ACTIVITY)
        postcard.navigation(context, 118)
    }

    fun startCourseCategoryActivity(@Nullable context: Activity? = null,
                                    @NonNull courseCategory: ArrayList<CourseBean.CourseCategoryBean>,
                                    selectPosition: Int = 0){

        val postcard =
            ARouter.getInstance().build(CoursePath.COURSE_CATEGORY_ACTIVITY)
                .withInt(CourseParam.EXTRA_SELECT_POSITION, selectPosition)
                .withParcelableArrayList(CourseParam.EXTRA_COURSE_CATEGORY, courseCategory)
        postcard.navigation(context, 118)
    }

    fun startCollegeListActivity(@Nullable context: Context? = null,
                                 title: String? = null,
                                 typeId: Int = 0){

        // The article list injector reads EXTRA_TYPE_ID and the literal EXTRA_TITLE, matching
        // these keys.
        val postcard =
            ARouter.getInstance().build(CoursePath.COLLEGE_ARTICLE_LIST_ACTIVITY)
                .withInt(CourseParam.EXTRA_TYPE_ID, typeId)
                .withString("EXTRA_TITLE", title)
        // Any Context is accepted here, because no result is requested.
        postcard.navigation(context)
    }
}
