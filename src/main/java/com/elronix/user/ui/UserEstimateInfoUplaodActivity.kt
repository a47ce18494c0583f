/*
 * Collects an assessment upload: the user picks an upload type, and depending on it answers
 * generated radio-button questions, enters pregnancy and birth counts and ticks delivery methods,
 * then attaches up to five photos. initData wires the adapters and LiveData observers and requests
 * the type and question lists, whose results arrive later through those observers. Choosing photos
 * in the gallery returns to onActivityResult, which replaces the whole selection and starts the
 * upload; each non-empty URL that comes back is appended to mImageUrlList. mDataList backs the
 * RecyclerView, while mImageUrlList, mUploadMediaList and mUploadFileTotalCount must stay aligned
 * so that deletions and the submit check agree. clickSubmit validates everything, stopping at the
 * first failure with a toast, then sends one map to the view model.
 */
package com.elronix.user.ui

import android.Manifest
import android.content.Intent
import android.util.Log
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.bean.AddImgBean
import com.base.ui.BaseActivity
import com.base.util.GlideCompressEngine
import com.base.util.GlideEngine
import com.base.util.LogUtil
import com.base.util.ToastUtils
import com.common.view_binder.AddImgAdapter
import com.common.view_binder.SelectImgAdapter
import com.drakeet.multitype.MultiTypeAdapter
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.XPopup
import com.elronix.user.bean.AssessmentQuestionBean
import com.elronix.user.bean.AssessmentUploadTypeBean
import com.elronix.user.databinding.HealthUserEstimateinfoUploadBinding
import com.elronix.user.view_model.UserInfoVM
import com.tbruyelle.rxpermissions3.RxPermissions

class UserEstimateInfoUplaodActivity : BaseActivity<UserInfoVM>() {
    /**
     * 数据适配器
     */
    private val mMultiTypeAdapter = MultiTypeAdapter()
    /**
     * Questions from assessmentQuestionLiveData; the radio groups write each item's chooseId,
     * where 0 means unanswered, and clickSubmit reads it back.
     */
    private var listData: List<AssessmentQuestionBean> = listOf()
    /**
     * Upload types; stays empty until the observer fires, and while empty the type picker does
     * nothing.
     */
    private var assessmentUploadListData : List<AssessmentUploadTypeBean> = listOf()
    /**
     * Adapter items: the selected LocalMedia entries followed by exactly one trailing AddImgBean
     * tile.
     */
    private var mDataList: MutableList<Any> = mutableListOf()
    /**
     * Number of photos in the current upload; submit is allowed only once mImageUrlList has this
     * many entries, and a deletion after all uploads arrived lowers it by one.
     */
    private var mUploadFileTotalCount = 0
    // 选择完成后的本地数据列表
    private var mSelectLocalList: MutableList<LocalMedia>? = null
    // 保存已经上传完成的图片信息
    private val mImageUrlList: MutableList<String> = ArrayList()
    // 按上传顺序排列的图片
    private var mUploadMediaList: MutableList<LocalMedia> = mutableListOf()

    /**
     * Id of the chosen upload type, 0 while none is chosen; 1 shows every input and 2 shows only
     * the questions.
     */
    private var refer = 0
    /**
     * Mirrors of the three delivery checkboxes, kept by the listeners in initListener and combined
     * into one string in clickSubmit.
     */
    private var normalCB = false
    private var forceCB = false
    private var turnCB = false

    /**
     * Lazy, so inflation happens on first access, which is getLayout.
     */
    private val binding by lazy {
        HealthUserEstimateinfoUploadBinding.inflate(
            layoutInflater
        )
    }

