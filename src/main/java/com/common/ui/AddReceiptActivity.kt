/*
 * Form screen that creates, edits or deletes one invoice recipient record through ReceiptVM.
 * isAddData and mReceiptBean must hold their values before initView runs, since the title, the
 * delete button and the prefilled fields all read them. initListener wires the company/person
 * toggle and the submit and delete actions, but only for a logged-in user. Submit validates the
 * fields and calls addReceipt or updateReceipt on the view model. initData watches the three
 * result LiveData objects: on success it posts a ReceiptEvent, shows a popup and finishes once the
 * user confirms. In edit mode it also fills the form from mReceiptBean.
 */
package com.common.ui

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.base.event.ReceiptEvent
import com.base.router.BaseParam
import com.base.ui.BaseActivity
import com.base.util.MMKVUtil
import com.base.util.ToastUtils
import com.common.R
import com.common.bean.ReceiptBean
import com.common.databinding.CommonAddReceiptActivityBinding
import com.common.viewmodel.ReceiptVM
import com.lxj.xpopup.interfaces.OnConfirmListener
import org.greenrobot.eventbus.EventBus

/**
 * title: 添加收票单位
 */
class AddReceiptActivity : BaseActivity<ReceiptVM>() {

    @JvmField
    var isAddData: Boolean = false //true 新增票 false 编辑发票

    @JvmField
    var mReceiptBean: ReceiptBean? = null


    private val binding: CommonAddReceiptActivityBinding by lazy {
        CommonAddReceiptActivityBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): ReceiptVM {
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(ReceiptVM::class.java)
    }

    override fun getLayout(): View {
        return binding.root
    }

