/*
 * Declares the views of the item_order_post_child layout and one bound GoodsBean.DataBean named
 * goodModel. The layout is a product line with image, name, sku, market and unit prices, amount,
 * and a count box with add and minus buttons between two dividers. Every inflate and bind overload
 * hands R.layout.item_order_post_child to ViewDataBinding, which builds the concrete subclass.
 * That subclass passes the found views to the protected constructor and supplies setGoodModel.
 */
package com.dalriria.uyoung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalriria.uyoung.R;
import com.dalriria.uyoung.beans.response.GoodsBean;

public abstract class OrderGoodViewBinding extends ViewDataBinding {

  @NonNull
  public final ImageView addGood;

  @NonNull
  public final TextView goodCount;

  @NonNull
  public final TextView goodName;

  @NonNull
  public final ImageView goodPic;

  @NonNull
  public final TextView goodSku;

  @NonNull
  public final TextView goodsAmount;

  @NonNull
  public final View leftDivider;

  @NonNull
  public final TextView marketPrice;

  @NonNull
  public final ImageView minusGood;

  @NonNull
  public final TextView priceUnit;

  @NonNull
  public final TextView priceValue;

  @NonNull
  public final View rightDivider;

  @NonNull
  public final ConstraintLayout updateCountContainer;

  @Bindable
  protected GoodsBean.DataBean mGoodModel;

  /**
   * Each view parameter is assigned to its matching final field after the superclass records the
   * binding component, the root and the count of observed local fields.
   */
  protected OrderGoodViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addGood, TextView goodCount, TextView goodName, ImageView goodPic, TextView goodSku,
      TextView goodsAmount, View leftDivider, TextView marketPrice, ImageView minusGood,
      TextView priceUnit, TextView priceValue, View rightDivider,
      ConstraintLayout updateCountContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addGood = addGood;
    this.goodCount = goodCount;
    this.goodName = goodName;
    this.goodPic = goodPic;
    this.goodSku = goodSku;
    this.goodsAmount = goodsAmount;
    this.leftDivider = leftDivider;
    this.marketPrice = marketPrice;
    this.minusGood = minusGood;
    this.priceUnit = priceUnit;
    this.priceValue = priceValue;
    this.rightDivider = rightDivider;
    this.updateCountContainer = updateCountContainer;
  }

  /**
   * Declared nullable, so a caller may clear the model by passing null.
   */
  public abstract void setGoodModel(@Nullable GoodsBean.DataBean goodModel);

  @Nullable
  public GoodsBean.DataBean getGoodModel() {
    return mGoodModel;
  }

  /**
   * Uses the default DataBindingComponent. With attachToRoot false, root only lends layout
   * parameters and the caller adds the view itself.
   */
  @NonNull
  public static OrderGoodViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit DataBindingComponent in place of the default; otherwise it reaches
   * inflateInternal with the same layout id as the overload above.
   */
  @Deprecated
  @NonNull
  public static OrderGoodViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OrderGoodViewBinding>inflateInternal(inflater, R.layout.item_order_post_child, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, using the default component.
   */
  @NonNull
  public static OrderGoodViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrderGoodViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OrderGoodViewBinding>inflateInternal(inflater, R.layout.item_order_post_child, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_order_post_child. The layout id lets the library pick
   * the binding class for it.
   */
  public static OrderGoodViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderGoodViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (OrderGoodViewBinding)bind(component, view, R.layout.item_order_post_child);
  }
}
