/*
 * Base for view models that run RxJava requests and report failures through a LiveData of view
 * state. selfSubscribe runs a stream on the io scheduler and delivers it to the main thread, which
 * the LiveData value setter in onFailure requires. SimpleObserver ties an observer to this model's
 * CompositeDisposable, so onCleared can drop every pending request.
 */
package com.base.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.base.bean.BaseHttpResult
import com.base.bean.ViewState
import com.base.bean.ViewStateWithMsg
import com.base.util.LogUtil
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

abstract class BaseViewModel : ViewModel() {
    protected val _viewState: MutableLiveData<ViewStateWithMsg> = MutableLiveData()
    val viewState: LiveData<ViewStateWithMsg> = _viewState
    @JvmName("get_viewStateFun") protected fun get_viewState(): MutableLiveData<ViewStateWithMsg> = _viewState
    @JvmName("getViewStateFun") fun getViewState(): LiveData<ViewStateWithMsg> = viewState

    @JvmField
    protected var mCompositeDisposable = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        LogUtil.d("------onClear------")
        // clear disposes the held subscriptions but leaves the container usable.
        mCompositeDisposable.clear()
    }

    fun <T> Observable<T>.selfSubscribe(observer: Observer<in T>) {
        this.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    abstract inner class SimpleObserver<T> : BaseObserver<T>(mCompositeDisposable) {
        override fun onFailure(errMsg: String, viewState: ViewState) {
            _viewState.value = ViewStateWithMsg(errMsg, viewState, 0)
        }

        abstract override fun onSuccess(result: BaseHttpResult<T>)
    }
}
