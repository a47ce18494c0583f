/*
 * Screen for creating or editing a delivery address. The injected extras choose the mode, and
 * initData decodes the edited address and starts loading a three-level area tree from assets on
 * the IO dispatcher. initListener wires validation and submit, area picking and delete to
 * AddressVM. The picker reads three parallel lists built by initJsonData and opens only after
 * isLoaded becomes true. When the view model's add, update or delete result is true, the screen
 * posts a sticky ToRefreshAddressEvent and closes through a popup.
 */
package com.common.ui

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.base.router.BaseParam
import com.base.ui.BaseActivity
import com.base.util.MMKVUtil
import com.base.util.StringUtils
import com.base.util.ToastUtils
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.common.bean.AreaBean
import com.common.bean.SaasAddressInfoBean
import com.common.databinding.CommonAddAddressActivityBinding
import com.common.event.ToRefreshAddressEvent
import com.common.viewmodel.AddressVM
import com.google.gson.Gson
import com.lxj.xpopup.interfaces.OnConfirmListener
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray

class AddAddressActivity : BaseActivity<AddressVM>() {

    // Filled in by the ARouter injector from the "EXTRA_IS_ADD_DATA" extra
    @JvmField
    var isAddData: Boolean = false

    // Filled in by the ARouter injector from the "EXTRA_BEAN" extra
    @JvmField
    var mAddressInfoJsonString: String? = null

    /**
     * Inflated on first access; getLayout and every later use share the same instance.
     */
    private val binding by lazy { CommonAddAddressActivityBinding.inflate(layoutInflater) }

    /**
     * Provinces. initJsonData reassigns this on the IO coroutine, so it stays empty until loading
     * finishes.
     */
    private var options1Items: MutableList<AreaBean> = mutableListOf()
    /**
     * options2Items[i] holds the cities of province i. Once loaded it is never empty, because a
     * placeholder AreaBean fills a province with no cities.
     */
    private val options2Items: MutableList<MutableList<AreaBean>> = mutableListOf()
    /**
     * options3Items[i][j] holds the districts of city j in province i. It is padded with a
     * placeholder so every picker column has an entry.
     */
    private val options3Items: MutableList<MutableList<MutableList<AreaBean>>> = mutableListOf()

    /**
     * Null in add mode. In edit mode it is the decoded extra and supplies the id and areaId sent
     * to update and delete.
     */
    var mAddressInfoBean: SaasAddressInfoBean? = null

    /**
     * Last picker selections. In edit mode mAreaBean is also seeded from the saved address, and
     * its code is what an add request sends.
     */
    private var mProvinceBean: AreaBean? = null
    private var mCityBean: AreaBean? = null
    private var mAreaBean: AreaBean? = null

    /**
     * Set on the main thread after the area lists are built; until then the area row only shows a
     * waiting toast.
     */
    private var isLoaded = false

    override fun createViewModel(): AddressVM =
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(AddressVM::class.java)

    override fun getLayout(): View = binding.root

