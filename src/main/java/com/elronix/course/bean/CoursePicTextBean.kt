package com.elronix.course.bean

/**
 * One picture of a course's detail page, with the course's detail text.
 */
class CoursePicTextBean(var pic: String?, var detailPageWord: String?)
