/*
 * Copies OrderDetailActivity's intent extras into its fields when inject is called with that
 * activity. The order comes from the Serializable "orderListBean" extra. groupIndex and childIndex
 * pass their current values as defaults, so both stay -1 when the extras are missing.
 */
package com.dalriria.uyoung.activity.orderdetail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.dalriria.uyoung.beans.response.OrderListBean

class `OrderDetailActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // The target must be an OrderDetailActivity, or the cast throws.
        val substitute = target as OrderDetailActivity
        substitute.orderListBean = substitute.intent.getSerializableExtra("orderListBean")
            ?.let { it as OrderListBean.ListBean? }
        substitute.groupIndex = substitute.intent.getIntExtra("groupIndex", substitute.groupIndex)
        substitute.childIndex =
            substitute.intent.getIntExtra("childIndex", substitute.childIndex)
    }

}
