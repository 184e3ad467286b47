/*
 * Draws one coupon row and handles taps on it. The data is bound through data binding, and the
 * image is loaded with Glide. The checked coupon id is written in by CouponListAdapter before each
 * bind. A tap leads to the home page only for a coupon with status 0 when that id is still -2.
 */
package com.dalriria.uyoung.activity.coupon

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.common.baselib.customview.BaseCustomView
import com.common.baselib.router.HyRouter
import com.common.baselib.util.DataBindingHelper
import com.dalriria.uyoung.R
import com.dalriria.uyoung.activity.main.MainActivity
import com.dalriria.uyoung.beans.response.CouponBean
import com.dalriria.uyoung.databinding.CouponItemBinding
import com.dalriria.uyoung.statistics.SAStatistics

class CouponItemView(context: Context) : BaseCustomView<CouponItemBinding, CouponBean>(context) {

    /**
     * -2 is the default. The adapter overwrites it with its own mCouponId before binding, and taps
     * navigate only while it stays -2.
     */
    var mCheckedCouponId = -2

    override fun onRootClick(v: View) {
        // Any other status, or any id other than -2, makes the tap do nothing.
        if (viewModel.status == 0 && mCheckedCouponId == -2) {
            HyRouter.create("/page/home").open(context)
            // Once the route is opened, a local broadcast with MainActivity's
            // INTENT_FILTER_TO_HOME_VIEW action is sent in the same process.
            val intent = Intent(MainActivity.INTENT_FILTER_TO_HOME_VIEW)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            //首页的点击(优惠券页面里面的点击·)
            SAStatistics.track("discount", "ticket_click")
        }
    }


    override fun setDataToView(data: CouponBean?) {
        // Integer division turns price into whole units, with the remainder dropped. For example,
        // 1999 becomes "19", and a null price gives "0".
        data?.priceStr = ((data?.price?.toInt() ?: 0) / 100).toString()
        dataBinding.couponBean = data
        dataBinding.mCouponId = mCheckedCouponId
        // Status 0 gets the normal placeholder; every other status gets the disabled one.
        val placeHolder = if (data?.status == 0) {
            R.drawable.bg_iv_coupon
        } else {
            R.drawable.bg_iv_coupon_disable
        }
        // GranularRoundedCorners takes top-left, top-right, bottom-right and bottom-left radii, so
        // only the left-side corners are rounded after the center crop.
        Glide.with(context)
                .load(data?.img_url)
                .placeholder(placeHolder)
                .transform(CenterCrop(), GranularRoundedCorners(DataBindingHelper.pics10Corner, 0f, 0f, DataBindingHelper.pics10Corner))
                .into(dataBinding.couponImg)
    }
    override fun getViewLayoutId(): Int {
        return R.layout.item_view_couponlist
    }


}
