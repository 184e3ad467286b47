/*
 * A bottom sheet dialog that lists valid coupons and lets the user pick at most one. show opens
 * the dialog, stores the current coupon id and confirm listener, and requests the coupon list; the
 * network listener then fills the adapter and marks the selected id. Taps toggle mCouponId between
 * a coupon's id and -1, and the confirm button passes that id as a string to the listener before
 * dismissing. getCouponCount sends the same request to a caller-supplied observer and does not
 * touch the dialog.
 */
package com.dalriria.uyoung.widgets

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.MvvmNetworkObserver
import com.common.baselib.util.ToastUtil
import com.common.network.observer.BaseObserver
import com.dalriria.uyoung.R
import com.dalriria.uyoung.activity.coupon.CouponListAdapter
import com.dalriria.uyoung.beans.response.CouponBean
import com.dalriria.uyoung.network.DiyHttpManager
import com.dalriria.uyoung.statistics.SAStatistics
import com.solvator.library.utils.Dev

class CouponDialog(context: Context) : Dialog(context, R.style.bottom_dialog) {
    private var mContext = context
    private var mCouponListAdapter: CouponListAdapter? = null
    /**
     * Assigned only in show; because it is lateinit, invoking it before show has run throws.
     */
    lateinit var mOkListener: (okCouponId: String) -> Unit

    /**
     * The selected coupon id; -1 means none is chosen after a deselect.
     */
    var mCouponId: Int = 0

    private val listener: MvvmNetworkObserver<ArrayList<CouponBean?>> =
            object : MvvmNetworkObserver<ArrayList<CouponBean?>> {
                override fun onSuccess(data: ArrayList<CouponBean?>?, isFromCache: Boolean) {
                    // The bean list becomes the adapter's data, and the current selection is
                    // reapplied before redrawing. Failures leave the list as it was.
                    mCouponListAdapter?.data = data as ArrayList<BaseModelBean>
                    mCouponListAdapter?.mCouponId =  mCouponId
                    mCouponListAdapter?.notifyDataSetChanged()
                }

                override fun onFailure(e: Throwable?) {}
            }

    init {
        init()
    }

    fun init() {
        val inflater = LayoutInflater.from(mContext)
        val v = inflater.inflate(R.layout.dialog_use_coupon, null)
        setContentView(v)
        // Width fills the screen, height is fixed from 489 through Dev.dp2px, and the window is
        // anchored to the bottom.
        val window = window
        var lp: WindowManager.LayoutParams? = null
        if (window != null) {
            lp = window.attributes
        }
        if (lp != null) {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
        } //设置宽度
        if (lp != null) {
            lp.height = Dev.dp2px(context, 489f)
        } //设置高度
        window?.attributes = lp
        window?.setGravity(Gravity.BOTTOM)

        v.findViewById<RecyclerView>(R.id.couponListView).layoutManager = LinearLayoutManager(mContext)
        mCouponListAdapter = CouponListAdapter()
        v.findViewById<RecyclerView>(R.id.couponListView).adapter = mCouponListAdapter
        mCouponListAdapter?.itemClickCallback = object : OnItemClickCallback {
            override fun onItemClick(itemView: View, data: BaseModelBean, position: Int) {
                if (data !is CouponBean) {
                    return
                }

                // A disabled coupon only shows a toast and keeps the current choice; a null enable
                // flag throws here.
                if (!data.enable!!) {
                    ToastUtil.show("当前优惠券不符合使用要求")
                    return
                }

                // The id must be numeric or parseInt throws. Tapping the selected coupon again
                // clears it: with mCouponId 12, tapping id "12" gives -1 and tapping "7" gives 7.
                val couponId = Integer.parseInt(data.id)
                mCouponId =
                        if (mCouponId == couponId) -1 else couponId

                SAStatistics.track("discount", "ticket_click")
                mCouponListAdapter?.mCouponId =  mCouponId
                mCouponListAdapter?.notifyDataSetChanged()
            }
        }

        v.findViewById<ImageView>(R.id.close_dialog).setOnClickListener {
            dismiss()
        }

        v.findViewById<SimpleCornerTextView>(R.id.userCoupon).setOnClickListener {
            // Passes "-1" when nothing is chosen.
            mOkListener.invoke(mCouponId.toString())
            dismiss()
        }

    }

    public fun show(map: Map<String, Any?>?, couponId: Int, okListener: (okCouponId: String) -> Unit) {
        // The dialog is shown before the list loads, so it opens empty until onSuccess fills it.
        super.show()
        mCouponId = couponId
        mOkListener = okListener
        val observer = BaseObserver(model = null, listener)
        val call = DiyHttpManager.getService().getValidCouponList(map as Map<String, String>)
        // The response is parsed as CouponBean items and delivered to the listener.
        DiyHttpManager.subscribe(call, observer, CouponBean::class.java, true)
    }

    public fun getCouponCount(map: Map<String, Any?>?, observer: MvvmNetworkObserver<ArrayList<CouponBean?>>?) {
        val baseObserver = BaseObserver(model = null, observer)
        val call = DiyHttpManager.getService().getValidCouponList(map as Map<String, String>)
        DiyHttpManager.subscribe(call, baseObserver, CouponBean::class.java, true)
    }
}
