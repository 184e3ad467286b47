package com.dalriria.uyoung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalriria.uyoung.R;
import com.dalriria.uyoung.widgets.SetItemLayout;
import com.dalriria.uyoung.widgets.SimpleToolbar;

/**
 * Binding for R.layout.activity_account_safe. No variables; every field is found by id.
 * AccountSafeActivity sets the click on changePhone.
 */
public abstract class AccountSafeBinding extends ViewDataBinding {
  @NonNull
  public final SetItemLayout changePhone;

  @NonNull
  public final SimpleToolbar toolbar;

  /**
   * The view parameters come in field-name order; the subclass casts them from its bindings
   * array slots in the same order.
   */
  protected AccountSafeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SetItemLayout changePhone, SimpleToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changePhone = changePhone;
    this.toolbar = toolbar;
  }

  @NonNull
  public static AccountSafeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Prefer using {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static AccountSafeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AccountSafeBinding>inflateInternal(inflater, R.layout.activity_account_safe, root, attachToRoot, component);
  }

  @NonNull
  public static AccountSafeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Prefer using {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static AccountSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the view comes back unattached and without a parent's layout params.
    return ViewDataBinding.<AccountSafeBinding>inflateInternal(inflater, R.layout.activity_account_safe, null, false, component);
  }

  public static AccountSafeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Prefer using {@link #bind(View)}.
   */
  @Deprecated
  public static AccountSafeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_account_safe.
    return (AccountSafeBinding)bind(component, view, R.layout.activity_account_safe);
  }
}