    /**
     * NewInstanceFactory builds UserInfoVM through its no-argument constructor.
     */
    override fun createViewModel(): UserInfoVM {
        return ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        )[UserInfoVM::class.java]
    }

    override fun getLayout(): View {
        return binding.root
    }

    override fun initView() {
        super.initView()
        setTitle("上传评估信息")
        // All optional sections start hidden; changeInputDataWithIndex reveals them once a type is
        // chosen.
        binding.estimateListLinearLayout.visibility = View.GONE
        binding.birthTimes.visibility = View.GONE
        binding.pregnantTimes.visibility = View.GONE
    }

    override fun initData() {

        val layout = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvSelectImg.layoutManager = layout

        // Before any selection the list holds only the add tile.
        mDataList.add(AddImgBean())

        val addImgMultiType = AddImgAdapter()
        addImgMultiType.setOnAddImgListener = {
            Log.i("EstimateInfo", "选择图片")
            pickImg()
        }
        mMultiTypeAdapter.register(AddImgBean::class.java, addImgMultiType)

        val selectImgMultiType = SelectImgAdapter()
        // A non-null item means a thumbnail's delete was tapped; null falls through to opening the
        // picker.
        selectImgMultiType.setOnSelectImgListener = { localMedia ->
            // 多类型适配器的点击事件
            if (localMedia != null) {
                //只有选中数据不为空，且点击项就不为空，说明点击的是要删除项了
                // Photos upload one at a time in order, so once all have arrived the removed
                // photo's URL sits at its upload position.
                val uploadIndex = mUploadMediaList.indexOf(localMedia)
                // 从已选择的本地数据中移除
                if (mSelectLocalList != null) {
                    mSelectLocalList!!.remove(localMedia)
                }
                // URL and media lists are trimmed only when every upload has arrived; for example,
                // with three photos uploaded and the second removed, index 1 leaves both lists and
                // the total drops from 3 to 2.
                if (mImageUrlList.size == mUploadFileTotalCount && uploadIndex in mImageUrlList.indices) {
                    mImageUrlList.removeAt(uploadIndex)
                    mUploadMediaList.removeAt(uploadIndex)
                    mUploadFileTotalCount--
                }
                // 从列表中移除并刷新
                val position = mDataList.indexOf(localMedia)
                mDataList.remove(localMedia)
                mMultiTypeAdapter.notifyItemRemoved(position)
            } else {
                pickImg()
            }
        }
        mMultiTypeAdapter.register(LocalMedia::class.java, selectImgMultiType)

        mMultiTypeAdapter.items = mDataList
        //设置适配器
        binding.rvSelectImg.adapter = mMultiTypeAdapter

        val uploadFileLiveData = mViewModel.uploadImgLiveData
        // An empty value is the failure signal: the loading dialog is hidden and a message is
        // shown, while successful URLs are only appended.
        uploadFileLiveData.observe(this){ it:String ->
            if (!it.isNullOrEmpty()) {
                mImageUrlList.add(it)
            } else {
                hideLoadingDialog()
                showPopup("上传图片失败", isToast = true)
            }
        }

        val assessmentQuestionLiveData = mViewModel.assessmentQuestionLiveData
        // Each emission replaces listData and builds the question rows from it.
        assessmentQuestionLiveData.observe(this){
            listData = it
            Log.i("EstimateInfo", "initData: ${listData.firstOrNull()}")
            loadDataToLinearLayout()
        }

        val assessmentUplaodTypeLiveData = mViewModel.assessmentUplaodTypeLiveData
        assessmentUplaodTypeLiveData.observe(this){
            assessmentUploadListData = it
            Log.i("EstimateInfo", "评估量表类型列表 总共 == ${assessmentUploadListData.size} 条 ")
        }

        val assessmentUploadResultLiveData = mViewModel.assessmentUploadResultLiveData
        // Only a true result is handled, closing the screen after the user confirms the popup.
        assessmentUploadResultLiveData.observe(this){
            if (it) {
                showPopup("上传信息成功", onConfirm = {
                    finish()
                })
            }
        }

        // Both requests are asynchronous; their results reach the observers registered above.
        mViewModel.getAssessmentUplandTypeList()
        mViewModel.getAssessmentQuestionList(1)
    }

    override fun initListener() {
        super.initListener()

        binding.uploadType.setOnClickListener{
            showAssessUploadTypeListView()
        }

        binding.tvSubmit.setOnClickListener {
            clickSubmit()
        }

        binding.normalCB.setOnCheckedChangeListener { compoundButton, b ->
            normalCB = b
        }

        binding.forceCB.setOnCheckedChangeListener { compoundButton, b ->
            forceCB = b
        }

        binding.normalToForceCB.setOnCheckedChangeListener { compoundButton, b ->
            turnCB = b
        }
    }

    /**
     * Opens the gallery for up to five images in multi-select mode, pre-checking mSelectLocalList
     * so earlier choices stay selected; the result returns to onActivityResult with request code
     * 188.
     */
    fun pictureSelect() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .isPreviewImage(true)
            .isPreviewVideo(false)
            .isDisplayCamera(true)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setImageSpanCount(3)
            .setMaxSelectNum(5)
            .setMinSelectNum(0)
            // 多选模式
            .setSelectionMode(2)
            .isGif(true)
            .setSelectedData(mSelectLocalList)
            .setCompressEngine(GlideCompressEngine())
            .forResult(188)
    }

    // 调用系统相册调整图片
    private fun pickImg() {
        // Without the storage permission an explanatory dialog is shown first and the request runs
        // only after the user confirms; a denial in either form ends with a toast and no picker.
        val rxPermissions = RxPermissions(this)
        val permission = rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
        if (!permission) {
            XPopup.Builder(this)
                .asConfirm(
                    "提示",
                    "需要您授予媒体资源权限来上传照片，在替换头像、意见反馈、评价商品、上传评估信息等场景中使用",
                    {
                        // 权限逐个申请
                        rxPermissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe { permission ->
                                when {
                                    permission.granted -> {
                                        pictureSelect()
                                    }
                                    permission.shouldShowRequestPermissionRationale -> {
                                        LogUtil.d(permission.name + " is denied. More info should be provided.")
                                        ToastUtils.showShort("需要您进入设置页面授予媒体资源权限")
                                    }
                                    else -> {
                                        LogUtil.d(permission.name + " is denied.")
                                        ToastUtils.showShort("需要您进入设置页面授予媒体资源权限")
                                    }
                                }
                            }
                    })
                .show()
        } else {
            pictureSelect()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick leaves the previous selection and its uploaded URLs untouched.
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            //调整本地相册后的回调
            188 -> {
                // The new selection replaces the old one entirely: URLs are cleared and the total
                // reset, so photos kept from the earlier pick are uploaded again.
                val selectListData = PictureSelector.obtainSelectorList(data)
                this.mSelectLocalList = selectListData
                this.mDataList.clear()
                this.mImageUrlList.clear()

                if (selectListData != null && selectListData.size > 0) {
                    this.mDataList.addAll(selectListData)
                }

                // Counted before the add tile is appended, so it equals the number of photos.
                mUploadFileTotalCount = this.mDataList.size

                if (mUploadFileTotalCount > 0) {
                    val list : MutableList<LocalMedia> = mutableListOf()

                    // At this point every entry is a LocalMedia, since the add tile is appended
                    // only afterwards.
                    for (media in mDataList) {
                        list.add(media as LocalMedia)
                    }

                    // Keeps the order used for the upload so a deletion can find the matching URL
                    // index.
                    mUploadMediaList = list
                    mViewModel.uploadFile(list)
                }
                // The add tile goes back at the end so it stays last; with no photos the list is
                // just this tile.
                mDataList.add(AddImgBean())
                mMultiTypeAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * For each question, appends a vertical block holding a numbered label such as "1、name" and a
     * RadioGroup with one button per option.
     */
    private fun loadDataToLinearLayout() {
        val linearLayout = binding.estimateListLinearLayout

        listData.forEachIndexed { index, data ->
            val subLinearLayout = LinearLayout(this)
            subLinearLayout.orientation = LinearLayout.VERTICAL
            val subLayoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            subLinearLayout.layoutParams = subLayoutParams

            val textView = TextView(this)
            val textViewLayoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            textView.layoutParams = textViewLayoutParams
            val numIndex = index + 1
            textView.text = "$numIndex、${data.name}"

            subLinearLayout.addView(textView)

            val radioGroup = RadioGroup(this)
            val layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            radioGroup.layoutParams = layoutParams
            radioGroup.orientation = RadioGroup.VERTICAL

            data.optionList.forEach{ option ->
                val radioButton = RadioButton(this)
                val radioButtonLayoutParams = RadioGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                radioButton.layoutParams = radioButtonLayoutParams
                radioButton.text = option.option
                radioGroup.addView(radioButton)
            }

            // The checked child's position maps onto optionList; choosing the third button stores
            // optionList[2].id in chooseId.
            radioGroup.setOnCheckedChangeListener { radioGroup, id ->
                val checkBoxIndex: Int = radioGroup.indexOfChild(findViewById(id))
                data.chooseId = data.optionList[checkBoxIndex].id
            }

            subLinearLayout.addView(radioGroup)

            linearLayout.addView(subLinearLayout)
        }
    }

    /**
     * Shows type names in a bottom list; picking one sets the label, stores its id in refer and
     * switches which inputs are visible.
     */
    private fun showAssessUploadTypeListView() {
        if (assessmentUploadListData.isEmpty()) return
        val textList = assessmentUploadListData.map { result -> result.name }.toTypedArray()

        XPopup.Builder(this).isDestroyOnDismiss(true)
            .asBottomList("", textList, null) { position, text ->
                binding.tvUploadType.text = assessmentUploadListData[position].name
                refer = assessmentUploadListData[position].id
                changeInputDataWithIndex(refer)
            }.show()
    }

    /**
     * The argument is a type id, not a list position: 1 shows questions and both count fields, 2
     * shows questions only, any other id hides all three.
     */
    private fun changeInputDataWithIndex(index: Int) {
        when(index) {
            1 -> {
                binding.estimateListLinearLayout.visibility = View.VISIBLE
                binding.birthTimes.visibility = View.VISIBLE
                binding.pregnantTimes.visibility = View.VISIBLE
            }
            2 -> {
                binding.estimateListLinearLayout.visibility = View.VISIBLE
                binding.pregnantTimes.visibility = View.GONE
                binding.birthTimes.visibility = View.GONE
            }

            else -> {
                binding.estimateListLinearLayout.visibility = View.GONE
                binding.pregnantTimes.visibility = View.GONE
                binding.birthTimes.visibility = View.GONE
            }
        }

    }

    /**
     * Checks run in a fixed order (type, counts, delivery, answers, photos) and the first failure
     * shows a toast and returns without sending.
     */
    private fun clickSubmit() {
        val map = hashMapOf<String, Any>()
        // 没有选择上传类型
        if (refer == 0) {
            ToastUtils.showShort("请选择上传类型")
            return
        }
        map["refer"] = refer
        var pregnantTimes = 0
        var birthTimes = 0
        var hsptRepEdtCty = ""

        // Counts and delivery method are required only for type 1.
        if (refer == 1) {
            // 没有填写
            if (binding.pregnantTimesET.text.isEmpty()) {
                ToastUtils.showShort("请输入怀孕次数")
                return
            } else {
                try {
                    // Text that is not a whole number within Int range, such as "3a", throws and
                    // stops submission with a toast.
                    pregnantTimes = Integer.parseInt(binding.pregnantTimesET.text.toString())
                } catch (e: NumberFormatException) {
                    ToastUtils.showShort("输入怀孕格式异常")
                    return
                }
            }

            // 没有填写
            if (binding.birthTimesET.text.isEmpty()) {
                ToastUtils.showShort("请输入分娩次数")
                return
            } else {
                try {
                    birthTimes = Integer.parseInt(binding.birthTimesET.text.toString())
                } catch (e: NumberFormatException) {
                    ToastUtils.showShort("输入分娩次数格式异常")
                    return
                }
            }

            if (!normalCB && !forceCB && !turnCB) {
                ToastUtils.showShort("请选择分娩方式")
                return
            } else {
                // Ticked methods are joined with "、" in a fixed order; ticking the first and third
                // boxes gives "顺产、顺转剖".
                hsptRepEdtCty = if (normalCB) "顺产" else ""

                if (forceCB) {
                    if (hsptRepEdtCty.isNotEmpty()) {
                        hsptRepEdtCty += "、"
                    }
                    hsptRepEdtCty += "剖腹产"
                }

                if (turnCB) {
                    if (hsptRepEdtCty.isNotEmpty()) {
                        hsptRepEdtCty += "、"
                    }
                    hsptRepEdtCty += "顺转剖"
                }
            }


            map["pregnanciesNumber"] = pregnantTimes
            map["parturitionNumber"] = birthTimes
            map["parturitionType"] = hsptRepEdtCty
        }


        // The return inside mapIndexed leaves clickSubmit itself because the lambda is inlined;
        // answered ids 4 and 7 become "4,7".
        if (refer == 1) {
            // 获取选择项
            val idArray: Array<Int> = listData.mapIndexed { index, item ->
                if (item.chooseId == 0) {
                    ToastUtils.showShort("请选择第${index + 1}个问题")
                    return
                }
                item.chooseId
            }.toTypedArray()
            map["idList"] = idArray.joinToString(",")
        }
        // 添加上传图片
        if (mImageUrlList.isEmpty()) {
            ToastUtils.showShort("请上传评估结果照片")
            return
        } else if (mImageUrlList.size < mUploadFileTotalCount) {
            ToastUtils.showShort("图片尚未全部上传完成，请稍候或重新选择图片")
            return
        } else {
            map["hospitalReport"] = mImageUrlList.joinToString(",")
        }

        Log.i("EstimateInfo", "map === $map")
        // The outcome comes back through assessmentUploadResultLiveData, observed in initData.
        mViewModel.uploadEssatimateInfoData(map)
    }


}
