/*
 * Lets the user score an order item on three ratings, write a review and attach up to three
 * gallery images, which OrderVM uploads before addAppraise submits the review. initData needs
 * mOrderId and mGoodsPic already set; it builds a horizontal list of chosen LocalMedia items
 * ending in one AddImgBean tile, and observes the upload result, upload progress and submit
 * result. Picking runs pickImg, then the permission check, then pictureSelect, then
 * onActivityResult, which resets the upload state and starts uploadFile. Upload results grow
 * mImageUrlList and mImageUrls, removing a photo trims them, and the submit click sends mMap with
 * mImageUrls and the text.
 */
package com.elronix.shop.ui.activity

import android.Manifest
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.bean.AddImgBean
import com.base.event.OrderEvent
import com.base.ui.BaseActivity
import com.base.util.GlideCompressEngine
import com.base.util.GlideEngine
import com.base.util.ImageLoaderUtils
import com.base.util.LiveDataManger
import com.base.util.LogUtil
import com.base.util.MMKVUtil
import com.base.util.ToastUtils
import com.common.view_binder.AddImgAdapter
import com.common.view_binder.SelectImgAdapter
import com.drakeet.multitype.MultiTypeAdapter
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.XPopup
import com.elronix.shop.R
import com.elronix.shop.databinding.MallOrderAppraiseActivityBinding
import com.elronix.shop.view_model.OrderVM
import com.tbruyelle.rxpermissions3.RxPermissions
import io.reactivex.rxjava3.disposables.Disposable

/**
 * 订单评价
 */
class OrderAppraiseActivity : BaseActivity<OrderVM>() {
    @JvmField
    var mOrderId: String? = null

    @JvmField
    var mGoodsPic: String? = null
    /**
     * Set to the selection size in onActivityResult and lowered when an uploaded photo is removed;
     * an upload batch is complete when mImageUrlList.size reaches it.
     */
    private var mUploadFileTotalCount = 0 // 需要上传的图片总数量
    private var mImageUrls = "" // 上传成功后的图片地址拼接结果，用逗号拼接
    /**
     * The adapter shows this same list: selected LocalMedia items followed by one AddImgBean tile.
     * Each change here needs a notify call.
     */
    private var mDataList: MutableList<Any> = mutableListOf()
    private val mImageUrlList = mutableListOf<String>() // 上传成功后的图片名字集合
    private var mSelectLocalList: MutableList<LocalMedia>? = null // 已选中的图片集合
    private var mUploadMediaList: MutableList<LocalMedia> = mutableListOf() // 按上传顺序排列的图片
    /**
     * Keeps the latest permission subscription so that a new request or onDestroy disposes it.
     */
    private var mPermissionDisposable: Disposable? = null

    /**
     * One map is reused for every addAppraise call. It holds the three scores, orderItemId,
     * imageUrl and content.
     */
    private val mMap = hashMapOf<String, Any>()
    private val mMultiTypeAdapter = MultiTypeAdapter()
    private val binding by lazy { MallOrderAppraiseActivityBinding.inflate(layoutInflater) }
    override fun createViewModel(): OrderVM =
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(OrderVM::class.java)

    override fun getLayout(): View = binding.root

    override fun initView() {
        super.initView()
        setTitle("发表评价")
        initStatusBarWhiteColor(false, R.color.colorPrimary, isDarkFont = false, isDarkIcon = false)

    }

