/*
 * Concrete binding for activity_change_phone. mapBindings collects a two-slot array, root and
 * toolbar, which the private constructor casts into the parent's toolbar field and the private
 * root field. With no variables, setVariable returns true for any id and the rebind cycle only
 * resets mDirtyFlags.
 */
package com.dalriria.uyoung.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalriria.uyoung.R;

public class ChangePhoneBindingImpl extends ChangePhoneBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // No includes. The root is slot 0 and the toolbar, the only id-only view, takes slot 1.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ChangePhoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size 2 covers slots 0 and 1; adding a view with a higher slot to sViewsWithIds
    // would need a larger count here.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ChangePhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.dalriria.uyoung.widgets.SimpleToolbar) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag the root carried for mapBindings before setRootTag stores this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // mDirtyFlags starts as all ones and only executeBindings zeroes it, so this reports true
        // from construction until the first binding pass runs.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout declares no variables.
    boolean variableSet = true;
    return variableSet;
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
    // Nothing is bound: the views keep what the layout gives them.
  }
  // dirty flag
  private  long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
