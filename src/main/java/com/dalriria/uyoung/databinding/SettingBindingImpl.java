/*
 * Finds the settings screen's views by id and hands them to the base class; there are no variables
 * or expressions to evaluate. mapBindings fills nine slots, with slot 0 the root LinearLayout and
 * slots 1 to 8 the ids registered in the static block. The dirty mask only tracks whether a first
 * pass has run: invalidateAll sets bit 0x1 and executeBindings clears it.
 */
package com.dalriria.uyoung.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalriria.uyoung.R;

public class SettingBindingImpl extends SettingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each slot number here must match the index cast in the private constructor. For example,
    // R.id.logout maps to slot 8, and bindings[8] is passed as the logout argument.
    sViewsWithIds.put(R.id.setlist_push, 1);
    sViewsWithIds.put(R.id.setlist_account_safe, 2);
    sViewsWithIds.put(R.id.setlist_cancel_user, 3);
    sViewsWithIds.put(R.id.setlist_cache_clear, 4);
    sViewsWithIds.put(R.id.setlist_feedback, 5);
    sViewsWithIds.put(R.id.setlist_about_us, 6);
    sViewsWithIds.put(R.id.setlist_privacy, 7);
    sViewsWithIds.put(R.id.logout, 8);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public SettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine is the root plus the eight id entries.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private SettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.dalriria.uyoung.widgets.SimpleCornerTextView) bindings[8]
        , (com.dalriria.uyoung.widgets.SetItemLayout) bindings[6]
        , (com.dalriria.uyoung.widgets.SetItemLayout) bindings[2]
        , (com.dalriria.uyoung.widgets.SetItemLayout) bindings[4]
        , (com.dalriria.uyoung.widgets.SetItemLayout) bindings[3]
        , (com.dalriria.uyoung.widgets.SetItemLayout) bindings[5]
        , (com.dalriria.uyoung.widgets.SetItemLayout) bindings[7]
        , (com.dalriria.uyoung.widgets.SetItemLayout) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the mapping tag on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // From construction on, hasPendingBindings reports true until executeBindings clears this
        // bit.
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
      // Clearing the mask is the whole pass, since no view takes a bound value.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
