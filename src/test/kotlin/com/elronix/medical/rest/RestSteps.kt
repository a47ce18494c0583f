/*
 * Steps shared by the rest tests. next catches the activity the app launched and builds it laid
 * out, layOut measures a screen on a tall phone window, tap and tapRow wait for a text and click
 * it or its list row, popup finds the XPopup over a screen, and boughtPackage leaves a paid
 * service package on the server. The waits lay the screen out again on every poll, so that rows
 * from late server answers bind.
 */
package com.elronix.medical.rest

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.elronix.shop.addAddress
import com.elronix.shop.order
import com.lxj.xpopup.core.BasePopupView
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.AppTest

/** The screen the app started from [from] (ARouter starts it from the application without one), laid out on a phone. */
fun <A : Activity> AppTest.next(from: Activity?, cls: Class<A>): A {
  var intent: android.content.Intent? = null
  // Reads from's started activities when it is given, otherwise the application's.
  // nextStartedActivity consumes each intent, so repeated calls return later launches.
  waitFor { intent = (from?.let { shadowOf(it) } ?: shadowOf(RuntimeEnvironment.getApplication())).nextStartedActivity; intent != null }
  assertEquals(cls.name, intent!!.component?.className)
  // The screen is laid out before it is returned, so its lists have bound rows for the first
  // lookup.
  return Robolectric.buildActivity(cls, intent).setup().get().also { layOut(it) }
}

/** Lays the screen out on a phone-sized window, so that its lists bind their rows. */
fun AppTest.layOut(activity: Activity) {
  val root = activity.window.decorView
  // The 6000-pixel height lets long lists bind their rows without scrolling.
  root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
  root.layout(0, 0, 1080, 6000)
  idle()
}

/** Waits until [text] shows on the screen (laid out again meanwhile), then taps it. */
fun AppTest.tap(activity: Activity, text: String, root: View = activity.window.decorView) {
  // The text may come from a server answer, so every poll lays the screen out again before
  // looking.
  waitFor { layOut(activity); viewWithText(root, text) != null }
  viewWithText(root, text)!!.performClick()
  idle()
}

/** Waits until a list row showing [text] is on the screen, then taps the row. */
fun AppTest.tapRow(activity: Activity, text: String) {
  waitFor { layOut(activity); viewWithText(activity.window.decorView, text) != null }
  var v = viewWithText(activity.window.decorView, text)!!
  // Climbs from the text to the RecyclerView's direct child, which is the view that handles the
  // tap.
  while (v.parent !is androidx.recyclerview.widget.RecyclerView) v = v.parent as View
  v.performClick()
  idle()
}

/** The popup shown over the screen. */
fun popup(activity: Activity): BasePopupView =
  (activity.window.decorView as ViewGroup).let { d -> (0 until d.childCount).map { d.getChildAt(it) }.filterIsInstance<BasePopupView>().last() }

/** A service package bought in the mall and paid (the server turns it into a package of ten treatments). */
fun AppTest.boughtPackage() {
  // An order for item 5031, quantity 1, with a newly added address, is created and then marked
  // paid by its id.
  server.markPaid(order(5031, 1, addAddress("王芳")).get("id").asInt)
}
