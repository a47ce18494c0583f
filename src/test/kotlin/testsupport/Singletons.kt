/*
 * reset, run by AppTest after each test, reaches private statics by reflection and puts them back
 * the way a fresh process has them. It covers the default EventBus, ARouter's init flags and route
 * warehouse, the BLE simulator and error listeners, and the activity stack. It also covers the
 * click throttles and LiveDataManger's LiveData values. setStatic writes a static field whatever
 * its visibility.
 */
package testsupport

import com.alibaba.android.arouter.launcher.ARouter
import com.base.app.AppManager
import androidx.lifecycle.LiveData
import com.base.util.LiveDataManger
import org.greenrobot.eventbus.EventBus

/**
 * Process-wide state that one application leaves behind and the next test's application must not inherit:
 * Robolectric builds a new application per test in the same class loader.
 */
object Singletons {
  fun reset() {
    // The next getDefault builds a new bus with none of an earlier test's subscribers.
    setStatic(EventBus::class.java, "defaultInstance", null)
    // ARouter and _ARouter each keep an init flag; both are cleared so the next application's init
    // runs again.
    setStatic(ARouter::class.java, "hasInit", false)
    // the trainer in range is each test's own; the BLE controller keeps the error listeners of screens never destroyed
    com.clj.fastble.BleManager.getInstance().simulator = null
    (com.common.ble.BleController::class.java.getDeclaredField("bleErrorListeners").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
    setStatic(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false)
    AppManager.getActivityStack().forEach { AppManager.getInstance().removeActivity(it) }
    // Empties the loaded route tables, so the next init loads them again.
    Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear").apply { isAccessible = true }.invoke(null)
    // the picker ignores a tap within 600 ms of its last one, timed since boot: a clock that restarts each test
    setStatic(com.luck.picture.lib.utils.DoubleUtils::class.java, "lastClickTime", 0L)
    // the app's click throttles keep the time of the last tap they let through, and the next test may tap within it
    for (field in listOf("lastClickTime", "lastClickTime2", "lastClickTime3", "lastConnectBleTime")) setStatic(Class.forName("com.base.util.ViewUtilKt"), field, 0L)
    // the app's LiveData bus keeps its last user, device and events for the life of the process: back to "never set"
    val liveData = LiveData::class.java
    val notSet = liveData.getDeclaredField("NOT_SET").apply { isAccessible = true }.get(null)
    // Every static field whose name starts with "_" must hold a LiveData, or the writes below
    // fail.
    for (field in LiveDataManger::class.java.declaredFields.filter { it.name.startsWith("_") && java.lang.reflect.Modifier.isStatic(it.modifiers) }) {
      val data = field.apply { isAccessible = true }.get(null)
      // NOT_SET and version -1 are the values a LiveData starts with, so a new observer is not
      // handed a value from an earlier test.
      liveData.getDeclaredField("mData").apply { isAccessible = true }.set(data, notSet)
      liveData.getDeclaredField("mVersion").apply { isAccessible = true }.setInt(data, -1)
    }
  }

  fun setStatic(cls: Class<*>, field: String, value: Any?) {
    // A static final field cannot be written this way: set throws.
    cls.getDeclaredField(field).apply { isAccessible = true }.set(null, value)
  }
}
