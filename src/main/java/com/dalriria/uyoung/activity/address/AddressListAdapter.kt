/*
 * Supplies the address list's rows, each one built as an AddressItemView, on top of
 * BaseListAdapter.
 */
package com.dalriria.uyoung.activity.address

import android.content.Context
import com.dalriria.uyoung.widgets.BaseListAdapter

class AddressListAdapter: BaseListAdapter() {

    override fun createItemView(context: Context): AddressItemView {
        return AddressItemView(context)
    }
}
