/*
 * Shared steps for the medical module's Robolectric tests: a signed-in session against the test
 * server, a simulated trainer left connected, unlocked and bound, the treatment permissions
 * granted, and the activity the app launched caught and built. medicalStart has to run first,
 * because it points HealthRetrofitUtils and CommonRetrofitUtils at the test's Retrofit, which the
 * later steps and screens call. connectTrainer leaves MMKV keys and BleController statics that the
 * screens read later. waitInTime moves the main looper's clock while it waits, which lets delayed
 * work, BLE callbacks and count-downs go on during a test.
 */
package com.elronix.medical

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.os.PowerManager
import android.view.View
import androidx.startup.InitializationProvider
import androidx.work.impl.WorkManagerImpl
import com.base.bean.HardwareBean
import com.base.util.LiveDataManger
import com.base.util.MMKVUtil
import com.clj.fastble.BleManager
import com.clj.fastble.sim.SimulatedTrainer
import com.clj.fastble.utils.HexUtil
import com.common.bean.BluetoothDeviceBean
import com.common.ble.BleController
import com.common.reposity.CommonApiService
import com.common.reposity.CommonRetrofitUtils
import com.elronix.medical.reposity.HealthMedicalApiService
import com.elronix.medical.reposity.HealthRetrofitUtils
import com.net.base.BaseRetrofit
import com.net.util.RequestBodyUtil
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testsupport.AppTest
import com.common.bluetoothOn
import com.common.signIn

/**
 * The category id that the tests' modules carry; TrainPlanTest and SelfAppraiseTest put it on
 * UserServiceBean as categoryId.
 */
const val CURE_CATEGORY = "2C8E5B0A-6F1D-4B3A-9E21-7A5D0C3F4E11"

/**
 * A signed-in user in a fresh process: the API services built for this test's server, WorkManager initialised by
 * the manifest's androidx.startup provider.
 */
fun AppTest.medicalStart(phone: String = "13900007777") {
  // Both services are created from BaseRetrofit's current retrofit, so every call the screens make
  // goes to the server that retrofit points at; they are set before signIn so that its requests
  // use them too.
  HealthRetrofitUtils.httpService = BaseRetrofit.getInstance().retrofit.create(HealthMedicalApiService::class.java)
  CommonRetrofitUtils.httpService = BaseRetrofit.getInstance().retrofit.create(CommonApiService::class.java)
  signIn(phone)
  // Clearing WorkManagerImpl's static instances keeps the startup provider below from finding the
  // instance an earlier test created in this process.
  for (field in listOf("sDelegatedInstance", "sDefaultInstance")) {
    WorkManagerImpl::class.java.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
  }
  // Resetting AppInitializer's singleton makes androidx.startup forget the initialisers it already
  // ran; without this, setupContentProvider would skip the WorkManager initialisation.
  androidx.startup.AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
  // Creating InitializationProvider under the app's authority runs the manifest's initialisers, as
  // a real app start does.
  Robolectric.setupContentProvider(InitializationProvider::class.java, "com.elronix.xjkmedical.androidx-startup")
}

/**
 * The handheld trainer in the state the scan screen leaves once a licensed device is unlocked (the server refuses the
 * licence): the trainer in range (a new one if none) connected through the app's BleController with its notify on,
 * unlocked by the test's own call, the id and versions the scan keeps from its 0x95 / 0x55 answers, the record,
 * deviceUnLock and connect event of deviceConnectSuccess(), and bound to the user by the test's own call to the server.
 */
