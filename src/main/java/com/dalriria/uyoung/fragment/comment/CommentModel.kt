/*
 * Loads one page of comments per load call, using the base model's pageNumber and a fixed page
 * size. Successes go to notifyResultToListener and failures to loadFail.
 */
package com.dalriria.uyoung.fragment.comment

import com.common.baselib.model.MvvmBaseModel
import com.dalriria.uyoung.beans.response.CommentBean
import com.dalriria.uyoung.network.DiyHttpManager

/**
 * 评论列表，每页 20 条
 */
class CommentModel : MvvmBaseModel<ArrayList<CommentBean>>(true) {
    override fun onSuccess(data: ArrayList<CommentBean>?, isFromCache: Boolean) {
        notifyResultToListener(data, false)
    }

    override fun onFailure(e: Throwable?) {
        loadFail(e)
    }

    override fun load() {
        val params = LinkedHashMap<String, String>()
        params["page"] = pageNumber.toString()
        params["page_num"] = "20"
        DiyHttpManager.subscribe(DiyHttpManager.getService().getCommentList(params), this, CommentBean::class.java, true)
    }
}
