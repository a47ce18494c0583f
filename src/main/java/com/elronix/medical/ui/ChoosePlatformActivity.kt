/*
 * Lets the user choose between a self-run plan and a hospital plan before starting a questionnaire
 * test. initData asks PatientVM for patient data and the hospital list, and its observers fill the
 * form, cache the hospitals and store the question record id in mQuestionnaireBean. initListener
 * starts in SELF mode, and every mode switch calls selectPlatform on the view model. In hospital
 * mode, Next checks the form, then updates or adds the patient depending on haveCard.
 * mQuestionnaireBean must be set before initListener runs, since both select methods and Next
 * dereference it with !!.
 */
package com.elronix.medical.ui

import android.graphics.Color
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.base.ui.BaseActivity
import com.base.util.ToastUtils
import com.common.util.setSpanColor
import com.lxj.xpopup.XPopup
import com.elronix.medical.bean.HospitalBean
import com.elronix.medical.bean.PatientBean
import com.elronix.medical.bean.QuestionnaireBean
import com.elronix.medical.databinding.HealthChooseRoleActivityBinding
import com.elronix.medical.router.HealthRouter
import com.elronix.medical.view_model.PatientVM

class ChoosePlatformActivity : BaseActivity<PatientVM>() {

    /**
     * Each mode carries a string code; selectPlatform receives the enum value itself.
     */
    enum class PlanType(val type: String) {
        SELF("1"),
        HOSPITAL("2")
    }

    /**
     * Empty until hospitalListLiveData delivers a non-null list; the picker will not open while it
     * is empty.
     */
    private var mHospitalList: List<HospitalBean> = arrayListOf()

    /**
     * Replaced whole when patientLiveData arrives; hospitalId is later overwritten by the picker
     * or hospitalLiveData, and a hospitalId of 0 counts as no hospital on Next.
     */
    private var mPatientBean = PatientBean()

    private val binding by lazy { HealthChooseRoleActivityBinding.inflate(layoutInflater) }

    private var mPlatType: PlanType = PlanType.SELF

    @JvmField
    var mQuestionnaireBean: QuestionnaireBean? = null

    override fun createViewModel(): PatientVM {
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[PatientVM::class.java]
    }

    override fun getLayout(): View = binding.root

    override fun initView() {
        super.initView()
        setTitle("选择身份")
        // The span range 0..1 colours only the leading asterisk.
        val builder = setSpanColor("* 为了保证您的信息能如实反馈给您的主治医生,请填写您的真是姓名!", 0, 1)
        binding.tvImportTips.text = builder
    }

    override fun initData() {
        mViewModel.getPatientData()
        mViewModel.getHospitalList()
        mViewModel.selectPlatformLiveData.observe(this) {
            // The record id returned for the chosen mode is stored on the questionnaire bean that
            // Next hands to the test screen.
            mQuestionnaireBean!!.questionRecordId = it!!
        }
        mViewModel.patientLiveData.observe(this) {
            mPatientBean = it!!
            // A non-zero haveCard means the patient already has a card, so the form is prefilled;
            // with zero the fields stay empty and Next adds a patient instead of updating one.
            if (it.haveCard != 0) {
                binding.tvHospital.text = it.hospitalName
                binding.etRealName.setText(it.pattientName)
                binding.etID.setText(it.idCard)
            }
        }
        mViewModel.hospitalListLiveData.observe(this) {
            // A null list keeps the previous mHospitalList.
            if (it == null) {
                ToastUtils.showShort("未获取医院列表数据")
                return@observe
            }
            mHospitalList = it
        }
        mViewModel.hospitalLiveData.observe(this) {
            binding.tvHospital.text = it.hospitalName
            mPatientBean.hospitalId = it.hospitalId
        }
    }

