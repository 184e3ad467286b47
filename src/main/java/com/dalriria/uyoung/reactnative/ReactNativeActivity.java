/*
 * Hosts a React Native component as a full MVVM activity. initPages builds the root view, starts
 * the subclass's component with the "args" string as its initial props, and then places the view.
 * The view goes into the bound layout's mContentLayout container, or becomes the whole content
 * view when there is no binding or no container. Pause, resume, destroy and back presses are
 * forwarded to the application-wide instance manager.
 */
package com.dalriria.uyoung.reactnative;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.common.baselib.activity.MvvmActivity;
import com.common.baselib.viewmodel.MvvmBaseViewModel;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.dalriria.uyoung.R;
import com.dalriria.uyoung.application.MainApplication;

public abstract class ReactNativeActivity<V extends ViewDataBinding, VM extends MvvmBaseViewModel<?>> extends MvvmActivity<V,VM> implements DefaultHardwareBackBtnHandler {
    private ReactInstanceManager mReactInstanceManager;
    private ReactRootView mReactRootView;
    /**
     * Initial props for the component; stays null when args is empty, so the component then starts
     * with no props.
     */
    private Bundle bundle = null;

    @Override
    public void initPages() {
        mReactRootView = new ReactRootView(this);
        mReactInstanceManager = ((MainApplication) getApplication()).getReactNativeHost().getReactInstanceManager();
        if (!TextUtils.isEmpty(args)) {
            bundle = new Bundle();
            bundle.putString("args", args);
        }
        mReactRootView.startReactApplication(mReactInstanceManager, getMainComponentName(), bundle);

        if(viewDataBinding != null){
            ViewGroup mContentLayout = viewDataBinding.getRoot().findViewById(R.id.mContentLayout);
            if(mContentLayout != null){
                mContentLayout.addView(mReactRootView);
            }else {
                // Replaces the bound layout entirely with the root view.
                setContentView(mReactRootView);
            }
        }else {
            setContentView(mReactRootView);
        }
    }

    @Nullable
    public abstract String getMainComponentName();

    /**
     * React Native calls this when JS declines a back press.
     */
    @Override
    public void invokeDefaultOnBackPressed() {
        // Calls the superclass method directly, skipping this class's onBackPressed, so a press JS
        // already declined is not sent back to React Native.
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mReactInstanceManager != null) {
            // Registers this activity as the handler that React Native calls back through
            // invokeDefaultOnBackPressed.
            mReactInstanceManager.onHostResume(this, this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostDestroy(this);
        }
        if (mReactRootView != null) {
            mReactRootView.unmountReactApplication();
        }
    }

    @Override
    public void onBackPressed() {
        if (mReactInstanceManager != null) {
            // JS gets the press first; if JS leaves it unhandled, the press comes back through
            // invokeDefaultOnBackPressed.
            mReactInstanceManager.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    public ReactRootView getReactRootView() {
        return mReactRootView;
    }

    /**
     * Assumes the application is a MainApplication; any other application class fails the cast.
     */
    public RnCallNativeUtil getRnUtil() {
        return ((MainApplication) getApplication()).getRnCallNativeUtil();
    }
}
