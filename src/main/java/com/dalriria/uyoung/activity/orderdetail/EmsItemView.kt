/*
 * Draws one courier-tracking row. It binds the row's data, picks a completion state from the row
 * position, and then sizes and sets the StepView once the content is laid out.
 */
package com.dalriria.uyoung.activity.orderdetail

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import com.common.baselib.customview.BaseCustomView
import com.common.baselib.util.DensityUtil
import com.dalriria.uyoung.R
import com.dalriria.uyoung.beans.response.EmsInfoBean
import com.dalriria.uyoung.databinding.EmsItemBinding
import com.dalriria.uyoung.widgets.StepView

class EmsItemView(context: Context, private val orderStatus: Int) :
    BaseCustomView<EmsItemBinding, EmsInfoBean.ListBean>(context) {

    private val minHeight = DensityUtil.dip2px(72f)

    override fun getViewLayoutId(): Int {
        return R.layout.item_ems_step_view
    }

    protected override fun onRootClick(v: View) {

    }

    override fun setDataToView(data: EmsInfoBean.ListBean) {
        dataBinding.emsInfo = data
        // The state is chosen by position. Row 0 gets 1 when the order status is 5 or 6 and -1
        // otherwise, row 1 gets 0, and any later row keeps -2. For example, status 3 at row 0
        // gives -1.
        var completeStatus = -2
        when (position) {
            0 -> {
                // The first step is marked complete only for order status 5 or 6
                completeStatus =
                    if (orderStatus == 5 || orderStatus == 6) {
                        1
                    } else {
                        -1
                    }
            }
            1 -> {
                completeStatus = 0
            }
        }

        // Posting waits for layout so content_rl has a measured height. The step line takes the
        // larger of that height and 72dp in pixels. If 72dp is 144 px, content 100 px gives 144
        // and content 150 px gives 150.
        findViewById<RelativeLayout>(R.id.content_rl).post {
            val layoutParams = findViewById<View>(R.id.step_sv).layoutParams
            val emsHeight = if (findViewById<RelativeLayout>(R.id.content_rl).height < minHeight) {
                minHeight
            } else {
                findViewById<RelativeLayout>(R.id.content_rl).height
            }
            layoutParams.height = emsHeight
            findViewById<View>(R.id.step_sv).layoutParams = layoutParams
            (findViewById<View>(R.id.step_sv) as StepView).setIndex(
                position,
                completeStatus,
                size
            )
        }
    }
}
