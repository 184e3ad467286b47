/*
 * Holds typed references to the productTypeImg image and shopName text of an item inflated from
 * R.layout.item_order_post_group. It declares no bound variable, so once it is created through
 * inflate or bind it only gives callers direct access to those two views.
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

public abstract class ItemOrderPostGroupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView productTypeImg;

  @NonNull
  public final TextView shopName;

  /**
   * Stores the two views unchanged; the subclass passes zero for _localFieldCount.
   */
  protected ItemOrderPostGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView productTypeImg, TextView shopName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productTypeImg = productTypeImg;
    this.shopName = shopName;
  }

  @NonNull
  public static ItemOrderPostGroupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the default component. attachToRoot decides whether the item is added to root or root
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderPostGroupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOrderPostGroupBinding>inflateInternal(inflater, R.layout.item_order_post_group, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOrderPostGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderPostGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<ItemOrderPostGroupBinding>inflateInternal(inflater, R.layout.item_order_post_group, null, false, component);
  }

  public static ItemOrderPostGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOrderPostGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_order_post_group layout for the cast to hold.
    return (ItemOrderPostGroupBinding)bind(component, view, R.layout.item_order_post_group);
  }
}
