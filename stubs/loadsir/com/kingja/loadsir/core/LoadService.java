/*
 * Stand-in for the LoadSir library (com.kingja.loadsir, not served on Maven Central): only the
 * members this app calls.
 */
package com.kingja.loadsir.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.callback.Callback;

import java.util.List;

/**
 * Switches one target between its own view ("success") and the state pages. Made by
 * LoadSir#register, which has already put the load layout where the target was.
 *
 * @param <T> unused here; kept so callers may write the type with or without an argument
 */
public class LoadService<T> {
    private final LoadLayout loadLayout;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    LoadService(Object target, Callback.OnReloadListener onReloadListener, List<Callback> callbacks,
                Class<? extends Callback> defaultCallback) {
        Context context;
        View targetView;
        if (target instanceof Activity) {
            Activity activity = (Activity) target;
            ViewGroup content = activity.findViewById(android.R.id.content);
            if (content == null || content.getChildCount() == 0) {
                throw new IllegalStateException("LoadSir: register an Activity after setContentView");
            }
            context = activity;
            targetView = content.getChildAt(0);
        } else if (target instanceof View) {
            targetView = (View) target;
            context = targetView.getContext();
        } else {
            throw new IllegalArgumentException("LoadSir: the target must be an Activity or a View, not " + target);
        }

        ViewGroup parent = (ViewGroup) targetView.getParent();
        int index = -1;
        ViewGroup.LayoutParams params = targetView.getLayoutParams();
        if (parent != null) {
            index = parent.indexOfChild(targetView);
            parent.removeViewAt(index);
        }
        loadLayout = new LoadLayout(context, onReloadListener);
        loadLayout.setSuccessView(targetView);
        if (parent != null) {
            if (params != null) {
                parent.addView(loadLayout, index, params);
            } else {
                parent.addView(loadLayout, index);
            }
        }
        for (Callback callback : callbacks) {
            loadLayout.addCallback(callback);
        }
        if (defaultCallback != null) {
            loadLayout.showCallback(defaultCallback);
        }
    }

    /** Shows the target view itself. */
    public void showSuccess() {
        runOnMain(loadLayout::showSuccess);
    }

    /** Shows the given state page in place of the target view. */
    public void showCallback(Class<? extends Callback> callback) {
        runOnMain(() -> loadLayout.showCallback(callback));
    }

    /**
     * Sets a hook run with the state page's view each time that page is shown (and at once, if it
     * is showing now).
     */
    public LoadService<T> setCallBack(Class<? extends Callback> callback, Transport transport) {
        runOnMain(() -> loadLayout.setTransport(callback, transport));
        return this;
    }

    /** The container that now stands where the target was; return it as the view if the target had no parent. */
    public LoadLayout getLoadLayout() {
        return loadLayout;
    }

    public Class<? extends Callback> getCurrentCallback() {
        return loadLayout.getCurrentCallback();
    }

    private void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainHandler.post(action);
        }
    }
}
