/*
 * Stand-in for the LoadSir library (com.kingja.loadsir, not served on Maven Central): only the
 * members this app calls. A Callback is one state page (loading, empty, net error, ...) that a
 * LoadService can show in place of the target view.
 */
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;

/**
 * Base class of the app's state pages (com.common.baselib.loadsir.*Callback). A subclass names its
 * layout in {@link #onCreateView()} (or builds a view in {@link #onBuildView(Context)}); each
 * LoadService gets its own instance, made with the subclass's no-argument constructor.
 */
public abstract class Callback implements Serializable {

    /** Called with the clicked state view when the user taps a state page to retry. */
    public interface OnReloadListener extends Serializable {
        void onReload(View v);
    }

    private transient View rootView;
    private transient Context context;
    private OnReloadListener onReloadListener;

    public Callback() {
    }

    /** @return the layout id of this state page, inflated into the load layout. */
    protected abstract int onCreateView();

    /** Override to build the state view in code; null means "inflate {@link #onCreateView()}". */
    protected View onBuildView(Context context) {
        return null;
    }

    /** Called once, right after the state view was created. */
    protected void onViewCreate(Context context, View view) {
    }

    /**
     * Called when the state view is clicked. Return true when the click is handled here; false
     * (the default) passes it on to the OnReloadListener given to register().
     */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /** Called each time this state page is put on screen. */
    public void onAttach(Context context, View view) {
    }

    /** Called each time this state page leaves the screen. */
    public void onDetach() {
    }

    /** Whether the target (success) view stays visible under this state page. */
    public boolean getSuccessVisible() {
        return false;
    }

    /** The created state view, or null before it was first shown. */
    public View getRootView() {
        return rootView;
    }

    public Context getContext() {
        return context;
    }

    /** Used by the LoadService that owns this instance. */
    public void setCallback(Context context, OnReloadListener onReloadListener) {
        this.context = context;
        this.onReloadListener = onReloadListener;
    }

    /** Creates the state view on first use and wires the retry click; later calls reuse it. */
    public View obtainRootView(ViewGroup parent) {
        if (rootView != null) {
            return rootView;
        }
        View view = onBuildView(context);
        if (view == null) {
            view = LayoutInflater.from(context).inflate(onCreateView(), parent, false);
        }
        final View created = view;
        created.setOnClickListener(v -> {
            if (onReloadEvent(context, created)) {
                return;
            }
            if (onReloadListener != null) {
                onReloadListener.onReload(v);
            }
        });
        rootView = created;
        onViewCreate(context, created);
        return created;
    }
}
