/*
 * Stand-in for React Native (com.facebook.react; its engine needs native libraries that cannot
 * load here): only the members this app calls. No JavaScript runs: the instance manager holds the
 * packages and their native modules, and events sent to JS go to DeviceEventManagerModule
 * listeners.
 */
package com.facebook.react.modules.core;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.ReactContext;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Device events from native code to JS. With no JS here, {@code RCTDeviceEventEmitter.emit}
 * delivers each event, on the calling thread, to every listener added with
 * {@link #addDeviceEventListener} (a run or a test stands where JS would).
 */
public class DeviceEventManagerModule {
    /** The JS module native code emits device events through. */
    public interface RCTDeviceEventEmitter extends JavaScriptModule {
        void emit(String eventName, @Nullable Object data);
    }

    /** Stand-in only: receives what native code emits to JS. */
    public interface DeviceEventListener {
        void onDeviceEvent(ReactContext context, String eventName, @Nullable Object data);
    }

    private static final List<DeviceEventListener> listeners = new CopyOnWriteArrayList<>();

    private DeviceEventManagerModule() {
    }

    public static void addDeviceEventListener(DeviceEventListener listener) {
        listeners.add(listener);
    }

    public static void removeDeviceEventListener(DeviceEventListener listener) {
        listeners.remove(listener);
    }

    /** Called by the emitter of a ReactContext. */
    public static void dispatch(ReactContext context, String eventName, @Nullable Object data) {
        for (DeviceEventListener listener : listeners) {
            listener.onDeviceEvent(context, eventName, data);
        }
    }
}