    override fun initView() {
        super.initView()
        // The title and the delete action's visibility both follow isAddData, so delete is offered
        // only when editing.
        setTitle(if (isAddData) "新增收货地址" else "编辑收货信息")
        getTvOperation()?.visibility = if (isAddData) View.INVISIBLE else View.VISIBLE
        getTvOperation()?.setTextColor(Color.parseColor("#ffe75b65"))
        getTvOperation()?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)
        getTvOperation()?.text = "删除"
    }

    override fun initListener() {
        // When the login flag is missing, the popup closes the screen. The early return leaves the
        // area row, submit button and delete action without listeners.
        if (!MMKVUtil.getBoolean(BaseParam.IS_LOGIN_KEY)) {
            showPopup("请先登录!", confirmListener = OnConfirmListener {
                finish()
            })
            return
        } else {
            binding.rlAddress.setOnClickListener {
                // The keyboard is closed first so it does not cover the picker.
                hideKeyboard(binding.rlAddress)
                if (isLoaded) showPickerView() else Toast.makeText(this, "数据初始化中，请等待", Toast.LENGTH_SHORT).show()
            }
        }
        binding.tvSubmit.setOnClickListener {
            // Checks run in order and stop at the first failure. Each one trims characters up to
            // and including the space from both ends.
            if (StringUtils.isEmpty(binding.edtName.text.toString().trim { it <= ' ' })) {
                ToastUtils.showShort("收货人姓名不能为空")
                return@setOnClickListener
            }
            if (StringUtils.isEmpty(binding.edtPhone.text.toString().trim { it <= ' ' })) {
                ToastUtils.showShort("手机号码不能为空")
                return@setOnClickListener
            }
            // Only the length is checked: " 12345678901 " trims to 11 characters and passes, while
            // a 10-digit entry is rejected.
            if (11 != binding.edtPhone.text.toString().trim { it <= ' ' }.length) {
                ToastUtils.showShort("手机号码格式不正确")
                return@setOnClickListener
            }
            if (StringUtils.isEmpty(binding.tvAddress.text.toString().trim { it <= ' ' })) {
                ToastUtils.showShort("省市区信息不能为空")
                return@setOnClickListener
            }
            if (StringUtils.isEmpty(binding.edtDetailArea.text.toString().trim { it <= ' ' })) {
                ToastUtils.showShort("详细地址不能为空")
                return@setOnClickListener
            }
            // The view model receives the default flag as the text true or false, not as a
            // Boolean.
            val defaultAddress = if (binding.sbDefault.isChecked) "true" else "false"
            // Add sends the picked district code. Update sends the stored areaId, which
            // showPickerView overwrites when the user picks a new district.
            if (isAddData)
                mViewModel.addHarvestAddress(
                    binding.edtName.text.toString().trim(),
                    binding.edtPhone.text.toString(),
                    mAreaBean?.code.toString(),
                    binding.edtDetailArea.text.toString(),
                    defaultAddress
                ) else mViewModel.updateHarvestAddress(
                    mAddressInfoBean?.id.toString(),
                    binding.edtName.text.toString().trim(),
                    binding.edtPhone.text.toString(),
                    mAddressInfoBean?.areaId.toString(),
                    binding.edtDetailArea.text.toString(),
                    defaultAddress,
                )
        }

        getTvOperation()?.apply {
            setOnClickListener {
                showPopup(
                    "确定删除该地址吗？",
                    isHideCancel = false,
                    isDismissOnTouchOutside = true,
                    confirmListener = OnConfirmListener {
                        // The id comes from the decoded edit-mode bean, and this action is visible
                        // only in edit mode.
                        mViewModel.deleteHarvestAddress(mAddressInfoBean?.id.toString())
                    })
            }
        }
    }

    override fun initData() {
        // Only edit mode decodes the JSON extra. Add mode leaves the bean null, so the pre-fill
        // block below is skipped.
        mAddressInfoBean =
            if (isAddData) null else Gson().fromJson(
                mAddressInfoJsonString,
                SaasAddressInfoBean::class.java
            )

        // Reading and parsing the asset runs off the main thread; isLoaded is set back on the main
        // thread when done.
        lifecycleScope.launch(Dispatchers.IO) {
            initJsonData()
        }
        // Each observer acts only on true; a false result leaves the screen open with no message
        // from here.
        mViewModel.addHarvestAddressLiveData.observe(this) {
            if (it) {
                // The event is sticky, so a subscriber that registers after this screen closes
                // still receives it.
                EventBus.getDefault().postSticky(ToRefreshAddressEvent(true))
                showPopup("添加收获地址成功", confirmListener = OnConfirmListener {
                    finish()
                })
            }
        }

        mViewModel.updateHarvestAddressLiveData.observe(this) {
            if (it) {
                EventBus.getDefault().postSticky(ToRefreshAddressEvent(true))
                showPopup("修改收获地址成功", confirmListener = OnConfirmListener {
                    finish()
                })
            }
        }

        mViewModel.deleteHarvestAddressLiveData.observe(this) {
            if (it) {
                EventBus.getDefault().postSticky(ToRefreshAddressEvent(true))
                showPopup("删除收获地址成功", confirmListener = OnConfirmListener {
                    finish()
                })
            }
        }

        mAddressInfoBean?.apply {
            binding.edtName.setText(name)
            binding.edtPhone.setText(mobile)
            binding.sbDefault.isChecked = defaultStatus
            binding.tvAddress.text = areaName
            binding.edtDetailArea.setText(detailAddress)
            // Seeding mAreaBean with the saved code and name keeps an area available before any
            // picker selection.
            mAreaBean = AreaBean()
            mAreaBean!!.name = areaName
            mAreaBean!!.code = areaId
        }
    }

    /**
     * Builds a new three-column picker on every open. Its callback receives the chosen index in
     * each column and joins the names, separated by spaces, into the address text.
     */
    private fun showPickerView() {// 弹出选择器
        val pvOptions =
            OptionsPickerBuilder(this
            ) { options1: Int, options2: Int, options3: Int, _: View? ->
                //返回的分别是三个级别的选中位置
                var tx = (options1Items[options1].pickerViewText + " ")
                mProvinceBean = options1Items[options1]
                // The size checks guard against missing levels, although initJsonData pads every
                // level, so these lists are not empty once loaded.
                if (options2Items[options1].size > 0) {
                    val city_ids = options2Items[options1][options2].code
                    tx += (options2Items[options1][options2].pickerViewText + " ")
                    mCityBean = options2Items[options1][options2]
                } else {
                    mCityBean = null
                }
                if (options3Items[options1][options2].size > 0) {
                    val area_ids = options3Items[options1][options2][options3].code
                    tx += options3Items[options1][options2][options3].pickerViewText
                    mAreaBean = options3Items[options1][options2][options3]
                    // In edit mode the chosen district is copied into the bean, so the update
                    // request sends the new area; a missing fullName becomes an empty string.
                    mAddressInfoBean?.apply {
                        areaId = mAreaBean?.code ?: 0
                        areaName = mAreaBean?.fullName ?: ""
                    }
                } else {
                    mAreaBean = null
                }
                // For province index 0, city 1 and district 2, the text is the province name, a
                // space, the city name, a space and the district name.
                binding.tvAddress.text = tx
            }.setTitleText("城市选择")//标题文字
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setDividerColor(Color.parseColor("#3f000000"))//设置分割线的颜色
                .setSubmitColor(Color.parseColor("#dd000000"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#89000000"))//取消按钮文字颜色
                .setTextColorCenter(Color.parseColor("#dd000000"))//设置选中文本的颜色值
                .setLineSpacingMultiplier(2.0f)
                .setContentTextSize(16)//设置滚轮文字大小
                .build<AreaBean>()
        //设置三级联动效果
        pvOptions.setPicker(options1Items, options2Items, options3Items)
        pvOptions.show()
    }

    /**
     * Flag 0 hides the soft keyboard attached to the view's window with no extra conditions.
     */
    private fun hideKeyboard(view: View) {
        val manager =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * 加载json数据
     */
    private suspend fun initJsonData() {
        // Builds the picker's parallel lists. For province i, options2Items gets its city list and
        // options3Items gets one district list per city, so indices line up across all three
        // columns.
        val jsonData = getJson(this, "saas_area_info.json")
        val jsonBeanList = parseData(jsonData)
        // The list is assigned before the nested lists exist; isLoaded keeps the picker closed
        // until the loop ends.
        options1Items = jsonBeanList
        for (i in jsonBeanList.indices) { //遍历省份
            val cityList =
                mutableListOf<AreaBean>() //该省的城市列表（第二级）
            val provinceAreaLists =
                mutableListOf<MutableList<AreaBean>>() //该省的所有地区列表（第三极）
            // A province with two cities, the first with three districts and the second with none,
            // yields options2Items[i] of size 2 and options3Items[i] of [[d1, d2, d3],
            // [placeholder]].
            for (j in 0 until jsonBeanList[i].subData!!.size) { //遍历该省份的所有城市
                val cityName: AreaBean = jsonBeanList[i].subData!![j]
                cityList.add(cityName) //添加城市
                val cityAreaList =
                    mutableListOf<AreaBean>() //该城市的所有地区列表

                //如果无地区数据，建议添加空对象，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBeanList[i].subData!![j].subData == null || jsonBeanList[i].subData!![j].subData!!.size == 0
                ) {
                    cityAreaList.add(AreaBean())
                } else {
                    cityAreaList.addAll(jsonBeanList[i].subData!![j].subData)
                }
                provinceAreaLists.add(cityAreaList) //添加城市所有地区数据
            }

            //添加城市数据
            if (cityList.isEmpty()) {
                cityList.add(AreaBean()) //如果无城市数据，建议添加空对象，防止数据为null 导致三个选项长度不匹配造成崩溃
            }
            options2Items.add(cityList)

            //添加地区数据
            if (provinceAreaLists.isEmpty()) {
                provinceAreaLists.add(mutableListOf(AreaBean())) //如果无地区数据，建议添加空对象，防止数据为null 导致三个选项长度不匹配造成崩溃
            }
            options3Items.add(provinceAreaLists)
        }
        withContext(Dispatchers.Main) { isLoaded = true }
    }

    /**
     * Each array element is re-serialized and decoded separately by Gson. If any step throws, the
     * entries decoded so far are returned and a failure toast is shown on the main thread; input
     * that is not a JSON array yields an empty list.
     */
    private suspend fun parseData(result: String): ArrayList<AreaBean> { //Gson 解析
        val detail =
            ArrayList<AreaBean>()
        try {
            val data = JSONArray(result)
            val gson = Gson()
            for (i in 0 until data.length()) {
                val entity = gson.fromJson(
                    data.optJSONObject(i).toString(), AreaBean::class.java
                )
                detail.add(entity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                hideLoadingDialog()
                ToastUtils.showShort("数据加载失败")
            }
        }
        return detail
    }

    /**
     * Lines are appended without separators, which does not change the JSON's meaning. On an
     * IOException, whatever was read before the error is returned.
     */
    private fun getJson(context: Context, fileName: String): String { //将json数据变成字符串
        val stringBuilder = StringBuilder()
        try {
            val assetManager = context.assets
            val bf = BufferedReader(
                InputStreamReader(
                    assetManager.open(fileName)
                )
            )
            var line: String?
            while (bf.readLine().also { line = it } != null) {
                stringBuilder.append(line)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return stringBuilder.toString()
    }
}
