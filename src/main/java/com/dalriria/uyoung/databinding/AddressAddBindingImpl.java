/*
 * Keeps the add-address form and an AddressBean in step in both directions. Setting the bean sets
 * a dirty bit and requests a rebind; executeBindings then copies the name, phone, street, joined
 * region text and default flag into the widgets, and on a full refresh it also attaches text
 * watchers. Those watchers call the inverse listeners, which copy edited name, phone and street
 * text straight back into the current bean without setting any dirty bit. Every read and write of
 * mDirtyFlags happens under the instance lock, so a setter and a rebind pass see one consistent
 * set of bits.
 */
package com.dalriria.uyoung.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.common.baselib.BR;
import com.dalriria.uyoung.R;

public class AddressAddBindingImpl extends AddressAddBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each static view id to its slot in the bindings array; slots 0 to 5 are absent because
     * those are the root and the five views that expressions write to, whose tags the constructor
     * clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.receiverNameTip, 7);
        sViewsWithIds.put(R.id.divider_one, 8);
        sViewsWithIds.put(R.id.receiverPhoneTip, 9);
        sViewsWithIds.put(R.id.divider_two, 10);
        sViewsWithIds.put(R.id.receiverAddressTip, 11);
        sViewsWithIds.put(R.id.location, 12);
        sViewsWithIds.put(R.id.divider_three, 13);
        sViewsWithIds.put(R.id.receiverDetailAddressTip, 14);
        sViewsWithIds.put(R.id.divider_four, 15);
        sViewsWithIds.put(R.id.defaultAddressTip, 16);
        sViewsWithIds.put(R.id.defaultAddressTips, 17);
        sViewsWithIds.put(R.id.divider_five, 18);
        sViewsWithIds.put(R.id.save, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AddressAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the view tree once into a 20-slot array, which is the highest slot index, 19, plus
        // one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private AddressAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observed local fields, which is why onFieldChange never has work to do; the
        // casts pick views by slot, e.g. slot 16 becomes defaultAddressTip and slot 5 the default
        // switch.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (com.dalriria.uyoung.widgets.SimpleToolbar) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags on the root and the bound views are reset to null once mapping has found them.
        this.mboundView0.setTag(null);
        this.receiverAddress.setTag(null);
        this.receiverDetailAddress.setTag(null);
        this.receiverName.setTag(null);
        this.receiverPhone.setTag(null);
        this.switchDefaultAddress.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the starting all-ones value is replaced by the
        // full-refresh bit before any pass happens.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means full refresh: it passes both the value check (mask 0x3) and the
                // watcher-setup check in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.addressBean returns false to tell the caller it was not used here.
        if (BR.addressBean == variableId) {
            setAddressBean((com.dalriria.uyoung.beans.response.AddressBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAddressBean(@Nullable com.dalriria.uyoung.beans.response.AddressBean AddressBean) {
        this.mAddressBean = AddressBean;
        synchronized(this) {
            // Bit 0x1 marks only the bean as changed, so the next pass rewrites widget values but
            // does not reattach text watchers.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the addressBean property are told before the rebind is requested.
        notifyPropertyChanged(BR.addressBean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a copy of the flags and zeroing them under the lock means a setter that runs
            // during this pass leaves a fresh bit for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String addressBeanStreet = null;
        java.lang.String addressBeanProvinceAddressBeanCityAddressBeanArea = null;
        java.lang.String addressBeanName = null;
        java.lang.String addressBeanPhone = null;
        boolean addressBeanIsDefault = false;
        java.lang.String addressBeanProvinceAddressBeanCity = null;
        java.lang.String addressBeanProvince = null;
        java.lang.String addressBeanCity = null;
        java.lang.String addressBeanArea = null;
        com.dalriria.uyoung.beans.response.AddressBean addressBean = mAddressBean;
        int addressBeanIs_default = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean every value keeps its default: strings stay null and is_default
                // stays 0, so the switch ends unchecked.
                if (addressBean != null) {
                    // read addressBean.street
                    addressBeanStreet = addressBean.street;
                    // read addressBean.name
                    addressBeanName = addressBean.name;
                    // read addressBean.phone
                    addressBeanPhone = addressBean.phone;
                    // read addressBean.is_default
                    addressBeanIs_default = addressBean.is_default;
                    // read addressBean.province
                    addressBeanProvince = addressBean.province;
                    // read addressBean.city
                    addressBeanCity = addressBean.city;
                    // read addressBean.area
                    addressBeanArea = addressBean.area;
                }

                // province + city + area, joined even when parts are null
                addressBeanProvinceAddressBeanCity = addressBeanProvince + addressBeanCity;
                // String concatenation turns null parts into the text null; for province Foo, city
                // null and area Bar, the address view shows FoonullBar.
                addressBeanProvinceAddressBeanCityAddressBeanArea = (addressBeanProvinceAddressBeanCity) + (addressBeanArea);


                // read addressBeanIs_default == 1
                addressBeanIsDefault = addressBeanIs_default == 1;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A new bean or a full refresh (bit 0x1 or 0x2) pushes the computed values into all
            // five widgets.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receiverAddress, addressBeanProvinceAddressBeanCityAddressBeanArea);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receiverDetailAddress, addressBeanStreet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receiverName, addressBeanName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receiverPhone, addressBeanPhone);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchDefaultAddress, addressBeanIsDefault);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Watchers are attached only on a full refresh, not on each bean change; only the
            // three edit fields write back, while the region text and the switch do not.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.receiverDetailAddress, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, receiverDetailAddressandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.receiverName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, receiverNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.receiverPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, receiverPhoneandroidTextAttrChanged);
        }
    }
    // Inverse binding listeners: write edited text back into the bean
    private androidx.databinding.InverseBindingListener receiverDetailAddressandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Stores the current street text in whatever bean is set at that moment; with no bean
            // the edit is dropped, and since no dirty bit is set the views are not rebound.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(receiverDetailAddress);
            // localize instance for the expression
            com.dalriria.uyoung.beans.response.AddressBean addressBean = AddressAddBindingImpl.this.mAddressBean;
            if (addressBean != null) {
                addressBean.street = callbackArg_0;
            }
        }
    };
    private androidx.databinding.InverseBindingListener receiverNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(receiverName);
            // localize instance for the expression
            com.dalriria.uyoung.beans.response.AddressBean addressBean = AddressAddBindingImpl.this.mAddressBean;
            if (addressBean != null) {
                // Same pattern as the street listener, writing the typed name into the bean.
                addressBean.name = callbackArg_0;
            }
        }
    };
    private androidx.databinding.InverseBindingListener receiverPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(receiverPhone);
            // localize instance for the expression
            com.dalriria.uyoung.beans.response.AddressBean addressBean = AddressAddBindingImpl.this.mAddressBean;
            if (addressBean != null) {
                // Same pattern again, writing the typed phone text into the bean.
                addressBean.phone = callbackArg_0;
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
