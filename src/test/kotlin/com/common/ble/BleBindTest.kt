/*
 * Covers two Bluetooth paths on the simulated BLE stack: binding a trainer whose licence the
 * server refuses, and the settings screen's electrode-check switch on a connected trainer. Every
 * test first switches LE on and signs in a second user. The link is destroyed after each test so
 * the BleController singleton does not carry a connection into the next one. The first test
 * launches from the splash, accepts the agreement dialog and opens the scan screen from the main
 * tab bar; the second routes straight to UserSetActivity. Both wait with runUntil, which advances
 * the paused main looper 20 ms per poll.
 */
package com.common.ble

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.base.util.MMKVUtil
import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
import com.clj.fastble.sim.BleSimulator
import com.clj.fastble.sim.SimulatedTrainer
import com.common.bean.BluetoothDeviceBean
import com.elronix.medical.R
import com.elronix.medical.connectTrainer
import com.elronix.medical.ui.BluetoothScanActivity
import com.base.widget.SwitchButton
import com.elronix.user.hostUpgradeService
import com.elronix.user.router.UserRouter
import com.elronix.user.ui.other.UserSetActivity
import com.elronix.xjkmedical.launch
import com.elronix.xjkmedical.main.activity.MainActivity
import com.elronix.xjkmedical.next
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.AppTest
import java.time.Duration
import com.common.asker
import com.common.bluetoothOn
import com.common.follow
import com.common.signIn

/** The handheld trainer is scanned, connected and refused its licence from the scan screen (middle tab button); the electrode-check switch. */
class BleBindTest : AppTest() {

  @Before
  fun bluetooth() {
    bluetoothOn()
    signIn("13900005678")
  }

  @After
  fun closeLink() = BleController.destroyBluetooth()

  /** Waits for [done] while the screen's delayed messages come due (the paused looper's clock moves only when told). */
  private fun runUntil(done: () -> Boolean) = waitFor(10000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); done() }

  /** Trainers in range together: each link goes to the trainer with that address. */
  private class InRange(vararg val trainers: SimulatedTrainer) : BleSimulator {
    /**
     * first throws NoSuchElementException when no trainer has the address, so a link to an unknown
     * device fails the test; addresses compare case-insensitively.
     */
    private fun at(mac: String) = trainers.first { it.mac.equals(mac, ignoreCase = true) }
    /**
     * The scan results are every trainer's advertisements together, so the scan screen lists both
     * names.
     */
    override fun advertisers(): List<BleDevice> = trainers.flatMap { it.advertisers() }
    /**
     * Connect, write, read and disconnect are forwarded to the trainer with the matching address,
     * so each trainer's received log holds only its own packets.
     */
    override fun connect(context: Context?, device: BleDevice, link: BleSimulator.Link) = at(device.mac).connect(context, device, link)
    override fun onWrite(mac: String, packet: ByteArray) = at(mac).onWrite(mac, packet)
    override fun onRead(mac: String) = at(mac).onRead(mac)
    override fun onDisconnect(mac: String) = at(mac).onDisconnect(mac)
  }

  @Test
  fun theServerRefusesTheLicenceAndNothingIsUnlockedOrBound() {
    val other = SimulatedTrainer()
    // The picked trainer gets a fixed address, name and five-byte id; that id appears in lowercase
    // hex in the licence request body checked below.
    val picked = SimulatedTrainer(mac = "C0:4A:00:00:00:02", name = "SXL-J8", deviceId = byteArrayOf(0x0A, 0x0B, 0x0C, 0x0D, 0x0E))
    // The simulator is installed before launch, so the first scan already finds both trainers.
    BleManager.getInstance().simulator = InRange(other, picked)
    val splash = launch()
    // Clicking the agreement in the launch dialog lets the splash move on to MainActivity.
    ShadowDialog.getLatestDialog().window!!.decorView.findViewById<View>(com.elronix.xjkmedical.R.id.tvAgreement).performClick()
    val main = next(splash, MainActivity::class.java).get()
    main.findViewById<View>(com.elronix.xjkmedical.R.id.middle_button).performClick()
    val scan = follow(main, BluetoothScanActivity::class.java)
    waitFor { texts(scan).containsAll(listOf(other.name, picked.name)) }
    // The view holding the name may not be clickable itself, so the walk climbs the parents to the
    // first one with a click listener.
    generateSequence(viewWithText(scan.window.decorView, picked.name)) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    // The connection attempt ends on delayed messages, so the wait advances the looper until the
    // count label reads 连接失败.
    runUntil { scan.findViewById<TextView>(R.id.tvFindBleDeviceCount).text == "连接失败" }

    assertEquals("设备未授权", ShadowToast.getTextOfLatestToast())
    // the versions and the id were asked for and the id sent to the server; no unlock frame was sent
    assertEquals(setOf(0x55, 0x95), picked.received.map { it[3].toInt() and 0xFF }.toSet())
    // The id bytes 0A 0B 0C 0D 0E must appear as 0a0b0c0d0e in the request body.
    assertTrue(server.requests().any { it.path.endsWith("deviceInfo/getLicense") && it.body.contains("0a0b0c0d0e") })
    assertTrue(other.received.isEmpty())
    assertFalse(picked.unlocked)
    assertFalse(BleController.isBleConnected())
    assertTrue(server.rows("bindings").isEmpty())
    // Nothing was saved under the bound-device key.
    assertNull(MMKVUtil.getParcelable("EXTRA_BLUETOOTH_DEVICE", BluetoothDeviceBean::class.java))
  }

  /** The settings screen's electrode-check switch sends 0x9B to the connected trainer and saves the state to the server. */
  @Test
  fun electrodeCheckSwitchReachesTrainerAndServer() {
    val trainer = connectTrainer()
    hostUpgradeService()
    val host = asker()
    UserRouter.startUserSetActivity(host)
    // The settings screen is built directly from the intent the router started, without follow's
    // class check.
    val set = Robolectric.buildActivity(UserSetActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    val switch = set.findViewById<SwitchButton>(com.elronix.user.R.id.sbElectrodeSlice)
    assertFalse(switch.isChecked)
    for (on in listOf(true, false)) {
      // The pressed state is set again before each click, as a touch would set it.
      switch.isPressed = true
      switch.performClick()
      val state = if (on) 1 else 0
      // Each round waits until both the locally saved device and the server's single binding row
      // carry the new state: 1 after the first click, 0 after the second.
      runUntil { MMKVUtil.getParcelable("EXTRA_BLUETOOTH_DEVICE", BluetoothDeviceBean::class.java)!!.checkState == state &&
        server.rows("bindings").single().get("checkState").asInt == state }
      // The trainer's own electrode-check flag must match as well, so the change reached the
      // device and not only the stores.
      assertEquals(on, trainer.electrodeCheck)
    }
  }
}
