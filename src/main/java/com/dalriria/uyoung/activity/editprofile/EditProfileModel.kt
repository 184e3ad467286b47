/*
 * Sends the profile update and passes its result on. updateUserinfo puts the image URL and name in
 * an UpdateUserReqBody, turns it into a map and subscribes the request with this model as the
 * handler. onSuccess forwards the data through notifyResultToListener, failures are dropped, and
 * load does nothing.
 */
package com.dalriria.uyoung.activity.editprofile

import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.BaseResponseEntity
import com.common.baselib.model.MvvmBaseModel
import com.common.baselib.token.TokenManger
import com.dalriria.uyoung.beans.request.UpdateUserReqBody
import com.dalriria.uyoung.network.DiyHttpManager
import com.dalriria.uyoung.util.ObjectUtil

import io.reactivex.Observable

class EditProfileModel:MvvmBaseModel<BaseModelBean>() {
    override fun load() {
    }

    override fun onSuccess(data: BaseModelBean?, isFromCache: Boolean) {
        notifyResultToListener(data, false)
    }

    override fun onFailure(e: Throwable?) {

    }


    fun updateUserinfo(img_url:String?,user_name:String?) {
        var reqBody = UpdateUserReqBody(img_url,user_name)
        // The second argument is the stored user_str, or an empty string when no user info is
        // stored.
        var observable: Observable<BaseResponseEntity<BaseModelBean>> = DiyHttpManager.getService().updateUserinfo(ObjectUtil.objToMap(reqBody),TokenManger.getUserInfo()?.user_str?:"")
        DiyHttpManager.subscribe(observable, this, BaseModelBean::class.java)
    }


}
