/*
 * Gives typed access to the views of item_view_post_order: a linear container for goods and the
 * binding of an included shop-group layout. It also carries a GoodsBean variable, set through the
 * abstract setGoodsBean and read back by getGoodsBean. Static inflate methods create the layout
 * and its binding, and bind wraps a view already inflated from it.
 */
package com.dalriria.uyoung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalriria.uyoung.R;
import com.dalriria.uyoung.beans.response.GoodsBean;

public abstract class PostOrderViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout goodContainer;
  /**
   * This is a nested binding rather than a view, so the include's own fields and variables are
   * reached through it.
   */
  @NonNull
  public final ItemOrderPostGroupBinding shopContainer;

  /**
   * Holds the last bean passed to setGoodsBean, and stays null until then.
   */
  @Bindable
  protected GoodsBean mGoodsBean;

  protected PostOrderViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout goodContainer, ItemOrderPostGroupBinding shopContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goodContainer = goodContainer;
    this.shopContainer = shopContainer;
  }

  public abstract void setGoodsBean(@Nullable GoodsBean goodsBean);

  @Nullable
  public GoodsBean getGoodsBean() {
    return mGoodsBean;
  }

  @NonNull
  public static PostOrderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. Whether the view is attached depends on attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Prefer using {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static PostOrderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PostOrderViewBinding>inflateInternal(inflater, R.layout.item_view_post_order, root, attachToRoot, component);
  }

  @NonNull
  public static PostOrderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Prefer using {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static PostOrderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root comes back detached and without parent layout params.
    return ViewDataBinding.<PostOrderViewBinding>inflateInternal(inflater, R.layout.item_view_post_order, null, false, component);
  }

  @NonNull
  public static PostOrderViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Prefer using {@link #bind(View)}.
   */
  @Deprecated
  @NonNull
  public static PostOrderViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds only for a view that is the root of item_view_post_order.
    return (PostOrderViewBinding)bind(component, view, R.layout.item_view_post_order);
  }
}
