/*
 * Holds typed references to the six views of the address list item and the AddressBean bound to
 * them. Callers get an instance in one of two ways: an inflate overload builds the views from
 * R.layout.item_view_addresslist, or bind wraps views already inflated from that layout. Either
 * way, ItemAddressBindingImpl supplies setAddressBean and the code that copies the bean's fields
 * into the views.
 */
package com.dalriria.uyoung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalriria.uyoung.R;
import com.dalriria.uyoung.beans.response.AddressBean;
import com.dalriria.uyoung.widgets.SimpleCornerTextView;

public abstract class ItemAddressBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressAvatar;

  @NonNull
  public final SimpleCornerTextView addressDefault;

  @NonNull
  public final TextView addressName;

  @NonNull
  public final TextView addressPhone;

  @NonNull
  public final TextView addressValue;

  @NonNull
  public final ImageView ivEdit;

  /**
   * Holds the value last passed to setAddressBean, and getAddressBean returns it as is; it stays
   * null until a bean is set.
   */
  @Bindable
  protected AddressBean mAddressBean;

  /**
   * The subclass calls this after locating each view, and the view arguments are stored unchanged;
   * ItemAddressBindingImpl passes zero for _localFieldCount because it observes no fields.
   */
  protected ItemAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addressAvatar, SimpleCornerTextView addressDefault, TextView addressName,
      TextView addressPhone, TextView addressValue, ImageView ivEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressAvatar = addressAvatar;
    this.addressDefault = addressDefault;
    this.addressName = addressName;
    this.addressPhone = addressPhone;
    this.addressValue = addressValue;
    this.ivEdit = ivEdit;
  }

  public abstract void setAddressBean(@Nullable AddressBean addressBean);

  @Nullable
  public AddressBean getAddressBean() {
    return mAddressBean;
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    // Passes DataBindingUtil.getDefaultComponent() on. When attachToRoot is true, the item is
    // added to root; when it is false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAddressBinding>inflateInternal(inflater, R.layout.item_view_addresslist, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the item root starts detached and has no
    // parent layout parameters.
    return ViewDataBinding.<ItemAddressBinding>inflateInternal(inflater, R.layout.item_view_addresslist, null, false, component);
  }

  public static ItemAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_view_addresslist layout, since the cast relies on that
    // layout resolving to this binding type.
    return (ItemAddressBinding)bind(component, view, R.layout.item_view_addresslist);
  }
}
