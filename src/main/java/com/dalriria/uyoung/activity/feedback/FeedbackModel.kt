/*
 * Sends the feedback map through DiyHttpManager. A success passes the bean to listeners and an
 * error goes to loadFail. load is empty, so a request starts only from feedback.
 */
package com.dalriria.uyoung.activity.feedback

import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.MvvmBaseModel
import com.dalriria.uyoung.network.DiyHttpManager

class FeedbackModel : MvvmBaseModel<BaseModelBean>() {

    override fun load() {

    }

    override fun onSuccess(data: BaseModelBean?, isFromCache: Boolean) {
        // Always reports false, whatever isFromCache says.
        notifyResultToListener(data, false)
    }

    override fun onFailure(e: Throwable?) {
        loadFail(e)
    }

    fun feedback(map: Map<String, String>) {
        val observable = DiyHttpManager.getService().feedback(map)
        DiyHttpManager.subscribe(observable, this, BaseModelBean::class.java)
    }
}
