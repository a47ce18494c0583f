/*
 * Shared steps of the shop tests: pointing the mall at the test server, direct server calls for
 * set-up, a host activity and a laid-out list row. call sends through the app's own OkHttp client
 * and fails the test on any code but 200. addAddress and order build on it and return the server's
 * ids and rows.
 */
package com.elronix.shop

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.elronix.shop.reposity.GoodsApiService
import com.elronix.shop.reposity.MallRetrofitUtils
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.net.base.BaseRetrofit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import testsupport.AppTest

/** The mall's requests go to this test's server (the module builds its service once per process). */
fun useServer() {
  // Replaces the cached service with one built from the current BaseRetrofit instance.
  MallRetrofitUtils.httpService = BaseRetrofit.getInstance().retrofit.create(GoodsApiService::class.java)
}

/** A request of the signed-in user to the server, as set-up done elsewhere in the app or on the H5 pages; returns `data`. */
fun AppTest.call(method: String, path: String, body: String? = null): JsonObject {
  val request = Request.Builder().url(server.baseUrl() + path)
    .method(method, body?.toRequestBody("application/json".toMediaType())).build()
  // The response body is parsed as a JSON object and closed by use; a missing body fails at the
  // !!.
  val json = BaseRetrofit.getInstance().okHttpClient.newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
  // The whole reply is the assertion message, so a failed set-up shows the server's answer.
  assertEquals(json.toString(), 200, json.get("code").asInt)
  return json
}

fun AppTest.addAddress(name: String, areaId: Int = 110101): Int =
  call("POST", "/app-api/member/address/create", """{"name":"$name","mobile":"13900001234","areaId":$areaId,"detailAddress":"长安街1号"}""").get("data").asInt

/** An unpaid order of [count] × sku, created as the confirm screen does; returns the server's order row. */
fun AppTest.order(skuId: Int, count: Int, addressId: Int): JsonObject {
  val id = call("POST", "/app-api/trade/order/create", """{"items":[{"skuId":$skuId,"count":$count}],"deliveryType":1,"addressId":$addressId,"remark":""}""")
    .getAsJsonObject("data").get("id").asInt
  // The row is looked up by the id from the reply; single fails if it is missing.
  return server.rows("orders").single { it.get("id").asInt == id }
}

/** A screen that opens others, as the app's screens do. */
class Host : AppCompatActivity()

fun host(): Host = Robolectric.buildActivity(Host::class.java).setup().get()

/** The row view at [position] of a list, laid out as on a screen. */
fun row(list: RecyclerView, position: Int): View {
  /**
   * A width of exactly 1080 and a height of at most 6000 make the list bind the rows that fit. A
   * row beyond that height has no holder, and the !! fails.
   */
  list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST))
  list.layout(0, 0, 1080, list.measuredHeight)
  return list.findViewHolderForAdapterPosition(position)!!.itemView
}
