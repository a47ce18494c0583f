/*
 * Holds a single cover URL string, with data-class equality and copy.
 */
package com.elronix.course.bean

data class CollegeHomeRecommendTextBean(
    val coverUrl: String
)
