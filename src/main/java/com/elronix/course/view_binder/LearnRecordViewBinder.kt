/*
 * Binds a learning-history row with a cover, a learner count, a title, a type badge and a "watched
 * up to" line in which the lesson number is coloured. Tapping the row opens course detail by
 * courseId, the field this record uses in place of id.
 */
package com.elronix.course.view_binder

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.base.util.ImageLoaderUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.router.CommonRouter
import com.common.util.DateUtil
import com.common.util.setSpanColor
import com.drakeet.multitype.ItemViewBinder
import com.elronix.course.R
import com.elronix.course.bean.CourseBean

class LearnRecordViewBinder(private val mActivity: Activity) :
    ItemViewBinder<CourseBean.CourseItemBean, BaseViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder {
        val view = inflater.inflate(R.layout.course_item_learn_record, parent, false)
        return BaseViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, item: CourseBean.CourseItemBean) {
        ImageLoaderUtils.loadImage(holder.getView<ImageView>(R.id.ivCourse), item.courseCoverUrl)
        // Unlike CourseViewBinder, this shows the count as it is, including zero.
        holder.setText(R.id.tvLearnCount, "${item.courseStudyNum}人学习")
        // Three leading full-width spaces push the title text to the right.
        holder.setText(R.id.tvCourseName, "　　　${item.courseName}")
        holder.itemView.setOnClickListener {
            CommonRouter.startCourseDetailActivity(mActivity, item.courseId)
        }

        val tvCourseType = holder.getView<TextView>(R.id.tvCourseType)
        // The selected state marks type 1 and clears it for type 2. Other values leave the badge's
        // text and state unchanged.
        when (item.courseType) {
            1 -> {
                tvCourseType.text = "课程"
                tvCourseType.isSelected = true
            }
            2 -> {
                tvCourseType.text = "专栏"
                tvCourseType.isSelected = false
            }
        }

        // DateUtil turns secondNum into a time string, which is appended after the lesson number.
        val hourMinSecond = DateUtil.getHourMinSecond(item.secondNum)
        // The coloured span covers only the lesson number. The prefix 观看至 第 is five characters, so
        // lesson 12 gives the range 5 to 7.
        val studyRecord = holder.itemView.context.setSpanColor(
            "观看至 第${item.thisCourseNum}课 $hourMinSecond",
            5, 5 + item.thisCourseNum.toString().length
        )
        holder.setText(R.id.tvLearnRecord, studyRecord)
    }
}
