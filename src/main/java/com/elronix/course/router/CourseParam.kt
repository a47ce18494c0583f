/*
 * Intent extra keys that CourseRouter writes and the target activities read back.
 */
package com.elronix.course.router

object CourseParam {
    const val EXTRA_COURSE_TYPE = "EXTRA_COURSE_TYPE"
    const val EXTRA_PELVIC_TYPE_CODE = "EXTRA_PELVIC_TYPE_CODE"
    const val EXTRA_COURSE_NAME = "EXTRA_COURSE_NAME"
    const val EXTRA_SELECT_POSITION = "EXTRA_SELECT_POSITION"
    const val EXTRA_COURSE_CATEGORY = "EXTRA_COURSE_CATEGORY"
    const val EXTRA_TYPE_ID = "EXTRA_TYPE_ID"
}
