package com.ralterix.bean

/**
 * 安装结果
 */
class InstallEvent(val isSuccess: Boolean = false)
