/*
 * Stand-in for React Native (com.facebook.react; its engine needs native libraries that cannot
 * load here): only the members this app calls. No JavaScript runs: the instance manager holds the
 * packages and their native modules, and events sent to JS go to DeviceEventManagerModule
 * listeners.
 */
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * The view a React app component would render into: a plain FrameLayout here. It remembers the
 * component name and initial props it was started with.
 */
public class ReactRootView extends FrameLayout {
    @Nullable
    private ReactInstanceManager mReactInstanceManager;
    @Nullable
    private String mJSModuleName;
    @Nullable
    private Bundle mAppProperties;

    public ReactRootView(Context context) {
        super(context);
    }

    public ReactRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReactRootView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName) {
        startReactApplication(reactInstanceManager, moduleName, null);
    }

    /** Starts the named component with these props (the manager makes its context if needed). */
    public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName,
                                      @Nullable Bundle initialProperties) {
        mReactInstanceManager = reactInstanceManager;
        mJSModuleName = moduleName;
        mAppProperties = initialProperties;
        if (reactInstanceManager != null) {
            reactInstanceManager.attachRootView(this);
        }
    }

    public void unmountReactApplication() {
        if (mReactInstanceManager != null) {
            mReactInstanceManager.detachRootView(this);
            mReactInstanceManager = null;
        }
    }

    @Nullable
    public String getJSModuleName() {
        return mJSModuleName;
    }

    @Nullable
    public Bundle getAppProperties() {
        return mAppProperties;
    }

    public void setAppProperties(@Nullable Bundle appProperties) {
        mAppProperties = appProperties;
    }

    @Nullable
    public ReactInstanceManager getReactInstanceManager() {
        return mReactInstanceManager;
    }
}
