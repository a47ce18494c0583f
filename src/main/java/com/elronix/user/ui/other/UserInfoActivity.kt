/*
 * Shows and edits the signed-in user's profile: it loads the cached user record from MMKV, fills
 * the views, and lets the user change nickname, real name, avatar, birthday, sex and region. Each
 * edit puts one key into the shared mMap and sends it through the view model's updateUserInfo. The
 * returned record arrives on updateUserInfoLiveData and is drawn by showUserData, which also
 * writes it back to MMKV while keeping the stored token. An avatar goes from gallery pick to
 * uploadFile to uploadImgLiveData, then to an update carrying the full URL. The three region lists
 * are built from a bundled JSON asset on the IO dispatcher, and isLoaded keeps the region picker
 * closed until that finishes.
 */
package com.elronix.user.ui.other

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.base.bean.UserInfoBean
import com.base.ui.BaseActivity
import com.base.util.GlideCompressEngine
import com.base.util.GlideEngine
import com.base.util.ImageLoaderUtils
import com.base.util.LiveDataManger
import com.base.util.LogUtil
import com.base.util.MMKVUtil
import com.base.util.ToastUtils
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.canyinghao.candialog.CanDialog
import com.common.bean.AreaBean
import com.common.router.CommonRouter
import com.google.gson.Gson
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.lxj.xpopup.XPopup
import com.elronix.user.R
import com.elronix.user.databinding.UserInfoActivityBinding
import com.elronix.user.router.UserParam
import com.elronix.user.view_model.UserInfoVM
import com.tbruyelle.rxpermissions3.RxPermissions
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray

class UserInfoActivity : BaseActivity<UserInfoVM>() {

    private val binding: UserInfoActivityBinding by lazy { UserInfoActivityBinding.inflate(layoutInflater) }

    private var mTimePickerView: TimePickerView? = null

    /**
     * Written only on the main thread at the end of initJsonData and read by the region row's
     * click listener, so the picker never opens over half-built lists.
     */
    private var isLoaded = false

    /**
     * Cached user record from MMKV. When it is null, initView shows the login prompt and returns
     * without drawing any data.
     */
    private var mUserInfoBean: UserInfoBean? = null

    /**
     * Full avatar URL: the uploaded path, prefixed with BASE_URL when it is relative.
     */
    private var mImageUrls = ""
    /**
     * One map instance is reused for every update. Each edit clears it first, so each
     * updateUserInfo call carries only the field that just changed.
     */
    private val mMap by lazy { HashMap<String, Any>() }

    /**
     * Index-aligned picker data: options1Items[p] is a province, options2Items[p] holds its
     * cities, and options3Items[p][c] holds the districts of city c.
     */
    private var options1Items: List<AreaBean> = ArrayList()
    private val options2Items: MutableList<MutableList<AreaBean>> = ArrayList()
    private val options3Items: MutableList<MutableList<MutableList<AreaBean>>> = ArrayList()

    /**
     * Set in showPickerView's confirm callback to the entries picked at each level.
     */
    private var mProvinceBean: AreaBean? = null
    private var mCityBean: AreaBean? = null
    private var mAreaBean: AreaBean? = null

    override fun createViewModel(): UserInfoVM =
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[UserInfoVM::class.java]

    override fun getLayout(): View = binding.root

    /**
     * Reads the cached record before any view is filled. With no record, the popup's confirm
     * action opens one-key login and finishes this screen.
     */
    override fun initView() {
        super.initView()
        setTitle("个人信息")

        mUserInfoBean = MMKVUtil.getParcelable("USER_INFO_BEAN", UserInfoBean::class.java)

        if (mUserInfoBean == null) {
            showPopup("请先登录", null, null, null, false, false, false, false, {
                CommonRouter.startOneKeyLoginActivity(this)
                finish()
            })
            return
        }

        showUserData(mUserInfoBean!!.userInfo)
    }

