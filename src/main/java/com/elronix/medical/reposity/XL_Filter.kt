/*
 * Native left and right data filters; library main loads on first access.
 */
package com.elronix.medical.reposity

object XL_Filter {
    /**
     * 左侧数据滤波
     */
    external fun updateLeft(data: Int): Float

    /**
     * 右侧数据滤波
     */
    external fun updateRight(data: Int): Float

    init {
        System.loadLibrary("main")
    }
}
