/*
 * Runs a timed training session for one plan template. After the storage write permission is
 * granted, it asks the view model for plan detail. It then plays the current stage's video from
 * local storage, or downloads every stage video and plays once the whole batch has succeeded. A
 * coroutine countdown starts with playback and drives the on-screen clock. When it reaches zero,
 * playback pauses, a record with start and end times is uploaded, and a completion popup closes
 * the screen. mSequenceIndex and mStageIndex are never changed here, so only the first stage of
 * the first sequence is played.
 */
package com.elronix.medical.ui

import android.Manifest
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.base.ui.BaseActivity
import com.base.util.AppUtil
import com.base.util.LogUtil
import com.base.util.MMKVUtil
import com.common.bean.BluetoothDeviceBean
import com.common.util.FileUtil
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.hideStatusBar
import com.lxj.xpopup.XPopup
import com.elronix.medical.bean.PlanDetailBean
import com.elronix.medical.bean.TrainPlanBean
import com.elronix.medical.databinding.HealthHomeTrainActivityBinding
import com.elronix.medical.view_model.TrainVM
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.tbruyelle.rxpermissions3.RxPermissions
import me.jessyan.autosize.internal.CustomAdapt
import kotlinx.coroutines.Job
import java.io.File
import java.text.SimpleDateFormat

class HomeTrainActivity : BaseActivity<TrainVM>(), CustomAdapt {
    private var orientationUtils: OrientationUtils? = null

    /**
     * Set by the planDetailState observer; playVideo, downloadVideo and uploadTrainRecord
     * dereference it with !!, so they must only run after it has arrived.
     */
    private var mPlanDetailBean: PlanDetailBean? = null
    private var mSequenceIndex = 0  //节序号
    private var mStageIndex = 0  //步骤序号
    private var mSurplusSecond = 0    //剩下的训练秒
    private var mTotalTimeCountDownJob: Job? = null   //总训练 倒计时
    private var mPlanStartTime = 0L    //开始训练的时间
    private var mDownloadFileCount = 0  //要下载的文件数
    private var mDownloadFileSuccessCount = 0  //下载成功多少 个文件
    private var mDownloadFileFailedCount = 0  //下载失败多少 个文件


    /**
     * Public field assigned by HomeTrainActivity$$ARouter$$Autowired from the intent extra;
     * initData shows an error popup and closes the screen when it is still null.
     */
    @JvmField
    var medicalBean: TrainPlanBean.TemplateListMedicalBean? = null

    private val binding by lazy { HealthHomeTrainActivityBinding.inflate(layoutInflater) }
    override fun createViewModel(): TrainVM {
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(TrainVM::class.java)
    }

    override fun getLayout(): View {
        return binding.root
    }

    override fun initView() {
        ImmersionBar.with(this, false).apply { this@HomeTrainActivity.hideStatusBar() }.init()
    }


    /**
     * Every granted path ends in getPlanDetail. A denial that can still be asked again re-enters
     * this method on confirm, while a permanent denial opens the app settings page on confirm.
     * Cancelling either denial popup finishes the activity.
     */
    fun requestSDCard() {
        val rxPermissions = RxPermissions(this)
        if (!rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            XPopup.Builder(this).asConfirm("提示", "您需要授予媒体资源读写权限来保存图片，在替换头像、意见反馈、评价商品、保存图片到相册、凯格尔训练保存视频等场景中使用",
                    {
                        rxPermissions
                                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe { permission ->
                                    when {
                                        permission.granted -> { // 权限授予
                                            LogUtil.d(permission.name + " is granted.")
                                            // Checked because the permission result can arrive
                                            // after onDestroy has set the flag.
                                            if (!mViewModel.isActivityDestroyed) {
                                                mViewModel.getPlanDetail(medicalBean?.templateId!!)
                                            }

                                        }
                                        permission.shouldShowRequestPermissionRationale -> { // 已拒绝权限，可以再次请求
                                            LogUtil.d(permission.name + " is denied. More info should be provided.")
                                            showPopup(content = "请授予SDCard权限以便做凯格尔训练", onConfirmListener = { requestSDCard() }, onCancelListener = { finish() })
                                        }
                                        else -> {
                                            LogUtil.d(permission.name + " is denied.")
                                            showPopup(content = "请授予SDCard权限以便做凯格尔训练", onConfirmListener = { AppUtil.startAppDetailSettingIntent(this) }, onCancelListener = { finish() })
                                        }
                                    }
                                }
                    })
                    .show()
        } else {
            if (!mViewModel.isActivityDestroyed) {
                mViewModel.getPlanDetail(medicalBean?.templateId!!)
            }

        }
    }

