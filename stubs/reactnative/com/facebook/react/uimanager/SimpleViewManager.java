/*
 * Stand-in for React Native (com.facebook.react; its engine needs native libraries that cannot
 * load here): only the members this app calls. No JavaScript runs: the instance manager holds the
 * packages and their native modules, and events sent to JS go to DeviceEventManagerModule
 * listeners.
 */
package com.facebook.react.uimanager;

import android.view.View;

/** A view manager whose views need no layout node of their own. */
public abstract class SimpleViewManager<T extends View> extends ViewManager<T, ReactShadowNode> {
}
