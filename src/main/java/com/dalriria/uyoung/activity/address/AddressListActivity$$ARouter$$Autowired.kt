/*
 * Fills the isPickAddr field of an AddressListActivity from its launching intent. inject first
 * fetches a SerializationService through ARouter, then casts the target and reads the extra.
 */
package com.dalriria.uyoung.activity.address

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

open class `AddressListActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The target must be an AddressListActivity, or the cast throws.
    val substitute = target as AddressListActivity
    // The field's current value is the default, so a missing extra keeps false.
    substitute.isPickAddr = substitute.intent.getBooleanExtra("isPickAddr", substitute.isPickAddr)
  }
}
