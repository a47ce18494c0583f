/*
 * Collects feedback text and up to three images, uploads the images as soon as they are picked,
 * and submits the text with the uploaded image URLs. A horizontal list shows the picked LocalMedia
 * thumbnails followed by one AddImgBean add tile. Tapping the tile checks the storage read
 * permission and opens PictureSelector. Its result in onActivityResult replaces the selection,
 * resets the URL state and starts UserInfoVM.uploadFile. Each URL returned through
 * uploadImgLiveData is added to mImageUrlList and mImageUrls until the count reaches
 * mUploadFileTotalCount. The commit button sends mImageUrls with the content through addFeedback,
 * and a true result posts an OrderEvent and closes the screen after the popup is confirmed.
 */
package com.elronix.user.ui.other

import android.Manifest
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.bean.AddImgBean
import com.base.event.OrderEvent
import com.base.ui.BaseActivity
import com.base.util.GlideCompressEngine
import com.base.util.GlideEngine
import com.base.util.LiveDataManger
import com.base.util.LogUtil
import com.base.util.ToastUtils
import com.common.view_binder.AddImgAdapter
import com.common.view_binder.SelectImgAdapter
import com.drakeet.multitype.MultiTypeAdapter
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.XPopup
import com.elronix.user.R
import com.elronix.user.databinding.UserFeedbackActivityBinding
import com.elronix.user.view_model.UserInfoVM
import com.tbruyelle.rxpermissions3.RxPermissions

/**
 * 意见反馈
 */
class FeedbackActivity : BaseActivity<UserInfoVM>() {

    /**
     * Backing list of the adapter, holding LocalMedia items followed by the AddImgBean tile;
     * onActivityResult rebuilds it and the remove listener edits it in place.
     */
    private var mDataList = ArrayList<Any>()
    /**
     * Passed back to PictureSelector as preselected data, so reopening the picker shows the
     * current choices; it is null until the first pick.
     */
    private var mSelectLocalList: MutableList<LocalMedia>? = null //手机上已选择的图片列表
    /**
     * Filled in arrival order from uploadImgLiveData and emptied on each new pick.
     */
    private val mImageUrlList: MutableList<String> = ArrayList() //上传好的图片地址
    /**
     * Each URL is appended with a trailing comma except the one that completes the count, so three
     * uploads a, b and c give "a,b,c".
     */
    private var mImageUrls = ""//所有上传好的图片地址，以逗号分隔的字符串
    private val mMap: HashMap<String, String> = HashMap()//提交反馈时需要的数据，key=imgUrl\title\content
    /**
     * Set to the number of picked images and compared with mImageUrlList.size to detect that every
     * upload has returned; it is decremented when an uploaded image is removed.
     */
    private var mUploadFileTotalCount = 0 //要上传到服务器的文件个数
    /**
     * The remove listener treats a position in this list as the same position in mImageUrlList.
     */
    private var mUploadMediaList: MutableList<LocalMedia> = mutableListOf() //按上传顺序排列的图片

    override fun createViewModel() = ViewModelProvider(
        this,
        ViewModelProvider.NewInstanceFactory()
    ).get(UserInfoVM::class.java)

    private val mMultiTypeAdapter: MultiTypeAdapter by lazy { MultiTypeAdapter() }
    private val binding by lazy { UserFeedbackActivityBinding.inflate(layoutInflater) }

    override fun getLayout(): View = binding.root

    override fun initView() {
        super.initView()
        setTitle("意见反馈")
        initStatusBarWhiteColor(statusBarColor = R.color.white)

    }

    override fun initListener() {
        super.initListener()
        binding.tvCommit.setOnClickListener {
            val content = binding.etFeedback.text.toString()
            // Whitespace-only text counts as empty, so the popup hides its cancel button and
            // nothing is sent.
            if (content.trim().isEmpty()) {
                showPopup("请输入评价内容", isHideCancel = true)
                return@setOnClickListener
            }
            // The same map is reused across taps, so each tap overwrites these three keys.
            mMap["imgUrl"] = mImageUrls //图片信息
            mMap["title"] = "" //反馈标题
            mMap["content"] = content //反馈内容
            mViewModel.addFeedback(mMap)
        }
    }

