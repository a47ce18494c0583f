/*
 * Copies the title and typeId extras from the launching intent into CollegeArticleListActivity's
 * fields. ARouter finds this injector by its class name.
 */
package com.elronix.course.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter 按类名查找此注入器
class `CollegeArticleListActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as CollegeArticleListActivity
    // getString falls back to the current title when the key is missing; the elvis covers an
    // intent with no extras at all.
    substitute.mTitle = substitute.intent.extras?.getString("EXTRA_TITLE", substitute.mTitle) ?: substitute.mTitle
    // If the extra is missing, typeId keeps its current value.
    substitute.typeId = substitute.intent.getIntExtra("EXTRA_TYPE_ID", substitute.typeId)
  }
}