    override fun initView() {
        super.initView()
        setTitle(if (isAddData) "新增发票" else "编辑发票")
        // INVISIBLE rather than GONE keeps the space of the delete button in add mode, where there
        // is no record to delete yet.
        getTvOperation()?.visibility = if (isAddData) View.INVISIBLE else View.VISIBLE
        getTvOperation()?.setTextColor(Color.parseColor("#ffe75b65"))
        getTvOperation()?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)
        getTvOperation()?.text = "删除"
    }

    override fun initListener() {
        // Without login no listeners are registered at all, so the form cannot be submitted. The
        // only way out of this popup is confirming it, which closes the screen.
        if (!MMKVUtil.getBoolean(BaseParam.IS_LOGIN_KEY)) {
            showPopup(
                message = "请先登录!",
                confirmListener = OnConfirmListener {
                    finish()
                }
            )
            return
        }
        // Each type has its own default switch: sbDefault for company and sbDefault1 for person.
        // Switching type carries an "on" default across but never turns one off. For example,
        // sbDefault1 on, then tapping rbCompany, turns sbDefault on.
        binding.rgChooseType.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbCompany -> {
                    binding.llBusiness.visibility = View.VISIBLE
                    binding.llPerson.visibility = View.GONE
                    if (binding.sbDefault1.isChecked) {
                        binding.sbDefault.isChecked = true
                    }
                }

                R.id.rbPerson -> {
                    binding.llBusiness.visibility = View.GONE
                    binding.llPerson.visibility = View.VISIBLE
                    if (binding.sbDefault.isChecked) {
                        binding.sbDefault1.isChecked = true
                    }
                }
            }
        }
        //提交
        binding.tvSubmit.setOnClickListener {
            // userType is "1" for company and "2" for person. It also decides whether phone comes
            // from edtPhone or edtContactPhone.
            val userType = if (binding.rbCompany.isChecked) {
                "1"
            } else {
                "2"
            }
            //抬头名称
            val billName = binding.edtReceiptRaise.text.toString()
            //纳税人识别号
            val personItent = binding.etTaxId.text.toString()
            //是否默认
            val defaultId = when (userType) {
                "1" -> {
                    // The default flag is read only from the switch of the chosen type and sent as
                    // the string "true" or "false". The else branch cannot be reached, because
                    // userType is only ever "1" or "2".
                    if (binding.sbDefault.isChecked) {
                        "true"
                    } else {
                        "false"
                    }
                }

                "2" -> {
                    if (binding.sbDefault1.isChecked) {
                        "true"
                    } else {
                        "false"
                    }
                }

                else -> {
                    "false"
                }
            }

            //单位地址
            val compayAddress = binding.edtCompanyAddress.text.toString()
            //单位电话
            val compayPhone = binding.edtCompanyPhone.text.toString()
            //开户行
            val bankFirmName = binding.edtBankTerritory.text.toString()
            //银行账号
            val cardNum = binding.edtBankAccount.text.toString()
            //电话
            val phone =
                if (userType == "1") binding.edtPhone.text.toString() else binding.edtContactPhone.text.toString()

            val email = binding.edtEmail.text.toString()
            //收票人
            val personBilled = binding.edtRecipientPerson.text.toString()
            //收票地址
            val billTo = binding.edtDetailAddress.text.toString()
            // Checks run in order and stop at the first failure, so the user sees one toast at a
            // time.
            if (billName.isEmpty()) {
                ToastUtils.showShort("请输入抬头名称")
                return@setOnClickListener
            }
            // Company requires a tax ID, a phone and an email. Person requires only a recipient.
            // Every other field is sent as typed, even when empty.
            if (userType == "1") {
                if (personItent.trim().isEmpty()) {
                    ToastUtils.showShort("请输入纳税人识别号")
                    return@setOnClickListener
                }
                if (phone.trim().isEmpty()) {
                    ToastUtils.showShort("手机号码不能为空")
                    return@setOnClickListener
                }
                if (email.trim().isEmpty()) {
                    ToastUtils.showShort("电子邮箱不能为空")
                    return@setOnClickListener
                }
            } else {
                if (personBilled.trim().isEmpty()) {
                    ToastUtils.showShort("请输入收票人")
                    return@setOnClickListener
                }
            }

            // Both calls pass the same twelve values in the same order; update adds the record id
            // first. Neither call returns a result here, because the outcome arrives through the
            // LiveData observed in initData.
            if (isAddData) {
                mViewModel.addReceipt(
                    userType,
                    billName,
                    personItent,
                    defaultId,
                    compayAddress,
                    compayPhone,
                    bankFirmName,
                    cardNum,
                    phone,
                    email,
                    personBilled,
                    billTo
                )
            } else {
                mViewModel.updateReceipt(
                    id = mReceiptBean?.id.toString(),
                    userType,
                    billName,
                    personItent,
                    defaultId,
                    compayAddress,
                    compayPhone,
                    bankFirmName,
                    cardNum,
                    phone,
                    email,
                    personBilled,
                    billTo
                )
            }
        }

        //删除发票
        getTvOperation()?.setOnClickListener {
            // Deletion uses the id of mReceiptBean, which is set only in edit mode, the only mode
            // in which this button is visible.
            showPopup(
                "确定删除发票吗？",
                autoDismiss = false,
                confirmListener = OnConfirmListener {
                    mViewModel.deleteReceipt(mReceiptBean?.id.toString())
                },
                isConfirm = true
            )
        }
    }

    override fun initData() {
        // Each observer acts only on true; false leaves the user on the form with no message. The
        // ReceiptEvent is posted before the popup, so subscribers hear of the change even if the
        // popup is never confirmed.
        getMViewModel().addReceiptLiveData.observe(this) {
            if (it) {
                EventBus.getDefault().post(ReceiptEvent(true))
                showPopup(
                    message = "添加发票成功",
                    confirmListener = OnConfirmListener {
                        finish()
                    }
                )
            }
        }
        mViewModel.updateReceiptLiveData.observe(this) {
            if (it) {
                EventBus.getDefault().post(ReceiptEvent(true))
                showPopup(
                    message = "修改发票成功",
                    confirmListener = OnConfirmListener {
                        finish()
                    }
                )
            }
        }
        mViewModel.deleteReceiptLiveData.observe(this) {
            if (it) {
                EventBus.getDefault().post(ReceiptEvent(true))
                showPopup(
                    message = "删除发票成功",
                    confirmListener = OnConfirmListener {
                        finish()
                    }
                )
            }
        }
        // In edit mode the radio button and section follow billType: 1 is company and 2 is person.
        // Any other value leaves both the radio group and the sections as the layout set them.
        mReceiptBean?.let {
            if (it.billType == 1) {
                binding.llBusiness.visibility = View.VISIBLE
                binding.llPerson.visibility = View.GONE
                binding.rbCompany.isChecked = true
                binding.sbDefault.isChecked = it.isDefault
            } else if (it.billType == 2) {
                binding.rbPerson.isChecked = true
                binding.llBusiness.visibility = View.GONE
                binding.llPerson.visibility = View.VISIBLE
                binding.sbDefault1.isChecked = it.isDefault
            }
            binding.edtReceiptRaise.setText(it.billName)
            binding.edtRecipientPerson.setText(it.recipient)
            binding.edtContactPhone.setText(it.telephone)
            binding.edtDetailAddress.setText(it.recipientAddress)
            binding.etTaxId.setText(it.taxNumber)
            binding.edtCompanyAddress.setText(it.companyAddress)
            binding.edtCompanyPhone.setText(it.telephoneNumber)
            binding.edtBankTerritory.setText(it.accountBank)
            binding.edtBankAccount.setText(it.bankAccount)
            // edtContactPhone and edtPhone both get telephone, so an edited record sends the same
            // number whichever type is submitted, unless the user changes it.
            binding.edtPhone.setText(it.telephone)
            binding.edtEmail.setText(it.email)
        }
    }
}
