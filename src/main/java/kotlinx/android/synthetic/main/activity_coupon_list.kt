package kotlinx.android.synthetic.main.activity_coupon_list

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.dalriria.uyoung.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

// What kotlin-android-extensions would synthesize for R.layout.activity_coupon_list,
// only the views CouponActivity reads, typed by their element class in the layout.
val Activity.refreshLayout: SmartRefreshLayout
    get() = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
val Activity.couponListView: RecyclerView get() = findViewById<RecyclerView>(R.id.couponListView)
