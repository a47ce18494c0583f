package com.base.bean

/**
 * 页面加载状态附带信息集合
 */
data class ViewStateWithMsg(
    val msg:String?=null,
    val state:ViewState?=null,
    val illustrateStrId:Int?=null)
