/*
 * Exposes the root RelativeLayout, the ViewPager and the BottomNavigationView of activity_main as
 * final typed fields. It creates the binding either by inflating that layout or by attaching to a
 * view inflated from it. The layout has no bound variables, so the binding only gives access to
 * views. Overloads without a component pass DataBindingUtil.getDefaultComponent() to the ones that
 * take one, and those pass the layout id to ViewDataBinding.
 */
package com.dalriria.uyoung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dalriria.uyoung.R;

@SuppressWarnings("deprecation")
public abstract class MainBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ViewPager mainPager;

  @NonNull
  public final BottomNavigationView navView;

  /**
   * The fields are set once from views the subclass has already found. container is the layout
   * root.
   */
  protected MainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, ViewPager mainPager, BottomNavigationView navView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.mainPager = mainPager;
    this.navView = navView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new tree is added to root. Either way, root supplies layout
    // parameters when it is given.
    return ViewDataBinding.<MainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the result is detached.
    return ViewDataBinding.<MainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static MainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_main.
    return (MainBinding)bind(component, view, R.layout.activity_main);
  }
}
