/*
 * Exposes the views of the shop_car_pay_account layout: the select-all icon and label, the order
 * and delete buttons, and the total price block with its text fields. No variables are bound, so
 * callers drive these views directly through the fields. The inflate overloads create the layout
 * and return its binding, and bind wraps a view already inflated from it.
 */
package com.dalriria.uyoung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalriria.uyoung.R;
import com.dalriria.uyoung.widgets.SimpleCornerTextView;

public abstract class ShopCarPayAccountBinding extends ViewDataBinding {
  @NonNull
  public final SimpleCornerTextView btnDelete;
  @NonNull
  public final SimpleCornerTextView btnOrder;
  @NonNull
  public final TextView goodAllTip;
  @NonNull
  public final TextView goodCountTip;
  @NonNull
  public final ImageView ivSelectAll;
  @NonNull
  public final TextView priceUnit;
  @NonNull
  public final RelativeLayout rlTotalPrice;
  @NonNull
  public final TextView tvSelectAll;
  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Parameters come in alphabetical field order. Several of them are TextView, so a swapped
   * argument compiles yet points the field at the wrong view.
   */
  protected ShopCarPayAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleCornerTextView btnDelete, SimpleCornerTextView btnOrder, TextView goodAllTip,
      TextView goodCountTip, ImageView ivSelectAll, TextView priceUnit,
      RelativeLayout rlTotalPrice, TextView tvSelectAll, TextView tvTotalPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnOrder = btnOrder;
    this.goodAllTip = goodAllTip;
    this.goodCountTip = goodCountTip;
    this.ivSelectAll = ivSelectAll;
    this.priceUnit = priceUnit;
    this.rlTotalPrice = rlTotalPrice;
    this.tvSelectAll = tvSelectAll;
    this.tvTotalPrice = tvTotalPrice;
  }

  @NonNull
  public static ShopCarPayAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. Parent params and attaching follow root and
    // attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Prefer using {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static ShopCarPayAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShopCarPayAccountBinding>inflateInternal(inflater, R.layout.shop_car_pay_account, root, attachToRoot, component);
  }

  @NonNull
  public static ShopCarPayAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Prefer using {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static ShopCarPayAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the root.
    return ViewDataBinding.<ShopCarPayAccountBinding>inflateInternal(inflater, R.layout.shop_car_pay_account, null, false, component);
  }

  @NonNull
  public static ShopCarPayAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Prefer using {@link #bind(View)}.
   */
  @Deprecated
  @NonNull
  public static ShopCarPayAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a root view of shop_car_pay_account yields a valid binding.
    return (ShopCarPayAccountBinding)bind(component, view, R.layout.shop_car_pay_account);
  }
}
