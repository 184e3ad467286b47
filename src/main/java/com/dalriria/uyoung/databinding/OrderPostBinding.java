/*
 * Abstract binding for the order submission screen. It exposes the screen's views, a nested
 * binding for an included pay-account layout, and two bindable model fields: a delivery address
 * and an order summary. The concrete subclass passes the resolved views into the protected
 * constructor and implements the two setters, which store a model and schedule a rebind. The
 * getters return the fields the setters last wrote. The static inflate and bind overloads without
 * a component fill in DataBindingUtil.getDefaultComponent(), and all of them use
 * R.layout.activity_order_post.
 */
package com.dalriria.uyoung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalriria.uyoung.R;
import com.dalriria.uyoung.beans.response.AddressBean;
import com.dalriria.uyoung.beans.response.OrderPostCarBean;
import com.dalriria.uyoung.widgets.SimpleCornerTextView;
import com.dalriria.uyoung.widgets.SimpleToolbar;

public abstract class OrderPostBinding extends ViewDataBinding {
  @NonNull
  public final SimpleCornerTextView addGoodsNow;

  @NonNull
  public final RelativeLayout addGoodsTipContainer;

  @NonNull
  public final ConstraintLayout addressContainer;

  @NonNull
  public final TextView addressName;

  @NonNull
  public final TextView addressPhone;

  @NonNull
  public final TextView addressValue;

  @NonNull
  public final SimpleCornerTextView aliTip;

  @NonNull
  public final RadioButton alipayCheckBt;

  @NonNull
  public final ConstraintLayout checkOutContainer;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView emsCountKey;

  @NonNull
  public final TextView emsCountValue;

  @NonNull
  public final LinearLayout eventContainer;

  @NonNull
  public final TextView goodsCouponKey;

  @NonNull
  public final TextView goodsCouponValue;

  @NonNull
  public final TextView goodsPriceCountKey;

  @NonNull
  public final TextView goodsPriceCountValue;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivLocationIcon;

  @NonNull
  public final TextView noAddress;

  @NonNull
  public final RecyclerView orderListView;

  @NonNull
  public final ConstraintLayout payContainer;

  /**
   * A binding object rather than a view: it is the nested binding of the included pay-account
   * layout, and the subclass registers it as a contained binding.
   */
  @NonNull
  public final ShopCarPayAccountBinding postOrderToPay;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final SimpleToolbar toolbar;

  @NonNull
  public final SimpleCornerTextView wxTip;

  @NonNull
  public final RadioButton wxpayCheckBt;

  @Bindable
  protected AddressBean mOrderAddr;

  /**
   * Written by setOderPost in the subclass and read by getOderPost; null is accepted and changes
   * which views are shown.
   */
  @Bindable
  protected OrderPostCarBean mOderPost;

  /**
   * Called only by the concrete subclass after its views are resolved. Each argument is assigned
   * once to its final field, in the order declared.
   */
  protected OrderPostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleCornerTextView addGoodsNow, RelativeLayout addGoodsTipContainer,
      ConstraintLayout addressContainer, TextView addressName, TextView addressPhone,
      TextView addressValue, SimpleCornerTextView aliTip, RadioButton alipayCheckBt,
      ConstraintLayout checkOutContainer, ConstraintLayout contentLayout, TextView emsCountKey,
      TextView emsCountValue, LinearLayout eventContainer, TextView goodsCouponKey,
      TextView goodsCouponValue, TextView goodsPriceCountKey, TextView goodsPriceCountValue,
      ImageView ivEdit, ImageView ivLocationIcon, TextView noAddress, RecyclerView orderListView,
      ConstraintLayout payContainer, ShopCarPayAccountBinding postOrderToPay,
      RadioGroup radioGroup, SimpleToolbar toolbar, SimpleCornerTextView wxTip,
      RadioButton wxpayCheckBt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addGoodsNow = addGoodsNow;
    this.addGoodsTipContainer = addGoodsTipContainer;
    this.addressContainer = addressContainer;
    this.addressName = addressName;
    this.addressPhone = addressPhone;
    this.addressValue = addressValue;
    this.aliTip = aliTip;
    this.alipayCheckBt = alipayCheckBt;
    this.checkOutContainer = checkOutContainer;
    this.contentLayout = contentLayout;
    this.emsCountKey = emsCountKey;
    this.emsCountValue = emsCountValue;
    this.eventContainer = eventContainer;
    this.goodsCouponKey = goodsCouponKey;
    this.goodsCouponValue = goodsCouponValue;
    this.goodsPriceCountKey = goodsPriceCountKey;
    this.goodsPriceCountValue = goodsPriceCountValue;
    this.ivEdit = ivEdit;
    this.ivLocationIcon = ivLocationIcon;
    this.noAddress = noAddress;
    this.orderListView = orderListView;
    this.payContainer = payContainer;
    this.postOrderToPay = postOrderToPay;
    this.radioGroup = radioGroup;
    this.toolbar = toolbar;
    this.wxTip = wxTip;
    this.wxpayCheckBt = wxpayCheckBt;
  }

  /**
   * Implementations store the address and schedule a rebind; the views update on the next binding
   * pass, not during this call.
   */
  public abstract void setOrderAddr(@Nullable AddressBean orderAddr);

  /**
   * Returns the stored address, or null if none has been set.
   */
  public AddressBean getOrderAddr() {
    return mOrderAddr;
  }

  /**
   * Implementations store the summary and schedule a rebind, as setOrderAddr does.
   */
  public abstract void setOderPost(@Nullable OrderPostCarBean oderPost);

  public OrderPostCarBean getOderPost() {
    return mOderPost;
  }

  @NonNull
  public static OrderPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_order_post into root, attaching the result only when attachToRoot is true.
    return ViewDataBinding.<OrderPostBinding>inflateInternal(inflater, R.layout.activity_order_post, root, attachToRoot, component);
  }

  @NonNull
  public static OrderPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must place the returned root view.
    return ViewDataBinding.<OrderPostBinding>inflateInternal(inflater, R.layout.activity_order_post, null, false, component);
  }

  public static OrderPostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderPostBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the binder create the matching binding for an existing view; the result
    // is cast to this type.
    return (OrderPostBinding)bind(component, view, R.layout.activity_order_post);
  }
}
