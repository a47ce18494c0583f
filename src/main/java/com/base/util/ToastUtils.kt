/*
 * Shows Toasty toasts through BaseApplication.getContext(), so no Activity is needed. Each method
 * returns without showing anything for a null or empty message. There are plain short and long
 * toasts, plus warning, success and error styles whose duration defaults to Toast.LENGTH_SHORT.
 */
package com.base.util

import android.widget.Toast
import com.base.app.BaseApplication
import es.dmoral.toasty.Toasty

object ToastUtils {
    fun showShort(message: String?) {
        // isNullOrEmpty also smart-casts message to a non-null String for Toasty.
        if (message.isNullOrEmpty()) {
            return
        }
        Toasty.normal(BaseApplication.getContext(), message, Toast.LENGTH_SHORT).show()

    }

    fun showLong(message: String?) {
        if (message.isNullOrEmpty()) {
            return
        }
        Toasty.normal(BaseApplication.getContext(), message, Toast.LENGTH_LONG).show()
    }

    /**
     * duration goes to Toasty unchanged, so it should be Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    fun showWarning(message: String?, duration: Int = Toast.LENGTH_SHORT) {
        if (message.isNullOrEmpty()) {
            return
        }
        Toasty.warning(BaseApplication.getContext(), message, duration).show()

    }

    fun showSuccess(message: String?, duration: Int = Toast.LENGTH_SHORT) {
        if (message.isNullOrEmpty()) {
            return
        }
        Toasty.success(BaseApplication.getContext(), message, duration).show()

    }

    fun showError(message: String?, duration: Int = Toast.LENGTH_SHORT) {
        if (message.isNullOrEmpty()) {
            return
        }
        Toasty.error(BaseApplication.getContext(), message, duration).show()

    }
}
