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
import com.dalriria.uyoung.beans.response.GoodsBean;

/**
 * Binding for R.layout.item_shopping_car_child, one goods line of the cart. goodModel fills the
 * picture, name, sku, price and count.
 */
public abstract class GoodViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addGood;

  @NonNull
  public final ImageView checkGood;

  @NonNull
  public final TextView goodCount;

  @NonNull
  public final TextView goodName;

  @NonNull
  public final ImageView goodPic;

  @NonNull
  public final TextView goodSku;

  @NonNull
  public final ImageView minusGood;

  @NonNull
  public final TextView priceUnit;

  @NonNull
  public final TextView priceValue;

  @Bindable
  protected GoodsBean.DataBean mGoodModel;

  /**
   * The view parameters come in field-name order; the subclass casts them from its bindings
   * array slots in the same order.
   */
  protected GoodViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addGood, ImageView checkGood, TextView goodCount, TextView goodName,
      ImageView goodPic, TextView goodSku, ImageView minusGood, TextView priceUnit,
      TextView priceValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addGood = addGood;
    this.checkGood = checkGood;
    this.goodCount = goodCount;
    this.goodName = goodName;
    this.goodPic = goodPic;
    this.goodSku = goodSku;
    this.minusGood = minusGood;
    this.priceUnit = priceUnit;
    this.priceValue = priceValue;
  }

  public abstract void setGoodModel(@Nullable GoodsBean.DataBean goodModel);

  @Nullable
  public GoodsBean.DataBean getGoodModel() {
    return mGoodModel;
  }

  @NonNull
  public static GoodViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Prefer using {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static GoodViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GoodViewBinding>inflateInternal(inflater, R.layout.item_shopping_car_child, root, attachToRoot, component);
  }

  @NonNull
  public static GoodViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Prefer using {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static GoodViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the view comes back unattached and without a parent's layout params.
    return ViewDataBinding.<GoodViewBinding>inflateInternal(inflater, R.layout.item_shopping_car_child, null, false, component);
  }

  public static GoodViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Prefer using {@link #bind(View)}.
   */
  @Deprecated
  public static GoodViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_shopping_car_child.
    return (GoodViewBinding)bind(component, view, R.layout.item_shopping_car_child);
  }
}
