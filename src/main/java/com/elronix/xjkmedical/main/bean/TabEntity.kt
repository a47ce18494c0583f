/*
 * Immutable tab entry; FlycoTabLayout reads its title and its selected and unselected icon
 * resource ids through the CustomTabEntity getters.
 */
package com.elronix.xjkmedical.main.bean

import com.flyco.tablayout.listener.CustomTabEntity

/** 底部导航 tab */
class TabEntity(
    private val title: String,
    private val selectedIcon: Int,
    private val unSelectedIcon: Int
) : CustomTabEntity {
    override fun getTabTitle(): String = title
    override fun getTabSelectedIcon(): Int = selectedIcon
    override fun getTabUnselectedIcon(): Int = unSelectedIcon
}