    override fun initListener() {
        binding.refreshLayout.setEnableLoadMore(false)
        // Refresh calls getUserData. showUserData ends the refresh animation through
        // finishRefresh.
        binding.refreshLayout.setOnRefreshListener { mViewModel.getUserData() }

        binding.rlNickname.setOnClickListener {
            // Passes the current nickname under EXTRA_NICKNAME. onActivityResult reads the edited
            // value back under the same key and request code.
            startActivityForResult(Intent(this, SetNameActivity::class.java).putExtra(
                "EXTRA_NICKNAME",
                mUserInfoBean!!.userInfo?.nickname
            ), UserParam.UPDATE_NICK_NAME)
        }

        binding.rlName.setOnClickListener {
            startActivityForResult(Intent(this, SetNameActivity::class.java).putExtra(
                "EXTRA_REAL_NAME",
                mUserInfoBean!!.userInfo?.realName
            ), UserParam.UPDATE_REAL_NAME)
        }

        binding.rlUserPhoto.setOnClickListener {
            uploadAvatar()
        }

        binding.rlBirthday.setOnClickListener {
            showDateDialog()
        }

        binding.rlSex.setOnClickListener {
            showSexDialog()
        }

        binding.rlSpace.setOnClickListener {
            if (isLoaded) {
                showPickerView()
            } else {
                Toast.makeText(this, "数据初始化中，请稍等", Toast.LENGTH_SHORT).show()
            }
        }

        // Reading and parsing the area asset runs off the main thread. Only the final isLoaded
        // flag switches back to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            initJsonData()
        }

    }

    override fun initData() {

        // A null or empty value counts as a failed upload. Otherwise a value starting with "http"
        // (so "https" too) is used as is, and a relative path such as "/img/a.png" becomes
        // BASE_URL + "/img/a.png".
        mViewModel.uploadImgLiveData.observe(this) { value ->
            if (value.isNullOrEmpty()) {
                hideLoadingDialog()

                showPopup("图片上传失败", null, null, null, false, false, false, true)
                return@observe
            }

            LogUtil.d("-------------$value")

            val baseUrl = MMKVUtil.getString("BASE_URL")

            mImageUrls = if (value.startsWith("http")) {
                value
            } else {
                baseUrl + value
            }

            // This popup stays up until showUserData hides it, 500 ms after the update result
            // arrives.
            showLoadingPopup("图片上传成功")

            mMap.clear()
            mMap["avatarUrl"] = mImageUrls
            mViewModel.updateUserInfo(mMap)

        }

        mViewModel.updateUserInfoLiveData.observe(this) {
            showUserData(it)
        }

    }

    /**
     * Flattens the parsed tree into the picker's three aligned lists. A city without districts
     * gets one empty AreaBean, and a province without cities gets one empty city plus one
     * single-placeholder district list. For example, a province whose second city has no districts
     * yields options3Items[p] = [[its districts], [AreaBean()]], so every index the picker can
     * select exists.
     */
    private suspend fun initJsonData() {
        // 解析数据
        val jsonStr = getJson(this, "saas_area_info.json")
        options1Items = parseData(jsonStr)
        val provinceCount = options1Items.size
        for (i in 0 until provinceCount) {
            //遍历省份
            val cityList: MutableList<AreaBean> = ArrayList()
            val areaList2: MutableList<MutableList<AreaBean>> = ArrayList()
            val cityCount = options1Items[i].subData.size
            for (c in 0 until cityCount) {
                val cityItem = options1Items[i].subData[c]
                cityList.add(cityItem)

                val areaList: MutableList<AreaBean> = ArrayList()
                if (options1Items[i].subData[c].subData == null
                    || options1Items[i].subData[c].subData.size == 0
                ) {
                    areaList.add(AreaBean())
                } else {
                    areaList.addAll(options1Items[i].subData[c].subData)
                }
                areaList2.add(areaList)
            }
            if (cityList.isEmpty()) {
                cityList.add(AreaBean())
            }
            options2Items.add(cityList)

            if (areaList2.isEmpty()) {
                areaList2.add(mutableListOf(AreaBean()))
            }
            options3Items.add(areaList2)
        }
        // The flag flips on Main so that the click listener, which runs on the main thread, sees a
        // value set only after all three lists are complete.
        withContext(Dispatchers.Main) {
            isLoaded = true
        }
    }

    /**
     * Joins the asset's lines with no separators. On IOException it returns whatever was read,
     * possibly an empty string, which parseData then fails to parse as a JSONArray.
     */
    private fun getJson(context: Context, fileName: String): String {
        val stringBuilder = StringBuilder()
        try {
            val assetManager = context.assets
            val bf = BufferedReader(
                InputStreamReader(
                    assetManager.open(fileName)
                )
            )
            // The loop body is empty: apply appends each non-null line, and the loop stops when
            // readLine returns null at end of stream.
            while (bf.readLine()?.apply {
                    stringBuilder.append(this)
                } != null);
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return stringBuilder.toString()
    }

    /**
     * Each array element is turned back into a string and mapped by Gson into AreaBean. Any
     * exception stops the loop, keeps the entries already added, and shows a failure toast on
     * Main.
     */
    private suspend fun parseData(result: String): ArrayList<AreaBean> {
        val detail = ArrayList<AreaBean>()
        try {
            val data = JSONArray(result)
            val gson = Gson()
            for (i in 0 until data.length()) {
                val entity = gson.fromJson(data.optJSONObject(i).toString(), AreaBean::class.java)
                detail.add(entity)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                hideLoadingDialog()
                ToastUtils.showShort("数据加载失败")
            }
        }
        return detail
    }


    /**
     * With storage read permission already granted, the gallery opens at once. Otherwise an
     * explanation dialog appears first, and only its confirm button triggers the request. Both
     * denial branches show the same toast and differ only in the log line.
     */
    private fun uploadAvatar() {
        val rxPermissions = RxPermissions(this)
        if (!rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            XPopup.Builder(this).asConfirm("提示", "需要您授予媒体资源权限来上传照片，在替换头像、意见反馈、评价商品等场景中使用") {
                rxPermissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe { permission ->
                    if (permission.granted) {
                        pictureSelect()
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // Denied permission without ask never again
                        LogUtil.d("${permission.name} is denied. More info should be provided.")
                        ToastUtils.showShort("需要您进入设置页面授予媒体资源权限")
                    } else {
                        // Denied permission with ask never again
                        // Need to go to the settings
                        LogUtil.d("${permission.name} is denied.")
                        ToastUtils.showShort("需要您进入设置页面授予媒体资源权限")
                    }
                }
            }.show()
        } else {
            pictureSelect()
        }
    }

    /**
     * Opens an image-only gallery limited to exactly one pick (min and max 1). The result returns
     * under request code 188 in onActivityResult.
     */
    fun pictureSelect() {
        // media选择器
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .isPreviewImage(true)
            .isPreviewVideo(false)
            .isDisplayCamera(false)
            .setImageEngine(GlideEngine.createGlideEngine()).setImageSpanCount(3).setMaxSelectNum(1)
            .setMinSelectNum(1).setSelectionMode(2).isGif(true)
            .setCompressEngine(GlideCompressEngine())
            .forResult(188)
    }


    /**
     * Ends the refresh and hides the loading popup after 500 ms. It then replaces userInfo in the
     * cached record and persists it. A null data still replaces userInfo in the record but leaves
     * the views unchanged.
     */
    private fun showUserData(data: UserInfoBean.UserInfoDTO?) {
        binding.refreshLayout.finishRefresh()
        Handler(Looper.getMainLooper()).postDelayed({
            hideLoadingDialog()
        }, 500)

        mUserInfoBean?.run {
            val infoTmp =
                MMKVUtil.getParcelable("USER_INFO_BEAN", UserInfoBean::class.java)
            userInfo = data
            // Takes the token currently in storage, or "" when none is stored, instead of the copy
            // loaded into memory in initView.
            token = infoTmp?.token ?: ""

            MMKVUtil.put("USER_INFO_BEAN", this)
        }

        data?.let { userInfo ->
            LiveDataManger.setUser(userInfo)

            ImageLoaderUtils.run { binding.ivAvatar.loadImage(
                userInfo.avatarUrl,
                R.mipmap.common_avatar_man
            ) }
            binding.tvNickname.text = userInfo.nickname
            binding.tvName.text = userInfo.realName

            // Sex codes match showSexDialog, which sends which + 1: 1 shows as 男, 2 as 女, and any
            // other value, including 3, as 保密.
            when (userInfo.sex) {
                1 -> {
                    binding.tvSex.text = "男"
                }

                2 -> {
                    binding.tvSex.text = "女"
                }

                else -> {
                    binding.tvSex.text = "保密"
                }
            }

            binding.tvBirthday.text = userInfo.birthday

            binding.tvArea.text = userInfo.address
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored for every request code. The codes 188, UPDATE_NICK_NAME and UPDATE_REAL_NAME must
        // match those used in pictureSelect and the name listeners.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            188 -> {
                val selectList = PictureSelector.obtainSelectorList(data)
                // An empty selection starts no upload and shows no popup.
                if (selectList.size > 0) {
                    showLoadingPopup("正在上传头像")
                    mViewModel.uploadFile(selectList)
                }
            }

            UserParam.UPDATE_NICK_NAME -> {
                // Only the in-memory record changes here, and showUserData redraws and persists
                // it. No updateUserInfo request is sent from this branch.
                data?.run {
                    val name = getStringExtra("EXTRA_NICKNAME")
                    mUserInfoBean?.run {
                        userInfo?.nickname = name
                        showUserData(userInfo)
                    }
                }
            }

            UserParam.UPDATE_REAL_NAME -> {
                data?.run {
                    val name = getStringExtra("EXTRA_REAL_NAME")
                    mUserInfoBean?.run {
                        userInfo?.realName = name
                        showUserData(userInfo)
                    }
                }
            }
        }
    }

    /**
     * The picker starts at the stored birthday, parsed as yyyy-MM-dd, or at 2000-1-1 when none is
     * stored. The lenient parser accepts the single-digit month and day. An unparsable birthday
     * leaves the calendar at the current time.
     */
    private fun showDateDialog() {
        val calendar = Calendar.getInstance()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        if (mUserInfoBean?.userInfo?.birthday != null) {
            try {
                calendar.timeInMillis =
                    dateFormat.parse(mUserInfoBean!!.userInfo!!.birthday!!)!!.time
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        } else {
            try {
                calendar.timeInMillis =
                    dateFormat.parse("2000-1-1")!!.time
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }

        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        // Calendar months are zero-based and lenient, so month 1 here is February, and month 12 on
        // the next line rolls into January of the following year.
        startDate[1950, 1] = 1
        endDate[2022, 12] = 31

        //时间选择器
        mTimePickerView =
            TimePickerBuilder(
                this
            ) { date: Date?, _: View? ->
                binding.tvBirthday.text = getTime(date!!)

                // Confirming shows the formatted date at once and sends only the birthday field.
                mMap.clear()
                mMap["birthday"] = getTime(date)
                mViewModel.updateUserInfo(mMap)

            }
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(14)
                .setTitleSize(15)
                .setSubCalSize(15)
                .setTitleText("选择日期")
                .setOutSideCancelable(false)
                .setLineSpacingMultiplier(2.2f)
                .isCyclic(false)
                .setTitleColor(Color.parseColor("#dd000000"))
                //确定按钮文字颜色
                .setSubmitColor(Color.parseColor("#89000000"))
                //取消按钮文字颜色
                .setCancelColor(Color.parseColor("#0FA87D"))
                //标题背景颜色
                .setTitleBgColor(Color.parseColor("#f8f8f8"))
                //滚轮背景颜色
                .setBgColor(Color.WHITE)
                .setDate(calendar)
                .setRangDate(startDate, endDate)
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .isDialog(false)
                .build()
        mTimePickerView?.show()
    }

    /**
     * A new formatter is made on each call, producing zero-padded yyyy-MM-dd text.
     */
    private fun getTime(date: Date): String {
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    /**
     * Dismisses a picker that may still be showing and drops the reference once the activity is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mTimePickerView != null) {
            mTimePickerView!!.dismiss()
            mTimePickerView = null
        }
    }


    /**
     * which is the zero-based item index, so 男, 女 and 保密 are sent as 1, 2 and 3. The label appears
     * at once, before the server responds.
     */
    private fun showSexDialog() {
        CanDialog.Builder(this)
            .setTitle("请选择性别")
            .setItems(arrayOf("男", "女", "保密")) { dialog, which, item, isChecked ->
                binding.tvSex.text = item
                mMap.clear()
                mMap["sex"] = which + 1
                mViewModel.updateUserInfo(mMap)

                dialog.dismiss()
            }
            .setCancelable(true)
            .setCircularRevealAnimator(CanDialog.CircularRevealStatus.TOP_LEFT)
            .show()
    }

    /**
     * A new picker is built on every tap. The address is sent as one space-separated string of
     * province, city and district names, for example indices (0, 1, 2) give the names of
     * options1Items[0], options2Items[0][1] and options3Items[0][1][2]. Placeholder entries add
     * whatever pickerViewText an empty AreaBean returns.
     */
    private fun showPickerView() {
        //条件选择器
        val pvOptions: OptionsPickerView<AreaBean> =
            OptionsPickerBuilder(
                this
            ) { options1: Int, options2: Int, options3: Int, _: View? ->
                //返回的分别是三个级别的选中位置
                var areaStr = options1Items[options1].pickerViewText + " "
                mProvinceBean = options1Items[options1]
                if (options2Items[options1].size > 0) {
                    val areaId: String = options2Items[options1][options2].code.toString()
                    areaStr += options2Items[options1][options2].pickerViewText + " "
                    mCityBean = options2Items[options1][options2]
                } else {
                    mCityBean = null
                }
                if (options3Items[options1][options2].size > 0) {
                    val areaId: String = options3Items[options1][options2][options3].code.toString()
                    areaStr += options3Items[options1][options2][options3].pickerViewText
                    mAreaBean = options3Items[options1][options2][options3]
                } else {
                    mAreaBean = null
                }

                binding.tvArea.text = areaStr

                mMap.clear()
                mMap["address"] = areaStr
                mViewModel.updateUserInfo(mMap)

            }
                .setTitleText("城市选择")
                .setCancelText("取消")
                .setSubmitText("确认")
                .setDividerColor(Color.parseColor("#3f000000"))
                .setSubmitColor(Color.parseColor("#dd000000"))
                .setCancelColor(Color.parseColor("#89000000"))
                .setTextColorCenter(Color.parseColor("#dd000000"))
                .setLineSpacingMultiplier(2.0f)
                .setContentTextSize(16)
                .build<AreaBean>()

        //设置三级联动数据
        pvOptions.setPicker(
            options1Items,
            options2Items,
            options3Items
        )
        // The lists passed to setPicker are the same instances initJsonData filled, so the
        // selection indices match the lookups in the confirm callback.
        pvOptions.show()
    }

}
