/*
 * Sends add/update and delete requests for addresses and reports each server reply to registered
 * listeners, through onSuccess or loadFail. load is empty, so requests start only from the two
 * public calls.
 */
package com.dalriria.uyoung.activity.address

import android.util.Log
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.MvvmBaseModel
import com.dalriria.uyoung.beans.response.AddressBean
import com.dalriria.uyoung.network.DiyHttpManager
import com.dalriria.uyoung.util.ObjectUtil

class AddressUpdateModel() : MvvmBaseModel<BaseModelBean>() {

    private val TAG = "AddressListModel"

    override fun onSuccess(data: BaseModelBean?, isFromCache: Boolean) {
        Log.i(TAG, "onSuccess data $data")
        notifyResultToListener(data, false)
    }

    override fun onFailure(e: Throwable?) {
        loadFail(e)
    }

    /**
     * Nothing is fetched up front; this model only acts on demand.
     */
    override fun load() {
    }

    fun addUpdateAddress(addressBean: AddressBean?) {
        // Flattens the bean's fields into the parameter map for the request.
        val params = ObjectUtil.objToMap(addressBean)
        val observable = DiyHttpManager.getService().addUpdateAddress(params)
        DiyHttpManager.subscribe(observable, this, BaseModelBean::class.java)
    }

    fun deleteAddress(id: String) {
        // A delete sends only the address id.
        val params = HashMap<String,String>()
        params.put("id",id)
        val observable = DiyHttpManager.getService().deleteAddress(params)
        DiyHttpManager.subscribe(observable, this, BaseModelBean::class.java)
    }

}
