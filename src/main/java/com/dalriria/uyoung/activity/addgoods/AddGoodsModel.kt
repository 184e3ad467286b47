/*
 * Fetches data for the add-goods screen. load() calls the home-info endpoint and subscribes with
 * this model as the callback, parsing into HomeInfoBean. On success the bean goes to registered
 * listeners, and on failure the error goes to loadFail.
 */
package com.dalriria.uyoung.activity.addgoods

import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.MvvmBaseModel
import com.dalriria.uyoung.beans.response.HomeInfoBean
import com.dalriria.uyoung.network.DiyHttpManager

class AddGoodsModel : MvvmBaseModel<BaseModelBean>() {

    override fun onSuccess(data: BaseModelBean?, isFromCache: Boolean) {
        notifyResultToListener(data)
    }

    override fun onFailure(e: Throwable?) {
        loadFail(e)
    }

    override fun load() {
        val result = DiyHttpManager.getService().getHomeInfo()
        DiyHttpManager.subscribe(result, this, HomeInfoBean::class.java)
    }
}
