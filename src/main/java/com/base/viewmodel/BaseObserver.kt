/*
 * Routes each BaseHttpResult of an RxJava stream to onSuccess or onFailure by its code, so
 * subclasses only handle outcomes. Each subscription is added to the passed CompositeDisposable,
 * letting the owner dispose it in bulk. Code 200 succeeds. Code 401 clears the stored login keys,
 * reports the error, finishes every activity whose simple class name is not MainActivity and posts
 * a logout event. Other codes and stream errors report failure with a message and a view state.
 */
package com.base.viewmodel

import android.accounts.NetworkErrorException
import com.base.app.AppManager
import com.base.bean.BaseHttpResult
import com.base.bean.ViewState
import com.base.event.LogoutEvent
import com.base.event.StopCuringEvent
import com.base.router.BaseParam
import com.base.util.LogUtil
import com.base.util.MMKVUtil
import com.base.util.ServerException
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import java.net.ConnectException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

abstract class BaseObserver<T>(private val mCompositeDisposable: CompositeDisposable) :
    Observer<BaseHttpResult<T>> {
    companion object {
        /**
         * Shared across all observers, so one error burst prints its stack trace only once per
         * 100 ms app-wide.
         */
        private var mLastTime: Long = 0
    }

    override fun onSubscribe(d: Disposable) {
        if (!d.isDisposed) {
            mCompositeDisposable.add(d)
        }
    }

    override fun onNext(result: BaseHttpResult<T>) {
        when (result.code) {
            200 -> {
                onSuccess(result)
            }
            401 -> {
                //移除登陆相关信息
                MMKVUtil.removeKey(BaseParam.IS_LOGIN_KEY)
                MMKVUtil.removeKey("USER_INFO_BEAN")
                onFailure("登录失效,请重新登录", ViewState.STATE_ERROR)
                // Matches by simple class name, so an activity class named MainActivity in any
                // package is kept.
                AppManager.getActivityStack().forEach {
                    if (it.javaClass.simpleName != "MainActivity") {
                        AppManager.getInstance().finishActivity(it)
                    }
                }
                //发送退出成功的事件
                EventBus.getDefault().post(LogoutEvent(true))

                //如果正在理疗，发送事件
                if (BaseParam.isCuring) {
                    EventBus.getDefault().post(StopCuringEvent())
                }
            }
            else -> {
                // A null msg falls back to a fixed server-error text.
                onFailure(result.msg ?: "服务器内部错误", ViewState.STATE_ERROR)
            }
        }
    }

    override fun onError(e: Throwable) {
        LogUtil.e("----------onError--------------")
        // Errors within 100 ms of the previous one print no stack trace, but each still reaches
        // onFailure.
        if (System.currentTimeMillis() - mLastTime > 100) {
            mLastTime = System.currentTimeMillis()
            e.printStackTrace()
        }
        //将常见的异常归类为网络异常
        val viewState =
            if (e is ConnectException || e is TimeoutException || e is NetworkErrorException || e is ClassCastException || e is UnknownHostException) {
                ViewState.STATE_NETWORK_ERROR
            } else {//否则为其它异常
                ViewState.STATE_ERROR
            }
        // The message comes from ServerException.handleException; a null message becomes an empty
        // string.
        onFailure(ServerException.handleException(e).message ?: "", viewState)
    }

    /**
     * Nothing to do on completion; results are handled per item in onNext.
     */
    override fun onComplete() {
    }

    abstract fun onFailure(errMsg: String, viewState: ViewState)

    abstract fun onSuccess(result: BaseHttpResult<T>)


}
