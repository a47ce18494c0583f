/*
 * Steps for tests of the whole app. They launch it as the launcher would, with the startup
 * provider and bound services the system supplies, and move from screen to screen by replaying the
 * intents each screen starts. next is the hand-off between screens: it waits for a start, builds
 * the target from the sent intent and tears down a finished source. homeFeed and layOut make the
 * main screen's list available with its rows bound.
 */
package com.elronix.xjkmedical

import android.app.Activity
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import com.elronix.xjkmedical.main.activity.MainActivity
import com.elronix.xjkmedical.main.home.HomeFragment
import com.elronix.xjkmedical.splash.SplashActivity
import com.ralterix.soft.UpgradeService
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testsupport.AppTest

/** The intent the launcher sends for the app: the manifest's MAIN/LAUNCHER activity. */
fun launcherIntent(): Intent {
  val app = RuntimeEnvironment.getApplication()
  // Throws when the manifest has no launcher activity.
  return app.packageManager.getLaunchIntentForPackage(app.packageName)!!
}

/**
 * Starts the launcher activity as the launcher does. Before it, the manifest's content provider runs as at a device's
 * app start (Robolectric leaves providers to the test): androidx.startup's, which initializes WorkManager.
 */
fun launch(): ActivityController<SplashActivity> {
  // Runs before the splash, so WorkManager is initialized before the app first uses it.
  Robolectric.setupContentProvider(InitializationProvider::class.java, "com.elronix.xjkmedical.androidx-startup")
  hostBoundService(UpgradeService::class.java)
  val intent = launcherIntent()
  // Fails the test if the manifest's launcher activity is not the splash.
  assertEquals(SplashActivity::class.java.name, intent.component?.className)
  return Robolectric.buildActivity(SplashActivity::class.java, intent).setup()
}

/** A service of the manifest, created and handed to the app's bindService as the system does. */
fun hostBoundService(cls: Class<out Service>) {
  val app = RuntimeEnvironment.getApplication()
  val intent = Intent(app, cls)
  val service = Robolectric.buildService(cls).create().get()
  // Every later bindService for this intent receives the binder created here.
  shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, cls), service.onBind(intent))
}

/**
 * Lets the screen (the splash's countdown) go on until it starts the next screen, opens that one with the intent it
 * sent, and ends the first one as the system does once it has finished.
 */
fun <A : Activity> AppTest.next(from: ActivityController<out Activity>, cls: Class<A>, timeoutMs: Long = 6000): ActivityController<A> {
  // Peeking leaves the intent queued; the next line then takes it.
  waitFor(timeoutMs) { shadowOf(from.get()).peekNextStartedActivity() != null }
  val intent = shadowOf(from.get()).nextStartedActivity
  assertEquals(cls.name, intent.component?.className)
  val to = Robolectric.buildActivity(cls, intent).setup()
  // A source that has not finished stays alive, as it would on a device.
  if (from.get().isFinishing) from.pause().stop().destroy()
  return to
}

/** Clicks the dialog's or screen's view with this id. */
fun click(root: View, id: Int) = root.findViewById<View>(id).performClick()

/** The home tab of the main screen, once its feed has arrived from the server. */
fun AppTest.homeFeed(main: MainActivity): RecyclerView {
  // single fails unless exactly one home fragment is attached.
  val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
  val list = home.requireView().findViewById<RecyclerView>(R.id.rvList)
  // An adapter not yet set counts as zero rows.
  waitFor { (list.adapter?.itemCount ?: 0) > 0 }
  return list
}

/** Lays the list out on a phone-sized screen, so that its rows are bound. */
fun layOut(view: View, width: Int = 1080, height: Int = 6000) {
  // The height is an upper bound: a 1080-wide list may grow to 6000 pixels, and it is then laid
  // out at the height it measured.
  view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST))
  view.layout(0, 0, width, view.measuredHeight)
}
