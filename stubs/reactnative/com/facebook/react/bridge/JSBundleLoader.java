/*
 * Stand-in for React Native (com.facebook.react; its engine needs native libraries that cannot
 * load here): only the members this app calls. No JavaScript runs: the instance manager holds the
 * packages and their native modules, and events sent to JS go to DeviceEventManagerModule
 * listeners.
 */
package com.facebook.react.bridge;

import android.content.Context;

/** Where the JS bundle comes from (an asset or a file). Nothing is loaded here; it is only named. */
public class JSBundleLoader {
    private final String sourceUrl;
    private final boolean asset;

    private JSBundleLoader(String sourceUrl, boolean asset) {
        this.sourceUrl = sourceUrl;
        this.asset = asset;
    }

    /** @param assetUrl e.g. "assets://index.android.bundle" */
    public static JSBundleLoader createAssetLoader(Context context, String assetUrl, boolean loadSynchronously) {
        return new JSBundleLoader(assetUrl, true);
    }

    public static JSBundleLoader createFileLoader(String fileName) {
        return new JSBundleLoader(fileName, false);
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public boolean isAsset() {
        return asset;
    }

    @Override
    public String toString() {
        return "JSBundleLoader{" + (asset ? "asset " : "file ") + sourceUrl + "}";
    }
}
