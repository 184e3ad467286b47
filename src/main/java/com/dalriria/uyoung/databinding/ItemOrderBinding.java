/*
 * Holds typed references to the contiuePay, countTimeTip and orderContainer views of one order
 * list item, plus the OrderListBean bound to them. The inflate overloads create the views from
 * R.layout.item_view_orderlist, and bind wraps views already inflated from it.
 * ItemOrderBindingImpl implements setDataModel and writes the bean's fields into the views.
 */
package com.dalriria.uyoung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class ItemOrderBinding extends ViewDataBinding {
  @NonNull
  public final SimpleCornerTextView contiuePay;

  @NonNull
  public final TextView countTimeTip;

  /**
   * No binding expression writes to this view, so the subclass locates it by id rather than by
   * tag.
   */
  @NonNull
  public final LinearLayout orderContainer;

  /**
   * Stays null until setDataModel is called; getDataModel returns whatever was last set.
   */
  @Bindable
  protected OrderListBean mDataModel;

  /**
   * Stores the views unchanged; ItemOrderBindingImpl passes zero for _localFieldCount.
   */
  protected ItemOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleCornerTextView contiuePay, TextView countTimeTip, LinearLayout orderContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contiuePay = contiuePay;
    this.countTimeTip = countTimeTip;
    this.orderContainer = orderContainer;
  }

  public abstract void setDataModel(@Nullable OrderListBean dataModel);

  @Nullable
  public OrderListBean getDataModel() {
    return mDataModel;
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the default component. attachToRoot chooses whether the item joins root or root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOrderBinding>inflateInternal(inflater, R.layout.item_view_orderlist, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent layout parameters.
    return ViewDataBinding.<ItemOrderBinding>inflateInternal(inflater, R.layout.item_view_orderlist, null, false, component);
  }

  public static ItemOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_view_orderlist layout for the cast to hold.
    return (ItemOrderBinding)bind(component, view, R.layout.item_view_orderlist);
  }
}
