/*
 * Renders one address row by binding an AddressBean into item_view_addresslist. On each data
 * update, the edit icon gets a click handler. A tap logs address_edit and opens the add-address
 * page with the bound bean as the "addressBean" extra, which puts that form in edit mode.
 */
package com.dalriria.uyoung.activity.address

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.common.baselib.customview.BaseCustomView
import com.common.baselib.router.HyRouter
import com.dalriria.uyoung.R
import com.dalriria.uyoung.beans.response.AddressBean
import com.dalriria.uyoung.databinding.ItemAddressBinding
import com.dalriria.uyoung.statistics.SAStatistics

class AddressItemView(context: Context) : BaseCustomView<ItemAddressBinding, AddressBean>(context) {


    override fun getViewLayoutId(): Int {
        return R.layout.item_view_addresslist
    }

    override fun setDataToView(data: AddressBean?) {
        dataBinding.addressBean = data
    }


    override fun onDataUpdated() {
        // The handler reads dataBinding.addressBean at click time, so it sends whichever bean was
        // bound most recently.
        findViewById<ImageView>(R.id.iv_edit).setOnClickListener {
            SAStatistics.track("me", "address_edit")
            val bundle = Bundle()
            bundle.putSerializable("addressBean", dataBinding.addressBean)
            HyRouter.create("/page/addAddress")
                .addExtras(bundle)
                .open(context)
        }
    }

    override fun onRootClick(v: View?) {

    }
}
