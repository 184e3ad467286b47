/*
 * Fills AddressAddActivity's fields from its launch intent: addressBean from the serializable
 * extra "addressBean", and isDefault from the boolean extra "isDefault".
 */
package com.dalriria.uyoung.activity.address

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.dalriria.uyoung.beans.response.AddressBean

class `AddressAddActivity$$ARouter$$Autowired` : ISyringe {
    
    private var serializationService:SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val targetObject = target as AddressAddActivity
        targetObject.addressBean = targetObject.intent.getSerializableExtra("addressBean") as AddressBean?
        targetObject.isDefault = targetObject.intent.getBooleanExtra("isDefault", targetObject.isDefault)

    }
   

}
