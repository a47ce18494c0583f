package com.elronix.medical.rest

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.common.signIn
import com.elronix.medical.ui.*
import com.elronix.shop.addAddress
import com.elronix.shop.order
import com.lxj.xpopup.core.BasePopupView
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.AppTest

/** A signed-in user, and this health screens known to ARouter (the health group is not registered at start yet). */
fun AppTest.restStart(phone: String = "13900005555") {
  signIn(phone)
  @Suppress("UNCHECKED_CAST")
  val routes = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("routes")
    .apply { isAccessible = true }.get(null) as MutableMap<String, RouteMeta>
  mapOf(
    "HOME_TRAIN_ACTIVITY" to HomeTrainActivity::class.java, "TRAIN_RECORD_LIST_ACTIVITY" to TrainRecordListActivity::class.java,
    "TRAIN_RECORD_DETAIL_ACTIVITY" to TrainRecordDetailActivity::class.java, "SERER_PACKAGE_LIST_ACTIVITY" to PackageServerListActivity::class.java,
    "HEALTH_RECOVER_PLAN_ACTIVITY" to HealthRecoveryPlanActivity::class.java, "PLAIN_DETAIL_ACTIVITY" to PlanDetailActivity::class.java,
    "SUBSCRIBE_SERVICE_PACKAGE_ACTIVITY" to SubscribeServicePackageActivity::class.java, "SUBSCRIBE_TIME_ACTIVITY" to SubscribeTimeActivity::class.java,
    "SUBSCRIBE_RECORD_ACTIVITY" to SubscribeRecordsActivity::class.java, "SUBSCRIBE_DETAIL_ACTIVITY" to SubscribeDetailActivity::class.java,
    "PATIENT_ACTIVITY" to PatientActivity::class.java, "QUESTIONNAIRE_LIST_ACTIVITY" to QuestionnaireListActivity::class.java,
    "CHOOSE_PLATFORM_ACTIVITY" to ChoosePlatformActivity::class.java, "QUESTION_TEST_ACTIVITY" to QuestionnaireTestActivity::class.java,
    "QUESTION_ANSWER_ACTIVITY" to QuestionnaireAnswerActivity::class.java,
  ).forEach { (name, cls) -> routes["/health/$name"] = RouteMeta.build(RouteType.ACTIVITY, cls, "/health/${name.lowercase()}", "health", null, -1, Int.MIN_VALUE) }
}

/** The screen the app started from [from] (ARouter starts it from the application without one), laid out on a phone. */
fun <A : Activity> AppTest.next(from: Activity?, cls: Class<A>): A {
  var intent: android.content.Intent? = null
  waitFor { intent = (from?.let { shadowOf(it) } ?: shadowOf(RuntimeEnvironment.getApplication())).nextStartedActivity; intent != null }
  assertEquals(cls.name, intent!!.component?.className)
  return Robolectric.buildActivity(cls, intent).setup().get().also { layOut(it) }
}

/** Lays the screen out on a phone-sized window, so that its lists bind their rows. */
fun AppTest.layOut(activity: Activity) {
  val root = activity.window.decorView
  root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
  root.layout(0, 0, 1080, 6000)
  idle()
}

/** Waits until [text] shows on the screen (laid out again meanwhile), then taps it. */
fun AppTest.tap(activity: Activity, text: String, root: View = activity.window.decorView) {
  waitFor { layOut(activity); viewWithText(root, text) != null }
  viewWithText(root, text)!!.performClick()
  idle()
}

/** Waits until a list row showing [text] is on the screen, then taps the row. */
fun AppTest.tapRow(activity: Activity, text: String) {
  waitFor { layOut(activity); viewWithText(activity.window.decorView, text) != null }
  var v = viewWithText(activity.window.decorView, text)!!
  while (v.parent !is androidx.recyclerview.widget.RecyclerView) v = v.parent as View
  v.performClick()
  idle()
}

/** The popup shown over the screen. */
fun popup(activity: Activity): BasePopupView =
  (activity.window.decorView as ViewGroup).let { d -> (0 until d.childCount).map { d.getChildAt(it) }.filterIsInstance<BasePopupView>().last() }

/** A service package bought in the mall and paid (the server turns it into a package of ten treatments). */
fun AppTest.boughtPackage() {
  server.markPaid(order(5031, 1, addAddress("王芳")).get("id").asInt)
}
