/*
 * Declares the two icons and the text view of item_view_my_menu, plus the bindable MineBean that
 * feeds them, and creates bindings for that layout. After inflate or bind, a caller passes a
 * MineBean to setViewModel. The subclass stores it in mViewModel and schedules a rebind that loads
 * both icons and sets the title. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the ones that take one.
 */
package com.dalriria.uyoung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalriria.uyoung.R;
import com.dalriria.uyoung.beans.response.MineBean;

@SuppressWarnings("deprecation")
public abstract class MyMenuViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLeftIcon;

  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final TextView menuTxt;

  /**
   * Null until setViewModel is called. While it is null, both icons receive 0 and the title
   * receives null.
   */
  @Bindable
  protected MineBean mViewModel;

  protected MyMenuViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLeftIcon, ImageView ivRightIcon, TextView menuTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLeftIcon = ivLeftIcon;
    this.ivRightIcon = ivRightIcon;
    this.menuTxt = menuTxt;
  }

  /**
   * The views update on the next binding pass, not during this call.
   */
  public abstract void setViewModel(@Nullable MineBean viewModel);

  @Nullable
  public MineBean getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MyMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the result is added to root. root, if given, supplies layout
    // parameters either way.
    return ViewDataBinding.<MyMenuViewBinding>inflateInternal(inflater, R.layout.item_view_my_menu, root, attachToRoot, component);
  }

  @NonNull
  public static MyMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyMenuViewBinding>inflateInternal(inflater, R.layout.item_view_my_menu, null, false, component);
  }

  public static MyMenuViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyMenuViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_view_my_menu.
    return (MyMenuViewBinding)bind(component, view, R.layout.item_view_my_menu);
  }
}
