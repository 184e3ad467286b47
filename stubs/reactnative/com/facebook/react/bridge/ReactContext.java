/*
 * Stand-in for React Native (com.facebook.react; its engine needs native libraries that cannot
 * load here): only the members this app calls. No JavaScript runs: the instance manager holds the
 * packages and their native modules, and events sent to JS go to DeviceEventManagerModule
 * listeners.
 */
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import androidx.annotation.Nullable;

import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The context native modules live in. It holds the modules the instance manager made for it, the
 * current activity, and the JS-module proxies (calls to JS go to DeviceEventManagerModule's
 * listeners, or nowhere).
 */
public class ReactContext extends ContextWrapper {
    private static final String TAG = "ReactContext";

    private final Map<Class<? extends JavaScriptModule>, JavaScriptModule> jsModules = new HashMap<>();
    private List<NativeModule> nativeModules = Collections.emptyList();
    private volatile boolean catalystActive;
    private WeakReference<Activity> currentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    /** True while the context is set up and not torn down (a JS side would be there to listen). */
    public boolean hasCatalystInstance() {
        return catalystActive;
    }

    public boolean hasActiveCatalystInstance() {
        return catalystActive;
    }

    /** A proxy for a JS module; the device event emitter delivers to DeviceEventManagerModule listeners. */
    @SuppressWarnings("unchecked")
    public synchronized <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        JavaScriptModule module = jsModules.get(jsInterface);
        if (module == null) {
            module = createJSModule(jsInterface);
            jsModules.put(jsInterface, module);
        }
        return (T) module;
    }

    private JavaScriptModule createJSModule(Class<? extends JavaScriptModule> jsInterface) {
        if (jsInterface == DeviceEventManagerModule.RCTDeviceEventEmitter.class) {
            return (DeviceEventManagerModule.RCTDeviceEventEmitter) (eventName, data) ->
                    DeviceEventManagerModule.dispatch(ReactContext.this, eventName, data);
        }
        return (JavaScriptModule) Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[]{jsInterface},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        switch (method.getName()) {
                            case "equals":
                                return proxy == args[0];
                            case "hashCode":
                                return System.identityHashCode(proxy);
                            default:
                                return jsInterface.getName() + " (no JS)";
                        }
                    }
                    Log.d(TAG, "no JS: dropped " + jsInterface.getSimpleName() + "." + method.getName());
                    return null;
                });
    }

    /** The module of this type the instance manager made for this context, or null. */
    @Nullable
    public <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) {
        for (NativeModule module : nativeModules) {
            if (nativeModuleInterface.isInstance(module)) {
                return nativeModuleInterface.cast(module);
            }
        }
        return null;
    }

    /** Stand-in only: the module JS knows by this name, or null. */
    @Nullable
    public NativeModule getNativeModule(String moduleName) {
        for (NativeModule module : nativeModules) {
            if (moduleName.equals(module.getName())) {
                return module;
            }
        }
        return null;
    }

    public List<NativeModule> getNativeModules() {
        return nativeModules;
    }

    /**
     * Stand-in only: calls a module's @ReactMethod as JS would (by module name, method name and
     * arguments), on the calling thread.
     *
     * @return the method's return value
     */
    public Object callNativeMethod(String moduleName, String methodName, Object... args) {
        NativeModule module = getNativeModule(moduleName);
        if (module == null) {
            throw new IllegalArgumentException("no native module named " + moduleName);
        }
        Object[] arguments = args == null ? new Object[0] : args;
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().equals(methodName) && method.isAnnotationPresent(ReactMethod.class)
                    && method.getParameterTypes().length == arguments.length) {
                try {
                    return method.invoke(module, arguments);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    if (cause instanceof Error) {
                        throw (Error) cause;
                    }
                    throw new IllegalStateException(cause);
                }
            }
        }
        throw new IllegalArgumentException("no @ReactMethod " + moduleName + "." + methodName + " with "
                + arguments.length + " arguments");
    }

    @Nullable
    public Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    public boolean hasCurrentActivity() {
        return getCurrentActivity() != null;
    }

    // ---- used by the instance manager ----

    void setNativeModules(List<NativeModule> modules) {
        nativeModules = Collections.unmodifiableList(new ArrayList<>(modules));
    }

    void setCatalystActive(boolean active) {
        catalystActive = active;
    }

    /** Called by the instance manager when the host activity resumes. */
    public void onHostResume(@Nullable Activity activity) {
        currentActivity = activity == null ? null : new WeakReference<>(activity);
    }

    /** Called by the instance manager when the host activity is destroyed. */
    public void onHostDestroy() {
        currentActivity = null;
    }

    /** Tears the context down: modules are told, and JS is gone. */
    public void destroy() {
        catalystActive = false;
        for (NativeModule module : nativeModules) {
            module.onCatalystInstanceDestroy();
        }
        currentActivity = null;
    }
}
