/*
 * Stand-in for React Native (com.facebook.react; its engine needs native libraries that cannot
 * load here): only the members this app calls. No JavaScript runs: the instance manager holds the
 * packages and their native modules, and events sent to JS go to DeviceEventManagerModule
 * listeners.
 */
package com.facebook.react;

import android.app.Application;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.JSBundleLoader;

import java.util.List;

/** Makes and keeps the application's ReactInstanceManager from the subclass's settings. */
public abstract class ReactNativeHost {
    private final Application mApplication;
    private ReactInstanceManager mReactInstanceManager;

    protected ReactNativeHost(Application application) {
        mApplication = application;
    }

    /** The instance manager, made on first use. */
    public synchronized ReactInstanceManager getReactInstanceManager() {
        if (mReactInstanceManager == null) {
            mReactInstanceManager = createReactInstanceManager();
        }
        return mReactInstanceManager;
    }

    public synchronized boolean hasInstance() {
        return mReactInstanceManager != null;
    }

    /** Destroys the instance manager; the next getReactInstanceManager makes a new one. */
    public synchronized void clear() {
        if (mReactInstanceManager != null) {
            mReactInstanceManager.destroy();
            mReactInstanceManager = null;
        }
    }

    protected ReactInstanceManager createReactInstanceManager() {
        String bundleFile = getJSBundleFile();
        JSBundleLoader loader;
        if (bundleFile != null) {
            loader = bundleFile.startsWith("assets://")
                    ? JSBundleLoader.createAssetLoader(mApplication, bundleFile, false)
                    : JSBundleLoader.createFileLoader(bundleFile);
        } else {
            loader = JSBundleLoader.createAssetLoader(mApplication, "assets://" + getBundleAssetName(), false);
        }
        return new ReactInstanceManager(mApplication, getPackages(), loader, getJSMainModuleName(), getUseDeveloperSupport());
    }

    protected final Application getApplication() {
        return mApplication;
    }

    /** The bundle's entry module name (for a development server; unused here). */
    protected String getJSMainModuleName() {
        return "index.android";
    }

    /** A bundle file path (or "assets://..."), or null to use getBundleAssetName. */
    @Nullable
    protected String getJSBundleFile() {
        return null;
    }

    @Nullable
    protected String getBundleAssetName() {
        return "index.android.bundle";
    }

    public abstract boolean getUseDeveloperSupport();

    protected abstract List<ReactPackage> getPackages();
}
