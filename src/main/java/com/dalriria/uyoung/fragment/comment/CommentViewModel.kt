/*
 * Creates the comment model on construction and registers this view model with it.
 */
package com.dalriria.uyoung.fragment.comment

import com.common.baselib.viewmodel.MvvmBaseViewModel

class CommentViewModel : MvvmBaseViewModel<CommentModel>() {
    init {
        model = CommentModel()
        model.register(this)
    }
}
