/*
 * Fills each doctor row with the name, department, hospital and the doctor's specialty text.
 */
package com.elronix.user.view_binder

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elronix.user.R
import com.elronix.user.bean.MineDoctorBean

class MineDoctorAdapter : BaseQuickAdapter<MineDoctorBean, BaseViewHolder>(R.layout.user_item_mine_doctor) {
    override fun convert(helper: BaseViewHolder, item: MineDoctorBean) {
        helper.setText(R.id.tvDoctorName, item.doctorName)
        helper.setText(R.id.tvDepartment, item.department)
        helper.setText(R.id.tvHospital, item.hospitalName)
        // Five full-width spaces indent the start of the specialty text inside its view.
        helper.setText(R.id.tvDoctorBest, "\u3000\u3000\u3000\u3000\u3000 ${item.excelled}")
    }
}
