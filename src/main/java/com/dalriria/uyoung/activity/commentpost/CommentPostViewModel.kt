/*
 * Creates its CommentPostModel at once and registers itself to get the model's results.
 */
package com.dalriria.uyoung.activity.commentpost

import com.common.baselib.viewmodel.MvvmBaseViewModel

class CommentPostViewModel : MvvmBaseViewModel<CommentPostModel>() {

    init {
        model = CommentPostModel()
        model.register(this)
    }
}
