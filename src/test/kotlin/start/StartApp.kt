/*
 * Prints a walkthrough of the app's start. After each step, show lets 1.5 s of real time pass
 * while idling the main looper so replies land. It then prints the root's texts and any other
 * dialog showing, and saves the root as a PNG. The steps are launch, agree, follow the splash, the
 * home feed, then tabs 1, 3, 4 and back to 0.
 */
package start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import com.elronix.xjkmedical.R
import com.elronix.xjkmedical.click
import com.elronix.xjkmedical.homeFeed
import com.elronix.xjkmedical.launch
import com.elronix.xjkmedical.layOut
import com.elronix.xjkmedical.main.activity.MainActivity
import com.elronix.xjkmedical.next
import com.flyco.tablayout.CommonTabLayout
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import testsupport.AppTest
import java.io.File

/**
 * The app's start command: runs the app in Robolectric as the manifest declares it (the application, then the
 * launcher activity with the launcher's intent) against the stand-in server, clicks through the privacy dialog, the
 * splash and the main screen's tabs, and prints after each step the texts the screen shows. With Robolectric's
 * native graphics it also saves each screen as a PNG under target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTest() {

  @Test
  fun start() {
    val app = RuntimeEnvironment.getApplication()
    println("== 0. application ${app.javaClass.name} started; server ${server.baseUrl()}")

    val splash = launch()
    val privacy = ShadowDialog.getLatestDialog()
    // In step 1 the root is the privacy dialog's own window.
    show("1-privacy-dialog", "launcher opened ${splash.get().javaClass.simpleName}: privacy dialog", privacy.window!!.decorView)

    click(privacy.window!!.decorView, R.id.tvAgreement)
    show("2-splash", "agreed: splash counts down", splash.get().window.decorView)

    val main = next(splash, MainActivity::class.java).get()
    homeFeed(main)
    show("3-main-home", "main screen, tab 首页", main.window.decorView)

    val tabs = main.findViewById<CommonTabLayout>(R.id.tab_layout)
    // The middle tab, 2, is left out. Files are numbered from 4: tab 1 gives 4-main-tab1, tab 3
    // gives 5-main-tab3, tab 4 gives 6-main-tab4 and tab 0 gives 7-main-tab0.
    listOf(1, 3, 4, 0).forEachIndexed { step, i ->
      val title = tabs.getTitleView(i).text
      (tabs.getChildAt(0) as ViewGroup).getChildAt(i).performClick()
      // The current tab is read after the click, so the line shows which tab the click actually
      // left current.
      show("${4 + step}-main-tab$i", "tapped tab $title: current tab ${tabs.getTitleView(tabs.currentTab).text}", main.window.decorView)
    }
  }

  private fun show(name: String, step: String, root: View) {
    val end = System.currentTimeMillis() + 1500 // the screen's requests to the server come back meanwhile
    while (System.currentTimeMillis() < end) { idle(); Thread.sleep(20) }
    // A dialog whose window is the root itself is not printed a second time.
    val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.window?.decorView !== root }
    println("== $name: $step")
    texts(root).forEach { println("   $it") }
    dialog?.let { println("   [dialog]"); texts(it).forEach { t -> println("   $t") } }
    save(name, root)
  }

  /** The view as a PNG, where Robolectric's native graphics can draw it. */
  private fun save(name: String, root: View) {
    try {
      // A root never laid out has width 0, which createBitmap rejects, so it is first laid out at
      // 1080 by 2340 pixels.
      if (root.width == 0) layOut(root, 1080, 2340)
      val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
      root.draw(Canvas(bitmap))
      // Written under target/screens relative to the working directory; mkdirs makes the folders
      // on first use.
      val file = File("target/screens/$name.png").apply { parentFile.mkdirs() }
      file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
      println("   (screen saved: $file)")
    } catch (e: Throwable) {
      println("   (no PNG: $e)")
    }
  }
}
