/*
 * Binds the item_view_buycar layout, which holds a nested binding for the shop group layout, a
 * LinearLayout container and a bindable DatasBean data model. The subclass implements
 * setDataModel, while getDataModel returns the model last stored in mDataModel. Static factories
 * either inflate item_view_buycar or bind to an existing view from that layout.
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
import com.dalriria.uyoung.beans.response.BuycarTmpBean;

public abstract class BuycarViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout goodContainer;

  /**
   * This is the binding of an included layout, so its own views are reached through this field
   * rather than directly on this class.
   */
  @NonNull
  public final ItemShoppingCarGroupBinding shopContainer;

  /**
   * Current model, null until setDataModel runs in the subclass.
   */
  @Bindable
  protected BuycarTmpBean.DatasBean mDataModel;

  protected BuycarViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout goodContainer, ItemShoppingCarGroupBinding shopContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goodContainer = goodContainer;
    this.shopContainer = shopContainer;
  }

  /**
   * Left to the subclass, which must also store the value in mDataModel for getDataModel to return
   * it.
   */
  public abstract void setDataModel(@Nullable BuycarTmpBean.DatasBean dataModel);

  @Nullable
  public BuycarTmpBean.DatasBean getDataModel() {
    return mDataModel;
  }

  @NonNull
  public static BuycarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BuycarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_view_buycar, attaching it to root only when attachToRoot is true.
    return ViewDataBinding.<BuycarViewBinding>inflateInternal(inflater, R.layout.item_view_buycar, root, attachToRoot, component);
  }

  @NonNull
  public static BuycarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BuycarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BuycarViewBinding>inflateInternal(inflater, R.layout.item_view_buycar, null, false, component);
  }

  public static BuycarViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BuycarViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (BuycarViewBinding)bind(component, view, R.layout.item_view_buycar);
  }
}
