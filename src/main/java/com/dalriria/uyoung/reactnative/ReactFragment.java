/*
 * Hosts a React Native component inside an MVVM fragment. onAttach creates a root view and takes
 * the application-wide instance manager from the application's React Native host. onCreateView
 * places that root view inside the layout's mContentLayout container, or returns it as the whole
 * fragment view when the container is missing. onActivityCreated then starts the component named
 * by the subclass. Pause, resume and destroy are forwarded to the shared manager, and back presses
 * the JS side leaves unhandled go to the activity.
 */
package com.dalriria.uyoung.reactnative;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.common.baselib.fragment.MvvmFragment;
import com.common.baselib.viewmodel.MvvmBaseViewModel;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.dalriria.uyoung.R;
import com.dalriria.uyoung.application.MainApplication;

public abstract class ReactFragment<V extends ViewDataBinding, VM extends MvvmBaseViewModel<?>> extends MvvmFragment<V, VM> implements DefaultHardwareBackBtnHandler {
    private static final String TAG = "ReactFragment";
    private ReactInstanceManager mReactInstanceManager;
    private ReactRootView mReactRootView;
    public ViewGroup mContentLayout;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Created on each attach, so a re-attached fragment gets a fresh root view with no
        // application started.
        mReactRootView = new ReactRootView(context);
        if (getActivity() != null) {
            // Stays null if there is no activity yet; the lifecycle callbacks below check for that
            // before forwarding.
            mReactInstanceManager = ((MainApplication) getActivity().getApplication()).getReactNativeHost().getReactInstanceManager();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Looked up in the inflated layout; a layout without this id makes the root view the whole
        // fragment view.
        mContentLayout = view.findViewById(R.id.mContentLayout);
        // A recreated view takes the root view over from the view it replaces.
        if (mReactRootView.getParent() != null) {
            ((ViewGroup) mReactRootView.getParent()).removeView(mReactRootView);
        }
        if(mContentLayout != null){
            mContentLayout.addView(mReactRootView);
        }
        // With no container, the inflated layout is dropped and the root view alone is shown.
        return mContentLayout == null ? mReactRootView : view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView so the root view is already placed; no initial props are passed,
        // unlike the activity variant. A recreated view keeps the application already started.
        if (mReactRootView.getReactInstanceManager() == null) {
            // Skipped when the root view already has a manager, so the component is not started
            // twice on the same view.
            mReactRootView.startReactApplication(mReactInstanceManager, getMainComponentName(), null);
        }
    }

    /**
     * Name of the registered JS component to start; each subclass supplies it.
     */
    @Nullable
    public abstract String getMainComponentName();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both teardown steps depend on the activity still being reachable; once detached,
        // getActivity() is null and the host destroy call is skipped.
        if (mReactInstanceManager != null && getActivity() != null) {
            mReactInstanceManager.onHostDestroy(getActivity());
        }
        if (mReactRootView != null) {
            mReactRootView.unmountReactApplication();
        }
    }

    /**
     * Called by React Native when JS does not consume a back press; it falls back to the
     * activity's own back handling.
     */
    @Override
    public void invokeDefaultOnBackPressed() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mReactInstanceManager != null && getActivity() != null) {
            mReactInstanceManager.onHostPause(getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mReactInstanceManager != null && getActivity() != null) {
            // Passing this fragment as the handler is what lets React Native call
            // invokeDefaultOnBackPressed here.
            mReactInstanceManager.onHostResume(getActivity(), this);
        }
    }

    public ReactRootView getReactRootView() {
        return mReactRootView;
    }

    /**
     * Returns null when detached, so callers must handle a null result.
     */
    public RnCallNativeUtil getRnUtil() {
        if (getActivity() != null) {
            return ((MainApplication) getActivity().getApplication()).getRnCallNativeUtil();
        } else {
            return null;
        }

    }

    private void registerReactInstanceEventListener() {
        Log.e(TAG, "React register initListener " + (mReactInstanceManager != null));
        if (mReactInstanceManager != null) {
            mReactInstanceManager.addReactInstanceEventListener(mReactInstanceEventListener);
        }
    }

    private void unRegisterReactInstanceEventListener() {
        Log.e(TAG, "React unregister initListener " + (mReactInstanceManager != null));
        if (mReactInstanceManager != null) {
            mReactInstanceManager.removeReactInstanceEventListener(mReactInstanceEventListener);
        }
    }

    /**
     * Kept in one final field so the same instance given to add can be given to remove.
     */
    private final ReactInstanceManager.ReactInstanceEventListener mReactInstanceEventListener = new ReactInstanceManager.ReactInstanceEventListener() {
        @Override
        public void onReactContextInitialized(ReactContext context) {
        }
    };
}
