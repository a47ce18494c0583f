/*
 * Holds seven mutable properties, each with a default, so VideoBean() needs no arguments.
 */
package com.elronix.course.bean

class VideoBean(
    var courseName: String? = null,
    var courseUrl: String? = null,
    var deleted: Boolean = false,
    var id: Int = 0,
    var pelvicCourseId: Int = 0,
    var sort: Int = 0,
    var isPlay: Boolean = false
)
