/*
 * Shows an update prompt dialog whose views are looked up only in onCreate, so before the dialog
 * is created every view field is null and each setter does nothing. The caller fills in version,
 * description and button text, then feeds download progress through setUpdateProgress; reaching
 * 100 switches the dialog to an install-ready state and sets isDownloadComplete. Taps on the close
 * view and the update button pass a fast-click check and are forwarded to the UpdateDialogListener
 * registered with setClickListener.
 */
package com.ralterix.soft

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import com.base.util.isFastClick
import com.ralterix.R

/**
 * 更新提示框
 */
class UpgradeDialog(context: Context) : Dialog(context, R.style.upgrade_dialog) {
    private var viewClose: View? = null
    private var tvUpdate: TextView? = null
    private var tvUpdateInfo: TextView? = null
    private var tvVersion: TextView? = null
    private var viewDivider: View? = null
    private var seekBar: ProgressBar? = null
    private var tvProgress: TextView? = null
    private var tvPrepareComplete: TextView? = null  //准备完毕布局
    /**
     * Set once progress reaches 100; from then on a tap on the update button keeps its text
     * instead of relabelling it before notifying the listener.
     */
    private var isDownloadComplete = false

    private var mListener: UpdateDialogListener? = null

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.upgrade_dialog_update)
        initView()
    }

    private fun initView() {
        val window = window
        if (window != null) {
            window.setGravity(Gravity.CENTER)
            val lp = window.attributes
            window.setAttributes(lp)
        }
        viewClose = findViewById(R.id.viewClose)
        tvUpdate = findViewById(R.id.tvUpdate)
        tvUpdateInfo = findViewById(R.id.tvUpdateInfo)
        tvVersion = findViewById(R.id.tvVersion)
        viewDivider = findViewById(R.id.viewDivider)
        seekBar = findViewById(R.id.seekBarTransfer)
        tvProgress = findViewById(R.id.tvProgress)
        tvPrepareComplete = findViewById(R.id.tvPrepareComplete)
        // Each clickable view gets its own ClickListener instance, which dispatches on the view
        // id.
        if (viewClose != null) {
            viewClose!!.setOnClickListener(ClickListener())
        }
        if (tvUpdate != null) {
            tvUpdate!!.setOnClickListener(ClickListener())
        }
    }

    /**
     * 是否强制更新
     *
     * @param isForce
     */
    fun setForceUpdate(isForce: Boolean) {
        // Forced mode hides the close view and its divider; setCancelable(false) runs whatever
        // isForce is, so once both views exist and this is called, back presses and outside
        // touches do not dismiss the dialog.
        if (viewClose != null && viewDivider != null) {
            viewClose!!.visibility = if (isForce) View.GONE else View.VISIBLE
            viewDivider!!.visibility = if (isForce) View.GONE else View.VISIBLE
            this.setCancelable(false)
        }
    }

    /**
     * 版本号
     *
     * @param version
     */
    fun setUpdateVersion(version: String?) {
        if (tvVersion != null) {
            // Prefixes the version with V, so "2.1.0" shows as "V2.1.0" and a null version shows
            // as "Vnull".
            tvVersion!!.text = "V$version"
        }
    }

    /**
     * 更新描述
     *
     * @param info
     */
    fun setUpdateDesc(info: String?) {
        if (tvUpdateInfo != null) {
            // Left-aligns the description, reversing the centring that setUpdateProgress applies
            // at 100 percent.
            tvUpdateInfo!!.gravity = Gravity.START
        }
        if (tvUpdateInfo != null) {
            tvUpdateInfo!!.text = info
        }
    }

    /**
     * 准备完毕
     */
    fun setPrepareComplete(info: String?) {
        // Hides the progress bar and shows the ready text; tvProgress keeps whatever visibility it
        // had.
        if (seekBar != null) {
            seekBar!!.visibility = View.GONE
        }
        if (tvPrepareComplete != null) {
            tvPrepareComplete!!.text = info
            tvPrepareComplete!!.visibility = View.VISIBLE
        }
    }

    /**
     * 立即更新
     *
     * @param info
     */
    fun setUpdate(info: String?) {
        if (tvUpdate != null) {
            tvUpdate!!.text = info
        }
    }

    /**
     * 下载进度
     *
     * @param progress
     */
    fun setUpdateProgress(progress: Int) {
        // Without the progress bar nothing is updated, including the switch to the install-ready
        // state.
        if (seekBar == null) {
            return
        }
        // For example, progress 42 shows "42%" and moves the bar to 42.
        if (tvProgress != null) {
            tvProgress!!.visibility = View.VISIBLE
            tvProgress!!.text = "$progress%"
        }
        if (seekBar != null) {
            seekBar!!.visibility = View.VISIBLE
            seekBar!!.progress = progress
        }
        // Any value of 100 or more, such as 100 or 105, hides the bar and percentage, centres the
        // ready message and renames the button; repeated calls reapply the same state.
        if (progress >= 100) {
            if (tvUpdateInfo != null) {
                tvUpdateInfo!!.gravity = Gravity.CENTER
            }
            if (tvUpdateInfo != null) {
                tvUpdateInfo!!.text = "安装包已准备完毕"
            }
            if (tvUpdate != null) {
                tvUpdate!!.text = "马上安装"
            }
            if (seekBar != null) {
                seekBar!!.visibility = View.GONE
            }
            if (tvProgress != null) {
                tvProgress!!.visibility = View.GONE
            }
            isDownloadComplete = true
        }
    }

    fun setClickListener(listener: UpdateDialogListener) {
        mListener = listener
    }

    /**
     * onCloseListener fires for the close view, onInstallListener for the update button whether or
     * not the download has finished.
     */
    interface UpdateDialogListener {
        fun onCloseListener()

        fun onInstallListener()
    }

    private inner class ClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            if (v.id == R.id.viewClose) {
                // Taps that isFastClick reports as too quick are dropped without reaching the
                // listener.
                if (isFastClick()) {
                    return
                }
                if (mListener != null) {
                    mListener!!.onCloseListener()
                }
            } else if (v.id == R.id.tvUpdate) {
                if (isFastClick()) {
                    return
                }
                // Before completion a tap relabels the button to show updating is under way; in
                // both states onInstallListener is called, so the listener must tell starting a
                // download apart from installing.
                if (!isDownloadComplete) {
                    if (tvUpdate != null) {
                        tvUpdate!!.text = "更新中"
                    }
                }
                if (mListener != null) {
                    mListener!!.onInstallListener()
                }
            }
        }
    }
}
