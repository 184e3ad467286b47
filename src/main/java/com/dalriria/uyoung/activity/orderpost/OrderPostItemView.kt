/*
 * Shows one category group on the order-submission list. It loads the category image from
 * Consts.CAT_IMG_MAP using product_cat_0 as a string key and shows the category name. It then
 * rebuilds one OrderPostGoodView for each entry in viewModel.data, filling each entry's formatted
 * price strings before binding it.
 */
package com.dalriria.uyoung.activity.orderpost

import android.content.Context
import android.view.View
import com.bumptech.glide.Glide
import com.common.baselib.customview.BaseCustomView
import com.dalriria.uyoung.R
import com.dalriria.uyoung.beans.response.GoodsBean
import com.dalriria.uyoung.consts.Consts
import com.dalriria.uyoung.databinding.PostOrderViewBinding
import com.dalriria.uyoung.util.MoneyFormatUtil

class OrderPostItemView(context: Context) : BaseCustomView<PostOrderViewBinding, GoodsBean>(context) {
    override fun onRootClick(v: View) {}
    override fun setDataToView(data: GoodsBean) {
        dataBinding.goodsBean = data
    }

    override fun onDataUpdated() {
        super.onDataUpdated()
        val catId: String = viewModel.product_cat_0.toString()
        // With no map or no entry for the key, no image is requested and the layout's existing
        // image stays.
        if (Consts.CAT_IMG_MAP != null) {
            val url: String? = Consts.CAT_IMG_MAP[catId]
            if (url != null) {
                Glide.with(this)
                        .load(url)
                        .placeholder(R.drawable.ic_phone_shell)
                        .into(dataBinding.shopContainer.productTypeImg)
            }
        }
        dataBinding.shopContainer.shopName.text = viewModel.product_cat_name
        // Clearing first stops repeated updates from stacking duplicate children.
        dataBinding.goodContainer.removeAllViews()
        viewModel.data.forEachIndexed { index, data ->
            val childView = OrderPostGoodView(context)
            // Each child gets this group's position as groupIndex and its index in data as
            // position.
            childView.groupIndex = position
            childView.position = index
            // The formatted prices are written into the bean before setData so the child's binding
            // can show them.
            data.priceStr = (MoneyFormatUtil.formatF2Y(data.price))
            data.yfPriceStr = (MoneyFormatUtil.formatF2Y(data.yf_price))
            childView.setData(data)
            dataBinding.goodContainer.addView(childView)
        }

    }

    override fun getViewLayoutId(): Int {
        return R.layout.item_view_post_order
    }

}
