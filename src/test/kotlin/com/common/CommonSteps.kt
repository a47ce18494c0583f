/*
 * Shared steps for the Robolectric tests: signing in on the test server, switching Bluetooth LE
 * on, a plain host activity, following a started activity, and laying out a list row. follow reads
 * the intent that the source activity started last and builds that activity from it. Tests
 * therefore chain screens by routing from one activity and following from it, with asker supplying
 * the bare starting activity. row forces a measure and layout at 1080×1920 so the RecyclerView
 * binds view holders before one is looked up.
 */
package com.common

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.base.bean.UserInfoBean
import com.base.router.BaseParam
import com.base.util.APPUserManager
import com.base.util.MMKVUtil
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.AppTest
import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.pm.PackageManager
import com.common.ble.BleController
import org.robolectric.RuntimeEnvironment

/** Signs this phone in on the stand-in server and keeps the user as the app's login does. */
fun AppTest.signIn(phone: String = "13900001234") {
  // The JSON that the test server returns for the phone is parsed into UserInfoBean and saved
  // through APPUserManager; the login flag is stored in MMKV separately on the next line.
  APPUserManager.saveUserInfo(Gson().fromJson(server.login(phone), UserInfoBean::class.java))
  MMKVUtil.put(BaseParam.IS_LOGIN_KEY, true)
}

/** Bluetooth LE on, its permissions granted, and the app's BLE controller started as MainActivity does at start. */
fun bluetoothOn() {
  val app = RuntimeEnvironment.getApplication()
  // The feature, the adapter state and the permissions are all set before initBle, so the
  // controller starts with LE present and enabled.
  shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
  shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
  shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
  BleController.initBle(app)
}

/** A screen that asks others for results, as the app's screens do. */
class Asker : Activity()

fun asker(): Asker = Robolectric.buildActivity(Asker::class.java).setup().get()

/** Opens the screen [from] started last, with the intent it was started with. */
fun <A : Activity> follow(from: Activity, cls: Class<A>): A {
  /**
   * nextStartedActivity removes the intent it returns, so each started activity can be followed
   * once; if nothing was started, reading component throws before the assertion runs.
   */
  val intent = shadowOf(from).nextStartedActivity
  /**
   * The class check fails the test when the source started a different screen, instead of building
   * the wrong one.
   */
  assertEquals(cls.name, intent.component?.className)
  return Robolectric.buildActivity(cls, intent).setup().get()
}

/** The row view at [position] of a list, laid out as on a screen. */
fun row(list: RecyclerView, position: Int): View {
  list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
  list.layout(0, 0, 1080, 1920)
  // Holders exist only for rows that fit in the 1920-pixel height, so an off-screen position
  // yields null and the !! throws.
  return list.findViewHolderForAdapterPosition(position)!!.itemView
}
