/*
 * Fetches the coupon list over HTTP and passes the result, or the error, to its registered
 * listeners through the base model.
 */
package com.dalriria.uyoung.activity.coupon

import com.common.baselib.model.MvvmBaseModel
import com.dalriria.uyoung.beans.response.CouponBean
import com.dalriria.uyoung.network.DiyHttpManager
import java.util.ArrayList

class CouponModel : MvvmBaseModel<ArrayList<CouponBean?>>(true) {
    override fun onSuccess(data: ArrayList<CouponBean?>?, fromCache: Boolean) {
        // The result is always reported as fresh, since false is passed whatever fromCache says.
        notifyResultToListener(data,false);
    }

    override fun onFailure(e: Throwable?) {
        loadFail(e)
    }

    override fun load() {
        val couponList = DiyHttpManager.getService().getCouponList()
        DiyHttpManager.subscribe(couponList, this, CouponBean::class.java, true)
    }

}
