/*
 * Process-wide screen size; both fields read 0 until something writes them.
 */
package com.elronix.xjkmedical.utils

object ConstUtils {
    /** 屏幕宽高(px)，MainActivity 启动时写入 */
    @JvmField
    var SCREEN_WIDTH = 0
    @JvmField
    var SCREEN_HEIGHT = 0
}
