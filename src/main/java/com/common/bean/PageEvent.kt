/*
 * Carries a first and second page index, each zero by default.
 */
package com.common.bean

class PageEvent(
        val firstPage: Int = 0,
        val secondPage: Int = 0
)
