/*
 * Copies the "EXTRA_TAB_PAGE" int extra from an OrderListActivity's intent into its mCurrentPage,
 * which OrderListActivity.initView then uses to pick its opening tab.
 */
package com.elronix.shop.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * This generated code is used to assist [ARouter] to load parameters automatically.
 *
 */
class `OrderListActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws ClassCastException for any other target type.
    val substitute = target as OrderListActivity
    // The field's current value is passed as the default, so a missing extra leaves it unchanged.
    substitute.mCurrentPage = substitute.getIntent().getIntExtra("EXTRA_TAB_PAGE",
        substitute.mCurrentPage)
  }
}
