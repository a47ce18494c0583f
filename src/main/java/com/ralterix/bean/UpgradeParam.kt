/*
 * Shared constants: one integer request code and two string keys.
 */
package com.ralterix.bean

object UpgradeParam {
    const val REQUEST_INSTALL_PACKAGE = 121
    const val SPLASH_INFO_BEAN = "SPLASH_INFO_BEAN"
    const val DOWNLOAD_URL = "DOWNLOAD_URL"
}