    override fun initListener() {
        super.initListener()
        // Defaults of 5 mean a rating bar the user never touches still sends a score.
        with(mMap) {
            this["descriptionScores"] = 5
            this["benefitScores"] = 5
            this["logisticsErvices"] = 5
        }

        // toInt truncates the rating, so 3.5 becomes 3.
        binding.ratingBarSame.setOnRatingChangeListener { _, rating, _ ->
            mMap["descriptionScores"] = rating.toInt()
        }
        binding.ratingBarLogisticsService.setOnRatingChangeListener { _, rating, _ ->
            mMap["logisticsErvices"] = rating.toInt()
        }
        binding.ratingBarServiceManner.setOnRatingChangeListener { _, rating, _ ->
            mMap["benefitScores"] = rating.toInt()
        }
        binding.tvIssueAppraise.setOnClickListener {
            val content = binding.etAppraise.text.toString()
            // Text made only of whitespace is rejected, but the untrimmed text is what gets sent.
            if (0 == content.trim().length) {
                showPopup(message = "请输入评价内容", cancelBtnVisible = true)
                return@setOnClickListener
            }
            mMap["imageUrl"] = mImageUrls
            mMap["content"] = content
            mViewModel.addAppraise(mMap)
        }

    }

    override fun initData() {
        // If either id or picture is null, the activity only shows an error popup and finishes
        // when it is confirmed.
        if(null !=mOrderId && null!=mGoodsPic) {
            mMap["orderItemId"] = mOrderId!!

            ImageLoaderUtils.loadImage(binding.ivGoods, mGoodsPic!!, 0)

            val linearLayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            binding.rvSelectImg.layoutManager = linearLayoutManager
            // The list starts with only the add tile, so the first tap opens the picker.
            mDataList.add(AddImgBean())
            val addImgAdapter = AddImgAdapter().apply {
                setOnAddImgListener = {

                    pickImg()
                }
            }
            mMultiTypeAdapter.register(AddImgBean::class.java, addImgAdapter)
            val selectImgAdapter = SelectImgAdapter().apply {
                // A non-null media is removed from the list. A null media opens the picker.
                setOnSelectImgListener = { media ->
                    if (null != media) {
                        //删除了某张照片
                        // Photos upload one at a time in order, so once all have arrived the
                        // removed photo's URL sits at its upload position.
                        val uploadIndex = mUploadMediaList.indexOf(media)
                        mSelectLocalList?.remove(media)
                        // The position is read before removal, so notifyItemRemoved gets the old
                        // index.
                        val pos = mDataList.indexOf(media)
                        mDataList.remove(media)
                        mMultiTypeAdapter.notifyItemRemoved(pos)
                        // Indices only line up once every upload has arrived. Before that, only
                        // the list item is removed. Example: three uploaded and the second removed
                        // gives uploadIndex 1, both lists shrink to two, the count becomes 2, and
                        // mImageUrls is rebuilt from the two remaining names.
                        if (mImageUrlList.size == mUploadFileTotalCount && uploadIndex in mImageUrlList.indices) {
                            mImageUrlList.removeAt(uploadIndex)
                            mUploadMediaList.removeAt(uploadIndex)
                            mUploadFileTotalCount--
                            mImageUrls = mImageUrlList.joinToString(",") { MMKVUtil.getString("BASE_URL") + it }
                        }
                    } else {
                        //添加
                        pickImg()
                    }
                }
            }
            mMultiTypeAdapter.register(LocalMedia::class.java, selectImgAdapter)
            mMultiTypeAdapter.items = mDataList
            binding.rvSelectImg.adapter = mMultiTypeAdapter

            // Each non-empty value is one uploaded file name. The one that completes the batch
            // gets no trailing comma and closes the dialog. With a count of 2, "a" gives
            // "<base>a," and then "b" gives "<base>a,<base>b", where base is the BASE_URL value
            // from MMKV.
            mViewModel.uploadImgLiveData.observe(this) {
                if (!it.isNullOrEmpty()) {
                    mImageUrlList.add(it)
                    LogUtil.d("-------------$it")
                    mImageUrls = mImageUrls + MMKVUtil.getString("BASE_URL") +
                            if (mImageUrlList.size == mUploadFileTotalCount) {
                                hideLoadingDialog()
                                showPopup(message = "图片上传完成")
                                it
                            } else {
                                "$it,"
                            }
                } else {
                    // A null or empty value is a failure and leaves the collected names unchanged.
                    hideLoadingDialog()
                    showPopup(message = "图片上传失败", cancelBtnVisible = true)
                }
            }

            mViewModel.uploadProgressLiveData.observe(this) {
                // The emitted value is shown as the number of the image being uploaded.
                showLoadingPopup("正在上传第" + it + "张图片")
            }

            mViewModel.addAppraiseLiveData.observe(this) {
                if (it) {
                    // The OrderEvent is posted when the server reports success. The screen closes
                    // only after the user confirms the popup.
                    LiveDataManger.setOrderEvent(OrderEvent(true))
                    showPopup(message = "成功", confirmActionListener =  { finish() }
                    )
                }
            }

        }else{
            showPopup(message = "订单参数错误", confirmActionListener =  { finish() }
            )
        }
    }

