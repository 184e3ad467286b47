/*
 * Fills MainBinding's view fields from an inflated activity_main and runs an empty binding pass,
 * because the layout binds nothing. mapBindings builds a three-slot array: slot 0 is the root
 * RelativeLayout, and slots 1 and 2 are the views found by id. The private constructor casts those
 * slots into container, navView and mainPager.
 */
package com.dalriria.uyoung.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalriria.uyoung.R;

@SuppressWarnings("deprecation")
public class MainBindingImpl extends MainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // nav_view goes to slot 1 and mainPager to slot 2. The constructor reads them back from
        // those slots for navView and mainPager.
        sViewsWithIds.put(R.id.nav_view, 1);
        sViewsWithIds.put(R.id.mainPager, 2);
    }

    public MainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[1]
            );
        // container is slot 0, the root. Its binding marker is cleared before setRootTag stores
        // this binding on it.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start with the single initial flag before the rebind is
                // requested.
                mDirtyFlags = 0x1L;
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
        // There is nothing to store, and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag, so hasPendingBindings then reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // flag 0x1L: initial binding
}
