/*
 * Gives typed access to the frame that holds the cart fragment's content, with static factories
 * that inflate fragment_buycar or bind to a view already inflated from it. There are no bindable
 * variables; the binding only holds that one view.
 */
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

public abstract class BuycarBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rnContent;

  /**
   * The subclass passes the container from its mapped views; the field is set once and never
   * changes.
   */
  protected BuycarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rnContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rnContent = rnContent;
  }

  @NonNull
  public static BuycarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BuycarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BuycarBinding>inflateInternal(inflater, R.layout.fragment_buycar, root, attachToRoot, component);
  }

  @NonNull
  public static BuycarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BuycarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent given, the inflated root is returned unattached.
    return ViewDataBinding.<BuycarBinding>inflateInternal(inflater, R.layout.fragment_buycar, null, false, component);
  }

  public static BuycarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BuycarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_buycar.
    return (BuycarBinding)bind(component, view, R.layout.fragment_buycar);
  }
}
