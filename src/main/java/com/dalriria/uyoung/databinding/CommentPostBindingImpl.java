/*
 * Concrete binding for the comment-post screen. mapBindings builds a 12-slot array with the root
 * at 0, goodHeader at 1, the included view_my_order binding at 2 and the id-only views at 3 to 11.
 * The one variable, goodModel, goes from setGoodModel through the dirty flags into
 * executeBindings, which hands it to the included OrderBinding and then runs that binding's
 * pending work. Invalidation, pending checks and the lifecycle owner are passed on to the include
 * as well.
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

public class CommentPostBindingImpl extends CommentPostBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // 12 slots. goodHeader (binding_1) holds the view_my_order include, whose binding lands in
    // slot 2; the id-only views take slots 3 to 11.
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    sIncludes.setIncludes(1, 
        new String[] {"view_my_order"},
        new int[] {2},
        new int[] {com.dalriria.uyoung.R.layout.view_my_order});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.starsView, 4);
    sViewsWithIds.put(R.id.star1, 5);
    sViewsWithIds.put(R.id.star2, 6);
    sViewsWithIds.put(R.id.star3, 7);
    sViewsWithIds.put(R.id.star4, 8);
    sViewsWithIds.put(R.id.star5, 9);
    sViewsWithIds.put(R.id.commentEdit, 10);
    sViewsWithIds.put(R.id.ready_upload_pic, 11);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @Nullable
  private final com.dalriria.uyoung.databinding.OrderBinding mboundView2;

  public CommentPostBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 is the highest slot used (11, ready_upload_pic) plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private CommentPostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[10]
        , (android.widget.FrameLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.LinearLayout) bindings[4]
        , (com.dalriria.uyoung.widgets.SimpleToolbar) bindings[3]
        );
    // goodHeader is tagged for mapBindings because it hosts the include; the tag is cleared once
    // the slot is filled.
    this.goodHeader.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The included order card; it rebinds along with this binding.
    this.mboundView2 = (com.dalriria.uyoung.databinding.OrderBinding) bindings[2];
    setContainedBinding(this.mboundView2);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the 'null' flag, standing for a full rebind; executeBindings tests it under the
        // mask 0x3.
        mDirtyFlags = 0x2L;
    }
    mboundView2.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Also pending while the order card has unfinished work, so waiting on this binding covers the
    // card too.
    if (mboundView2.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.goodModel == variableId) {
        setGoodModel((com.dalriria.uyoung.beans.response.OrderListBean.ListBean) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setGoodModel(@Nullable com.dalriria.uyoung.beans.response.OrderListBean.ListBean GoodModel) {
    // The field is set before the flag and requestRebind, so the scheduled pass reads the new
    // model; notifyPropertyChanged tells listeners on this binding that goodModel changed.
    this.mGoodModel = GoodModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.goodModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView2.setLifecycleOwner(lifecycleOwner);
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
    com.dalriria.uyoung.beans.response.OrderListBean.ListBean goodModel = mGoodModel;

    // 0x3 covers goodModel (0x1) and the full rebind (0x2). After invalidateAll the flags are 0x2,
    // and 0x2 & 0x3 = 0x2, so the card receives the current model even when it is null; the
    // initial all-ones value passes too, so the first pass always pushes it.
    if ((dirtyFlags & 0x3L) != 0) {
        // The order card shows the sub-order being commented on.
        this.mboundView2.setGoodModel(goodModel);
    }
    // Runs after setGoodModel on the include, so the card's own bindings use the new model in this
    // same pass.
    executeBindingsOn(mboundView2);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): goodModel
      flag 1 (0x2L): null
    flag mapping end*/
}
