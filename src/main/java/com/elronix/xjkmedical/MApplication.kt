/*
 * Sets up process-wide services when the app starts. The init block registers default header and
 * footer factories for every SmartRefreshLayout. onCreate then initializes MMKV, routing, a
 * default EventBus built from six generated subscriber indexes and the YKFUtils library, and
 * finally writes the base request URLs into MMKV storage.
 */
package com.elronix.xjkmedical

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.base.app.BaseApplication
import com.base.util.LogUtil
import com.base.util.MMKVUtil
import com.common.ble.BleController
import com.moor.imkf.utils.YKFUtils
import com.net.bean.PostBean
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus
import unnamed.AppEventBusIndex
import unnamed.CommonEventBusIndex
import unnamed.CourseEventBusIndex
import unnamed.HealthEventBusIndex
import unnamed.MallEventBusIndex
import unnamed.UserEventBusIndex

class MApplication : BaseApplication() {
  init {
    // The color lookup sits inside the lambda, so resources are read only when a layout asks for a
    // header, after the Application's context has been attached.
    SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
      MaterialHeader(context).setColorSchemeColors(resources.getColor(R.color.theme_color))
    }
    SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
      ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate)
    }
  }

  override fun onCreate() {
    super.onCreate()
    init()
    initRequestData()
  }

  /**
   * Android calls onTerminate only in emulated process environments and never on production
   * devices.
   */
  override fun onTerminate() {
    LogUtil.e("--------------------Application---onTerminate()")
    BleController.destroyBluetooth()
    super.onTerminate()
  }

  private fun init() {
    // MMKV must be initialized before anything touches its storage, including the URL writes in
    // initRequestData.
    MMKV.initialize(this)
    RouterRegister.register()
    ARouter.init(this)
    // installDefaultEventBus may run only once per process, because a second call throws once the
    // default instance exists.
    EventBus.builder()
      .addIndex(CommonEventBusIndex())
      .addIndex(AppEventBusIndex())
      .addIndex(CourseEventBusIndex())
      .addIndex(HealthEventBusIndex())
      .addIndex(MallEventBusIndex())
      .addIndex(UserEventBusIndex())
      .installDefaultEventBus()

    YKFUtils.init(this)
  }

  private fun initRequestData() {
    PostBean().setDataInit(this)
    MMKVUtil.put("BASE_URL", "https://api.medapp.example")
    MMKVUtil.put("H5_URL", "https://static.medapp.example")
  }
}
