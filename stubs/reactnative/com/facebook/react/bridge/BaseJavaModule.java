/*
 * Stand-in for React Native (com.facebook.react; its engine needs native libraries that cannot
 * load here): only the members this app calls. No JavaScript runs: the instance manager holds the
 * packages and their native modules, and events sent to JS go to DeviceEventManagerModule
 * listeners.
 */
package com.facebook.react.bridge;

import androidx.annotation.Nullable;

import java.util.Map;

/** Base of native modules: no constants, nothing to set up or tear down. */
public abstract class BaseJavaModule implements NativeModule {

    /** Constants exported to JS, or null for none. */
    @Nullable
    public Map<String, Object> getConstants() {
        return null;
    }

    @Override
    public void initialize() {
    }

    @Override
    public boolean canOverrideExistingModule() {
        return false;
    }

    @Override
    public void onCatalystInstanceDestroy() {
    }
}
