/*
 * Builds each tracking row as an EmsItemView that gets the same order status, which decides how
 * the first step is marked.
 */
package com.dalriria.uyoung.activity.orderdetail

import android.content.Context
import com.dalriria.uyoung.widgets.BaseListAdapter

class OrderEmsAdapter(private val mOrderStatus: Int) : BaseListAdapter() {

    override fun createItemView(context: Context): EmsItemView {
        return EmsItemView(context, mOrderStatus)
    }

}
