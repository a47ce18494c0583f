/*
 * Opens two H5 pages through CommonRouter.startWebView and inspects the WebView's shadow. The
 * first page checks that a timestamp is appended to a URL that already has a query. The second
 * checks that a page-finished callback injects the report id passed as the fourth argument. The
 * test then calls the page's "android" JavaScript interface by reflection and checks that the 保存报告
 * action appears.
 */
package com.common

import android.widget.TextView
import com.common.router.CommonPath
import com.common.router.CommonRouter
import com.common.ui.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import testsupport.AppTest

/** H5 pages in WebViewActivity, with the query the app builds and the page's JS bridge. */
class WebViewActivityTest : AppTest() {

  @Test
  fun opensH5PagesAndTakesBridgeCalls() {
    val host = asker()
    val url = CommonPath.ASSESSMENT_INFORMATION_UPLOAD + "?token=t-1&tenantId=100"
    CommonRouter.startWebView(host, url, "评估信息")
    val page = follow(host, WebViewActivity::class.java)
    val loaded = shadowOf(page.mWebView).lastLoadedUrl
    // Because the URL already carries ?token=…, the timestamp is joined with & and must be all
    // digits; escaping keeps the URL's ? and . literal inside the regex.
    assertTrue(loaded, Regex(Regex.escape("$url&timestamp=") + "\\d+").matches(loaded))

    CommonRouter.startWebView(host, CommonPath.ASSESSMENT_REPORT, "报告详情", "{\"id\":7}")
    val report = follow(host, WebViewActivity::class.java)
    val web = shadowOf(report.mWebView)
    // onPageFinished is called by hand because the shadow WebView loads nothing; the JSON argument
    // arrives escaped inside a javascript: call.
    web.webViewClient.onPageFinished(report.mWebView, web.lastLoadedUrl)
    assertEquals("javascript:getReportId(\"{\\\"id\\\":7}\")", web.lastEvaluatedJavascript)

    val png = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="
    val bridge = web.getJavascriptInterface("android")
    // Reflection with isAccessible reaches the bridge method without a compile-time type for the
    // interface object.
    bridge.javaClass.getMethod("getCanvasPictures", String::class.java).apply { isAccessible = true }
      .invoke(bridge, """{"firstBase64":"$png","secondBase64":"$png","firstTop":10,"secondTop":20}""")
    val save = report.requireViewById<TextView>(R.id.tvOperation)
    assertEquals("保存报告", save.text.toString())
    assertTrue(save.hasOnClickListeners())
  }
}
