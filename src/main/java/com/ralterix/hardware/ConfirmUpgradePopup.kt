/*
 * Shows a centered popup that asks the user to confirm a hardware upgrade, then switches to an
 * installing pane with a progress bar. The isUpgrading constructor flag chooses which pane shows
 * first, so the popup can reopen straight into the installing pane. Confirming swaps to the
 * installing pane, resets the bar to 0 and invokes enterBootLoader. The owner then pushes
 * percentages through updateProgress, which works only after onCreate has bound the views.
 */
package com.ralterix.hardware

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.base.util.isFastClick
import com.lxj.xpopup.core.CenterPopupView
import com.ralterix.R

class ConfirmUpgradePopup(
    context: Context,
    private var versionCode: String,
    private var verExplain: String?,
    private var isUpgrading: Boolean = false,
    private val mViewModel: HardwareUpgradeVM,
    private var enterBootLoader: (() -> Unit)? = null
) : CenterPopupView(context) {

    /**
     * Both views are lateinit and are bound in onCreate, so calling updateProgress before the
     * popup is created throws UninitializedPropertyAccessException.
     */
    private lateinit var progressBar: ProgressBar
    private lateinit var tvProgress: TextView

    override fun getImplLayoutId(): Int {
        return R.layout.upgrade_hardware_confirm_popup
    }

    override fun onCreate() {
        super.onCreate()
        val tvConfirm = findViewById<TextView>(R.id.tvConfirm)
        val tvCancel = findViewById<TextView>(R.id.tvCancel)
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        val tvUpgradeDesc = findViewById<TextView>(R.id.tvUpgradeDesc)
        tvProgress = findViewById(R.id.tvProgress)
        progressBar = findViewById(R.id.progressBar)
        val rlInstalling = findViewById<View>(R.id.rlInstalling)
        val clConfirm = findViewById<View>(R.id.clConfirm)
        progressBar.progress = 0

        tvTitle.text = "安装升级包(V${versionCode})"
        tvUpgradeDesc.text = verExplain
        if (isUpgrading) {
            rlInstalling.visibility = View.VISIBLE
            clConfirm.visibility = View.GONE
        } else {
            rlInstalling.visibility = View.GONE
            clConfirm.visibility = View.VISIBLE
        }

        tvCancel.setOnClickListener {
            dismiss()
        }
        tvConfirm.setOnClickListener {
            // A quick repeat tap returns here, so enterBootLoader is not invoked twice for the
            // same tap burst.
            if (isFastClick()) return@setOnClickListener
            rlInstalling.visibility = View.VISIBLE
            clConfirm.visibility = View.GONE
            progressBar.progress = 0
            enterBootLoader?.invoke()
        }
    }

    /**
     * The value is shown as given: 45 shows "45%" and moves the bar to 45.
     */
    fun updateProgress(progress: Int) {
        tvProgress.text = "$progress%"
        progressBar.progress = progress
    }
}
