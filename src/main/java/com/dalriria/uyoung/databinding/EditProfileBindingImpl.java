/*
 * Binds the profile editing layout to a TokenBean; only the nickname field receives data, taken
 * from the bean's username. setUserinfo stores the bean, sets dirty bit 0x1 and requests a rebind,
 * while invalidateAll sets bit 0x2. executeBindings takes and clears these bits under the same
 * lock, and if either was set it writes the username into editNickName. The other views are found
 * by id and receive no data here.
 */
package com.dalriria.uyoung.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.baselib.BR;
import com.common.baselib.token.TokenBean;
import com.dalriria.uyoung.R;

public class EditProfileBindingImpl extends EditProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The six views found by id fill slots 2 to 7; slot 1 is the nickname EditText, which
        // receives data, and slot 0 is the root.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tipAvatar, 3);
        sViewsWithIds.put(R.id.userAvatar, 4);
        sViewsWithIds.put(R.id.divider_one, 5);
        sViewsWithIds.put(R.id.tipNickName, 6);
        sViewsWithIds.put(R.id.divider_two, 7);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * All bits stay set until invalidateAll in the constructor replaces them with 0x2.
     */
    private long mDirtyFlags = -1L;

    public EditProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots in total; the private constructor casts slots 5, 7, 1, 3, 6, 2 and 4 into
        // the superclass's field order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private EditProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.view.View) bindings[5], (android.view.View) bindings[7], (android.widget.EditText) bindings[1], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[6], (com.dalriria.uyoung.widgets.SimpleToolbar) bindings[2], (android.widget.ImageView) bindings[4]
        );
        // Clears the tag that was used to locate the EditText while mapping slots.
        editNickName.setTag(null);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        // Ensures the first pass writes editNickName even if setUserinfo is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Any other id returns false, and a value that is not a TokenBean throws
        // ClassCastException at the cast.
        if (BR.userinfo == variableId) {
            setUserinfo((TokenBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUserinfo(@Nullable TokenBean Userinfo) {
        this.mUserinfo = Userinfo;
        synchronized (this) {
            // OR keeps any pending 0x2, so an invalidation and a new value merge into one pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.userinfo);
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
        java.lang.String userinfoUsername = null;
        TokenBean userinfo = mUserinfo;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null userinfo, userinfoUsername stays null. setText then replaces whatever the
            // user had typed.
            if (userinfo != null) {
                // read userinfo.username
                userinfoUsername = userinfo.getUsername();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs for a new userinfo and for a full invalidation alike: 0x1 & 0x3 and 0x2 & 0x3
            // are both nonzero.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editNickName, userinfoUsername);
        }
    }
}
