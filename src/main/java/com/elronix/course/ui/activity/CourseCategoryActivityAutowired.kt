/*
 * ARouter injector that copies the category list and selected tab index from the launching intent
 * into the activity's fields.
 */
package com.elronix.course.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.elronix.course.bean.CourseBean

// ARouter finds this injector by the "$$ARouter$$Autowired" class name suffix
class `CourseCategoryActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as CourseCategoryActivity
        // If the extra is missing, mCourseCategory is null and no tabs are built. A missing index
        // keeps the current value, 0 by default.
        substitute.mCourseCategory = substitute.intent.getSerializableExtra("EXTRA_COURSE_CATEGORY") as ArrayList<CourseBean.CourseCategoryBean>?
        substitute.mSelectPosition = substitute.intent.getIntExtra("EXTRA_SELECT_POSITION", substitute.mSelectPosition)
    }
}
