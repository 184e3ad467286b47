/*
 * Binds one EmsInfoBean.ListBean to the item_ems_step_view layout by copying its time and context
 * fields into two text views. setEmsInfo stores the bean, sets dirty bit 0x1 and requests a
 * rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears the bits under a lock
 * on this and writes both texts if either bit was set. The StepView and the RelativeLayout are
 * found by id and receive no data here.
 */
package com.dalriria.uyoung.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.baselib.BR;
import com.dalriria.uyoung.R;
import com.dalriria.uyoung.beans.response.EmsInfoBean;

public class EmsItemBindingImpl extends EmsItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // stepSv and contentRl are found by id in slots 3 and 4; slots 1 and 2 hold the two text
        // views that receive data, and slot 0 holds the root.
        sViewsWithIds.put(R.id.stepSv, 3);
        sViewsWithIds.put(R.id.contentRl, 4);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * All bits stay set until invalidateAll in the constructor replaces them with 0x2.
     */
    private long mDirtyFlags = -1L;

    public EmsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots; the private constructor casts slots 4, 2, 3 and 1 into the superclass's
        // field order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private EmsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.RelativeLayout) bindings[4], (android.widget.TextView) bindings[2], (com.dalriria.uyoung.widgets.StepView) bindings[3], (android.widget.TextView) bindings[1]
        );
        descTv.setTag(null);
        mboundView0 = (android.widget.RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        titleTv.setTag(null);
        setRootTag(root);
        // Ensures the first pass writes both text views even if setEmsInfo is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is dropped; 0x2 alone still passes the 0x3
            // test.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, and a value that is not an EmsInfoBean.ListBean throws
        // ClassCastException at the cast.
        if (BR.emsInfo == variableId) {
            setEmsInfo((EmsInfoBean.ListBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEmsInfo(@Nullable EmsInfoBean.ListBean EmsInfo) {
        this.mEmsInfo = EmsInfo;
        synchronized (this) {
            // OR keeps any pending 0x2, so an invalidation and a new bean merge into one pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.emsInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String emsInfoTime = null;
        java.lang.String emsInfoContext = null;
        EmsInfoBean.ListBean emsInfo = mEmsInfo;

        // The fields are read directly, not through getters; with a null bean, both strings stay
        // null and both views receive null text.
        if ((dirtyFlags & 0x3L) != 0) {

            if (emsInfo != null) {
                // read emsInfo.time
                emsInfoTime = emsInfo.time;
                // read emsInfo.context
                emsInfoContext = emsInfo.context;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The pairing is crossed relative to the field names: time goes to descTv and context
            // goes to titleTv.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descTv, emsInfoTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, emsInfoContext);
        }
    }
}
