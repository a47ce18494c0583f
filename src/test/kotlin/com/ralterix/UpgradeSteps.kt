/*
 * Helpers for the upgrade tests. ServiceHost builds the real service, hands its binder to
 * Robolectric for the app's bindService, and later replays the app's start intent on it. pumpUntil
 * advances the main looper's clock in 50 ms steps until a condition gives a value. tap clears the
 * app's shared fast-click clock before clicking.
 */
package com.ralterix

import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.Singletons
import java.time.Duration

/** The host side of a bound service: the real service, handed to the app's bindService and given its start intent. */
class ServiceHost<S : Service>(private val cls: Class<S>) {
  private val app = RuntimeEnvironment.getApplication()
  /**
   * create runs onCreate once; the same instance serves both binding and start commands.
   */
  private val controller = Robolectric.buildService(cls).create()
  val service: S get() = controller.get()

  init {
    val intent = Intent(app, cls)
    // Robolectric answers a bindService whose intent matches Intent(app, cls) with this binder;
    // onBind is called once, here.
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, cls), service.onBind(intent))
  }

  /** Runs the start command the app sent to this service last (startService / startForegroundService; bindService records one too). */
  fun runStarted() {
    // Drains every recorded service start until the queue gives null and keeps the last one for
    // cls; it throws NoSuchElementException when the app started none.
    val intent = generateSequence { shadowOf(app).nextStartedService }.last { it.component?.className == cls.name }
    // No flags, start id 1.
    controller.withIntent(intent).startCommand(0, 1)
  }
}

/** Runs the main looper, its clock included, until [found] gives a value; work on other threads goes on in real time. */
fun <T> pumpUntil(timeoutMs: Long = 20000, found: () -> T?): T {
  val end = System.currentTimeMillis() + timeoutMs
  while (true) {
    // idleFor moves the paused clock on, so delayed work such as a countdown runs. The timeout,
    // 20000 ms by default, is measured in real time, not on this clock.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    found()?.let { return it }
    if (System.currentTimeMillis() > end) throw AssertionError("not reached in $timeoutMs ms")
    Thread.sleep(10)
  }
}

/** The app's fast-click guard (one clock for the whole process) as after a while without taps. */
fun resetClickClock() = Singletons.setStatic(Class.forName("com.base.util.ViewUtilKt"), "lastClickTime", 0L)

/** A tap by a person, more than a second after the last one. */
fun tap(view: View) {
  resetClickClock()
  view.performClick()
}
