/*
 * Clears the locally stored doctor login info when the doctor-logout broadcast arrives. register
 * creates, registers and returns a new receiver, and the caller keeps that instance so it can
 * unregister it later.
 */
package com.elronix.user.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import com.elronix.user.util.DoctorUserManager

/**
 * @Description: 医生端退出登录广播接收器
 */
class DoctorLogoutReceiver : BroadcastReceiver() {

    companion object {
        const val ACTION_DOCTOR_LOGOUT = "com.elronix.action.DOCTOR_LOGOUT"

        /**
         * 注册广播接收器
         */
        fun register(context: Context): DoctorLogoutReceiver {
            val receiver = DoctorLogoutReceiver()
            val filter = IntentFilter(ACTION_DOCTOR_LOGOUT)
            // Android 13 and later take an export flag; not exported limits delivery to broadcasts
            // sent from this app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                context.registerReceiver(receiver, filter)
            }
            return receiver
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Any other action is ignored.
        if (intent.action == ACTION_DOCTOR_LOGOUT) {
            // 医生端退出，清除本地登录信息
            DoctorUserManager.clearDoctorLoginInfo()
        }
    }
}
