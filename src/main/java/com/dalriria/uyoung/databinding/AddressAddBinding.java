/*
 * Declares typed handles for every widget in the add-address layout and one bindable AddressBean
 * variable. It also offers static ways to get an instance, either by inflating that layout or by
 * attaching to a view already inflated from it. Each public field is final and is set once by the
 * constructor, so callers read widgets directly instead of looking them up by id. The concrete
 * subclass supplies setAddressBean and the rebinding logic; the getter here only returns what that
 * setter last stored.
 */
package com.dalriria.uyoung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalriria.uyoung.R;
import com.dalriria.uyoung.beans.response.AddressBean;
import com.dalriria.uyoung.widgets.SimpleToolbar;

public abstract class AddressAddBinding extends ViewDataBinding {
  @NonNull
  public final TextView defaultAddressTip;

  @NonNull
  public final TextView defaultAddressTips;

  @NonNull
  public final View dividerFive;

  @NonNull
  public final View dividerFour;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerThree;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final ImageView location;

  @NonNull
  public final TextView receiverAddress;

  @NonNull
  public final TextView receiverAddressTip;

  @NonNull
  public final EditText receiverDetailAddress;

  @NonNull
  public final TextView receiverDetailAddressTip;

  @NonNull
  public final EditText receiverName;

  @NonNull
  public final TextView receiverNameTip;

  @NonNull
  public final EditText receiverPhone;

  @NonNull
  public final TextView receiverPhoneTip;

  @NonNull
  public final TextView save;

  @NonNull
  public final SwitchCompat switchDefaultAddress;

  @NonNull
  public final SimpleToolbar toolbar;

  /**
   * Holds the address shown in the form; it is written by the subclass setter and read by
   * getAddressBean and the binding pass, and is null until a bean is set.
   */
  @Bindable
  protected AddressBean mAddressBean;

  /**
   * Receives the widgets in a fixed positional order, so any change to this parameter list must be
   * matched by the subclass that passes views out of its mapped array.
   */
  protected AddressAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView defaultAddressTip, TextView defaultAddressTips, View dividerFive, View dividerFour,
      View dividerOne, View dividerThree, View dividerTwo, ImageView location,
      TextView receiverAddress, TextView receiverAddressTip, EditText receiverDetailAddress,
      TextView receiverDetailAddressTip, EditText receiverName, TextView receiverNameTip,
      EditText receiverPhone, TextView receiverPhoneTip, TextView save,
      SwitchCompat switchDefaultAddress, SimpleToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.defaultAddressTip = defaultAddressTip;
    this.defaultAddressTips = defaultAddressTips;
    this.dividerFive = dividerFive;
    this.dividerFour = dividerFour;
    this.dividerOne = dividerOne;
    this.dividerThree = dividerThree;
    this.dividerTwo = dividerTwo;
    this.location = location;
    this.receiverAddress = receiverAddress;
    this.receiverAddressTip = receiverAddressTip;
    this.receiverDetailAddress = receiverDetailAddress;
    this.receiverDetailAddressTip = receiverDetailAddressTip;
    this.receiverName = receiverName;
    this.receiverNameTip = receiverNameTip;
    this.receiverPhone = receiverPhone;
    this.receiverPhoneTip = receiverPhoneTip;
    this.save = save;
    this.switchDefaultAddress = switchDefaultAddress;
    this.toolbar = toolbar;
  }

  /**
   * The implementation stores the bean and schedules a rebind; with null, the next pass clears the
   * texts and unchecks the switch.
   */
  public abstract void setAddressBean(@Nullable AddressBean addressBean);

  @Nullable
  public AddressBean getAddressBean() {
    return mAddressBean;
  }

  @NonNull
  public static AddressAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload with the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddressAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_add_address through the data binding machinery, which builds the concrete
    // binding class for that layout.
    return ViewDataBinding.<AddressAddBinding>inflateInternal(inflater, R.layout.activity_add_address, root, attachToRoot, component);
  }

  @NonNull
  public static AddressAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddressAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the inflated root comes back unattached and without layout params from a
    // parent.
    return ViewDataBinding.<AddressAddBinding>inflateInternal(inflater, R.layout.activity_add_address, null, false, component);
  }

  public static AddressAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddressAddBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view already inflated from activity_add_address rather than inflating anew;
    // the cast assumes the view came from that layout.
    return (AddressAddBinding)bind(component, view, R.layout.activity_add_address);
  }
}
