/*
 * Copies the "EXTRA_ID" int extra from the launching intent into CourseDetailActivity.mCourseId.
 * If the extra is absent, the field keeps its current value, which is -1 by default.
 */
package com.elronix.course.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CourseDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as CourseDetailActivity
        substitute.mCourseId = substitute.intent.getIntExtra("EXTRA_ID", substitute.mCourseId)
    }
}
