/*
 * Follows the first launch through the privacy dialogs. Agreeing sets PRIVACY_POLICY in MMKV and
 * closes the dialog; the main screen then opens on its first tab, and a later launch shows no
 * dialog. Refusing twice sets PRIVACY_TOURIST_GUIDE_MODE instead, and the app still reaches the
 * main screen, where the online service button answers with TouristModeDialog. Each test checks
 * the MMKV flags and the dialogs ShadowDialog holds.
 */
package com.elronix.xjkmedical

import android.view.View
import android.view.ViewGroup
import com.base.util.MMKVUtil
import com.common.dialog.TouristModeDialog
import com.elronix.xjkmedical.agreeemnt.LastPrivacyPolicyDialog
import com.elronix.xjkmedical.agreeemnt.PrivacyPolicyDialog
import com.elronix.xjkmedical.main.activity.MainActivity
import com.flyco.tablayout.CommonTabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import testsupport.AppTest

/** The app's start, from the launcher through the privacy consent to the main screen. */
class StartTest : AppTest() {

  @Test
  fun agreeingReachesTheMainScreenAndIsKept() {
    val splash = launch()
    // With the consent flag unset, the first dialog is a PrivacyPolicyDialog; the cast fails
    // otherwise.
    val dialog = ShadowDialog.getLatestDialog() as PrivacyPolicyDialog
    assertTrue(texts(dialog).any { it.contains("《示例隐私政策》") })
    click(dialog.window!!.decorView, R.id.tvAgreement)
    assertFalse(dialog.isShowing)
    assertTrue(MMKVUtil.getBoolean("PRIVACY_POLICY", false))

    val screen = next(splash, MainActivity::class.java)
    val main = screen.get()
    val tabs = main.findViewById<CommonTabLayout>(R.id.tab_layout)
    // Five tabs; the middle one has an empty title.
    assertEquals(listOf("首页", "示例学院", "", "商城", "我的"), (0 until tabs.tabCount).map { tabs.getTitleView(it).text.toString() })
    assertEquals(0, tabs.currentTab)
    homeFeed(main)
    // The flag is still set once the home feed has loaded.
    assertTrue(MMKVUtil.getBoolean("PRIVACY_POLICY", false))

    // The next launch asks nothing and counts down to the main screen again.
    screen.pause().stop().destroy()
    val again = launch()
    // ShadowDialog still returns the first dialog, so the second launch opened none.
    assertSame(dialog, ShadowDialog.getLatestDialog())
    next(again, MainActivity::class.java)
  }

  @Test
  fun refusingTwiceSetsTouristMode() {
    val splash = launch()
    val first = ShadowDialog.getLatestDialog() as PrivacyPolicyDialog
    click(first.window!!.decorView, R.id.tvNoAgreement)
    assertFalse(first.isShowing)
    // Refusing the first dialog opens LastPrivacyPolicyDialog in its place.
    val last = ShadowDialog.getLatestDialog() as LastPrivacyPolicyDialog
    assertTrue(last.isShowing)
    click(last.window!!.decorView, R.id.tvNoAgreement)
    assertFalse(last.isShowing)
    assertTrue(MMKVUtil.getBoolean("PRIVACY_TOURIST_GUIDE_MODE", false))
    // Tourist mode leaves the consent flag unset.
    assertFalse(MMKVUtil.getBoolean("PRIVACY_POLICY", false))
    val main = next(splash, MainActivity::class.java).get()

    // The home tab's 在线客服 shows a tourist the dialog that asks to agree, as 我的 and the middle button do.
    homeFeed(main)
    main.findViewById<View>(R.id.online_support_button).performClick()
    val decor = main.window.decorView as ViewGroup
    // TouristModeDialog is a view added to the window's decor view, not a Dialog, so it is
    // searched for among the decor's children; single requires exactly one.
    val tourist = (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<TouristModeDialog>().single()
    assertTrue(texts(tourist).toString(), "同意" in texts(tourist) && texts(tourist).any { it.startsWith("您需要同意") })
  }
}
