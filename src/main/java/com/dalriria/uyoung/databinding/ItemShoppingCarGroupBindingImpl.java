/*
 * Fills the three view fields of ItemShoppingCarGroupBinding from the inflated layout and then
 * runs an empty binding pass, because the layout binds no expressions or variables. The public
 * constructor collects views into a four-slot array: slot 0 is the root LinearLayout and slots 1
 * to 3 are the views found by id. The private constructor then casts those slots into the
 * superclass fields. The dirty-flag word only records that the first pass is still due.
 */
package com.dalriria.uyoung.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalriria.uyoung.R;

@SuppressWarnings("deprecation")
public class ItemShoppingCarGroupBindingImpl extends ItemShoppingCarGroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to a slot index, and mapBindings stores the view with that id at that
        // index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.checkAllShopGoods, 1);
        sViewsWithIds.put(R.id.productTypeImg, 2);
        sViewsWithIds.put(R.id.shopName, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemShoppingCarGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 4 covers slot 0 for the root plus slots 1 to 3 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemShoppingCarGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's binding tag. setRootTag then records this binding on the root view, so
        // that a later bind() on the same view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the word instead of ORing into it, so the all-ones starting value is
                // reduced to the single initial-binding flag before the rebind is scheduled.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true from construction until executeBindings runs, because only
            // invalidateAll sets the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored for any id.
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
            // There is nothing to apply. Clearing the flag lets hasPendingBindings report false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // flag 0x1L: initial binding
}
