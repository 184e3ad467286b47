/*
 * Turns one CouponBean and the picked coupon id into the row's texts, check state and visibility
 * switches. Setters mark dirty bits (0x1 for the bean, 0x2 for the id) and schedule a rebind,
 * while invalidateAll marks 0x4 for a full pass. executeBindings later takes and clears the bits
 * under the object lock. The four texts are rewritten only for the bean or a full pass, while the
 * check and the three visibilities follow any bit. Nothing inside a bean is observed, so edits to
 * it show only after setCouponBean or invalidateAll runs again.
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

/**
 * Binds one CouponBean (BR.couponBean) and the picked coupon id (BR.mCouponId; -2 means
 * the plain coupon list, anything else the picking dialog) to item_view_couponlist.
 */
public class CouponItemBindingImpl extends CouponItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 1 to 7 are the tagged views (binding_1..7); couponImg and rmbSymbol are id-only.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.couponImg, 8);
    sViewsWithIds.put(R.id.rmbSymbol, 9);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * mapBindings fills a 10-slot array from the inflated tree: the root in 0, the tagged views in 1
   * to 7 and the id-only views in 8 and 9.
   */
  public CouponItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private CouponItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.RadioButton) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (com.dalriria.uyoung.widgets.OblongImageView) bindings[8]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (com.dalriria.uyoung.widgets.SimpleCornerTextView) bindings[5]
        , (android.widget.TextView) bindings[9]
        );
    // Clears the binding_N tags, which only served mapBindings to find these views.
    this.couponCheck.setTag(null);
    this.couponDate.setTag(null);
    this.couponName.setTag(null);
    this.couponOverdue.setTag(null);
    this.couponRmbValue.setTag(null);
    this.couponTip.setTag(null);
    this.couponUse.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root so a later bind on the same view finds it; invalidateAll
    // then queues the first full pass.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Overwrites the all-ones start value of mDirtyFlags, and any pending bits, with 0x4, which
    // both masks in executeBindings contain.
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // A value of the wrong type throws ClassCastException, and a null mCouponId throws
    // NullPointerException when it is unboxed into setMCouponId's int. Unknown ids change nothing
    // and return false.
    if (BR.couponBean == variableId) {
        setCouponBean((com.dalriria.uyoung.beans.response.CouponBean) variable);
    }
    else if (BR.mCouponId == variableId) {
        setMCouponId((java.lang.Integer) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCouponBean(@Nullable com.dalriria.uyoung.beans.response.CouponBean CouponBean) {
    this.mCouponBean = CouponBean;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.couponBean);
    super.requestRebind();
  }

  @Override
  public void setMCouponId(int MCouponId) {
    this.mMCouponId = MCouponId;
    // Only bit 0x2 is set, so the next pass updates the check and the visibilities but keeps the
    // texts.
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.mCouponId);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing the flags in one locked step means a setter that runs after this point
    // gets its own bit and its own pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.dalriria.uyoung.beans.response.CouponBean couponBean = mCouponBean;
    int mCouponId = mMCouponId;
    java.lang.String couponBeanPriceStr = null;
    java.lang.String couponBeanName = null;
    java.lang.String couponBeanDate = null;
    java.lang.String couponBeanTip = null;
    java.lang.String couponBeanId = null;
    int couponBeanStatus = 0;
    boolean couponBeanStatusInt0 = false;
    boolean mCouponIdInt2 = false;
    boolean couponBeanStatusInt0AndMCouponIdInt2 = false;
    boolean couponBeanStatusInt0Not = false;
    boolean mCouponIdInt2Not = false;
    boolean couponBeanIdEqualsStringValueOfMCouponId = false;

    // Mask 0x5 means the bean or a full pass. A null bean leaves the four strings null, and the
    // texts are set to null.
    if ((dirtyFlags & 0x5L) != 0) {



        if (couponBean != null) {
            // read couponBean.priceStr
            couponBeanPriceStr = couponBean.priceStr;
            // read couponBean.name
            couponBeanName = couponBean.name;
            // read couponBean.date
            couponBeanDate = couponBean.date;
            // read couponBean.tip
            couponBeanTip = couponBean.tip;
        }
    }
    // Mask 0x7 matches any bit. A null bean keeps status 0 and id null, so it counts as usable and
    // never matches the picked id.
    if ((dirtyFlags & 0x7L) != 0) {



        if (couponBean != null) {
            // read couponBean.status
            couponBeanStatus = couponBean.status;
            // read couponBean.id
            couponBeanId = couponBean.id;
        }


        // read couponBean.status == 0
        couponBeanStatusInt0 = (couponBeanStatus) == (0);
        // read mCouponId == -2
        mCouponIdInt2 = (mCouponId) == (-2);
        // read couponBean.status == 0 && mCouponId == -2: usable, in the plain list
        couponBeanStatusInt0AndMCouponIdInt2 = couponBeanStatusInt0 && mCouponIdInt2;
        // read !(couponBean.status == 0): used or expired
        couponBeanStatusInt0Not = !couponBeanStatusInt0;
        // read !(mCouponId == -2): picking a coupon for an order
        mCouponIdInt2Not = !mCouponIdInt2;
        // read couponBean.id.equals(String.valueOf(mCouponId)): the coupon being picked
        couponBeanIdEqualsStringValueOfMCouponId = (couponBeanId != null) && couponBeanId.equals(java.lang.String.valueOf(mCouponId));
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {
        // api target 1

        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.couponCheck, couponBeanIdEqualsStringValueOfMCouponId);
        // Example: bean id "12", status 1 and mCouponId 12 give checked true, true to showView for
        // couponCheck, true for couponOverdue and false for couponUse. With mCouponId -2 and
        // status 0, the result is unchecked, false, false and true.
        com.common.baselib.util.DataBindingHelper.showView(this.couponCheck, mCouponIdInt2Not);
        com.common.baselib.util.DataBindingHelper.showView(this.couponOverdue, couponBeanStatusInt0Not);
        com.common.baselib.util.DataBindingHelper.showView(this.couponUse, couponBeanStatusInt0AndMCouponIdInt2);
    }
    // This uses the same mask as the reads, so the texts are written only in passes that read
    // them; otherwise they would get the null defaults.
    if ((dirtyFlags & 0x5L) != 0) {
        // api target 1

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.couponDate, couponBeanDate);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.couponName, couponBeanName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.couponRmbValue, couponBeanPriceStr);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.couponTip, couponBeanTip);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): couponBean
      flag 1 (0x2L): mCouponId
      flag 2 (0x4L): null
    flag mapping end*/
}
