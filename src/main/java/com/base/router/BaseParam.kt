/*
 * Collects string keys and numeric codes shared across pages, plus two mutable process-wide
 * values, the login key and the isCuring flag.
 */
package com.base.router

/**
 * 运行时参数
 */
object BaseParam {
    /**
     * 是否登录标识
     */
    var IS_LOGIN_KEY: String = "IS_LOGIN_KEY"
    /**
     * 每个分页数据默认加载大小
     */
    const val DEFAULT_PAGE_SIZE = 10

    const val FINISH = 123434

    /**
     * 疗愈操作标识
     */
    var isCuring = false

    const val WHITE_NAME_ORDER = 2345
    /**
     * Each key from here through EXTRA_RESTART has a string value identical to its constant name.
     */
    const val UPGRADE_INFO_BEAN = "UPGRADE_INFO_BEAN"
    const val USER_INFO_BEAN = "USER_INFO_BEAN"
    const val INSTALL_APK_REQUEST_CODE = 1214
    const val APK_INSTALL_PATH = "APK_INSTALL_PATH"
    const val HARDWARE_IS_NEED_FORCE_UPDATE = "HARDWARE_IS_NEED_FORCE_UPDATE"
    const val HARDWARE_DEVICEID = "HARDWARE_DEVICEID"
    const val HARDWARE_INFO = "HARDWARE_INFO"
    const val HARDWARE_MODULELIST = "HARDWARE_MODULELIST"
    const val HARDWARE_UPGRADE_BEAN = "HARDWARE_UPGRADE_BEAN"


    const val H5_URL="H5_URL"
    const val BASE_URL="BASE_URL"
    const val EXTRA_IS_ENTER_MAIN = "EXTRA_IS_ENTER_MAIN"
    const val EXTRA_RESTART = "EXTRA_RESTART"
    /**
     * Unlike the keys above, this value differs from its constant name, and lookups match the
     * string value.
     */
    const val IS_AGREE_PRIVACY: String = "IS_AGREE_PRIMARY"

}
