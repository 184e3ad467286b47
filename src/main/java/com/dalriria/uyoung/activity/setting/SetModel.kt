/*
 * Sends the logout or account-cancel request with the stored token and user string. The reply
 * comes back through the MvvmBaseModel callbacks: success is only logged and failure is ignored.
 */
package com.dalriria.uyoung.activity.setting

import android.util.Log
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.MvvmBaseModel
import com.common.baselib.token.TokenManger
import com.dalriria.uyoung.network.DiyHttpManager
import java.util.HashMap

class SetModel : MvvmBaseModel<BaseModelBean>() {

    private val TAG = "SetModel"

    override fun onSuccess(data: BaseModelBean, isFromCache: Boolean) {
        Log.i(TAG, "onSuccess data $data")
    }

    /**
     * 注销当前的用户
     */
    fun logout(cancelUser: Boolean = false) {
        HashMap<String, Any?>().run {
            put("access_token", TokenManger.getToken())
            put("user_str", TokenManger.getUserStr())
            // The cancel flag is the only thing that separates account cancellation from an
            // ordinary logout in this request.
            put("cancel", cancelUser)
            val observable = DiyHttpManager.getService().logout(this)
            // The model itself is passed as the subscriber, so the result arrives in onSuccess or
            // onFailure.
            DiyHttpManager.subscribe(observable, this@SetModel)
        }
    }

    override fun load() {
    }

    override fun onFailure(e: Throwable) {
    }

}
