/*
 * Registers one login interceptor class in the caller's interceptor map under integer key 3.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.dalriria.uyoung.interceptor.LoginInterceptorImpl;

import java.util.Map;

public class ARouter$$Interceptors$$app implements IInterceptorGroup {
  /**
   * Load interceptors.
   */
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    // Map.put replaces any class already stored under key 3.
    interceptors.put(3, LoginInterceptorImpl.class);
  }
}
