/*
 * Base for the app's Robolectric tests. Each test begins with the shared server reset and MMKV's
 * BASE_URL and H5_URL set to its address. Each ends with settle, which lets the app's OkHttp calls
 * finish and runs their callbacks, and then Singletons.reset. The helpers run the main looper
 * (idle, waitFor) and collect the texts of visible views, dialogs and activities for the tests to
 * compare.
 */
package testsupport

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.StubServer
import com.base.util.MMKVUtil
import com.net.base.BaseRetrofit
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Base of the app's tests: the application has started (Robolectric built it from the manifest); the stand-in server
 * runs on 127.0.0.1, fresh for each test, and the app's BASE_URL / H5_URL point at it, as the start command does. Process-wide singletons
 * that outlive one application are reset after each test.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
  /**
   * Every test sees the same instance; the first use starts it.
   */
  val server: StubServer get() = shared

  @Before
  fun startServer() {
    server.reset()
    MMKVUtil.put("BASE_URL", server.baseUrl())
    MMKVUtil.put("H5_URL", server.baseUrl() + "/h5")
  }

  /** No reply of one test may reach the next: after the server's reset it would be a 401 that logs the next user out. */
  @After
  fun resetState() {
    // Pending replies are handled first, while this test's application can still take them, and
    // the singletons are cleared after.
    settle()
    Singletons.reset()
  }

  /** Waits (at most 5 s) until the app has no request in flight, and handles the replies. */
  fun settle() {
    // Counts only calls on the app's shared OkHttp client.
    val calls = BaseRetrofit.getInstance().okHttpClient.dispatcher
    val end = System.currentTimeMillis() + 5000
    // After 5 s the wait gives up without failing, and the test ends anyway.
    while (calls.runningCallsCount() > 0 && System.currentTimeMillis() < end) Thread.sleep(10)
    // Gives finished calls time to post their callbacks to the main looper before idle runs them.
    Thread.sleep(50)
    idle()
  }

  companion object {
    /** One server for the whole run at one address: the app's Retrofit services keep the URL they were made with. */
    val shared: StubServer by lazy { StubServer.start() }
  }

  /** Runs the main looper until [done] holds; network replies arrive from other threads. */
  fun waitFor(timeoutMs: Long = 10000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
      // idle runs what is due without moving the clock, unlike pumpUntil, so delayed posts stay
      // waiting.
      shadowOf(Looper.getMainLooper()).idle()
      // A condition that throws (say, a row not laid out yet) is not met yet.
      val failure = try { if (done()) return; null } catch (e: Exception) { e }
      // The condition's last exception goes along as the cause.
      if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms", failure)
      Thread.sleep(10)
    }
  }

  fun idle() = shadowOf(Looper.getMainLooper()).idle()

  /** The texts a person sees in the activity and in any dialog shown over it. */
  fun texts(activity: Activity): List<String> =
    texts(activity.window.decorView) + (ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { texts(it) } ?: emptyList())

  fun texts(dialog: Dialog): List<String> = dialog.window?.decorView?.let { texts(it) } ?: emptyList()

  fun texts(view: View): List<String> {
    val out = mutableListOf<String>()
    fun walk(v: View) {
      // An invisible or gone view hides its whole subtree.
      if (v.visibility != View.VISIBLE) return
      // Texts come in depth-first order; blank ones are left out.
      if (v is TextView && !v.text.isNullOrBlank()) out += v.text.toString()
      if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(view)
    return out
  }

  /** The first visible view showing [text], to click it as a person would. */
  fun viewWithText(root: View, text: String): View? {
    if (root.visibility != View.VISIBLE) return null
    if (root is TextView && root.text?.toString() == text) return root
    // The first match in depth-first child order wins.
    if (root is ViewGroup) for (i in 0 until root.childCount) viewWithText(root.getChildAt(i), text)?.let { return it }
    return null
  }
}
