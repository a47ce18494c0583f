package com.elronix.xjkmedical

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elronix.xjkmedical.main.activity.MainActivity
import com.elronix.xjkmedical.main.home.HomeFragment
import com.elronix.xjkmedical.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testsupport.AppTest

/** The intent the launcher sends for the app: the manifest's MAIN/LAUNCHER activity. */
fun launcherIntent(): Intent {
  val app = RuntimeEnvironment.getApplication()
  return app.packageManager.getLaunchIntentForPackage(app.packageName)!!
}

/** Starts the launcher activity as the launcher does. */
fun launch(): ActivityController<SplashActivity> {
  val intent = launcherIntent()
  assertEquals(SplashActivity::class.java.name, intent.component?.className)
  return Robolectric.buildActivity(SplashActivity::class.java, intent).setup()
}

/** Lets the splash count down until it starts the next screen, and opens that screen with the intent it sent. */
fun <A : Activity> AppTest.next(from: Activity, cls: Class<A>, timeoutMs: Long = 6000): A {
  waitFor(timeoutMs) { shadowOf(from).peekNextStartedActivity() != null }
  val intent = shadowOf(from).nextStartedActivity
  assertEquals(cls.name, intent.component?.className)
  return Robolectric.buildActivity(cls, intent).setup().get()
}

/** Clicks the dialog's or screen's view with this id. */
fun click(root: View, id: Int) = root.findViewById<View>(id).performClick()

/** The home tab of the main screen, once its feed has arrived from the server. */
fun AppTest.homeFeed(main: MainActivity): RecyclerView {
  val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
  val list = home.requireView().findViewById<RecyclerView>(R.id.rvList)
  waitFor { (list.adapter?.itemCount ?: 0) > 0 }
  return list
}

/** Lays the list out on a phone-sized screen, so that its rows are bound. */
fun layOut(view: View, width: Int = 1080, height: Int = 6000) {
  view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST))
  view.layout(0, 0, width, view.measuredHeight)
}
