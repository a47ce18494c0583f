/*
 * Loads a list of receipt records through the base class's shared list observer and adds, updates
 * or deletes single records over the same HTTP service. All requests are subscribed on io and
 * observed on the main thread. Each write builds a flat string map and wraps it as an unencrypted
 * request body. Each one reports only whether the server marked the response successful, through
 * its own LiveData pair. Only addReceipt routes failures into _viewState; update and delete rely
 * on SimpleObserver.
 */
package com.common.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.bean.BaseHttpResult
import com.base.bean.ViewState
import com.base.bean.ViewStateWithMsg
import com.base.router.BaseParam
import com.base.viewmodel.BaseListViewModel
import com.base.viewmodel.BaseObserver
import com.common.reposity.CommonRetrofitUtils
import com.net.util.RequestBodyUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

class ReceiptVM: BaseListViewModel() {

    /**
     * pageNum and pageSize are not sent with the request. Paging and list merging are left to the
     * observer returned by getBaseListObserver.
     */
    fun getReceiptList(pageNum: Int = 1, pageSize: Int = BaseParam.DEFAULT_PAGE_SIZE) {
        CommonRetrofitUtils.httpService.getReceiptList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(getBaseListObserver())
    }

    private val _addReceiptLiveData = MutableLiveData<Boolean>()
    val addReceiptLiveData: LiveData<Boolean> = _addReceiptLiveData
    fun addReceipt(billType: String, billName: String, taxNumber: String, isDefault: String,
        companyAddress: String, telephoneNumber: String, accountBank: String, bankAccount: String,
        telephone: String, email: String, recipient: String, recipientAddress: String) {
        // Each parameter goes under a key of the same name, all as strings, so isDefault is sent
        // as text rather than a boolean.
        val map = HashMap<String, String>()
        map["billType"] = billType
        map["billName"] = billName
        map["taxNumber"] = taxNumber
        map["isDefault"] = isDefault
        map["companyAddress"] = companyAddress
        map["telephoneNumber"] = telephoneNumber
        map["accountBank"] = accountBank
        map["bankAccount"] = bankAccount
        map["telephone"] = telephone
        map["email"] = email
        map["recipient"] = recipient
        map["recipientAddress"] = recipientAddress

        CommonRetrofitUtils.httpService.addReceipt(RequestBodyUtil.getUnencryptedBody(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Int>(mCompositeDisposable) {
                override fun onSuccess(result: BaseHttpResult<Int>) {
                    _addReceiptLiveData.value = result.isSuccessFul()
                }

                override fun onFailure(errMsg: String, viewState: ViewState) {
                    _viewState.value = ViewStateWithMsg(errMsg, viewState, 0)
                }
            })
    }

    private val _updateReceiptLiveData = MutableLiveData<Boolean>()
    val updateReceiptLiveData: LiveData<Boolean> = _updateReceiptLiveData
    fun updateReceipt(id: String, billType: String, billName: String, taxNumber: String, isDefault: String,
       companyAddress: String, telephoneNumber: String, accountBank: String, bankAccount: String,
       telephone: String, email: String, recipient: String, recipientAddress: String) {
        // Sends the same fields as addReceipt plus the record's id under the key "id".
        val map = HashMap<String, String>()
        map["id"] = id
        map["billType"] = billType
        map["billName"] = billName
        map["taxNumber"] = taxNumber
        map["isDefault"] = isDefault
        map["companyAddress"] = companyAddress
        map["telephoneNumber"] = telephoneNumber
        map["accountBank"] = accountBank
        map["bankAccount"] = bankAccount
        map["telephone"] = telephone
        map["email"] = email
        map["recipient"] = recipient
        map["recipientAddress"] = recipientAddress

        CommonRetrofitUtils.httpService.updateReceipt(RequestBodyUtil.getUnencryptedBody(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<String>() {
                // Publishes isSuccessFul() and ignores the String payload. Failures go to
                // SimpleObserver's own handling, not _viewState.
                override fun onSuccess(result: BaseHttpResult<String>) {
                    _updateReceiptLiveData.value = result.isSuccessFul()
                }
            })
    }

    private val _deleteReceiptLiveData = MutableLiveData<Boolean>()
    val deleteReceiptLiveData: LiveData<Boolean> = _deleteReceiptLiveData
    fun deleteReceipt(id: String) {
        // Only the id is sent, and the result is reported the same way as in updateReceipt.
        val map = HashMap<String, String>()
        map["id"] = id
        CommonRetrofitUtils.httpService.deleteReceipt(RequestBodyUtil.getUnencryptedBody(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<String>() {
                override fun onSuccess(result: BaseHttpResult<String>) {
                    _deleteReceiptLiveData.value = result.isSuccessFul()
                }
            })
    }

}
