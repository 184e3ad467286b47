/*
 * Creates CouponItemView rows and hands each one the adapter's checked coupon id before the base
 * adapter binds the row's data.
 */
package com.dalriria.uyoung.activity.coupon

import android.content.Context
import com.common.baselib.recyclerview.BaseViewHolder
import com.dalriria.uyoung.widgets.BaseListAdapter

class CouponListAdapter : BaseListAdapter() {

    var mCouponId = -2

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        with(holder){
            val view = itemView
            if (view is CouponItemView){
                // This is set before super.onBindViewHolder, so the value is ready when
                // setDataToView copies it into the binding.
                view.mCheckedCouponId = mCouponId
            }
        }
        super.onBindViewHolder(holder, position)

    }

    override fun createItemView(context: Context): CouponItemView {
        return CouponItemView(context)
    }

}
