/*
 * Fills one cart row from a GoodsBean.DataBean. setGoodModel stores the bean, marks bit 0x1 and
 * schedules a rebind, and invalidateAll marks 0x2 for a full pass. executeBindings takes and
 * clears the bits under the object lock and, when either bit is set, writes the picture, name,
 * sku, price and count together. The bean is read only during that pass and is not observed, so
 * edits to a bound bean appear after setGoodModel or invalidateAll runs again.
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
 * Binds one cart GoodsBean.DataBean (variable BR.goodModel) to item_shopping_car_child.
 */
public class GoodViewBindingImpl extends GoodViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 1 to 5 are the views with expressions (binding_1..5); the id-only views take 6 to 9.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.checkGood, 6);
    sViewsWithIds.put(R.id.priceUnit, 7);
    sViewsWithIds.put(R.id.minusGood, 8);
    sViewsWithIds.put(R.id.addGood, 9);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public GoodViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private GoodViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow field-name order, so addGood comes first from slot 9 and checkGood next
    // from slot 6.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[4]
        );
    // Only the five expression views carry a binding_N tag to clear; checkGood, priceUnit,
    // minusGood and addGood were found by id.
    this.goodCount.setTag(null);
    this.goodName.setTag(null);
    this.goodPic.setTag(null);
    this.goodSku.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.priceValue.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the all-ones start value with 0x2, which the 0x3 mask in executeBindings
        // includes.
        mDirtyFlags = 0x2L;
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
    // A value of another type throws ClassCastException, while null is accepted. Unknown ids
    // return false and change nothing.
    if (BR.goodModel == variableId) {
        setGoodModel((com.dalriria.uyoung.beans.response.GoodsBean.DataBean) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setGoodModel(@Nullable com.dalriria.uyoung.beans.response.GoodsBean.DataBean GoodModel) {
    this.mGoodModel = GoodModel;
    synchronized(this) {
        // The bit is set under the lock executeBindings uses to copy and clear the flags, so a
        // model set during a pass keeps its bit for the next one.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.goodModel);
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String goodModelDesc1 = null;
    java.lang.String goodModelDesc2 = null;
    java.lang.String goodModelPriceStr = null;
    java.lang.String goodModelShowUrl = null;
    int goodModelAmount = 0;
    java.lang.String StringValueOfGoodModelAmount = null;
    com.dalriria.uyoung.beans.response.GoodsBean.DataBean goodModel = mGoodModel;

    // Mask 0x3 means the model or a full pass, so every pass that gets here writes all five views.
    if ((dirtyFlags & 0x3L) != 0) {



        // A null model keeps the strings null and the amount 0. The name, sku and price are then
        // set to null, the count shows "0" and loadImage gets a null URL.
        if (goodModel != null) {
            // read goodModel.desc1
            goodModelDesc1 = goodModel.desc1;
            // read goodModel.desc2
            goodModelDesc2 = goodModel.desc2;
            // read goodModel.priceStr
            goodModelPriceStr = goodModel.priceStr;
            // read goodModel.show_url
            goodModelShowUrl = goodModel.show_url;
            // read goodModel.amount
            goodModelAmount = goodModel.amount;
        }


        // read String.valueOf(goodModel.amount)
        StringValueOfGoodModelAmount = java.lang.String.valueOf(goodModelAmount);
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
        // api target 1

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goodCount, StringValueOfGoodModelAmount);
        // The amount goes through String.valueOf so that the CharSequence setText receives text;
        // an amount of 3 shows as "3".
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goodName, goodModelDesc1);
        com.common.baselib.util.DataBindingHelper.loadImage(this.goodPic, goodModelShowUrl);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goodSku, goodModelDesc2);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceValue, goodModelPriceStr);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): goodModel
      flag 1 (0x2L): null
    flag mapping end*/
}
