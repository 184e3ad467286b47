/*
 * Copies the "args" string extra from the activity's intent into MvvmActivity.args. The activity
 * must already have its intent when inject is called.
 */
package com.common.baselib.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MvvmActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MvvmActivity substitute = (MvvmActivity)target;
    // If the intent has no extras, or the extras have no "args" key, getString falls back to the
    // field's current value, so an existing value is kept rather than overwritten with null.
    substitute.args = substitute.getIntent().getExtras() == null ? substitute.args : substitute.getIntent().getExtras().getString("args", substitute.args);
  }
}
