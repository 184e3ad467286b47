package com.dalriria.uyoung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalriria.uyoung.R;

/**
 * Binding for R.layout.fragment_home, a React Native host. No variables. rnContent is the LoadSir
 * target and the ReactRootView goes into mContentLayout inside it.
 */
public abstract class HomeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout mContentLayout;

  @NonNull
  public final FrameLayout rnContent;

  /**
   * The view parameters come in field-name order; the subclass casts them from its bindings
   * array slots in the same order.
   */
  protected HomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout mContentLayout, FrameLayout rnContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mContentLayout = mContentLayout;
    this.rnContent = rnContent;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Prefer using {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Prefer using {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the view comes back unattached and without a parent's layout params.
    return ViewDataBinding.<HomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static HomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Prefer using {@link #bind(View)}.
   */
  @Deprecated
  public static HomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_home.
    return (HomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
