/*
 * Creates its FeedbackModel and registers itself with it on construction.
 */
package com.dalriria.uyoung.activity.feedback

import com.common.baselib.viewmodel.MvvmBaseViewModel

class FeedbackViewModel : MvvmBaseViewModel<FeedbackModel>() {

    init {
        model = FeedbackModel()
        model.register(this)
    }
}