    override fun initData() {
        val lm = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvSelectImg.layoutManager = lm
        // At start the add tile is the only item, so it sits last.
        mDataList.add(AddImgBean())
        val addImgAdapter = AddImgAdapter()
        addImgAdapter.setOnAddImgListener = { pickImg() }
        // Items are routed by class, with AddImgBean going to AddImgAdapter and LocalMedia going
        // to SelectImgAdapter.
        mMultiTypeAdapter.register<AddImgBean>(addImgAdapter)
        val selectImgAdapter = SelectImgAdapter()
        // The listener gets the tapped LocalMedia to remove it, or null for the plus tile, which
        // opens the picker.
        selectImgAdapter.setOnSelectImgListener = { selectImg ->
            if (selectImg != null) {
                // Once every upload has finished, removing a thumbnail also drops its URL, at the
                // same upload position, from mImageUrlList and rebuilds mImageUrls.
                val uploadIndex = mUploadMediaList.indexOf(selectImg)
                mSelectLocalList?.remove(selectImg)
                // Example: after three uploads have returned, removing the second picked image
                // gives uploadIndex 1. URL 1 is removed, the count drops to 2, and mImageUrls
                // becomes the other two URLs joined. While uploads are still pending, only the
                // thumbnail and the selection entry are removed.
                if (mImageUrlList.size == mUploadFileTotalCount && uploadIndex in mImageUrlList.indices) {
                    mImageUrlList.removeAt(uploadIndex)
                    mUploadMediaList.removeAt(uploadIndex)
                    mUploadFileTotalCount--
                    mImageUrls = mImageUrlList.joinToString(",")
                }
                // The index is read before removal so that notifyItemRemoved targets the row that
                // disappeared.
                val removeIndex = mDataList.indexOf(selectImg)
                mDataList.remove(selectImg)
                mMultiTypeAdapter.notifyItemRemoved(removeIndex)
            } else pickImg()//+号点击
        }
        mMultiTypeAdapter.register<LocalMedia>(selectImgAdapter)
        mMultiTypeAdapter.items = mDataList
        binding.rvSelectImg.adapter = mMultiTypeAdapter

        // Emits once per uploaded image. A null or empty value is treated as a failed upload: it
        // closes the loading dialog, shows a failure popup and does not count toward the total.
        mViewModel.uploadImgLiveData.observe(this) {
            if (it.isNullOrEmpty()) {
                hideLoadingDialog()
                showPopup("图片上传失败", isHideCancel = true)
                return@observe
            }
            mImageUrlList.add(it)
            LogUtil.d("-------------$it")
            // Reaching the count closes the loading dialog, and that last URL gets no trailing
            // comma.
            if (mImageUrlList.size == mUploadFileTotalCount) {
                hideLoadingDialog()
                showPopup("图片上传完成")
                mImageUrls += it
            } else mImageUrls += "$it,"
        }
        // Each progress value replaces the loading popup text with the number of the image now
        // uploading.
        mViewModel.uploadProgressLiveData.observe(this) {
            showLoadingPopup("正在上传第${it}张图片")
        }
        // A false result is ignored. A true result posts an OrderEvent through LiveDataManger and
        // finishes the screen once the success popup is confirmed.
        mViewModel.addFeedbackLiveData.observe(this) {
            if (it) {
                LiveDataManger.setOrderEvent(OrderEvent(true))
                showPopup(confirm = { finish() }, content = "反馈成功")
            }
        }
    }

    /**
     * 选择图片
     */
    private fun pickImg() {
        // The permission is checked on every tap. When it is not granted, a confirm dialog
        // explains why, and only its confirm action requests the permission.
        val permissions = RxPermissions(this)
        if (!permissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            //权限未授予时
            XPopup.Builder(this).asConfirm(
                "提示",
                "需要您授予媒体资源权限来上传照片，在替换头像、意见反馈、评价商品等场景中使用",
                {
                    permissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe { permission ->
                            when {
                                // If granted, the picker opens directly; both denial branches only
                                // log and show a toast pointing to the settings page.
                                permission.granted -> {
                                    pictureSelect()
                                }

                                permission.shouldShowRequestPermissionRationale -> {
                                    LogUtil.d("${permission.name} is denied. More info should be provided.")
                                    ToastUtils.showShort("需要您进入设置页面授予媒体资源权限")
                                }

                                else -> {
                                    LogUtil.d("${permission.name} is denied.")
                                    ToastUtils.showShort("需要您进入设置页面授予媒体资源权限")
                                }
                            }
                        }
                }
            ).show()
        } else {
            pictureSelect()
        }
    }

    /**
     * PictureSelector选择图片
     */
    internal fun pictureSelect() {
        // Opens an images-only, multiple-selection picker with zero to three items and three per
        // row, compressing through GlideCompressEngine. The result comes back to onActivityResult
        // under request code 188.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .isPreviewImage(true) //是否可预览图片
            .isPreviewVideo(false) //是否可预览视频
            .isDisplayCamera(false)//是否显示拍照按钮
            .setImageEngine(GlideEngine.createGlideEngine())  //设置图片加载引擎
            .setImageSpanCount(3)  //每行显示个数
            .setMaxSelectNum(3)  //最多选择图片个数
            .setMinSelectNum(0)  //最少选择图片个数
            .setSelectionMode(SelectModeConfig.MULTIPLE) //多选
            .isGif(true) //是否可选gif
            .setSelectedData(mSelectLocalList)
            .setCompressEngine(GlideCompressEngine())//设置图片压缩引擎
            .forResult(188)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed pick leaves the current selection and URLs untouched.
        if (resultCode != RESULT_OK) return
        if (requestCode == 188) {
            // A new result replaces the whole selection, so URLs from the previous pick are
            // discarded and every selected image is uploaded again.
            mSelectLocalList = PictureSelector.obtainSelectorList(data)
            mDataList.clear()
            mImageUrlList.clear()
            mImageUrls = ""
            if (!mSelectLocalList.isNullOrEmpty() && mSelectLocalList!!.size > 0) mDataList.addAll(
                mSelectLocalList!!
            )
            // Counted before the add tile is appended, so it equals the number of picked images.
            mUploadFileTotalCount = mDataList.size
            if (mUploadFileTotalCount > 0) {
                // A typed copy is passed to uploadFile and kept as mUploadMediaList, which fixes
                // the upload order the remove listener relies on.
                val list = mutableListOf<LocalMedia>()
                for (any in mDataList) {
                    list.add((any as LocalMedia))
                }
                mUploadMediaList = list
                mViewModel.uploadFile(list)
            }
            // The add tile is appended last whether or not any image was picked.
            mDataList.add(AddImgBean())
            mMultiTypeAdapter.notifyDataSetChanged()
        }
    }
}
