package com.dalriria.uyoung;

import com.dalriria.uyoung.application.MainApplication;

/**
 * The tests' application (robolectric.properties): seeds ARouter's route cache before
 * MainApplication.onCreate() calls ARouter.init(), as the device's dex scan would.
 */
public class TestApp extends MainApplication {
    @Override
    public void onCreate() {
        ARouterTestSupport.resetStatics();
        ARouterTestSupport.seedRouteCache(this);
        super.onCreate();
    }
}
