/*
 * Shows the user's coupons in a pull-to-refresh list. The view model is asked to refresh once when
 * the page is set up and again on each pull. Results come back through onListDataResponse, which
 * closes the refresh header and puts the new beans into the adapter. The empty state shows a
 * coupon-specific image and text.
 */
package com.dalriria.uyoung.activity.coupon

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.common.baselib.activity.MvvmActivity
import com.common.baselib.customview.BaseModelBean
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dalriria.uyoung.R
import com.dalriria.uyoung.databinding.CouponListBinding
import com.dalriria.uyoung.statistics.SAStatistics
import kotlinx.android.synthetic.main.activity_coupon_list.*

class CouponActivity : MvvmActivity<CouponListBinding, CouponViewModel>() {

    private var mCouponListAdapter: CouponListAdapter? = null

    override fun initPages() {
        // Only pull-to-refresh is used here, so the list is never paged from this screen.
        refreshLayout.setEnableLoadMore(false)
        couponListView.layoutManager = LinearLayoutManager(this)
        mCouponListAdapter = CouponListAdapter()
        couponListView.adapter = mCouponListAdapter
        // The first load starts here, before the listener is attached, so the page fills without
        // the user pulling.
        viewModel.tryToRefresh()
        refreshLayout.setOnRefreshListener {
            viewModel.tryToRefresh()
        }
        //优惠券页面
        SAStatistics.track("discount", "my_ticket")
    }

    override fun onListDataResponse(beans: MutableList<BaseModelBean>?) {
        // The refresh header closes 2000 ms later rather than at once.
        refreshLayout.finishRefresh(2000)
        // The adapter's data is replaced as a whole, so the full list is redrawn each time.
        mCouponListAdapter?.data = beans as ArrayList<BaseModelBean>
        mCouponListAdapter?.notifyDataSetChanged()

    }


    override fun getLoadView(): SmartRefreshLayout {
        return viewDataBinding.refreshLayout
    }

    // Both lookups are null-safe, so a missing view or id leaves that part of the empty view
    // unchanged.
    override fun showEmptyView(context: Context?, emptyView: View?) {
        emptyView?.findViewById<ImageView>(R.id.ivEmpty)?.setImageResource(R.drawable.icon_empty_coupon)
        emptyView?.findViewById<TextView>(R.id.tvEmpty)?.setText(R.string.empty_coupon)
    }

    override fun getBindingVariable(): Int {
        return 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_coupon_list
    }
}
