/*
 * Binds a goods record to an item layout: it finds the item's views, then writes the record's
 * text, image and visibility values into them. The constructor resolves every view into a 14-slot
 * array through mapBindings and hands the slots to the superclass. It then calls invalidateAll, so
 * the first pass binds everything. setGoodModel stores the record, sets dirty bit 0x1 and asks for
 * a rebind. executeBindings later takes a snapshot of the dirty flags, clears them and applies the
 * values. The flags are the only mutable state shared between these calls, and every read or write
 * of them is made under synchronized(this).
 */
package com.dalriria.uyoung.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.common.baselib.BR;
import com.dalriria.uyoung.R;

/**
 * Binds one GoodsBean.DataBean to this item layout. The only variable is goodModel, accepted under
 * variable id BR.goodModel.
 */
public class OrderGoodViewBindingImpl extends OrderGoodViewBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings has no nested bindings to
     * create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These ids fill slots 8 to 13 of the bindings array. Slots 0 to 7 are the tagged views
        // cast in the private constructor, which together gives the 14 slots passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.priceUnit, 8);
        sViewsWithIds.put(R.id.marketPrice, 9);
        sViewsWithIds.put(R.id.minusGood, 10);
        sViewsWithIds.put(R.id.leftDivider, 11);
        sViewsWithIds.put(R.id.rightDivider, 12);
        sViewsWithIds.put(R.id.addGood, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * The slot count 14 must cover the highest slot used, 13; a smaller count would leave addGood
     * outside the array.
     */
    public OrderGoodViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private OrderGoodViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched. The cast order must
        // match the parameter order of the superclass constructor, because each cast assigns one
        // public view field.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            );
        // The tags were only needed so mapBindings could find these views; they are cleared once
        // the views are resolved.
        this.goodCount.setTag(null);
        this.goodName.setTag(null);
        this.goodPic.setTag(null);
        this.goodSku.setTag(null);
        this.goodsAmount.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.priceValue.setTag(null);
        this.updateCountContainer.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Runs last, after every view field is set, so the rebind it schedules never sees an
        // unassigned view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Per the flag map, 0x2 is the invalidate-all bit. It is inside the 0x3 mask in
                // executeBindings, so every view is written even when goodModel was never set.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings rather than running it here, so several changes in a row
        // collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock gives a consistent read of flags that setters and executeBindings change under
        // the same monitor.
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
        if (BR.goodModel == variableId) {
            setGoodModel((com.dalriria.uyoung.beans.response.GoodsBean.DataBean) variable);
        }
        else {
            variableSet = false;
        }
            // Any id other than BR.goodModel returns false, so the caller can tell the variable
            // does not belong to this layout.
            return variableSet;
    }

    @Override
    public void setGoodModel(@Nullable com.dalriria.uyoung.beans.response.GoodsBean.DataBean GoodModel) {
        // The field is assigned outside the lock; only the flag update below is synchronized.
        this.mGoodModel = GoodModel;
        synchronized(this) {
            // OR keeps any bits already pending, for example 0x2 from invalidateAll, so setting
            // the model never cancels a full rebind.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the goodModel property are told it changed before the rebind is requested.
        notifyPropertyChanged(BR.goodModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The empty switch matches the local field count of 0: nothing is observed, so every
        // change report returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A setter that runs while values are
        // applied then sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringGoodsAmount = null;
        java.lang.String goodModelDesc2JavaLangString = null;
        java.lang.String StringValueOfGoodModelAmount = null;
        java.lang.String goodModelDesc2 = null;
        java.lang.String goodModelPriceStr = null;
        java.lang.String goodModelDesc1 = null;
        java.lang.String goodModelShowUrl = null;
        boolean goodModelIsShopCar = false;
        int goodModelAmount = 0;
        boolean goodModelIsShopCarNot = false;
        com.dalriria.uyoung.beans.response.GoodsBean.DataBean goodModel = mGoodModel;

        // 0x3 is the goodModel bit (0x1) plus the invalidate-all bit (0x2); either one recomputes
        // every value.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the strings stay null, amount stays 0 and isShopCar stays
                // false. So goodCount shows "0", goodsAmount shows "×0" and goodSku shows "null;",
                // because Java concatenation turns null into "null". With amount 3 and desc2
                // "Red", goodCount is "3", goodsAmount "×3" and goodSku "Red;".
                if (goodModel != null) {
                    // read goodModel.priceStr
                    goodModelPriceStr = goodModel.priceStr;
                    // read goodModel.amount
                    goodModelAmount = goodModel.amount;
                    // read goodModel.desc1
                    goodModelDesc1 = goodModel.desc1;
                    // read goodModel.desc2
                    goodModelDesc2 = goodModel.desc2;
                    // read goodModel.show_url
                    goodModelShowUrl = goodModel.show_url;
                    // read goodModel.isShopCar
                    goodModelIsShopCar = goodModel.isShopCar;
                }


                // read StringValueOf(goodModel.amount)
                StringValueOfGoodModelAmount = "" + goodModelAmount;
                // read ("×") + (StringValueOf(goodModel.amount))
                javaLangStringGoodsAmount = ("×") + (StringValueOfGoodModelAmount);
                // read (goodModel.desc2) + (";")
                goodModelDesc2JavaLangString = (goodModelDesc2) + (";");
            // read goodModel.isShopCar ^ true
            goodModelIsShopCarNot = !goodModelIsShopCar;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // isShopCar goes to goodsAmount's visibility and its negation to
            // updateCountContainer's. For a shop-car item (true) the first gets true and the
            // second false, and the reverse otherwise.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goodCount, StringValueOfGoodModelAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goodName, goodModelDesc1);
            com.common.baselib.util.DataBindingHelper.loadImage(this.goodPic, goodModelShowUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goodSku, goodModelDesc2JavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goodsAmount, javaLangStringGoodsAmount);
            com.common.baselib.util.DataBindingHelper.showView(this.goodsAmount, goodModelIsShopCar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceValue, goodModelPriceStr);
            com.common.baselib.util.DataBindingHelper.showView(this.updateCountContainer, goodModelIsShopCarNot);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): goodModel
        flag 1 (0x2L): null
    flag mapping end*/
}
