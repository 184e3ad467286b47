/*
 * Sends a goods comment to the server and passes on the outcome. postGoodsComment subscribes the
 * service call with this model as its callback, so onSuccess hands the body to listeners and
 * onFailure reports the error.
 */
package com.dalriria.uyoung.activity.commentpost

import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.MvvmBaseModel
import com.dalriria.uyoung.network.DiyHttpManager

class CommentPostModel : MvvmBaseModel<BaseModelBean>() {
    /**
     * Does nothing; requests only start from postGoodsComment.
     */
    override fun load() {}
    override fun onSuccess(data: BaseModelBean?, isFromCache: Boolean) {
        notifyResultToListener(data)
    }

    override fun onFailure(e: Throwable?) {
        loadFail(e)
    }

    fun postGoodsComment(map:Map<String,String>){
        val observable =
            DiyHttpManager.getService()
                .postGoodsComment(map)
        DiyHttpManager.subscribe(
            observable,
            this,
            BaseModelBean::class.java,
            false
        )
    }
}
