/*
 * Applies a MineBean to a menu row: its left and right icon values go to the two ImageViews
 * through DataBindingHelper.loadImage, and its title goes to the TextView. setViewModel stores the
 * bean, ORs flag 0x1 and requests a rebind, and invalidateAll sets 0x2. executeBindings takes and
 * clears the flags under the lock. If either flag is set, it reads the bean once and updates all
 * three views together. No view is looked up by id; every view is found by its binding tag.
 */
package com.dalriria.uyoung.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.common.baselib.BR;
import com.dalriria.uyoung.beans.response.MineBean;

@SuppressWarnings("deprecation")
public class MyMenuViewBindingImpl extends MyMenuViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, mapBindings fills slots only from binding tags: 0 is the root, 1 the
        // left icon, 2 the text and 3 the right icon.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MyMenuViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, indices 0 to 3, one for each tagged view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MyMenuViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tags that mapBindings has already read, so the views keep no leftover
        // markers.
        this.ivLeftIcon.setTag(null);
        this.ivRightIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.menuTxt.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start with the initial flag. Since 0x2 & 0x3 is non-zero,
                // the first pass applies the bean, or the defaults if no bean is set.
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
        // Ids other than BR.viewModel return false.
        if (BR.viewModel == variableId) {
            setViewModel((MineBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable MineBean ViewModel) {
        // The bean is stored before the flag is set, so a pass that sees 0x1 reads this bean.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners under the same id, BR.viewModel, that setVariable accepts.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the word in one locked step keeps any flag set during the pass for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalriria.uyoung.beans.response.MineBean viewModel = mViewModel;
        int viewModelLeftIcon = 0;
        int viewModelRightIcon = 0;
        java.lang.String viewModelTitle = null;

        // 0x3 combines viewModel (0x1) and initial (0x2). For example, after setViewModel the word
        // is 0x1, and 0x1 & 0x3 = 0x1, so the bean is read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean, the icons stay 0 and the title stays null, and those values
                // are still applied below.
                if (viewModel != null) {
                    // read viewModel.leftIcon
                    viewModelLeftIcon = viewModel.getLeftIcon();
                    // read viewModel.rightIcon
                    viewModelRightIcon = viewModel.getRightIcon();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
        }
        // The three views are always updated as a group, using the values read just above.
        if ((dirtyFlags & 0x3L) != 0) {

            com.common.baselib.util.DataBindingHelper.loadImage(this.ivLeftIcon, viewModelLeftIcon);
            com.common.baselib.util.DataBindingHelper.loadImage(this.ivRightIcon, viewModelRightIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.menuTxt, viewModelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel
        0x2L: initial binding
    */
}
