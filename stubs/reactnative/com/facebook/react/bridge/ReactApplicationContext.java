/*
 * Stand-in for React Native (com.facebook.react; its engine needs native libraries that cannot
 * load here): only the members this app calls. No JavaScript runs: the instance manager holds the
 * packages and their native modules, and events sent to JS go to DeviceEventManagerModule
 * listeners.
 */
package com.facebook.react.bridge;

import android.content.Context;

import java.util.List;

/** The application-wide ReactContext that native modules are made with. */
public class ReactApplicationContext extends ReactContext {
    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    /** Stand-in: called by the instance manager once the modules of every package exist. */
    public void initializeWithModules(List<NativeModule> modules) {
        setNativeModules(modules);
        for (NativeModule module : modules) {
            module.initialize();
        }
        setCatalystActive(true);
    }
}
