/*
 * Exposes the toolbar and the RecyclerView of the address list layout as typed fields. It also
 * provides static factories that either inflate that layout or attach to a view already built from
 * it. The layout declares no bindable variables, so this class serves only for view lookup.
 */
package com.dalriria.uyoung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalriria.uyoung.R;
import com.dalriria.uyoung.widgets.SimpleToolbar;

public abstract class AddressListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView addressList;

  @NonNull
  public final SimpleToolbar toolbar;

  /**
   * Stores the two views that the subclass hands over from its mapped array, in positional order.
   */
  protected AddressListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView addressList, SimpleToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressList = addressList;
    this.toolbar = toolbar;
  }

  @NonNull
  public static AddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_address_list and returns the concrete binding for it, attached to root
    // only when attachToRoot is true.
    return ViewDataBinding.<AddressListBinding>inflateInternal(inflater, R.layout.activity_address_list, root, attachToRoot, component);
  }

  @NonNull
  public static AddressListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AddressListBinding>inflateInternal(inflater, R.layout.activity_address_list, null, false, component);
  }

  public static AddressListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddressListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view that is already inflated; the cast assumes that view came from
    // activity_address_list.
    return (AddressListBinding)bind(component, view, R.layout.activity_address_list);
  }
}
