/*
 * Constants for upgrade notifications: a notification id with its channel id and name for
 * downloads and for firmware upgrades, four status codes, and the extra key for the package file
 * path.
 */
package com.ralterix.reposity

/**
 *通知参数
 */
object NotifyParam {

    const val DOWNLOAD_NOTIFY_ID = 232
    const val HARDWARE_NOTIFY_ID = 231

    const val DOWNLOAD_CHANNEL_ID="Download" //下载通知渠道id
    const val HARDWARE_CHANNEL_ID="HardwareUpgrade" //固件升级通知渠道id
    const val DOWNLOAD_CHANNEL_NAME="下载通知" //下载通知渠道名称
    const val HARDWARE_CHANNEL_NAME="固件升级" //固件升级通知渠道名称

    const val PROGRESS=301
    const val FAILED=304
    const val CANCEL=302
    const val INSTALL=300

    const val FILE_PATH = "FILE_PATH"   //apk或zip包路径
}
