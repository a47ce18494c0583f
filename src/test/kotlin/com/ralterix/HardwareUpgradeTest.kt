/*
 * Tests the firmware upgrade against a SimulatedTrainer. openUpgrade places the trainer in
 * BleManager, connects it and opens HardwareUpgradeActivity the way the router does. install
 * downloads, confirms and waits for the success popup. Each test compares the bytes the trainer
 * installed with the server's file of the name the trainer received. Bluetooth is on and a user is
 * signed in before each test, and the BLE link is destroyed after it.
 */
package com.ralterix

import android.view.View
import android.view.ViewGroup
import com.clj.fastble.BleManager
import com.clj.fastble.sim.SimulatedTrainer
import com.common.bean.BluetoothDeviceBean
import com.common.ble.BleController
import com.common.router.CommonRouter
import com.elronix.medical.connectTrainer
import com.ralterix.hardware.ConfirmUpgradePopup
import com.ralterix.hardware.HardwareUpgradeActivity
import com.ralterix.hardware.HardwareUpgradeService
import com.ralterix.hardware.InstallSuccessPopup
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.AppTest
import java.net.URL
import com.common.asker
import com.common.bluetoothOn
import com.common.signIn

/** The firmware zip from the server goes to the handheld over its bootloader's YModem, and is installed. */
class HardwareUpgradeTest : AppTest() {
  private val app get() = RuntimeEnvironment.getApplication()

  @Before
  fun bluetooth() {
    bluetoothOn()
    signIn("13900005678")
  }

  @After
  fun closeLink() = BleController.destroyBluetooth()

  /** The trainer connected and unlocked (behind the licence), and the firmware upgrade route opened, as settings do. */
  private fun openUpgrade(trainer: SimulatedTrainer, isBrick: Boolean): HardwareUpgradeActivity {
    // Set before connectTrainer, so the connection reaches this trainer.
    BleManager.getInstance().simulator = trainer
    connectTrainer()
    val host = asker()
    // The router's start from the host is only recorded; its intent is built into a real activity
    // here.
    CommonRouter.startHardwareUpgradeActivity(host, isBrick)
    val intent = shadowOf(host).nextStartedActivity
    return Robolectric.buildActivity(HardwareUpgradeActivity::class.java, intent).setup().get()
  }

  /**
   * Depth-first search for the first view of cls, the root included, giving null when the tree
   * holds none; the popups are views inside the activity's decor, so they are found this way.
   */
  private fun <T : View> find(root: View, cls: Class<T>): T? =
    if (cls.isInstance(root)) cls.cast(root)
    else (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), cls) } }

  /** Downloads the firmware, taps 立即安装 and confirms, then waits for the success popup. */
  private fun install(screen: HardwareUpgradeActivity, confirm: Boolean = true): InstallSuccessPopup {
    // Registered before the taps, so the activity's bind reaches HardwareUpgradeService.
    ServiceHost(HardwareUpgradeService::class.java)
    tap(pumpUntil { viewWithText(screen.window.decorView, "下载") })
    tap(pumpUntil { viewWithText(screen.window.decorView, "立即安装") })
    val popup = pumpUntil { find(screen.window.decorView, ConfirmUpgradePopup::class.java) }
    if (confirm) tap(popup.findViewById(R.id.tvConfirm))
    // A longer wait, because the transfer to the trainer runs on other threads in real time.
    return pumpUntil(90000) { find(screen.window.decorView, InstallSuccessPopup::class.java) }
  }

  private fun served(name: String) = URL("${server.baseUrl()}/files/firmware/$name").readBytes()

  @Test
  fun olderFirmwareIsStreamedAndInstalled() {
    // The trainer starts on 1.1.0, older than the firmware offered.
    val trainer = SimulatedTrainer(firmwareVersion = byteArrayOf(1, 1, 0))
    val success = install(openUpgrade(trainer, false))
    assertEquals(listOf("(1.1.1)版本安装完成)", "确定"), texts(success))
    // The name the trainer received picks the server's file; the installed image must equal it
    // byte for byte.
    assertArrayEquals(served(trainer.ymodem!!.fileName!!), trainer.installed)
    // Out of the bootloader after installing.
    assertFalse(trainer.bootloader)
    // restarted, it reports the version it installed: the next connection has nothing to upgrade
    trainer.powerOff()
    trainer.powerOn()
    val again = openUpgrade(trainer, false)
    // Reconnected, the trainer reports the installed version, so the screen offers nothing.
    pumpUntil { viewWithText(again.window.decorView, "已是最新版本") }
  }

  @Test
  fun blockTheDeviceRejectsIsSentAgain() {
    val trainer = SimulatedTrainer(firmwareVersion = byteArrayOf(1, 1, 0)).apply { garbleBlock = 2 }
    install(openUpgrade(trainer, false))
    // The trainer rejected block 2 and still holds the whole image, so the app sent that block
    // again.
    assertTrue(2 in trainer.ymodem!!.rejected)
    assertArrayEquals(served(trainer.ymodem!!.fileName!!), trainer.installed)
  }

  @Test
  fun brickedUnitIsRecovered() {
    val trainer = SimulatedTrainer(firmwareVersion = byteArrayOf(1, 1, 0)).apply { brick() }
    // The bricked trainer goes through the same install, with isBrick set, and ends outside the
    // bootloader holding the full image.
    install(openUpgrade(trainer, true))
    assertFalse(trainer.bootloader)
    assertArrayEquals(served(trainer.ymodem!!.fileName!!), trainer.installed)
  }
}
