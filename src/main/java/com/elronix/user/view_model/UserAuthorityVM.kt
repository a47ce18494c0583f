/*
 * Sends two authority requests for a phone number and reports each outcome through its own
 * LiveData. Each request runs on the IO scheduler and switches to the main thread. Its onSuccess
 * writes the response's isSuccessFul flag into a private MutableLiveData, which callers read
 * through a read-only getter.
 */
package com.elronix.user.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.bean.BaseHttpResult
import com.net.util.RequestBodyUtils
import com.elronix.user.util.UserRetrofitUtils
import com.ralterix.soft.UpgradeVM
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class UserAuthorityVM : UpgradeVM() {

    private val _copyAuthorLiveData = MutableLiveData<Boolean>()
    private var copyAuthorLiveData : LiveData<Boolean> = _copyAuthorLiveData

    private val _applyAuthorLiveData = MutableLiveData<Boolean>()
    private var applyAuthorLiveData : LiveData<Boolean> = _applyAuthorLiveData

    fun copyFamilyAuthor(userPhone : String ){
        // The phone number goes in a one-entry map sent as an unencrypted request body, while
        // applyTryAuthor passes it straight to the service call.
        var map = HashMap<String,Any>()
        map["userPhone"] = userPhone
        UserRetrofitUtils.getHttpService().copyFamilyAuthor(RequestBodyUtils.getUnencryptedBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SimpleObserver<String>() {

                    override fun onSuccess(result: BaseHttpResult<String>) {
                        // Assigning value needs the main thread, which observeOn guarantees here.
                        _copyAuthorLiveData.value = result.isSuccessFul
                    }
                })
    }

    fun applyTryAuthor(userPhone : String ){
        UserRetrofitUtils.getHttpService().applyTryAuthor(userPhone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SimpleObserver<String>() {
                    override fun onSuccess(result: BaseHttpResult<String>) {
                        _applyAuthorLiveData.value = result.isSuccessFul
                    }
                })
    }

    fun getCopyAuthorLiveData(): LiveData<Boolean> {
        return copyAuthorLiveData
    }

    /**
     * Afterwards getCopyAuthorLiveData returns the given object, not the one that copyFamilyAuthor
     * updates.
     */
    fun setCopyAuthorLiveData(copyAuthorLiveData: LiveData<Boolean>) {
        this.copyAuthorLiveData = copyAuthorLiveData
    }

    fun getApplyAuthorLiveData(): LiveData<Boolean> {
        return applyAuthorLiveData
    }

    fun setApplyAuthorLiveData(applyAuthorLiveData: LiveData<Boolean>) {
        this.applyAuthorLiveData = applyAuthorLiveData
    }
}
