/*
 * Makes each row of the base list adapter an OrderPostItemView.
 */
package com.dalriria.uyoung.activity.orderpost

import android.content.Context
import com.dalriria.uyoung.widgets.BaseListAdapter

class OrderPostAdapter() : BaseListAdapter() {
    override fun createItemView(context: Context): OrderPostItemView {
        return OrderPostItemView(context)
    }
}