    override fun initListener() {
        super.initListener()
        binding.rlHospital.setOnClickListener {
            if (mHospitalList.isEmpty()) {
                ToastUtils.showShort("未获取医院列表数据")
                return@setOnClickListener
            }
            // Names are built in the same order as mHospitalList, so the position the picker
            // returns indexes straight back into it.
            val hospitalNames = Array(size = mHospitalList.size) {
                ""
            }
            for ((i, hospital) in mHospitalList.withIndex()) {
                hospitalNames[i] = hospital.hospitalName
            }
            XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asBottomList("", hospitalNames, null) { position, _ ->
                    binding.tvHospital.text = mHospitalList[position].hospitalName
                    mPatientBean.hospitalId = mHospitalList[position].hospitalId
                }
                .show()
        }
        // SELF is applied up front so the view state and the view model agree before any click;
        // this issues one selectPlatform call at start.
        binding.tvNext.isSelected = true
        selectSelfPlatform()
        binding.llPlantSelf.setOnClickListener {
            selectSelfPlatform()
        }
        binding.llPlantHospital.setOnClickListener {
            selectHospital()
        }

        tvOperation?.apply {
            text = "答卷记录"
            setOnClickListener {
                HealthRouter.startQuestionnaireAnswerActivity(this@ChoosePlatformActivity)
            }
            setTextColor(Color.parseColor("#ff717071"))
        }

        binding.tvNext.setOnClickListener {
            when (mPlatType) {
                PlanType.SELF -> {
                    HealthRouter.startQuestionnaireTestActivity(this, mQuestionnaireBean!!)
                }
                PlanType.HOSPITAL -> {
                    val id = binding.etID.text.toString()
                    val realName = binding.etRealName.text.toString()
                    val hospital = binding.tvHospital.text.toString()
                    // Checks run in order (ID, then name, then hospital), and only the first
                    // failure shows a toast, e.g. ID filled with an empty name gives only the name
                    // toast.
                    when {
                        id.isEmpty() -> {
                            ToastUtils.showShort("请填写身份证号")
                            return@setOnClickListener
                        }
                        realName.isEmpty() -> {
                            ToastUtils.showShort("请填写您的姓名")
                            return@setOnClickListener
                        }
                        // The label can be filled while hospitalId is still 0, so both are
                        // checked.
                        hospital.isEmpty() || mPatientBean.hospitalId == 0 -> {
                            ToastUtils.showShort("请选择医院")
                            return@setOnClickListener
                        }
                    }
                    // An existing card is updated; with haveCard zero the patient is added.
                    if (mPatientBean.haveCard != 0) {
                        mViewModel.updatePatientData(id, realName, mPatientBean.hospitalId, mPatientBean.doctorId)
                    } else {
                        mViewModel.addPatientData(id, realName, mPatientBean.hospitalId, mPatientBean.doctorId)
                    }
                    // Starts right after the patient call is issued; no result of that call is
                    // checked here.
                    HealthRouter.startQuestionnaireTestActivity(this, mQuestionnaireBean!!)
                }
            }
        }
    }

    /**
     * Calls selectPlatform again on every click, even when the mode is already HOSPITAL.
     */
    private fun selectHospital() {
        mPlatType = PlanType.HOSPITAL
        binding.llPlantSelf.isSelected = false
        binding.llPlantHospital.isSelected = true
        binding.rlHospital.visibility = View.VISIBLE
        binding.rlRealName.visibility = View.VISIBLE
        binding.rlID.visibility = View.VISIBLE
        binding.tvImportTips.visibility = View.VISIBLE
        mViewModel.selectPlatform(mPlatType, mQuestionnaireBean!!.id)
    }

    /**
     * Hides the form rows but leaves their text in place, so switching back to hospital mode shows
     * the earlier input.
     */
    private fun selectSelfPlatform() {
        mPlatType = PlanType.SELF
        binding.llPlantSelf.isSelected = true
        binding.llPlantHospital.isSelected = false
        binding.rlHospital.visibility = View.GONE
        binding.rlRealName.visibility = View.GONE
        binding.rlID.visibility = View.GONE
        binding.tvImportTips.visibility = View.GONE
        mViewModel.selectPlatform(mPlatType, mQuestionnaireBean!!.id)
    }
}
