/*
 * Holds typed references to the settings list screen: seven SetItemLayout rows and a logout text
 * view, all from activity_setting_list. The layout binds no variables, so the class only exposes
 * views. The inflate overloads create the layout and return a binding, and bind wraps a view
 * already inflated from that layout.
 */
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
import com.dalriria.uyoung.widgets.SimpleCornerTextView;

public abstract class SettingBinding extends ViewDataBinding {
  @NonNull
  public final SimpleCornerTextView logout;
  @NonNull
  public final SetItemLayout setlistAboutUs;
  @NonNull
  public final SetItemLayout setlistAccountSafe;
  @NonNull
  public final SetItemLayout setlistCacheClear;
  @NonNull
  public final SetItemLayout setlistCancelUser;
  @NonNull
  public final SetItemLayout setlistFeedback;
  @NonNull
  public final SetItemLayout setlistPrivacy;
  @NonNull
  public final SetItemLayout setlistPush;

  /**
   * Arguments come in alphabetical field order, and callers passing mapped views must keep that
   * order. All seven rows share one type, so a swapped argument would still compile.
   */
  protected SettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleCornerTextView logout, SetItemLayout setlistAboutUs,
      SetItemLayout setlistAccountSafe, SetItemLayout setlistCacheClear,
      SetItemLayout setlistCancelUser, SetItemLayout setlistFeedback,
      SetItemLayout setlistPrivacy, SetItemLayout setlistPush) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logout = logout;
    this.setlistAboutUs = setlistAboutUs;
    this.setlistAccountSafe = setlistAccountSafe;
    this.setlistCacheClear = setlistCacheClear;
    this.setlistCancelUser = setlistCancelUser;
    this.setlistFeedback = setlistFeedback;
    this.setlistPrivacy = setlistPrivacy;
    this.setlistPush = setlistPush;
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component. Attaching follows root and attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Prefer using {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SettingBinding>inflateInternal(inflater, R.layout.activity_setting_list, root, attachToRoot, component);
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Prefer using {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the root itself.
    return ViewDataBinding.<SettingBinding>inflateInternal(inflater, R.layout.activity_setting_list, null, false, component);
  }

  @NonNull
  public static SettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Prefer using {@link #bind(View)}.
   */
  @Deprecated
  @NonNull
  public static SettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for the root view of activity_setting_list.
    return (SettingBinding)bind(component, view, R.layout.activity_setting_list);
  }
}
