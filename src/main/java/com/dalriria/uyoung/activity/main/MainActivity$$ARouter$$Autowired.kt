package com.dalriria.uyoung.activity.main

import android.os.Bundle

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `MainActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  public override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute: MainActivity = target as MainActivity
    substitute.pushBundle = substitute.intent.getParcelableExtra("PUSH_BUNDLE") as Bundle?
    substitute.deepLinkBundle = substitute.intent.getParcelableExtra("DEEP_LINK_BUNDLE") as Bundle?
  }
}
