/*
 * Fills the address list item from an AddressBean. setAddressBean stores the bean, marks it dirty
 * and asks for a rebind; executeBindings later reads the bean's fields and writes them to the
 * views. The bit mask mDirtyFlags is shared by these methods and guarded by synchronizing on the
 * instance, and it records why a rebind is due: 0x1 for a new bean and 0x2 for invalidateAll. The
 * constructor locates the views, clears their tags and calls invalidateAll, so the first pass
 * always writes every view.
 */
package com.dalriria.uyoung.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.baselib.BR;
import com.dalriria.uyoung.R;

public class ItemAddressBindingImpl extends ItemAddressBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // ivEdit has no binding expression, so it is found by its id and placed at index 6 of the
    // bindings array rather than located by tag.
    sViewsWithIds.put(R.id.ivEdit, 6);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemAddressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated tree and returns seven views, from index 0 for the root
    // ConstraintLayout through 6 for ivEdit.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ItemAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (com.dalriria.uyoung.widgets.SimpleCornerTextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        );
    // Clears the tags that mapBindings used to find these views; ivEdit is left alone because it
    // was located by id.
    this.addressAvatar.setTag(null);
    this.addressDefault.setTag(null);
    this.addressName.setTag(null);
    this.addressPhone.setTag(null);
    this.addressValue.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns rather than ORs, which replaces the all-ones starting value and leaves only
      // the invalidateAll bit pending; both bits fall inside the 0x3 mask, so either one triggers
      // a full rebind.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means a rebind is still due; executeBindings resets the mask to zero when it
      // runs.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any id other than BR.addressBean is refused and reported as false.
    if (BR.addressBean == variableId) {
      setAddressBean((com.dalriria.uyoung.beans.response.AddressBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAddressBean(@Nullable com.dalriria.uyoung.beans.response.AddressBean addressBean) {
    // The bean is stored before the dirty bit is set, so the next executeBindings reads this
    // value.
    this.mAddressBean = addressBean;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners of the addressBean property first, then asks the base class to schedule
    // executeBindings.
    notifyPropertyChanged(BR.addressBean);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The bean is held as a plain object and not observed, so edits to its fields appear only
    // after setAddressBean or invalidateAll.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the mask under the lock, so a setter that runs during this pass sets a
      // fresh bit and gets its own later pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean addressBeanIsDefault = false;
    java.lang.String addressBeanPhone = null;
    int addressBeanIs_default = 0;
    java.lang.String addressBeanProvince = null;
    java.lang.String addressBeanArea = null;
    com.dalriria.uyoung.beans.response.AddressBean addressBean = mAddressBean;
    java.lang.String addressBeanCity = null;
    java.lang.String addressBeanName = null;
    java.lang.String addressBeanStreet = null;
    java.lang.String addressBeanProvinceCityAreaStreet = null;
    java.lang.String addressBeanProvinceCity = null;
    java.lang.String addressBeanProvinceCityArea1 = null;

    // Bits 0x1 and 0x2 are treated alike here, because either a new bean or invalidateAll
    // recomputes every value.
    if ((dirtyFlags & 0x3L) != 0) {


      // With a null addressBean, every local keeps its default: is_default stays 0 and the strings
      // stay null.
      if (addressBean != null) {
        // read addressBean.is_default
        addressBeanIs_default = addressBean.is_default;
        // read addressBean.phone
        addressBeanPhone = addressBean.phone;
        // read addressBean.province
        addressBeanProvince = addressBean.province;
        // read addressBean.area
        addressBeanArea = addressBean.area;
        // read addressBean.name
        addressBeanName = addressBean.name;
        // read addressBean.city
        addressBeanCity = addressBean.city;
        // read addressBean.street
        addressBeanStreet = addressBean.street;
      }


      // read (addressBean.is_default) == (1)
      addressBeanIsDefault = (addressBeanIs_default) == (1);
      // read addressBean.province + addressBean.city
      addressBeanProvinceCity = addressBeanProvince + addressBeanCity;
      // read (addressBean.province + addressBean.city) + addressBean.area
      addressBeanProvinceCityArea1 = addressBeanProvinceCity + addressBeanArea;
      // read ((addressBean.province + addressBean.city) + addressBean.area) + addressBean.street
      addressBeanProvinceCityAreaStreet = addressBeanProvinceCityArea1 + addressBeanStreet;
    }
    // The name goes to both addressAvatar and addressName. addressDefault gets true only when
    // is_default equals 1, so 0 and 2 both give false. addressValue gets province, city, area and
    // street joined with no separator, so "A", "B", "C" and "D" become "ABCD".
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressAvatar, addressBeanName);
      com.common.baselib.util.DataBindingHelper.showView(this.addressDefault, addressBeanIsDefault);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressName, addressBeanName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressPhone, addressBeanPhone);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressValue, addressBeanProvinceCityAreaStreet);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): addressBean
      flag 1 (0x2L): null
    flag mapping end*/
}
