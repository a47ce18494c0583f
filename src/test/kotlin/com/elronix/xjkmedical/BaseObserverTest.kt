/*
 * Checks how BaseObserver turns responses into view states, through real view models and the test
 * server. Code 200 fills the data and leaves viewState null. Code 401 clears the login and posts
 * one LogoutEvent. Other codes show the server's message or a default. An unreachable server gives
 * each pending request the network error state. Logouts is an EventBus subscriber that collects
 * the LogoutEvents posted during a test.
 */
package com.elronix.xjkmedical

import com.base.bean.BaseHttpResult
import com.base.bean.UserInfoBean
import com.base.bean.ViewState
import com.base.bean.ViewStateWithMsg
import com.base.event.LogoutEvent
import com.base.router.BaseParam
import com.base.util.APPUserManager
import com.base.util.MMKVUtil
import com.base.viewmodel.BaseObserver
import com.common.viewmodel.DeviceVM
import com.elronix.xjkmedical.main.bean.ArticleBean
import com.elronix.xjkmedical.data.repository.ApiService
import com.elronix.xjkmedical.data.repository.AppRetrofitUtils
import com.elronix.xjkmedical.main.article.ArticleVM
import com.elronix.xjkmedical.main.home.HomeVM
import com.google.gson.Gson
import com.net.base.BaseRetrofit
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import testsupport.AppTest
import com.common.signIn

/** The rules of BaseObserver, which every request of the app goes through, with the app's view models and the stand-in server. */
class BaseObserverTest : AppTest() {

  class Logouts {
    val seen = mutableListOf<LogoutEvent>()
    @Subscribe fun on(event: LogoutEvent) { seen += event }
  }

  @Test
  fun code200IsASuccess() {
    val vm = ArticleVM()
    vm.getNewsList()
    waitFor { vm.dataListLiveData.value != null }
    // A full first page of ten articles.
    assertEquals(10, vm.dataListLiveData.value!!.filterIsInstance<ArticleBean>().size)
    assertNull(vm.viewState.value)
  }

  @Test
  fun code401ClearsTheLoginAndPostsLogout() {
    signIn()
    // Replacing the saved user with a token the server never issued makes the next request fail as
    // not logged in.
    APPUserManager.saveUserInfo(Gson().fromJson("""{"token":"expired-token","tenantId":"100"}""", UserInfoBean::class.java))
    val logouts = Logouts().also { EventBus.getDefault().register(it) }
    val vm = HomeVM()
    vm.isTestSelfAppraise()
    waitFor { vm.viewState.value != null }
    assertEquals(ViewStateWithMsg("登录失效,请重新登录", ViewState.STATE_ERROR, 0), vm.viewState.value)
    assertFalse(MMKVUtil.getBoolean(BaseParam.IS_LOGIN_KEY, false))
    assertNull(APPUserManager.getUserInfo())
    // Exactly one event, and it has isLogout set.
    assertEquals(listOf(true), logouts.seen.map { it.isLogout })
  }

  @Test
  fun anotherCodeShowsItsMessageOrTheDefault() {
    signIn()
    val vm = DeviceVM()
    // Unbinding a device that is not bound makes the server answer with its own error message,
    // which is shown as it is.
    vm.deviceUnBinder("NOT-BOUND")
    waitFor { vm.viewState.value != null }
    assertEquals(ViewStateWithMsg("设备未绑定", ViewState.STATE_ERROR, 0), vm.viewState.value)

    var shown: Pair<String, ViewState>? = null
    // A result with code 500 and no message falls back to BaseObserver's text for that code.
    Observable.just(BaseHttpResult<String>().apply { code = 500 }).subscribe(object : BaseObserver<String>(CompositeDisposable()) {
      override fun onSuccess(result: BaseHttpResult<String>) = throw AssertionError("not a success")
      override fun onFailure(errMsg: String, viewState: ViewState) { shown = errMsg to viewState }
    })
    assertEquals("服务器内部错误" to ViewState.STATE_ERROR, shown)
  }

  @Test
  fun networkFailureGivesTheNetworkErrorState() {
    // The app started with a server address where nothing answers (its API service is made from BASE_URL at first use).
    MMKVUtil.put("BASE_URL", "http://127.0.0.1:9")
    // The service is rebuilt so it takes the new address; the finally block restores both the
    // address and the service for the other tests.
    AppRetrofitUtils.httpService = BaseRetrofit.getInstance().retrofit.create(ApiService::class.java)
    try {
      // Two requests fail together: each screen gets its failure.
      val vm = HomeVM()
      val news = ArticleVM()
      vm.getHomeBean()
      news.getNewsList()
      // The longer wait allows for the failed connections.
      waitFor(20000) { vm.viewState.value != null && news.viewState.value != null }
      assertEquals(ViewStateWithMsg("网络连接失败,请检查网络", ViewState.STATE_NETWORK_ERROR, 0), vm.viewState.value)
      // Both screens get the same network error state.
      assertEquals(vm.viewState.value, news.viewState.value)
    } finally {
      MMKVUtil.put("BASE_URL", server.baseUrl())
      AppRetrofitUtils.httpService = BaseRetrofit.getInstance().retrofit.create(ApiService::class.java)
    }
  }
}
