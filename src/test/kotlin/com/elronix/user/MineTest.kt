/*
 * Exercises the Mine tab's profile editing, settings, service hotline, feedback form and promotion
 * poster against the test server. All of it runs as one signed-in user, whose server row me()
 * reads. Pictures for the gallery picker are written into the cache directory by picture. pick
 * hands them to a screen: askedFor finds the request the screen made, and pick answers it with the
 * picker's result intent. Gallery serves as MediaStore for the poster test, keeping every inserted
 * image as a file the test can read back.
 */
package com.elronix.user

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.base.bean.UserInfoBean
import com.base.router.BaseParam
import com.base.util.MMKVUtil
import com.common.asker
import com.common.follow
import com.common.row
import com.common.signIn
import com.common.ui.WebViewActivity
import com.common.util.FileUtil
import com.elronix.user.router.UserRouter
import com.elronix.user.ui.function.UserSpreadActivity
import com.elronix.user.ui.other.AboutUsActivity
import com.elronix.user.ui.other.FeedbackActivity
import com.elronix.user.ui.other.SetNameActivity
import com.elronix.user.ui.other.UserInfoActivity
import com.elronix.user.ui.other.UserSetActivity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import testsupport.AppTest
import java.io.File
import java.time.Duration

/** The Mine tab's profile, settings, hotline, feedback and promotion poster. */
class MineTest : AppTest() {
  /**
   * A getter, so each use reads the application of the running test.
   */
  private val app get() = RuntimeEnvironment.getApplication()

