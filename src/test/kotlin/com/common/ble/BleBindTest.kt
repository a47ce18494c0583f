package com.common.ble

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.base.util.MMKVUtil
import com.clj.fastble.BleManager
import com.clj.fastble.sim.SimulatedTrainer
import com.clj.fastble.utils.HexUtil
import com.common.bean.BluetoothDeviceBean
import com.common.router.CommonRouter
import com.elronix.medical.R
import com.elronix.medical.ui.BluetoothScanActivity
import com.base.widget.SwitchButton
import com.elronix.user.hostUpgradeService
import com.elronix.user.router.UserRouter
import com.elronix.user.ui.other.UserSetActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.AppTest
import java.time.Duration
import com.common.bluetoothOn
import com.common.signIn

/** J11: the handheld trainer is scanned, connected, verified, unlocked and bound from the scan screen (middle tab button); J13. */
class BleBindTest : AppTest() {
  private val app get() = RuntimeEnvironment.getApplication()

  @Before
  fun bluetooth() {
    bluetoothOn()
    signIn("13900005678")
  }

  @After
  fun closeLink() = BleController.destroyBluetooth()

  /** Waits for [done] while the screen's delayed messages come due (the paused looper's clock moves only when told). */
  private fun runUntil(done: () -> Boolean) = waitFor(10000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); done() }

  /** Opens the scan screen, waits for the trainer in the list and taps it. */
  private fun scanAndTap(trainer: SimulatedTrainer): BluetoothScanActivity {
    BleManager.getInstance().simulator = trainer
    val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    CommonRouter.startBluetoothScanActivity(host) // the route the middle tab button takes
    val scan = Robolectric.buildActivity(BluetoothScanActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    waitFor { texts(scan).contains(trainer.name) }
    val name = viewWithText(scan.window.decorView, trainer.name)!!
    generateSequence(name) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    return scan
  }

  private fun post(path: String, body: String, token: String? = null): JSONObject {
    val request = Request.Builder().url(server.baseUrl() + path).post(body.toRequestBody("application/json".toMediaType()))
    token?.let { request.header("Authorization", "Bearer $it") }
    return JSONObject(OkHttpClient().newCall(request.build()).execute().body!!.string())
  }

  /** The unlock frame the server issues for this device id: the trainer is made to accept it. */
  private fun license(deviceId: String) =
    post("/app-api/deviceInfo/getLicense", """{"deviceId":"$deviceId"}""").getJSONObject("data").getString("vCode")

  @Test
  fun trainerIsUnlockedAndBound() {
    val trainer = SimulatedTrainer()
    val deviceId = HexUtil.formatHexString(trainer.deviceId)
    trainer.unlockCode = license(deviceId)

    val scan = scanAndTap(trainer)
    runUntil { MMKVUtil.getParcelable("EXTRA_BLUETOOTH_DEVICE", BluetoothDeviceBean::class.java) != null }

    assertTrue(texts(scan).contains("设备连接成功"))
    assertTrue(trainer.unlocked && BleController.isBleConnected() && BleController.deviceUnLock)
    assertEquals(deviceId, BleController.getDeviceId())
    assertEquals(deviceId, server.rows("bindings").single().get("deviceId").asString)
    val saved = MMKVUtil.getParcelable("EXTRA_BLUETOOTH_DEVICE", BluetoothDeviceBean::class.java)!!
    assertEquals(trainer.mac, saved.mac)
    assertEquals(deviceId, saved.deviceId)
  }

  @Test
  fun deviceTheServerRefusesIsNotBound() {
    val trainer = SimulatedTrainer(deviceId = byteArrayOf(0x0A, 0x0B, 0x0C, 0x0D, 0x0E))
    val deviceId = HexUtil.formatHexString(trainer.deviceId)
    // three other users hold this device already
    for (phone in listOf("13900000011", "13900000012", "13900000013")) {
      val token = JSONObject(server.login(phone)).getString("token")
      post("/app-api/deviceInfo/bind", """{"deviceId":"$deviceId","deviceName":"SXL-J6"}""", token)
    }

    val scan = scanAndTap(trainer)
    runUntil { scan.findViewById<TextView>(R.id.tvFindBleDeviceCount).text == "连接失败" }

    assertEquals("设备已超过绑定次数", ShadowToast.getTextOfLatestToast())
    assertEquals(3, server.rows("bindings").count { it.get("deviceId").asString == deviceId })
    assertFalse(trainer.unlocked)
    assertFalse(BleController.isBleConnected())
    assertNull(MMKVUtil.getParcelable("EXTRA_BLUETOOTH_DEVICE", BluetoothDeviceBean::class.java))
  }

  /** J13: the settings screen's electrode-check switch sends 0x9B to the connected trainer and saves the state to the server. */
  @Test
  fun electrodeCheckSwitchReachesTrainerAndServer() {
    val trainer = SimulatedTrainer()
    trainer.unlockCode = license(HexUtil.formatHexString(trainer.deviceId))
    val scan = scanAndTap(trainer)
    runUntil { MMKVUtil.getParcelable("EXTRA_BLUETOOTH_DEVICE", BluetoothDeviceBean::class.java) != null }

    hostUpgradeService()
    UserRouter.startUserSetActivity(scan)
    val set = Robolectric.buildActivity(UserSetActivity::class.java, shadowOf(scan).nextStartedActivity).setup().get()
    val switch = set.findViewById<SwitchButton>(com.elronix.user.R.id.sbElectrodeSlice)
    assertFalse(switch.isChecked)
    for (on in listOf(true, false)) {
      switch.isPressed = true
      switch.performClick()
      val state = if (on) 1 else 0
      runUntil { MMKVUtil.getParcelable("EXTRA_BLUETOOTH_DEVICE", BluetoothDeviceBean::class.java)!!.checkState == state &&
        server.rows("bindings").single().get("checkState").asInt == state }
      assertEquals(on, trainer.electrodeCheck)
    }
  }
}