    /**
     * 选择照片
     */
    private fun pickImg() {
        val rxPermissions = RxPermissions(this)

        // Only READ_EXTERNAL_STORAGE is checked. When it is missing, the system request waits
        // until the user confirms the explanation dialog.
        if (!rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            //弹出提示框
            XPopup.Builder(this).asConfirm("提示",
                "需要您授予媒体资源权限来上传照片，" + "在替换头像、意见反馈、评价商品等场景中使用",
                {
                    // Both denial branches show the same toast. Only a grant opens the gallery.
                    val subscribe = rxPermissions
                        .requestEach(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe { permission ->
                            if (permission.granted) {
                                pictureSelect()
                                // `permission.name` is granted !
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                // Denied permission without ask never again
                                LogUtil.d(permission.name + " is denied. More info should be provided.")

                                ToastUtils.showShort("需要您进入设置页面授予媒体资源权限")
                            } else {
                                // Denied permission with ask never again
                                // Need to go to the settings
                                LogUtil.d(permission.name + " is denied.")

                                ToastUtils.showShort("需要您进入设置页面授予媒体资源权限")
                            }
                        }

                    // The previous subscription is disposed before the new one is stored, so only
                    // one request is tracked at a time.
                    mPermissionDisposable?.dispose()
                    mPermissionDisposable = subscribe
                }).show()
        } else {
            pictureSelect()
        }
    }

    override fun onDestroy() {
        // Disposing before super.onDestroy stops a late permission result from opening the
        // gallery.
        mPermissionDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * 选择图片
     */
    fun pictureSelect() {
        // Request code 188 is matched in onActivityResult. setSelectedData pre-checks the current
        // picks, so the returned list replaces them as a whole, capped at three.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .isPreviewImage(true)
            .isPreviewVideo(false)
            .isDisplayCamera(false)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setImageSpanCount(3) /* 每行显示个数 */
            .setMaxSelectNum(3) /* 最大选择数量 */
            .setMinSelectNum(0) /* 最小选择数量 */
            .setSelectionMode(2) // 多选
            .isGif(true) /* 是否显示gif图片 */
            .setSelectedData(mSelectLocalList) /* 设置已选中的图片集合 */
            .setCompressEngine(GlideCompressEngine()) // 设置压缩引擎
            .forResult(188)
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker leaves the list and the upload state untouched.
        if (resultCode != RESULT_OK) {
            return
        }
        if (requestCode == 188) {
            // A new result clears every earlier URL, so all selected images are uploaded again,
            // including ones already uploaded.
            mSelectLocalList = PictureSelector.obtainSelectorList(data)
            mDataList.clear()
            mImageUrlList.clear()
            mImageUrls = ""
            if (null != mSelectLocalList && mSelectLocalList!!.isNotEmpty()) {
                mDataList.addAll(mSelectLocalList!!)
            }

            mUploadFileTotalCount = mDataList.size

            if (mUploadFileTotalCount > 0) {
                // This snapshot records upload order, which the delete handler uses to find a
                // photo's URL index.
                mUploadMediaList = mDataList.map { it as LocalMedia }.toMutableList()
                mViewModel.uploadFile(mUploadMediaList)
            }

            // The add tile is appended last every time, even when nothing was selected.
            mDataList.add(AddImgBean())
            mMultiTypeAdapter.notifyDataSetChanged()
        }
    }

}
