package com.elronix.medical

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.startup.InitializationProvider
import androidx.work.impl.WorkManagerImpl
import com.clj.fastble.BleManager
import com.clj.fastble.sim.SimulatedTrainer
import com.clj.fastble.utils.HexUtil
import com.common.reposity.CommonApiService
import com.common.reposity.CommonRetrofitUtils
import com.elronix.medical.reposity.HealthMedicalApiService
import com.elronix.medical.reposity.HealthRetrofitUtils
import com.elronix.medical.ui.BluetoothScanActivity
import com.net.base.BaseRetrofit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testsupport.AppTest
import com.common.bluetoothOn
import com.common.signIn

const val CURE_CATEGORY = "2C8E5B0A-6F1D-4B3A-9E21-7A5D0C3F4E11"

/**
 * A signed-in user in a fresh process: the API services built for this test's server, WorkManager initialised by
 * the manifest's androidx.startup provider.
 */
fun AppTest.medicalStart(phone: String = "13900007777") {
  HealthRetrofitUtils.httpService = BaseRetrofit.getInstance().retrofit.create(HealthMedicalApiService::class.java)
  CommonRetrofitUtils.httpService = BaseRetrofit.getInstance().retrofit.create(CommonApiService::class.java)
  signIn(phone)
  for (field in listOf("sDelegatedInstance", "sDefaultInstance")) {
    WorkManagerImpl::class.java.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
  }
  androidx.startup.AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
  Robolectric.setupContentProvider(InitializationProvider::class.java, "com.elronix.xjkmedical.androidx-startup")
}

/** The handheld trainer, licensed by the server, found on the scan screen and connected as a person does it. */
fun AppTest.connectTrainer(): SimulatedTrainer {
  bluetoothOn()
  val trainer = SimulatedTrainer()
  val request = Request.Builder().url(server.baseUrl() + "/app-api/deviceInfo/getLicense")
    .post("""{"deviceId":"${HexUtil.formatHexString(trainer.deviceId)}"}""".toRequestBody("application/json".toMediaType())).build()
  trainer.unlockCode = JSONObject(OkHttpClient().newCall(request).execute().body!!.string()).getJSONObject("data").getString("vCode")
  BleManager.getInstance().simulator = trainer
  val scan = Robolectric.buildActivity(BluetoothScanActivity::class.java).setup()
  waitInTime { texts(scan.get()).contains(trainer.name) }
  row(scan.get(), trainer.name).performClick()
  waitInTime(10000) { texts(scan.get()).contains("设备连接成功") && trainer.unlocked }
  scan.pause().stop().destroy()
  return trainer
}

/** The screen the app started from [from] (ARouter starts it from the activity, or from the application without one). */
fun <A : Activity> AppTest.opened(from: Activity?, cls: Class<A>, timeoutMs: Long = 5000): ActivityController<A> {
  val app = RuntimeEnvironment.getApplication()
  var intent: android.content.Intent? = null
  waitFor(timeoutMs) {
    intent = from?.let { shadowOf(it).nextStartedActivity } ?: shadowOf(app).nextStartedActivity
    intent != null
  }
  assertEquals(cls.name, intent!!.component?.className)
  return Robolectric.buildActivity(cls, intent).setup()
}

/** Like waitFor, and the main looper's clock goes on meanwhile (100 ms a step), for the screens' delayed work. */
fun AppTest.waitInTime(timeoutMs: Long = 5000, done: () -> Boolean) {
  val end = System.currentTimeMillis() + timeoutMs
  while (!done()) {
    if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
    Thread.sleep(5)
  }
}

/** The list row holding [text] (its item view, which takes the tap). */
fun AppTest.row(activity: Activity, text: String): View {
  var v = viewWithText(activity.window.decorView, text)!!
  while (v.parent !is androidx.recyclerview.widget.RecyclerView) v = v.parent as View
  return v
}

/** Lays the screen out on a phone-sized window, so that its lists bind their rows. */
fun layOut(activity: Activity, width: Int = 1080, height: Int = 2200) {
  val root = activity.window.decorView
  root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
  root.layout(0, 0, width, height)
  shadowOf(Looper.getMainLooper()).idle()
}
