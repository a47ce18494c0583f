/*
 * Edits either the nickname or the real name, depending on which extra the launching intent
 * carries, and returns the trimmed value to the caller. getIntent sets mName and mDataType.
 * initView then prefills and focuses the field and adjusts the hint and title to the type. The
 * done button sends a one-key map through UserInfoVM.updateUserInfo, and any emission of
 * updateUserInfoLiveData returns the text with RESULT_OK and closes the screen.
 */
package com.elronix.user.ui.other

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.base.ui.BaseActivity
import com.base.util.StringUtils
import com.base.util.ToastUtils
import com.elronix.user.R
import com.elronix.user.view_model.UserInfoVM

/**
 * 修改姓名昵称页面
 */
class SetNameActivity : BaseActivity<UserInfoVM>() {

    private var mName: String? = null
    private val mMap: HashMap<String, Any> = HashMap()
    /**
     * Stays NICK_NAME when neither extra is present.
     */
    private var mDataType: DataType = DataType.NICK_NAME
    lateinit var edtName: EditText

    override fun createViewModel() = ViewModelProvider(
        this,
        ViewModelProvider.NewInstanceFactory()
    ).get(
        UserInfoVM::class.java
    )

    override fun getLayout(): View? {
        return null
    }

    override fun getIntent(intent: Intent?) {
        // EXTRA_NICKNAME is checked first, so it wins when both extras are set.
        if (intent?.getStringExtra("EXTRA_NICKNAME") != null) {
            mName = intent.getStringExtra("EXTRA_NICKNAME")
            mDataType = DataType.NICK_NAME
        } else if (intent?.getStringExtra("EXTRA_REAL_NAME") != null) {
            mName = intent.getStringExtra("EXTRA_REAL_NAME")
            mDataType = DataType.REAL_NAME
        }
    }

    override fun getLayoutId() = R.layout.user_set_nickname_activity

    override fun initView() {
        super.initView()
        setTitle("修改昵称")
        getTvOperation()?.let { it.text = "完成" }
        // The !! throws if the layout has no edtNickname view.
        edtName = findViewById<EditText>(R.id.edtNickname)!!
        if (!StringUtils.isEmpty(mName)) {
            edtName.setText(mName)
            // Moves the cursor to the end of the prefilled text.
            edtName.setSelection(edtName.text.length)
        }
        edtName.requestFocus()
        // Only the real-name branch changes the title away from the nickname default.
        if (mDataType == DataType.NICK_NAME) edtName.hint =
            "请输入昵称" else if (mDataType == DataType.REAL_NAME) {
            edtName.hint = "请输入姓名"
            setTitle("修改姓名")
        }
    }

    override fun initData() {
    }

    override fun initListener() {
        getTvOperation()?.setOnClickListener {
            // Whitespace-only input gets a toast matching the type, and no request is made.
            if (StringUtils.isEmpty(edtName.text.toString().trim())) {
                if (mDataType == DataType.NICK_NAME)
                    ToastUtils.showShort("请输入昵称") else if (mDataType == DataType.REAL_NAME) ToastUtils.showShort(
                    "请输入姓名"
                )
                return@setOnClickListener
            }
            // Each tap writes a single key, either nickname or realName, with the trimmed text.
            if (mDataType == DataType.NICK_NAME) mMap["nickname"] =
                edtName.text.toString().trim() else if (mDataType == DataType.REAL_NAME) mMap["realName"] =
                edtName.text.toString().trim()
            mViewModel.updateUserInfo(mMap)//更新用户信息
        }
        // The emitted value is not inspected, so any emission counts as success.
        mViewModel.updateUserInfoLiveData.observe(this) {
            updateSuccess()
        }
    }


    /**
     * The result extra uses the same key the screen was opened with, so the caller reads it back
     * under its own key.
     */
    private fun updateSuccess() {
        val intent = Intent()
        if (mDataType == DataType.NICK_NAME)
            intent.putExtra("EXTRA_NICKNAME", edtName.text.toString().trim())
        else if (mDataType == DataType.REAL_NAME)
            intent.putExtra("EXTRA_REAL_NAME", edtName.text.toString().trim())
        setResult(RESULT_OK, intent)
        finish()
    }

    enum class DataType {
        REAL_NAME,
        NICK_NAME,
    }
}
