/*
 * Shows one product line on the order-submission screen with a quantity stepper. onDataUpdated
 * sets the minus and plus icons from the current amount and installs listeners on both buttons.
 * Each listener changes viewModel.amount in place, writes the new count straight into the count
 * text and refreshes the icons. When the view's context is an OrderPostActivity, it also passes
 * print_url and the new amount to updateDiyTotalPrice. groupIndex is assigned by the parent group
 * view.
 */
package com.dalriria.uyoung.activity.orderpost

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.common.baselib.customview.BaseCustomView
import com.dalriria.uyoung.R
import com.dalriria.uyoung.beans.response.GoodsBean
import com.dalriria.uyoung.databinding.OrderGoodViewBinding
import com.dalriria.uyoung.statistics.SAStatistics

class OrderPostGoodView(private val mContext: Context) : BaseCustomView<OrderGoodViewBinding, GoodsBean.DataBean>(mContext) {
    /**
     * Stays -1 until the parent sets it; this class never reads it.
     */
    var groupIndex = -1
    override fun onRootClick(v: View) {}
    override fun setDataToView(data: GoodsBean.DataBean) {
        dataBinding.goodModel = data

    }

    override fun onDataUpdated() {
        super.onDataUpdated()
        // The amount is kept between 1 and 200; the buttons show when a limit is reached
        when (viewModel.amount) {
            // An amount outside 1..200, such as 0, falls to the else branch and both buttons look
            // enabled.
            1 -> {
                findViewById<ImageView>(R.id.minusGood).setImageResource(R.drawable.ic_minus_unenable)
                findViewById<ImageView>(R.id.addGood).setImageResource(R.drawable.ic_add_enable)
            }
            200 -> {
                findViewById<ImageView>(R.id.minusGood).setImageResource(R.drawable.ic_minus_enable)
                findViewById<ImageView>(R.id.addGood).setImageResource(R.drawable.ic_add_unenable)
            }
            else -> {
                findViewById<ImageView>(R.id.minusGood).setImageResource(R.drawable.ic_minus_enable)
                findViewById<ImageView>(R.id.addGood).setImageResource(R.drawable.ic_add_enable)
            }
        }

        findViewById<ImageView>(R.id.minusGood).setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                // The limit is checked before tracking, so a tap at 1 changes nothing and records
                // no event.
                if (viewModel.amount == 1) {
                    return
                }
                SAStatistics.track("phonecase_edit", "orderpage_reduce")
                // The bean is changed directly, not replaced.
                viewModel.amount--
                val countView = findViewById<TextView>(R.id.goodCount)
                countView.text = viewModel.amount.toString()
                // Trace: at 2 a tap gives 1, which greys minus. Plus is always re-enabled because
                // the amount is now below 200.
                if (viewModel.amount == 1) {
                    findViewById<ImageView>(R.id.minusGood).setImageResource(R.drawable.ic_minus_unenable)
                }
                findViewById<ImageView>(R.id.addGood).setImageResource(R.drawable.ic_add_enable)

                // Nothing is updated unless mContext itself is the activity. print_url!! throws if
                // print_url is null.
                if (mContext is OrderPostActivity) {
                    (mContext as OrderPostActivity).updateDiyTotalPrice(viewModel.print_url!!, viewModel.amount)
                }

            }
        })
        findViewById<ImageView>(R.id.addGood).setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                // At 200 the tap is ignored and no event is tracked.
                if (viewModel.amount == 200) {
                    return
                }
                SAStatistics.track("phonecase_edit", "orderpage_add")
                viewModel.amount++
                val countView = findViewById<TextView>(R.id.goodCount)
                countView.text = viewModel.amount.toString()
                // Trace: at 199 a tap gives 200 and greys plus; minus is enabled because the
                // amount is now above 1.
                if (viewModel.amount == 200) {
                    findViewById<ImageView>(R.id.addGood).setImageResource(R.drawable.ic_add_unenable)
                }
                findViewById<ImageView>(R.id.minusGood).setImageResource(R.drawable.ic_minus_enable)
                if (mContext is OrderPostActivity) {
                    (mContext as OrderPostActivity).updateDiyTotalPrice(viewModel.print_url!!, viewModel.amount)
                }
            }
        })
    }

    override fun getViewLayoutId(): Int {
        return R.layout.item_order_post_child
    }

}