fun AppTest.connectTrainer(): SimulatedTrainer {
  bluetoothOn()
  // Reuses a trainer that a test already put on BleManager, so its state carries over; otherwise a
  // new one is created and installed as the simulator.
  val trainer = BleManager.getInstance().simulator as? SimulatedTrainer ?: SimulatedTrainer()
  BleManager.getInstance().simulator = trainer
  // The connect callbacks are posted to the main looper, so waitInTime advances its clock until
  // BleController reports the connection; notify is switched on only after that.
  BleController.connectBle(trainer.mac, null, false, 0L)
  waitInTime { BleController.isBleConnected() }
  BleController.setNotify()
  trainer.markUnlocked()
  // The id is kept as one hex string, and the same string goes into the stored device bean and the
  // bind request, so all three agree.
  val deviceId = HexUtil.formatHexString(trainer.deviceId)
  MMKVUtil.put("HARDWARE_DEVICEID", deviceId)
  // The version arrays are joined with dots, so [1, 2, 3] is stored as "1.2.3".
  MMKVUtil.put("HARDWARE_INFO", HardwareBean(trainer.serial, trainer.firmwareVersion.joinToString("."), trainer.hardwareVersion.joinToString(".")))
  // validity 7: the digit the scan reads after "97"; checkState 0 and the 0x9B on / off frames are the test's own data
  val device = BleController.mBleDevice!!
  // mBleDevice!! cannot fail here, because waitInTime returned only once isBleConnected was true.
  MMKVUtil.put("EXTRA_BLUETOOTH_DEVICE", BluetoothDeviceBean(trainer.name, device.mac, device.device.type, true, deviceId, 7,
    System.currentTimeMillis(), 0, "7305019B019E6E", "7305019B009F6E"))
  // The unlock flag and the connect event posted through LiveDataManger are what the screens
  // observe to show the device as connected.
  BleController.deviceUnLock = true
  LiveDataManger.setBleConnect(device)
  // blockingFirst waits for the server's answer, so the binding exists before the trainer is
  // returned.
  CommonRetrofitUtils.httpService.binderDevice(RequestBodyUtil.getUnencryptedBody(mapOf("deviceId" to deviceId, "deviceName" to trainer.name)))
    .blockingFirst()
  // the seconds a person spends on the scan screen (the click throttles read this clock where com.base.util is instrumented)
  shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
  // The same instance stays installed on BleManager, so a later call in the same test gets it
  // back.
  return trainer
}

/** The phone-state permission and the battery-optimization exemption that a treatment asks for, granted. */
fun allowTreatment() {
  // Both grants are made on the application's shadow and under the app's package name, so every
  // activity of the app sees them.
  val app = RuntimeEnvironment.getApplication()
  shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
  shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
}

/** The screen the app started from [from] (ARouter starts it from the activity, or from the application without one). */
fun <A : Activity> AppTest.opened(from: Activity?, cls: Class<A>, timeoutMs: Long = 5000): ActivityController<A> {
  // Polls until a start appears. With from given, only that activity's starts are read, and the
  // application's only when from is null. nextStartedActivity consumes the intent, so successive
  // calls take successive launches.
  val app = RuntimeEnvironment.getApplication()
  var intent: android.content.Intent? = null
  waitFor(timeoutMs) {
    intent = from?.let { shadowOf(it).nextStartedActivity } ?: shadowOf(app).nextStartedActivity
    intent != null
  }
  // The launched class is checked before the screen is built, so a wrong screen fails here rather
  // than at a later lookup.
  assertEquals(cls.name, intent!!.component?.className)
  // setup runs create, start and resume with the launching intent, so the screen receives the
  // router's extras.
  return Robolectric.buildActivity(cls, intent).setup()
}

/**
 * Like waitFor, and the main looper's clock goes on meanwhile (100 ms a step), for the screens' delayed work. A wait
 * [along] a count-down the screen shows follows it: [timeoutMs] is then the most the count-down may stand still.
 */
fun AppTest.waitInTime(timeoutMs: Long = 5000, along: () -> Any? = { null }, done: () -> Boolean) {
  // along's default always gives null, so then shown never changes, end is never pushed back, and
  // timeoutMs is a plain deadline.
  var shown = along()
  var end = System.currentTimeMillis() + timeoutMs
  while (!done()) {
    // Any change in the watched value pushes the deadline back by timeoutMs. A count-down that
    // ticks every second, waited on with 5000, may run for minutes, but it fails if it shows one
    // value for more than 5 s.
    along().let { if (it != shown) { shown = it; end = System.currentTimeMillis() + timeoutMs } }
    if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms" + (shown?.let { " at $it" } ?: ""))
    // Each step advances the looper clock by 100 ms and runs the delayed tasks that fall due. The
    // short real sleep gives background threads time to post their results.
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
    Thread.sleep(5)
  }
}

/** The list row holding [text] (its item view, which takes the tap). */
fun AppTest.row(activity: Activity, text: String): View {
  // The !! fails when the text is not on screen, so the screen must have been laid out first.
  var v = viewWithText(activity.window.decorView, text)!!
  // Climbs parents until it reaches the RecyclerView's direct child, the row's item view. Text
  // outside any RecyclerView ends in a failed cast at the root.
  while (v.parent !is androidx.recyclerview.widget.RecyclerView) v = v.parent as View
  return v
}

/** Lays the screen out on a phone-sized window, so that its lists bind their rows. */
fun layOut(activity: Activity, width: Int = 1080, height: Int = 2200) {
  // Exact specs give every view a definite size, 1080 by 2200 by default. The idle afterwards runs
  // the binding work that the layout posts.
  val root = activity.window.decorView
  root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
  root.layout(0, 0, width, height)
  shadowOf(Looper.getMainLooper()).idle()
}
