/*
 * Gives typed access to the three views of the item_shopping_car_group layout, which has no bound
 * variables, and creates instances by inflating that layout or by attaching to a view already
 * inflated from it. The inflate and bind overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the overloads that take one. Those overloads hand the
 * layout id to ViewDataBinding, and the data binding library returns the concrete subclass with
 * its view fields filled.
 */
package com.dalriria.uyoung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalriria.uyoung.R;

@SuppressWarnings("deprecation")
public abstract class ItemShoppingCarGroupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkAllShopGoods;

  @NonNull
  public final ImageView productTypeImg;

  @NonNull
  public final TextView shopName;

  /**
   * Subclasses pass in views they have already found in the layout. Each final field is assigned
   * once here and does not change for the life of the binding.
   */
  protected ItemShoppingCarGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkAllShopGoods, ImageView productTypeImg, TextView shopName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkAllShopGoods = checkAllShopGoods;
    this.productTypeImg = productTypeImg;
    this.shopName = shopName;
  }

  @NonNull
  public static ItemShoppingCarGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShoppingCarGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false, root only
    // supplies layout parameters and the returned view is left unattached.
    return ViewDataBinding.<ItemShoppingCarGroupBinding>inflateInternal(inflater, R.layout.item_shopping_car_group, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShoppingCarGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShoppingCarGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout is inflated without parent layout parameters and is
    // returned detached.
    return ViewDataBinding.<ItemShoppingCarGroupBinding>inflateInternal(inflater, R.layout.item_shopping_car_group, null, false, component);
  }

  public static ItemShoppingCarGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShoppingCarGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_shopping_car_group.
    return (ItemShoppingCarGroupBinding)bind(component, view, R.layout.item_shopping_car_group);
  }
}
