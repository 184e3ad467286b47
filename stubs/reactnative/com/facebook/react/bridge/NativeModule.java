/*
 * Stand-in for React Native (com.facebook.react; its engine needs native libraries that cannot
 * load here): only the members this app calls. No JavaScript runs: the instance manager holds the
 * packages and their native modules, and events sent to JS go to DeviceEventManagerModule
 * listeners.
 */
package com.facebook.react.bridge;

/** A native object whose @ReactMethod methods JS may call. */
public interface NativeModule {
    /** The name JS knows the module by. */
    String getName();

    /** Called once the module's context is ready. */
    void initialize();

    boolean canOverrideExistingModule();

    /** Called when the module's context is torn down (reload, destroy). */
    void onCatalystInstanceDestroy();
}
