/*
 * Fills a CommentPostActivity's public fields from the Intent that opened it: inject casts the
 * given object to that activity and reads three extras by key.
 */
package com.dalriria.uyoung.activity.commentpost

import android.content.Intent
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.dalriria.uyoung.beans.response.OrderListBean

class `CommentPostActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute: CommentPostActivity = `object` as CommentPostActivity
        val intent: Intent = substitute.getIntent()
        substitute.orderListBean = intent.getSerializableExtra("orderListBean") as OrderListBean.ListBean?
        substitute.groupIndex = intent.getIntExtra("groupIndex", substitute.groupIndex)
        substitute.childIndex = intent.getIntExtra("childIndex", substitute.childIndex)
    }
}
