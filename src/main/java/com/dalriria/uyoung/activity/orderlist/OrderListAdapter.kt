/*
 * Supplies OrderItemView as the row view for the shared list adapter.
 */
package com.dalriria.uyoung.activity.orderlist

import android.content.Context
import com.dalriria.uyoung.widgets.BaseListAdapter

class OrderListAdapter : BaseListAdapter() {

    override fun createItemView(context: Context): OrderItemView {
        return OrderItemView(context)
    }

}
