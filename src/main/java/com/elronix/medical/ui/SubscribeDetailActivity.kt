/*
 * Shows one appointment record, passed in through the launching intent, and lets the user cancel
 * it. The injected subscribeRecordBean is the shared state. initData writes its fields into
 * labelled text views, and the cancel button sends the record's id to the view model. When the
 * view model's LiveData reports success, the record is marked state 1 and shown again. A DataEvent
 * is then posted on EventBus so list screens can refetch.
 */
package com.elronix.medical.ui

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.base.event.DataEvent
import com.base.ui.BaseActivity
import com.base.util.sp2px
import com.common.router.CommonRouter
import com.common.util.setSpanColor
import com.elronix.medical.R
import com.elronix.medical.bean.SubscribeRecordBean
import com.elronix.medical.databinding.HealthSubscribeDetailBinding
import com.elronix.medical.view_model.OneKeySubscribeVM
import es.dmoral.toasty.Toasty
import me.jessyan.autosize.AutoSizeCompat
import org.greenrobot.eventbus.EventBus

class SubscribeDetailActivity : BaseActivity<OneKeySubscribeVM>() {

    /**
     * Inflated once, on first access, so getLayout and every later use of the binding share one
     * view tree.
     */
    private val binding: HealthSubscribeDetailBinding by lazy {
        HealthSubscribeDetailBinding.inflate(layoutInflater)
    }

    override fun getLayout(): View = binding.root

    // Set from the "EXTRA_SUBSCRIBE_DETAIL" intent extra by the ARouter injector
    @JvmField
    var subscribeRecordBean: SubscribeRecordBean? = null

    /**
     * The view model is scoped to this activity, so it is not shared with the list screens, which
     * learn about cancels only through the posted DataEvent.
     */
    override fun createViewModel(): OneKeySubscribeVM =
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(OneKeySubscribeVM::class.java)

    override fun initView() {
        super.initView()
        setTitle("预约详情")
        AutoSizeCompat.autoConvertDensityOfGlobal(resources)
    }

    override fun initListener() {
        binding.apply {
            tvSubscribeAgain.setOnClickListener {
                CommonRouter.startSubscribeServicePackageActivity(this@SubscribeDetailActivity)
            }

            tvSubscribeCancel.setOnClickListener {
                // The injected record must be present here; with a null record, !! throws before
                // any request is made.
                mViewModel.cancelSubscribe(subscribeRecordBean!!.id)
            }
        }

        // Observed with this activity as lifecycle owner, so a result that arrives while the
        // activity is stopped is delivered when it becomes active again.
        mViewModel.cancelSubscribeLiveData.observe(this) {
            if (it) {
                Toasty.success(this, "取消预约成功").show()
                // Setting state to 1 and calling initData again moves the view into the cancelled
                // branch: the label and icon change and the cancel button is hidden, all without
                // refetching.
                subscribeRecordBean!!.state = 1
                initData()
                // The true flag is what SubscribeRecordsActivity checks before it refetches.
                EventBus.getDefault().post(DataEvent(true))
            } else {
                Toasty.warning(this, "取消预约失败!").show()
            }
        }
    }

    /**
     * Does nothing while subscribeRecordBean is null.
     */
    override fun initData() {
        subscribeRecordBean?.apply {
            // Each prefix is four characters plus two full-width spaces, so the value starts at
            // index 6. For a deptName of length 3, the span is 6 to 9 and covers only the name.
            binding.tvDepartment.text =
                setSpanColor(
                    "就诊科室　　$deptName",
                    6,
                    6 + deptName.length,
                    R.color.health_black,
                    13.sp2px()
                )
            binding.tvDoctorName.text =
                setSpanColor(
                    "预约医生　　$doctorName",
                    6,
                    6 + doctorName.length,
                    R.color.health_black,
                    13.sp2px()
                )
            // Date and time are joined by a space, and the span runs to the end of the string. For
            // example, a 10-character appointTime and a 5-character time give a span of 6 to 22.
            val dateTime = "就诊时间　　$appointTime $time"

            binding.tvDate.text =
                setSpanColor(
                    dateTime, 6,
                    dateTime.length,
                    R.color.health_black,
                    13.sp2px()
                )
            binding.tvHospital.text =
                setSpanColor(
                    "就诊医院　　$hospitalName",
                    6,
                    6 + hospitalName.length,
                    R.color.health_black,
                    13.sp2px()
                )
            binding.tvUserName.text =
                setSpanColor(
                    "预约患者　　$userName",
                    6,
                    6 + userName.length,
                    R.color.health_black,
                    13.sp2px()
                )
            binding.tvSubscribeHouse.text =
                setSpanColor(
                    "预约房间　　$roomName",
                    6,
                    6 + roomName.length,
                    R.color.health_black,
                    13.sp2px()
                )

           // Only states 0 and 1 are handled; any other value leaves the state text, the icon and
           // the cancel button as they already were.
           if(state == 0) {
               binding.tvState.text = "已预约"

               binding.tvState.setCompoundDrawablesWithIntrinsicBounds(
                   null,
                   resources.getDrawable(R.mipmap.subscribe_complete, null),
                   null,
                   null
               )
           } else if(state == 1) {
               binding.tvState.text = "已取消"

               binding.tvState.setCompoundDrawablesWithIntrinsicBounds(
                   null,
                   resources.getDrawable(R.mipmap.subscribe_cancen, null),
                   null,
                   null
               )
               // No branch makes the button visible again, so once hidden it stays hidden on this
               // screen.
               binding.tvSubscribeCancel.visibility = View.GONE
           }

        }
    }


}
