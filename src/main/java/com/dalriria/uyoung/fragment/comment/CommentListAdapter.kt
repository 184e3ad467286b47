/*
 * List adapter whose rows are each a new CommentView.
 */
package com.dalriria.uyoung.fragment.comment

import android.content.Context
import com.dalriria.uyoung.widgets.BaseListAdapter

class CommentListAdapter : BaseListAdapter() {
    override fun createItemView(context: Context): CommentView {
        return CommentView(context)
    }
}
