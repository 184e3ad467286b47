/*
 * Shows one cart store row. setDataToView binds the DatasBean to the layout, and onDataUpdated
 * fills in the store name and rebuilds the goods list from that data.
 */
package com.dalriria.uyoung.fragment.buycar

import android.content.Context
import android.view.View

import com.common.baselib.customview.BaseCustomView
import com.dalriria.uyoung.R
import com.dalriria.uyoung.beans.response.BuycarTmpBean
import com.dalriria.uyoung.databinding.BuycarViewBinding

class BuycarItemView(context: Context) : BaseCustomView<BuycarViewBinding, BuycarTmpBean.DatasBean>(context) {
    override fun getViewLayoutId(): Int {
        return R.layout.item_view_buycar
    }

    override fun onRootClick(v: View?) {
    }

    override fun setDataToView(data: BuycarTmpBean.DatasBean?) {
        dataBinding.dataModel = data
    }

    override fun onDataUpdated() {
        super.onDataUpdated()
        dataBinding.shopContainer.shopName.text = viewModel.store_name
        // Old goods views are cleared first so a reused row does not keep the previous store's
        // goods. One GoodView is then added for each entry in goods, in list order.
        dataBinding.goodContainer.removeAllViews()
        for (goodsBean in viewModel.goods) {
            val goodView = GoodView(context)
            goodView.setData(goodsBean)
            dataBinding.goodContainer.addView(goodView)
        }
    }
}
