/*
 * Item view for one goods entry. It inflates item_shopping_car_child, hands the bean to the
 * binding's goodModel variable and does nothing on root clicks.
 */
package com.dalriria.uyoung.fragment.buycar

import android.content.Context
import android.view.View
import com.common.baselib.customview.BaseCustomView
import com.dalriria.uyoung.R
import com.dalriria.uyoung.beans.response.GoodsBean
import com.dalriria.uyoung.databinding.GoodViewBinding

class GoodView(context: Context) : BaseCustomView<GoodViewBinding, GoodsBean.DataBean>(context) {
    override fun getViewLayoutId(): Int {
        return R.layout.item_shopping_car_child
    }

    override fun onRootClick(v: View?) {
    }

    override fun setDataToView(data: GoodsBean.DataBean?) {
        dataBinding.goodModel = data
    }
}
