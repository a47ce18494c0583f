/*
 * Lets the user add or edit their patient record: hospital, real name and ID number. mPatientBean
 * is the shared state. The patient LiveData fills it, while the hospital list picker and the QR
 * scan result set its hospitalId and doctorId, and the submit button reads them. initData
 * registers observers for every view model result: the add and update results answer with a popup
 * that closes the screen. Scanning starts from the toolbar operation view after the camera check
 * in requestCamera, and the scanned URL is read back in onActivityResult.
 */
package com.elronix.medical.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.view.View
import android.webkit.URLUtil
import androidx.lifecycle.ViewModelProvider
import com.base.ui.BaseActivity
import com.base.util.AppUtil
import com.base.util.LogUtil
import com.base.util.ToastUtils
import com.common.router.CommonRouter
import com.common.util.setSpanColor
import com.lxj.xpopup.XPopup
import com.elronix.medical.R
import com.elronix.medical.bean.PatientBean
import com.elronix.medical.databinding.HealthPatientActivityBinding
import com.elronix.medical.view_model.PatientVM
import com.tbruyelle.rxpermissions3.RxPermissions

@SuppressLint("SetTextI18n")
class PatientActivity : BaseActivity<PatientVM>() {
    /**
     * Replaced by each patientLiveData value, which drops any hospitalId or doctorId set on the
     * previous instance.
     */
    private var mPatientBean = PatientBean()
    /**
     * Lazy, so getLayout and every later use share one inflated layout.
     */
    private val binding by lazy { HealthPatientActivityBinding.inflate(layoutInflater) }
    override fun createViewModel(): PatientVM {
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            PatientVM::class.java
        )
    }

    override fun getLayout(): View {
        return binding.root
    }

    override fun initView() {
        super.initView()
        // Puts the scan icon at the right side of the toolbar operation view; if that view is
        // null, nothing is shown and no scan listener is attached.
        tvOperation?.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            resources.getDrawable(R.mipmap.qr_scan, null),
            null
        )
        // 仅为开头的 "*" 着色
        val spannableStringBuilder = this.setSpanColor(
            "* 为了保证您的信息能如实反馈给您的主治医生，请遵从医嘱，谨慎填写。",
            0, 1
        )
        binding.tvImportTips.text = spannableStringBuilder
    }

    /**
     * Opens the scanner at once when the camera is already granted; otherwise a confirm dialog
     * explains why first, and only its confirm button asks the system.
     */
    @SuppressLint("CheckResult")
    private fun requestCamera() {
        RxPermissions(this).let {
            if (!it.isGranted(Manifest.permission.CAMERA)) {
                XPopup.Builder(this)
                    .asConfirm("注意", "扫描二维码功能需要您授权打开拍摄权限才可以使用") {
                        it.requestEach(
                            Manifest.permission.CAMERA
                        )
                            .subscribe { permission ->
                                when {
                                    // The scanner is started only after the grant, with a prompt
                                    // asking for the hospital code.
                                    permission.granted -> {
                                        // 权限已经授予
                                        LogUtil.d("${permission.name} is granted.")
                                        CommonRouter.startQRScanActivity(
                                            this,
                                            "请扫描医院二维码"
                                        )
                                    }
                                    // Denied this time but still askable: confirming runs
                                    // requestCamera again, which starts over from the explanation
                                    // dialog.
                                    permission.shouldShowRequestPermissionRationale -> {
                                        // 权限被拒绝，但仍可再次请求
                                        LogUtil.d("${permission.name} is denied. More info should be provided.")
                                        showPopup(
                                            message = "需要您授予拍摄权限来使用扫描二维码功能",
                                            confirmListener = { requestCamera() },
                                            cancelListener = {})
                                    }
                                    else -> {
                                        // Denied with no rationale flag, as after "don't ask
                                        // again": the only way on is the app's settings page, and
                                        // cancelling closes this screen.
                                        LogUtil.d("${permission.name} is denied.")
                                        showPopup(
                                            message = "需要您到设置页面授予昕佳康拍摄权限来使用扫描二维码功能",
                                            confirmListener = {
                                                AppUtil.startAppDetailSettingIntent(
                                                    this@PatientActivity
                                                )
                                            },
                                            cancelListener = { finish() })
                                    }
                                }
                            }
                    }
                    .show()
            } else {
                CommonRouter.startQRScanActivity(this, "请扫描医院二维码")
            }
        }
    }

    /**
     * The submit button stays hidden until the first patient value arrives, so it is never tapped
     * against the default bean.
     */
    override fun initData() {
        mViewModel.getPatientData()
        binding.tvSubmit.visibility = View.GONE
        mViewModel.patientLiveData.observe(this) {
            mPatientBean = it
            binding.tvSubmit.visibility = View.VISIBLE
            // haveCard 0 selects add mode and leaves the fields empty; any other value selects
            // edit mode and pre-fills hospital, name and ID from the record.
            if (it.haveCard == 0) {
                binding.tvSubmit.text = "添加"
                setTitle("添加患者信息")
            } else {
                binding.tvSubmit.text = "保存"
                setTitle("修改患者信息")
                binding.tvHospital.text = it.hospitalName
                binding.etRealName.setText(it.pattientName)
                binding.etID.setText(it.idCard)
            }
        }

        mViewModel.addPatientLiveData.observe(
            this
        ) {
            // The add result is a Boolean; either outcome shows a single-button popup whose
            // confirm closes the screen.
            showPopup(
                if (it) {
                    "添加成功"
                } else {
                    "添加失败"
                }, confirmListener = {
                    finish()
                }, singleConfirm = true
            )
        }

        mViewModel.updatePatientLiveData.observe(
            this
        ) {
            // Here success means a non-null result rather than true.
            showPopup(
                if (it != null) {
                    "更新成功"
                } else {
                    "更新失败"
                }, confirmListener = {
                    finish()
                }, singleConfirm = true
            )
        }

        // A null list clears both IDs, so the submit check then asks the user to pick a hospital.
        mViewModel.hospitalListLiveData.observe(this) { lst ->
            if (lst == null) {
                ToastUtils.showShort("未获取医院列表数据")
                mPatientBean.hospitalId = 0
                mPatientBean.doctorId = 0
            } else {
                // The names array runs parallel to lst, so the picker position indexes lst
                // directly.
                val hospitalNames = Array(lst.size) { "" }
                lst.forEachIndexed { index, hospitalBean ->
                    hospitalNames[index] = hospitalBean.hospitalName
                }
                // Opening the list drops any doctor taken from an earlier scan, even if the picker
                // is then dismissed.
                mPatientBean.doctorId = 0
                // Caps the picker at 70% of the screen, e.g. 2000 px tall gives 1400 px.
                val height = (Resources.getSystem().displayMetrics.heightPixels * 0.7).toInt()
                XPopup.Builder(this)
                    .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                    .maxHeight(height)
                    .asBottomList(
                        "", hospitalNames, null
                    ) { position, text ->
                        binding.tvHospital.text = lst[position].hospitalName
                        mPatientBean.hospitalId = lst[position].hospitalId
                    }.show()
            }
        }

        // Answers the lookup started by a scan; doctorId was already set in onActivityResult and
        // is left alone here.
        mViewModel.hospitalLiveData.observe(this) {
            binding.tvHospital.text = it.hospitalName
            mPatientBean.hospitalId = it.hospitalId
            ToastUtils.showShort("医院信息获取成功")
        }
    }

    override fun initListener() {
        super.initListener()
        // The tap only fetches; the picker opens in the hospitalListLiveData observer.
        binding.rlHospital.setOnClickListener {
            mViewModel.getHospitalList()
        }

        tvOperation?.setOnClickListener {
            requestCamera()
        }

        // Checks run in the order hospital, name, ID, and the first failure toasts and stops the
        // submit.
        binding.tvSubmit.setOnClickListener {
            val idCard = binding.etID.text.toString()
            val realName = binding.etRealName.text.toString()
            // A hospital name alone is not enough: hospitalId 0 counts as no choice.
            if (binding.tvHospital.text.toString().isEmpty() || mPatientBean.hospitalId == 0) {
                ToastUtils.showShort("请选择医院")
                return@setOnClickListener
            }
            if (realName.isEmpty()) {
                ToastUtils.showShort("请输入姓名")
                return@setOnClickListener
            }
            if (idCard.isEmpty()) {
                ToastUtils.showShort("请输入身份证号")
                return@setOnClickListener
            }

            // An existing record (haveCard != 0) is updated; otherwise the patient is added.
            if (mPatientBean.haveCard != 0) {
                mViewModel.updatePatientData(
                    idCard,
                    realName,
                    mPatientBean.hospitalId,
                    mPatientBean.doctorId
                )
            } else {
                mViewModel.addPatientData(idCard, realName, mPatientBean.hospitalId, mPatientBean.doctorId)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            120 -> {
                // For request code 120 the result is the string extra "EXTRA_QR_SCAN_RESULT".
                val rawResult = data?.getStringExtra("EXTRA_QR_SCAN_RESULT")
                // isNetworkUrl is false for a null or empty string and for any non-http(s) text,
                // so a missing result is rejected here too.
                if (!URLUtil.isNetworkUrl(rawResult)) {
                    ToastUtils.showShort("请扫描合法二维码")
                    return
                }
                // The URL is percent-decoded before parsing; e.g. "...?hospitalId=5&doctorId=12"
                // gives hospital "5" and doctor 12.
                val scanResult = Uri.decode(data?.getStringExtra("EXTRA_QR_SCAN_RESULT"))
                LogUtil.d("--------------scanResult=$rawResult")

                scanResult?.let {
                    val _uri = Uri.parse(scanResult)
                    // An absent parameter becomes "0", so only a present value that is blank (or,
                    // for the doctor, not numeric) reaches the else branch and shows the error toast.
                    val hospitalId = _uri.getQueryParameter("hospitalId") ?: "0"
                    val doctorId = _uri.getQueryParameter("doctorId") ?: "0"
                    // The doctor and hospital are checked separately, so a bad doctorId shows a
                    // toast while the hospital lookup still runs.
                    if (doctorId.toIntOrNull() != null) {
                        // Only numeric text reaches here, so toInt cannot throw
                        // NumberFormatException.
                        mPatientBean.doctorId = doctorId.toInt()
                    } else {
                        ToastUtils.showShort("请扫描合法二维码")
                    }

                    if (hospitalId.isNotBlank()) {
                        // The ID is passed as text and is not checked to be numeric.
                        mViewModel.getHospitalBean(hospitalId)
                    } else {
                        ToastUtils.showShort("请扫描合法二维码")
                    }
                }
            }
        }
    }
}
