/*
 * Declares the views of the activity_order_detail screen and one bound OrderListBean.ListBean
 * named dataModel. The views include the toolbar, a header frame holding an embedded order row,
 * the ems number, title and list, and the get-goods time. Every inflate and bind overload reaches
 * ViewDataBinding with R.layout.activity_order_detail, which creates the concrete subclass. That
 * subclass fills these final fields and copies dataModel into the views and into the embedded row.
 */
package com.dalriria.uyoung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalriria.uyoung.R;
import com.dalriria.uyoung.beans.response.OrderListBean;
import com.dalriria.uyoung.widgets.SimpleCornerTextView;
import com.dalriria.uyoung.widgets.SimpleToolbar;

public abstract class OrderDetailBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout checkOutContainer;

  @NonNull
  public final RecyclerView emsListView;

  @NonNull
  public final TextView emsNumberKey;

  @NonNull
  public final TextView emsNumberValue;

  @NonNull
  public final SimpleCornerTextView emsTitleInfo;

  @NonNull
  public final TextView getGoodTimeKey;

  @NonNull
  public final TextView getGoodTimeValue;

  @NonNull
  public final FrameLayout orderDetailHeader;

  @NonNull
  public final SimpleToolbar toolbar;

  /**
   * Current model for the screen. The subclass's setDataModel marks it dirty, and the next rebind
   * also forwards it to the embedded order row.
   */
  @Bindable
  protected OrderListBean.ListBean mDataModel;

  /**
   * Stores the views handed over by the subclass after the superclass records the component, the
   * root and the local field count.
   */
  protected OrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout checkOutContainer, RecyclerView emsListView, TextView emsNumberKey,
      TextView emsNumberValue, SimpleCornerTextView emsTitleInfo, TextView getGoodTimeKey,
      TextView getGoodTimeValue, FrameLayout orderDetailHeader, SimpleToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkOutContainer = checkOutContainer;
    this.emsListView = emsListView;
    this.emsNumberKey = emsNumberKey;
    this.emsNumberValue = emsNumberValue;
    this.emsTitleInfo = emsTitleInfo;
    this.getGoodTimeKey = getGoodTimeKey;
    this.getGoodTimeValue = getGoodTimeValue;
    this.orderDetailHeader = orderDetailHeader;
    this.toolbar = toolbar;
  }

  /**
   * Declared nullable. A null model still flows on to the embedded row as its goodModel.
   */
  public abstract void setDataModel(@Nullable OrderListBean.ListBean dataModel);

  @Nullable
  public OrderListBean.ListBean getDataModel() {
    return mDataModel;
  }

  /**
   * Uses the default DataBindingComponent. attachToRoot decides whether the screen is added to
   * root or root only lends layout parameters.
   */
  @NonNull
  public static OrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OrderDetailBinding>inflateInternal(inflater, R.layout.activity_order_detail, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent view, so no container layout parameters apply.
   */
  @NonNull
  public static OrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OrderDetailBinding>inflateInternal(inflater, R.layout.activity_order_detail, null, false, component);
  }

  /**
   * Wraps a view already built from activity_order_detail, using the default component.
   */
  public static OrderDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (OrderDetailBinding)bind(component, view, R.layout.activity_order_detail);
  }
}
