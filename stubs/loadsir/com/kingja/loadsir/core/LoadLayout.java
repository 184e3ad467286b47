/*
 * Stand-in for the LoadSir library (com.kingja.loadsir, not served on Maven Central): only the
 * members this app calls.
 */
package com.kingja.loadsir.core;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The container put where the target view was. It holds the target (the "success" view) and the
 * state pages' views, and shows one of them at a time.
 */
public class LoadLayout extends FrameLayout {
    private static final String TAG = "LoadSir";

    private final Map<Class<? extends Callback>, Callback> callbacks = new LinkedHashMap<>();
    private final Map<Class<? extends Callback>, Transport> transports = new HashMap<>();
    private final Callback.OnReloadListener onReloadListener;
    private View successView;
    private Class<? extends Callback> current;

    public LoadLayout(Context context, Callback.OnReloadListener onReloadListener) {
        super(context);
        this.onReloadListener = onReloadListener;
    }

    void setSuccessView(View view) {
        successView = view;
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        current = SuccessCallback.class;
    }

    public View getSuccessView() {
        return successView;
    }

    /** Registers this layout's own copy of a configured state page. */
    void addCallback(Callback prototype) {
        Callback copy = copyOf(prototype);
        copy.setCallback(getContext(), onReloadListener);
        callbacks.put(copy.getClass(), copy);
    }

    void setTransport(Class<? extends Callback> callback, Transport transport) {
        transports.put(callback, transport);
        if (callback == current && transport != null) {
            Callback shown = callbacks.get(callback);
            if (shown != null && shown.getRootView() != null) {
                transport.order(getContext(), shown.getRootView());
            }
        }
    }

    public Class<? extends Callback> getCurrentCallback() {
        return current;
    }

    void showSuccess() {
        if (current == SuccessCallback.class) {
            return;
        }
        hideCurrent();
        successView.setVisibility(VISIBLE);
        current = SuccessCallback.class;
    }

    void showCallback(Class<? extends Callback> callbackClass) {
        if (callbackClass == null || callbackClass == SuccessCallback.class) {
            showSuccess();
            return;
        }
        if (callbackClass == current) {
            return;
        }
        Callback callback = callbacks.get(callbackClass);
        if (callback == null) {
            // The library throws an IllegalArgumentException when asked to show a state page that
            // was never registered; this stub only logs a warning and builds the page with its
            // no-argument constructor, so a page missing from the builder still shows here.
            Log.w(TAG, callbackClass.getName() + " was not added to the LoadSir builder; creating it here");
            callback = newInstance(callbackClass);
            callback.setCallback(getContext(), onReloadListener);
            callbacks.put(callbackClass, callback);
        }
        hideCurrent();
        View view = callback.obtainRootView(this);
        if (view.getParent() == null) {
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        successView.setVisibility(callback.getSuccessVisible() ? VISIBLE : INVISIBLE);
        view.setVisibility(VISIBLE);
        view.bringToFront();
        current = callbackClass;
        callback.onAttach(getContext(), view);
        Transport transport = transports.get(callbackClass);
        if (transport != null) {
            transport.order(getContext(), view);
        }
    }

    private void hideCurrent() {
        if (current == null || current == SuccessCallback.class) {
            return;
        }
        Callback shown = callbacks.get(current);
        if (shown != null) {
            if (shown.getRootView() != null) {
                shown.getRootView().setVisibility(GONE);
            }
            shown.onDetach();
        }
    }

    /** A copy keeps the prototype's own settings; each layout needs its own views. */
    private static Callback copyOf(Callback prototype) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(prototype);
            }
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
                return (Callback) in.readObject();
            }
        } catch (Exception e) {
            return newInstance(prototype.getClass());
        }
    }

    private static Callback newInstance(Class<? extends Callback> type) {
        try {
            Constructor<? extends Callback> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot create " + type.getName()
                    + ": a Callback needs a no-argument constructor", e);
        }
    }
}
