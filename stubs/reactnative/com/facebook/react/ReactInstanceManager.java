/*
 * Stand-in for React Native (com.facebook.react; its engine needs native libraries that cannot
 * load here): only the members this app calls. No JavaScript runs: the instance manager holds the
 * packages and their native modules, and events sent to JS go to DeviceEventManagerModule
 * listeners.
 */
package com.facebook.react;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the packages and, once a root view starts (or createReactContextInBackground is called),
 * one ReactApplicationContext with each package's native modules, made once per context. A reload
 * (recreateReactContextInBackground) tears that context down and makes a new one, with new
 * modules, as React Native does. Listeners hear of each new context. Host lifecycle calls track
 * the current activity; a back press goes straight to the host's default handler (no JS to ask).
 */
public class ReactInstanceManager {
    private static final String TAG = "ReactInstanceManager";

    /** Told when a (new) React context is ready. */
    public interface ReactInstanceEventListener {
        void onReactContextInitialized(ReactContext context);
    }

    private final Context applicationContext;
    private final List<ReactPackage> packages;
    private final String jsMainModulePath;
    private final boolean useDeveloperSupport;
    /** Where the bundle comes from; a reload would read it (the app swaps it by reflection). */
    private JSBundleLoader mBundleLoader;

    private final List<ReactInstanceEventListener> listeners = new CopyOnWriteArrayList<>();
    private final List<ReactRootView> attachedRootViews = new CopyOnWriteArrayList<>();
    @SuppressWarnings("rawtypes")
    private List<ViewManager> viewManagers = Collections.emptyList();
    private volatile ReactApplicationContext currentReactContext;
    private boolean hasStartedCreatingInitialContext;
    private LifecycleState lifecycleState = LifecycleState.BEFORE_CREATE;
    private Activity currentActivity;
    private DefaultHardwareBackBtnHandler defaultBackButtonImpl;

    public ReactInstanceManager(Context applicationContext, List<ReactPackage> packages, JSBundleLoader bundleLoader,
                                String jsMainModulePath, boolean useDeveloperSupport) {
        this.applicationContext = applicationContext.getApplicationContext() != null
                ? applicationContext.getApplicationContext() : applicationContext;
        this.packages = packages == null ? new ArrayList<>() : new ArrayList<>(packages);
        this.mBundleLoader = bundleLoader;
        this.jsMainModulePath = jsMainModulePath;
        this.useDeveloperSupport = useDeveloperSupport;
    }

    public List<ReactPackage> getPackages() {
        return Collections.unmodifiableList(packages);
    }

    public String getJSMainModulePath() {
        return jsMainModulePath;
    }

    public boolean getDevSupportEnabled() {
        return useDeveloperSupport;
    }

    /** Makes the first React context, unless one was already made. */
    public synchronized void createReactContextInBackground() {
        if (hasStartedCreatingInitialContext) {
            return;
        }
        hasStartedCreatingInitialContext = true;
        recreateReactContextInBackground();
    }

    public synchronized boolean hasStartedCreatingInitialContext() {
        return hasStartedCreatingInitialContext;
    }

    /** Tears down the current context (if any) and makes a new one (on the calling thread). */
    public void recreateReactContextInBackground() {
        ReactApplicationContext context;
        synchronized (this) {
            hasStartedCreatingInitialContext = true;
            ReactApplicationContext old = currentReactContext;
            currentReactContext = null;
            if (old != null) {
                old.destroy();
            }
            Log.i(TAG, "creating the React context (bundle " + mBundleLoader + ", no JS is run)");
            context = new ReactApplicationContext(applicationContext);
            List<NativeModule> modules = new ArrayList<>();
            @SuppressWarnings("rawtypes")
            List<ViewManager> managers = new ArrayList<>();
            for (ReactPackage reactPackage : packages) {
                List<NativeModule> made = reactPackage.createNativeModules(context);
                if (made != null) {
                    modules.addAll(made);
                }
                @SuppressWarnings("rawtypes")
                List<ViewManager> views = reactPackage.createViewManagers(context);
                if (views != null) {
                    managers.addAll(views);
                }
            }
            context.initializeWithModules(modules);
            viewManagers = Collections.unmodifiableList(managers);
            if (lifecycleState == LifecycleState.RESUMED && currentActivity != null) {
                context.onHostResume(currentActivity);
            }
            currentReactContext = context;
        }
        for (ReactInstanceEventListener listener : listeners) {
            listener.onReactContextInitialized(context);
        }
    }

    /** The current React context, or null before the first one is made. */
    @Nullable
    public ReactContext getCurrentReactContext() {
        return currentReactContext;
    }

    /** The view managers of every package, made with the current context. */
    @SuppressWarnings("rawtypes")
    public List<ViewManager> getViewManagers() {
        return viewManagers;
    }

    public void addReactInstanceEventListener(ReactInstanceEventListener listener) {
        listeners.add(listener);
    }

    public void removeReactInstanceEventListener(ReactInstanceEventListener listener) {
        listeners.remove(listener);
    }

    public void attachRootView(ReactRootView rootView) {
        if (!attachedRootViews.contains(rootView)) {
            attachedRootViews.add(rootView);
        }
        createReactContextInBackground();
    }

    public void detachRootView(ReactRootView rootView) {
        attachedRootViews.remove(rootView);
    }

    /** Root views currently running an app component. */
    public List<ReactRootView> getAttachedRootViews() {
        return Collections.unmodifiableList(attachedRootViews);
    }

    public synchronized void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
        this.defaultBackButtonImpl = defaultBackButtonImpl;
        onHostResume(activity);
    }

    public synchronized void onHostResume(Activity activity) {
        currentActivity = activity;
        lifecycleState = LifecycleState.RESUMED;
        if (currentReactContext != null) {
            currentReactContext.onHostResume(activity);
        }
    }

    public synchronized void onHostPause() {
        defaultBackButtonImpl = null;
        lifecycleState = LifecycleState.BEFORE_RESUME;
    }

    /** Pauses only if the activity is the current one. */
    public synchronized void onHostPause(Activity activity) {
        if (activity == currentActivity) {
            onHostPause();
        }
    }

    public synchronized void onHostDestroy() {
        defaultBackButtonImpl = null;
        currentActivity = null;
        lifecycleState = LifecycleState.BEFORE_CREATE;
        if (currentReactContext != null) {
            currentReactContext.onHostDestroy();
        }
    }

    /** Destroys only if the activity is the current one. */
    public synchronized void onHostDestroy(Activity activity) {
        if (activity == currentActivity) {
            onHostDestroy();
        }
    }

    public synchronized LifecycleState getLifecycleState() {
        return lifecycleState;
    }

    @Nullable
    public synchronized Activity getCurrentActivity() {
        return currentActivity;
    }

    /** No JS to offer the press to: the host's default back action runs. */
    public void onBackPressed() {
        DefaultHardwareBackBtnHandler handler;
        synchronized (this) {
            handler = defaultBackButtonImpl;
        }
        if (handler != null) {
            handler.invokeDefaultOnBackPressed();
        } else {
            Log.w(TAG, "onBackPressed with no resumed host");
        }
    }

    /** Tears everything down. */
    public synchronized void destroy() {
        if (currentReactContext != null) {
            currentReactContext.destroy();
            currentReactContext = null;
        }
        hasStartedCreatingInitialContext = false;
        attachedRootViews.clear();
        currentActivity = null;
        defaultBackButtonImpl = null;
        lifecycleState = LifecycleState.BEFORE_CREATE;
    }
}