    /**
     * The observers are registered before requestSDCard, so the plan detail and download results
     * it triggers are received.
     */
    override fun initData() {
        setTitle("凯格尔训练")
        if (null == medicalBean) {
            showPopup("参数传递错误!", onConfirmListener = { finish() })
            return
        }
        mViewModel.planDetailState.observe(this) {
            mPlanDetailBean = it
            // playVideo returns false when the stage video is missing, stale or absent from the
            // plan, so the whole batch is downloaded instead.
            if (!playVideo()) {//如果直接播放视频失败则下载后播放
                downloadVideo()
            }
        }
        mViewModel.downloadLiveData.observe(this) { fileName -> //下载结果
            LogUtil.d("-------------下载结果=" + fileName)
            if (!fileName.isNullOrEmpty()) {
                mDownloadFileSuccessCount += 1
                // Playback waits for every file in the batch; for example, with 3 videos, only the
                // third non-empty name hides the loading dialog and plays.
                if (mDownloadFileSuccessCount >= mDownloadFileCount) {
                    hideLoadingDialog()
                    playVideo()
                }
            } else {
                mDownloadFileFailedCount+=1
                // The failure count is never reset, so the first two failures retry the batch
                // silently, and the third and every later failure show the retry popup.
                if (mDownloadFileFailedCount<=2) {

                    downloadVideo()
                }else {
                    hideLoadingDialog()

                    showPopup("点击确认重新下载视频,点击取消关闭界面","视频下载失败", onConfirmListener = {
                        downloadVideo()
                    }, onCancelListener = {
                        finish()
                    })
                }
            }
        }
        mViewModel.downloadProgressLiveData.observe(this) {
            if (!mViewModel.isActivityDestroyed) {

                showLoadingPopup("正在下载第" + it + "个视频")
            }
        }
        requestSDCard()


    }

    /**
     * Each call resets the remaining time to therapyTime minutes in seconds (15 gives 900), so a
     * replay restarts the full countdown. It returns true only when a local file was found and
     * playback started.
     */
    private fun playVideo(): Boolean {
        mSurplusSecond = mPlanDetailBean?.therapyTime!! * 60

        // Keeps the earliest start, so downloads or retries after the first call do not move the
        // start time reported in the upload.
        if (mPlanStartTime == 0L) {//第一次播放视频才记录开始时间
            mPlanStartTime = System.currentTimeMillis()
        }

        if (mPlanDetailBean?.templateSequenceNonMedicalList!!.isEmpty()) {
            return false
        }
        if (!mPlanDetailBean?.templateSequenceNonMedicalList?.get(mSequenceIndex)?.templateStageNonMedicalList.isNullOrEmpty()) {
            var referImageData2: String? = mPlanDetailBean?.templateSequenceNonMedicalList?.get(mSequenceIndex)?.templateStageNonMedicalList?.get(mStageIndex)!!.referImageData2
            if (!referImageData2.isNullOrEmpty()) {
                //如果本地没有视频,且不能保存在本地有超过 24小时,则重新下载
                val fileName = referImageData2.substring(referImageData2.lastIndexOf("/"))
                // fileName keeps the last slash, e.g. "/b.mp4" from "a/b.mp4", and File joins it
                // under the app's video directory.
                val file = File(FileUtil.getAppPath(this, "video"), fileName)
                // Minutes since the file was last modified; for a missing file lastModified is 0,
                // so the value is very large and the stale branch returns false.
                val pastTime = (System.currentTimeMillis() - file.lastModified()) / 1000 / 60
                LogUtil.d("--------------pastTime=" + pastTime)

                // Integer division gives whole hours, so a file is deleted only from 25 full hours
                // on; for example, 1499 minutes gives 24 and is kept.
                if (pastTime / 60 > 24) {
                    file.delete()
                    return false
                }
                if (!file.exists()) {
                    return false
                }
                binding.videoPlayer.setShowFullAnimation(false)
                binding.videoPlayer.setReleaseWhenLossAudio(true)
                binding.videoPlayer.setRotateViewAuto(false)
                binding.videoPlayer.setNeedLockFull(true)
                binding.videoPlayer.setLooping(true)
                binding.videoPlayer.setUp(file.absolutePath, false, "凯格尔训练")
                binding.videoPlayer.startPlayLogic()
                orientationUtils = OrientationUtils(this, binding.videoPlayer)
                // Orientation handling is created but disabled, so the player does not rotate with
                // the device.
                orientationUtils!!.setEnable(false)
                binding.videoPlayer.backButton.setOnClickListener {
                    onBackPressed()
                }
                // Pausing cancels the countdown but keeps mSurplusSecond, so resuming restarts the
                // countdown from the seconds that were left.
                binding.videoPlayer.startButton.setOnClickListener {
                    if (binding.videoPlayer.currentState == GSYVideoView.CURRENT_STATE_PLAYING) {
                        binding.videoPlayer.onVideoPause()
                        mTotalTimeCountDownJob?.cancel()
                        mTotalTimeCountDownJob = null

                    } else {
                        binding.videoPlayer.onVideoResume()
                        mTotalTimeCountDownJob?.cancel()
                        startCountDownCoroutines()
                    }
                }
                startCountDownCoroutines()
                return true
            }

        }
        return false
    }

