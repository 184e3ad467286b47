/*
 * Concrete binding for the order submission screen. It maps 28 slots, including a nested
 * pay-account binding, and writes address and order-summary values into text and visibility.
 * setOrderAddr and setOderPost each store a model, set their own dirty bit and request a rebind.
 * executeBindings takes a snapshot of the bits and updates only the groups of views whose model
 * changed, then runs the nested binding. The nested binding is tied in through
 * setContainedBinding, invalidateAll, hasPendingBindings and setLifecycleOwner, so the nested
 * layout stays in step with this one. The dirty flags are shared state, read and written under
 * synchronized(this).
 */
package com.dalriria.uyoung.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.common.baselib.BR;
import com.dalriria.uyoung.R;
import com.dalriria.uyoung.beans.response.AddressBean;
import com.dalriria.uyoung.beans.response.OrderPostCarBean;

public class OrderPostBindingImpl extends OrderPostBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The holder is sized to the total of 28 slots. setIncludes says that the view in slot 1
        // contains the shop_car_pay_account layout and that its binding goes into slot 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        sIncludes.setIncludes(1, 
            new String[] {"shop_car_pay_account"},
            new int[] {9},
            new int[] {com.dalriria.uyoung.R.layout.shop_car_pay_account});
        // These ids fill slots 10 to 27; slots 0 to 9 are the tagged views and the included
        // binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.addressContainer, 11);
        sViewsWithIds.put(R.id.iv_location_icon, 12);
        sViewsWithIds.put(R.id.iv_edit, 13);
        sViewsWithIds.put(R.id.orderListView, 14);
        sViewsWithIds.put(R.id.goodsPriceCountKey, 15);
        sViewsWithIds.put(R.id.goodsCouponKey, 16);
        sViewsWithIds.put(R.id.goodsCouponValue, 17);
        sViewsWithIds.put(R.id.emsCountKey, 18);
        sViewsWithIds.put(R.id.eventContainer, 19);
        sViewsWithIds.put(R.id.payContainer, 20);
        sViewsWithIds.put(R.id.wx_tip, 21);
        sViewsWithIds.put(R.id.ali_tip, 22);
        sViewsWithIds.put(R.id.radio_group, 23);
        sViewsWithIds.put(R.id.wxpay_check_bt, 24);
        sViewsWithIds.put(R.id.alipay_check_bt, 25);
        sViewsWithIds.put(R.id.addGoodsTipContainer, 26);
        sViewsWithIds.put(R.id.addGoodsNow, 27);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public OrderPostBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 matches the IncludedLayouts size and covers the highest slot, 27.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private OrderPostBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves local field 0 for the included binding, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.dalriria.uyoung.widgets.SimpleCornerTextView) bindings[27]
            , (android.widget.RelativeLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.dalriria.uyoung.widgets.SimpleCornerTextView) bindings[22]
            , (android.widget.RadioButton) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (com.dalriria.uyoung.databinding.ShopCarPayAccountBinding) bindings[9]
            , (android.widget.RadioGroup) bindings[23]
            , (com.dalriria.uyoung.widgets.SimpleToolbar) bindings[10]
            , (com.dalriria.uyoung.widgets.SimpleCornerTextView) bindings[21]
            , (android.widget.RadioButton) bindings[24]
            );
        this.addressName.setTag(null);
        this.addressPhone.setTag(null);
        this.addressValue.setTag(null);
        this.checkOutContainer.setTag(null);
        this.contentLayout.setTag(null);
        this.emsCountValue.setTag(null);
        this.goodsPriceCountValue.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noAddress.setTag(null);
        // Makes this binding the parent of postOrderToPay, so the child's changes come back
        // through onFieldChange as local field 0.
        setContainedBinding(this.postOrderToPay);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit. It is in both masks, 0xa and 0xc, so every view
                // group is rewritten.
                mDirtyFlags = 0x8L;
        }
        // The child is invalidated too, so a full rebind also refreshes the included layout.
        postOrderToPay.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the child counts as pending for this binding as well.
        if (postOrderToPay.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than BR.oderPost and BR.orderAddr return false, so callers can tell the
        // variable does not belong to this layout.
        if (BR.oderPost == variableId) {
            setOderPost((com.dalriria.uyoung.beans.response.OrderPostCarBean) variable);
        }
        else if (BR.orderAddr == variableId) {
            setOrderAddr((com.dalriria.uyoung.beans.response.AddressBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOderPost(@Nullable OrderPostCarBean OderPost) {
        // Bit 0x2 belongs to oderPost. The model is stored before the flag is set, so a pass that
        // sees the bit reads the new value.
        this.mOderPost = OderPost;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.oderPost);
        super.requestRebind();
    }
    @Override
    public void setOrderAddr(@Nullable AddressBean OrderAddr) {
        // Bit 0x4 belongs to orderAddr; OR keeps bits that are already pending.
        this.mOrderAddr = OrderAddr;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.orderAddr);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to the child, so both bindings observe with one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        postOrderToPay.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is postOrderToPay; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangePostOrderToPay((com.dalriria.uyoung.databinding.ShopCarPayAccountBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change to all properties (BR._all) sets bit 0x1 and returns true. No mask in
     * executeBindings tests 0x1, so the bit only leaves the binding pending; the child's own
     * values are applied through executeBindingsOn.
     */
    private boolean onChangePostOrderToPay(com.dalriria.uyoung.databinding.ShopCarPayAccountBinding PostOrderToPay, int fieldId) {
        // BR._all stands for all properties of the included binding
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a setter running during this pass
        // sets new bits for a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean oderPostNotNull = false;
        java.lang.String javaLangStringOderPostGoodsEmsPrice = null;
        java.lang.String javaLangStringOderPostGoodsTotalprice = null;
        java.lang.String oderPostGoodsEmsPrice = null;
        java.lang.String oderPostGoodsTotalprice = null;
        java.lang.String orderAddrAddressStr = null;
        java.lang.String orderAddrPhone = null;
        java.lang.String orderAddrName = null;
        boolean orderAddrNotNull = false;
        boolean orderAddrNull = false;
        com.dalriria.uyoung.beans.response.OrderPostCarBean oderPost = mOderPost;
        com.dalriria.uyoung.beans.response.AddressBean orderAddr = mOrderAddr;

        // 0xa is oderPost (0x2) plus invalidate-all (0x8). For example, after only setOderPost the
        // flags are 0x2: 0x2 & 0xa is nonzero and 0x2 & 0xc is zero, so only summary values are
        // recomputed.
        if ((dirtyFlags & 0xaL) != 0) {



                // With a null summary both prices stay null and the texts become "¥null" through
                // Java concatenation, and checkOutContainer gets false. With goodsEmsPrice "8",
                // emsCountValue shows "¥8".
                if (oderPost != null) {
                    // read oderPost.goodsEmsPrice
                    oderPostGoodsEmsPrice = oderPost.goodsEmsPrice;
                    // read oderPost.goodsTotalprice
                    oderPostGoodsTotalprice = oderPost.goodsTotalprice;
                }


                // read oderPost != null
                oderPostNotNull = (oderPost) != (null);
                // read ("¥") + (oderPost.goodsEmsPrice)
                javaLangStringOderPostGoodsEmsPrice = ("¥") + (oderPostGoodsEmsPrice);
                // read ("¥") + (oderPost.goodsTotalprice)
                javaLangStringOderPostGoodsTotalprice = ("¥") + (oderPostGoodsTotalprice);
        }
        // 0xc is orderAddr (0x4) plus invalidate-all (0x8).
        if ((dirtyFlags & 0xcL) != 0) {



                // With a null address the three texts stay null, orderAddrNotNull is false and
                // orderAddrNull is true. So noAddress gets true while the name, phone and address
                // views get false, and with an address the values are reversed.
                if (orderAddr != null) {
                    // read orderAddr.addressStr
                    orderAddrAddressStr = orderAddr.addressStr;
                    // read orderAddr.phone
                    orderAddrPhone = orderAddr.phone;
                    // read orderAddr.name
                    orderAddrName = orderAddr.name;
                }


                // read orderAddr != null
                orderAddrNotNull = (orderAddr) != (null);
                // read orderAddr == null
                orderAddrNull = (orderAddr) == (null);
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // Each address text view gets both its value and the same not-null visibility flag.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressName, orderAddrName);
            com.common.baselib.util.DataBindingHelper.showView(this.addressName, orderAddrNotNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressPhone, orderAddrPhone);
            com.common.baselib.util.DataBindingHelper.showView(this.addressPhone, orderAddrNotNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressValue, orderAddrAddressStr);
            com.common.baselib.util.DataBindingHelper.showView(this.addressValue, orderAddrNotNull);
            com.common.baselib.util.DataBindingHelper.showView(this.noAddress, orderAddrNull);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Skipped when only the address changed, so the summary views keep their last values.
            com.common.baselib.util.DataBindingHelper.showView(this.checkOutContainer, oderPostNotNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emsCountValue, javaLangStringOderPostGoodsEmsPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goodsPriceCountValue, javaLangStringOderPostGoodsTotalprice);
        }
        // batch finished
        executeBindingsOn(postOrderToPay);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): postOrderToPay
        flag 1 (0x2L): oderPost
        flag 2 (0x4L): orderAddr
        flag 3 (0x8L): null
    flag mapping end*/
}
