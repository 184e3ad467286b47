/*
 * Declares the views of the view_my_order layout and one bound OrderListBean.ListBean named
 * goodModel. The layout is an order row with a product image, name, type, amount, price, date and
 * status, plus an action strip. Each inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with R.layout.view_my_order. The library then builds the concrete
 * subclass, which fills these final view fields through the protected constructor. Setting
 * goodModel through the abstract setter schedules a rebind that copies the model into the views.
 */
package com.dalriria.uyoung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalriria.uyoung.R;
import com.dalriria.uyoung.beans.response.OrderListBean;
import com.dalriria.uyoung.widgets.SimpleCornerTextView;

public abstract class OrderBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final SimpleCornerTextView buyAgain;

  @NonNull
  public final SimpleCornerTextView comment;

  @NonNull
  public final SimpleCornerTextView emsInfo;

  @NonNull
  public final TextView goodName;

  @NonNull
  public final ImageView goodPic;

  @NonNull
  public final TextView goodType;

  @NonNull
  public final TextView goodsAmount;

  @NonNull
  public final TextView orderDate;

  @NonNull
  public final TextView orderStatus;

  @NonNull
  public final TextView priceUnit;

  @NonNull
  public final TextView priceValue;

  @Bindable
  protected OrderListBean.ListBean mGoodModel;

  /**
   * Stores each view after the superclass has recorded the binding component, the root and the
   * number of observed local fields. The subclass passes 0 for that count because it observes no
   * fields.
   */
  protected OrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionContainer, SimpleCornerTextView buyAgain, SimpleCornerTextView comment,
      SimpleCornerTextView emsInfo, TextView goodName, ImageView goodPic, TextView goodType,
      TextView goodsAmount, TextView orderDate, TextView orderStatus, TextView priceUnit,
      TextView priceValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionContainer = actionContainer;
    this.buyAgain = buyAgain;
    this.comment = comment;
    this.emsInfo = emsInfo;
    this.goodName = goodName;
    this.goodPic = goodPic;
    this.goodType = goodType;
    this.goodsAmount = goodsAmount;
    this.orderDate = orderDate;
    this.orderStatus = orderStatus;
    this.priceUnit = priceUnit;
    this.priceValue = priceValue;
  }

  /**
   * Declared nullable. A null model binds as status 0 and amount 0, which hides the action views
   * and shows the amount as ×0.
   */
  public abstract void setGoodModel(@Nullable OrderListBean.ListBean goodModel);

  @Nullable
  public OrderListBean.ListBean getGoodModel() {
    return mGoodModel;
  }

  /**
   * Uses the default DataBindingComponent. When attachToRoot is true the row is added to root;
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static OrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OrderBinding>inflateInternal(inflater, R.layout.view_my_order, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so no container layout parameters are applied to the row.
   */
  @NonNull
  public static OrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<OrderBinding>inflateInternal(inflater, R.layout.view_my_order, null, false, component);
  }

  /**
   * Wraps a view already inflated from view_my_order. The layout id lets the library pick the
   * matching binding class.
   */
  public static OrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderBinding bind(@NonNull View view, @Nullable Object component) {
    return (OrderBinding)bind(component, view, R.layout.view_my_order);
  }
}