    /**
     * Collects every non-null stage video URL across all sequences into one batch. It resets the
     * success count that the downloadLiveData observer compares against mDownloadFileCount.
     */
    private fun downloadVideo() {
        val videoList = ArrayList<String>()
        mPlanDetailBean?.templateSequenceNonMedicalList!!.forEach { sequence ->
            if (!sequence.templateStageNonMedicalList.isNullOrEmpty()) {
                sequence.templateStageNonMedicalList!!.forEach { stage ->
                    stage.referImageData2?.let { videoList.add(it) }
                }
            }
        }
        // An empty batch can never complete, so the screen closes instead.
        if (videoList.isEmpty()) {
            showPopup("没有要播放的视频,过段时间再来吧", onConfirmListener = { finish() })
            return
        }
        mDownloadFileCount = videoList.size
        mDownloadFileSuccessCount = 0
        val saveDir = FileUtil.getAppPath(this, "video")
        LogUtil.d("-------下载视频-------------")
        mViewModel.downloadFile(videoList, saveDir)
    }

    override fun onPause() {
        super.onPause()
        binding.videoPlayer.onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        binding.videoPlayer.onVideoResume()
    }

    override fun onBackPressed() {
        binding.videoPlayer.setVideoAllCallBack(null)
        // The player is released through the shared GSYVideoManager before the activity leaves.
        GSYVideoManager.instance().releaseMediaPlayer()
        super.onBackPressed()
    }

    /**
     * Shows the current value at once; each tick stores and displays the remaining seconds, and
     * onFinish hands over to curedCompleteDialog. The returned Job is kept so the start button and
     * completion can cancel it.
     */
    private fun startCountDownCoroutines() {
        LogUtil.d("----------startCountDownCoroutines()---" + mSurplusSecond + "-----")
        setTime(mSurplusSecond)
        mTotalTimeCountDownJob = mViewModel.countDown(mSurplusSecond, lifecycleScope, {
            mSurplusSecond = it
            setTime(mSurplusSecond)
            Log.i("kaigeer", "startCountDownCoroutines: 倒计时 == $mSurplusSecond")

        }, onFinish = {
            curedCompleteDialog()
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        orientationUtils?.releaseListener()
        // Read by the permission and download-progress callbacks to skip work after destruction.
        mViewModel.isActivityDestroyed = true
    }

    /**
     * A record is sent only when the countdown has reached zero; the device id comes from the
     * Bluetooth device saved in MMKV and may be null.
     */
    private fun uploadTrainRecord() {
        if (mSurplusSecond > 0) {//关闭页面时如果没有结束 不上传记录
            return
        }
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        var startTime = sdf.format(mPlanStartTime)
        var endTime = sdf.format(System.currentTimeMillis())
        var bluetoothDeviceBean: BluetoothDeviceBean? = MMKVUtil.getParcelable("EXTRA_BLUETOOTH_DEVICE", BluetoothDeviceBean::class.java)
        mViewModel.uploadTrainRecord(startTime, endTime, mPlanDetailBean!!, bluetoothDeviceBean?.deviceId)

    }


    private fun curedCompleteDialog() {
        Log.i("kaigeer", "curedCompleteDialog: complete")
        // Guards against being called before the countdown has reached zero, since the upload and
        // popup below must happen only once training is over.
        if (mSurplusSecond > 0) {
            return
        }
        mTotalTimeCountDownJob?.cancel()
        mTotalTimeCountDownJob = null
        binding.videoPlayer.onVideoPause()
        uploadTrainRecord()
        showPopup("恭喜您训练已完成", onConfirmListener = { finish() })
    }

    /**
     * 获取返回的秒数转换之后的时间  如：00：00：00转换之后的时间
     */
    private fun setTime(totalSecond: Int) {
        // Also stores the value as the remaining time; for example, 3725 gives 1 h, 2 min and 5 s,
        // shown as "01:02:05", and 100 hours or more show three hour digits.
        mSurplusSecond = totalSecond
        val hour = totalSecond / 3600
        val minute = totalSecond % 3600 / 60
        val second = totalSecond % 60
        var hourString = hour.toString()
        var minuteString = minute.toString()
        var secondString = second.toString()
        if (second < 10) {
            secondString = "0$second"
        }
        if (minute < 10) {
            minuteString = "0$minute"
        }
        if (hour < 10) {
            hourString = "0$hour"
        }

        binding.tvCountDown.text = "$hourString:$minuteString:$secondString"
    }


    /**
     * AutoSize scales this screen against a height of 360 dp, because isBaseOnWidth returns false.
     */
    override fun getSizeInDp(): Float {
        return 360f
    }

    override fun isBaseOnWidth(): Boolean {
        return false
    }

    override fun isNeedInitStatusBar(): Boolean {
        return false
    }
}