  @Before
  fun setUp() {
    useTestServer()
    signIn("13800001234")
    // Granted up front so the picker, the cache and the dial action find their permissions already
    // held.
    shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE)
  }

  /**
   * single() fails unless the server holds exactly one user row.
   */
  private fun me() = server.rows("users").single()

  /** The picker ignores a tap within 600 ms of boot (Singletons resets its last tap). */
  private fun letThePickerOpen() {
    // Advances the main looper's clock by one second, past the 600 ms the picker waits after boot.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
  }

  /**
   * Starts the screen from asker()'s activity with the given router call and returns the activity
   * opened from the intent it sent.
   */
  private inline fun <reified A : Activity> open(start: (Activity) -> Unit): A = asker().let { start(it); follow(it, A::class.java) }

  /** A picture in the phone's gallery, as the picker hands it back. */
  private fun picture(name: String) = LocalMedia.create().apply {
    // Four fixed bytes followed by the file name, so no two pictures share contents.
    val file = File(app.cacheDir, name).apply { writeBytes(byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47) + name.toByteArray()) }
    path = file.path
    realPath = file.path
    mimeType = "image/png"
  }

  /** The last screen started for a result (plain starts are recorded with request code -1). */
  private fun askedFor(screen: Activity) = generateSequence { shadowOf(screen).nextStartedActivityForResult }.last { it.requestCode >= 0 }

  /** The picker the screen opened answers with these pictures. */
  private fun pick(screen: Activity, vararg media: LocalMedia) {
    val asked = askedFor(screen)
    // Delivers RESULT_OK with the picker's result intent for the very intent the screen started,
    // so the screen's result handling runs.
    shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(*media)))
  }

  @Test
  fun avatarNicknameAndSexChangedShowInTheMineTab() {
    val info = open<UserInfoActivity> { UserRouter.startUserInfoActivity(it) }
    letThePickerOpen()
    info.view<View>(R.id.rl_user_photo).performClick()
    pick(info, picture("me.png"))
    // the app has handled the server's answer: one still on its way would show the name and sex set below as they were before
    waitFor { info.mViewModel.updateUserInfoLiveData.value?.avatarUrl.orEmpty().contains("/files/upload/") }

    info.view<View>(R.id.rl_nickname).performClick()
    val asked = askedFor(info)
    // The name screen is built from the intent the info screen asked with. Its result code and
    // intent are then passed back by hand to the info screen.
    val setName = Robolectric.buildActivity(SetNameActivity::class.java, asked.intent).setup().get()
    setName.type(R.id.edtNickname, "小美")
    setName.view<View>(R.id.tvOperation).performClick()
    waitFor { setName.isFinishing }
    shadowOf(info).receiveResult(asked.intent, shadowOf(setName).resultCode, shadowOf(setName).resultIntent)
    assertEquals("小美", info.view<TextView>(R.id.tv_nickname).text.toString())

    info.view<View>(R.id.rl_sex).performClick()
    // Item 1 of the sex dialog is stored as sex 2 and shown as "女".
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
    waitFor { info.mViewModel.updateUserInfoLiveData.value?.sex == 2 }
    assertEquals(2, me()["sex"].asInt)
    assertEquals("女", info.view<TextView>(R.id.tv_sex).text.toString())

    val mine = mineTab().requireView()
    waitFor { mine.findViewById<TextView>(R.id.tvNickName).text.toString() == "小美" }
    // The avatar kept in the saved user bean is the URL the server stored after the upload.
    assertEquals(me()["avatarUrl"].asString, MMKVUtil.getParcelable("USER_INFO_BEAN", UserInfoBean::class.java)!!.userInfo!!.avatarUrl)
  }

  @Test
  fun settingsClearTheCacheShowAboutAndPoliciesAndLogOut() {
    // Registers UpgradeService's binder, so the settings screen's bind for the version check gets
    // a service.
    hostUpgradeService()
    // A 3 MiB video (3 × 1024 × 1024 = 3145728 bytes) makes the cache size a non-zero number of
    // megabytes.
    File(FileUtil.getAppPath(app, FileUtil.videoDir), "lesson.mp4").writeBytes(ByteArray(3 * 1024 * 1024))
    val set = open<UserSetActivity> { UserRouter.startUserSetActivity(it) }
    waitFor { set.view<TextView>(R.id.tvClearCache).text.endsWith("M") }
    assertFalse(set.view<TextView>(R.id.tvClearCache).text.startsWith("0"))
    set.view<View>(R.id.rlClearCache).performClick()
    waitFor { texts(set).contains("清除缓存成功") }
    assertFalse(File(FileUtil.getAppPath(app, FileUtil.videoDir), "lesson.mp4").exists())
    // After clearing, the video file is gone and the size shown starts from zero.
    assertTrue(set.view<TextView>(R.id.tvClearCache).text.startsWith("0"))

    set.view<View>(R.id.rlAboutUs).performClick()
    val about = follow(set, AboutUsActivity::class.java)
    assertTrue(texts(about).any { it.endsWith("V1.0.5.8") })

    set.view<View>(R.id.rlUserPrivacyPolicy).performClick()
    val policy = shadowOf(set).nextStartedActivity
    assertEquals(WebViewActivity::class.java.name, policy.component!!.className)
    // The user privacy policy row opens the web view on document 1.
    assertEquals("https://static.app.example/document.html?id=1", policy.getStringExtra("EXTRA_WEBVIEW_URL"))

    // Logging out finishes the settings screen and removes both the saved user and the login flag.
    set.view<View>(R.id.tvQuitLogin).performClick()
    assertTrue(set.isFinishing)
    assertNull(MMKVUtil.getParcelable("USER_INFO_BEAN", UserInfoBean::class.java))
    assertFalse(MMKVUtil.getBoolean(BaseParam.IS_LOGIN_KEY, false))
  }

  @Test
  fun theHotlineFromTheServerIsOfferedForACall() {
    val mine = mineTab()
    // The Mine tab fetches the hotline from the server and keeps it under HOT_LINE; the tap dials
    // that stored number.
    waitFor { MMKVUtil.getString("HOT_LINE") == "400-800-1234" }
    mine.requireView().findViewById<View>(R.id.tv_service_phone).performClick()
    val dial = shadowOf(mine.requireActivity()).nextStartedActivity
    assertEquals(Intent.ACTION_DIAL, dial.action)
    assertEquals("tel:400-800-1234", dial.dataString)
  }

  @Test
  fun feedbackWithPicturesIsSentAndEmptyFeedbackIsRefused() {
    val feedback = open<FeedbackActivity> { UserRouter.startFeedbackActivity(it) }
    // An empty feedback shows a prompt and sends nothing to the server.
    feedback.view<View>(R.id.tvCommit).performClick()
    assertTrue(texts(feedback).contains("请输入评价内容"))
    assertFalse(server.requests().any { it.path.endsWith("/feedback/add") })

    letThePickerOpen()
    // Row 0 of the image list opens the picker. The three pictures then become rows in the order
    // they were picked.
    row(feedback.view<RecyclerView>(R.id.rvSelectImg), 0).performClick()
    pick(feedback, picture("a.png"), picture("b.png"), picture("c.png"))
    waitFor { texts(feedback).contains("图片上传完成") }
    // Deleting row 0 removes "a.png", leaving two of the three uploaded pictures on the form.
    row(feedback.view<RecyclerView>(R.id.rvSelectImg), 0).findViewById<View>(R.id.ivDelete).performClick()
    feedback.type(R.id.etFeedback, "电极片贴不牢")
    feedback.view<View>(R.id.tvCommit).performClick()
    waitFor { texts(feedback).contains("反馈成功") }
    val sent = server.rows("feedback").single()
    assertEquals("电极片贴不牢", sent["content"].asString)
    // The imgUrl field joins the upload URLs with commas.
    assertEquals(2, sent["imgUrl"].asString.split(",").count { it.contains("/files/upload/") })
    // Only the pictures still shown are sent.
    assertEquals(listOf("b.png", "c.png"), sent["imgUrl"].asString.split(",").map { it.substringAfterLast("/") })
  }

  @Test
  fun thePosterShowsTheQrCodeAndItsImageIsSavedToTheGallery() {
    // Registers Gallery under the MediaStore authority, so the app's saves to the gallery land in
    // it.
    val gallery = Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
    val spread = open<UserSpreadActivity> { UserRouter.startUseSpreadActivity(it) }
    // Waits for the QR code request, so the poster is complete before it is saved.
    waitFor { server.requests().any { it.path.endsWith("/app/share/qrcode") } }
    spread.view<View>(R.id.tvSaveToGallery).performClick()
    waitForToast("已保存到相册")
    val saved = gallery.files.single()
    val poster = File(FileUtil.getAppPath(app, FileUtil.shareDir), "poster-${me()["id"].asInt}.png")
    assertTrue(saved.readBytes().isNotEmpty())
    // The gallery copy holds the same bytes as the poster file the app wrote, which is named after
    // the user's id.
    assertTrue(saved.readBytes().contentEquals(poster.readBytes()))
  }
}

/** The phone's gallery (MediaStore), which the host provides: keeps each inserted image in a file. */
class Gallery : ContentProvider() {
  /**
   * One entry per insert; an image's id is its position plus one.
   */
  val files = mutableListOf<File>()

  override fun onCreate() = true

  override fun insert(uri: Uri, values: ContentValues?): Uri {
    // Reserves a path only; no file is created here. The first insert becomes gallery-0-<display
    // name> with id 1.
    files += File(context!!.cacheDir, "gallery-${files.size}-${values?.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)}")
    return ContentUris.withAppendedId(uri, files.size.toLong())
  }

  /**
   * Maps the id back: id 1 gives index 0, and an id with no entry throws.
   */
  private fun file(uri: Uri) = files[ContentUris.parseId(uri).toInt() - 1]

  /**
   * Opens the file with the caller's mode string as parseMode converts it, so a writing mode can
   * create the file.
   */
  override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
    ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode))

  override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
    MatrixCursor(arrayOf(MediaStore.MediaColumns.DATA)).apply { addRow(arrayOf(file(uri).path)) }

  override fun getType(uri: Uri): String? = null
  override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
  override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
