// stand-in for CanDialog (com.canyinghao.candialog), written from the app's calls
package com.canyinghao.candialog

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface

/** A message or item-list dialog shown as a plain AlertDialog. */
class CanDialog private constructor(private val dialog: AlertDialog) {

    enum class CircularRevealStatus { TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT }

    /** which is the item index (or the button), item its text; checkedItems is null for single choices. */
    fun interface OnClickListener {
        fun onClick(dialog: CanDialog, which: Int, item: CharSequence?, checkedItems: BooleanArray?)
    }

    fun dismiss() = dialog.dismiss()

    fun isShowing() = dialog.isShowing

    class Builder(private val activity: Activity) {
        private var iconType = 0
        private var title: CharSequence? = null
        private var message: CharSequence? = null
        private var cancelable = true
        private var revealStatus: CircularRevealStatus? = null
        private var positiveText: CharSequence? = null
        private var positiveDismiss = true
        private var positiveListener: OnClickListener? = null
        private var items: Array<String>? = null
        private var itemsListener: OnClickListener? = null

        fun setIconType(iconType: Int) = apply { this.iconType = iconType }

        fun setTitle(title: CharSequence) = apply { this.title = title }

        fun setMessage(message: CharSequence) = apply { this.message = message }

        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        /** The corner the reveal starts from; the stand-in shows the dialog without the animation. */
        fun setCircularRevealAnimator(status: CircularRevealStatus) = apply { revealStatus = status }

        fun setPositiveButton(text: CharSequence, isDismiss: Boolean, onClickListener: OnClickListener) = apply {
            positiveText = text
            positiveDismiss = isDismiss
            positiveListener = onClickListener
        }

        fun setItems(items: Array<String>, onClickListener: OnClickListener) = apply {
            this.items = items
            itemsListener = onClickListener
        }

        fun show(): CanDialog {
            val builder = AlertDialog.Builder(activity).setTitle(title).setCancelable(cancelable)
            if (iconType != 0) builder.setIcon(android.R.drawable.ic_dialog_alert)
            lateinit var canDialog: CanDialog
            val list = items
            if (list != null) {
                builder.setItems(list) { _, which -> itemsListener?.onClick(canDialog, which, list[which], null) }
            } else {
                builder.setMessage(message)
            }
            if (positiveText != null) builder.setPositiveButton(positiveText, null)
            val alert = builder.create()
            canDialog = CanDialog(alert)
            alert.show()
            alert.getButton(DialogInterface.BUTTON_POSITIVE)?.setOnClickListener {
                positiveListener?.onClick(canDialog, DialogInterface.BUTTON_POSITIVE, positiveText, null)
                if (positiveDismiss) alert.dismiss()
            }
            return canDialog
        }
    }
}
