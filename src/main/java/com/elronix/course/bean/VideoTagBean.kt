/*
 * Holds three mutable values with defaults; isLooked starts as true.
 */
package com.elronix.course.bean

class VideoTagBean(var count: Int = 0, var courseNumAlready: Int = 0, var isLooked: Boolean = true)
