/*
 * Fetches the address list from the server and passes the result to registered listeners. load
 * sends the request through DiyHttpManager, whose reply comes back into onSuccess or onFailure.
 */
package com.dalriria.uyoung.activity.address

import android.util.Log
import com.common.baselib.model.MvvmBaseModel
import com.dalriria.uyoung.beans.response.AddressBean
import com.dalriria.uyoung.network.DiyHttpManager

class AddressListModel() : MvvmBaseModel<ArrayList<AddressBean>>(true) {

    private val TAG = "AddressListModel"

    override fun onSuccess(data: ArrayList<AddressBean>?, isFromCache: Boolean) {
        Log.i(TAG, "onSuccess data $data")
        // The result is always reported as not from cache, whatever isFromCache says.
        notifyResultToListener(data, false)
    }

    override fun onFailure(e: Throwable?) {
        loadFail(e)
    }

    override fun load() {
        val addressList = DiyHttpManager.getService().getAddressList()
        // AddressBean is the element type given for parsing the reply list.
        DiyHttpManager.subscribe(addressList, this, AddressBean::class.java, true)
    }

}
