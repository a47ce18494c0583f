/*
 * Declares CourseDetailBean with no fields or methods.
 */
package com.elronix.course.bean

class CourseDetailBean
