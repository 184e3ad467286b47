/*
 * Fills LoginActivity.tempPath from the launching intent's TEMP_ROUTER_PATH extra, keeping the
 * current value when there are no extras or the key is missing; it first looks up ARouter's
 * SerializationService.
 */
package com.dalriria.uyoung.activity.login

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LoginActivity$$ARouter$$Autowired` : ISyringe {
  
  private var serializationService: SerializationService? = null


  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as LoginActivity
    val extras = substitute.intent.extras

    substitute.tempPath = if (null == extras) substitute.tempPath else extras.getString("TEMP_ROUTER_PATH", substitute.tempPath)
  }
}
