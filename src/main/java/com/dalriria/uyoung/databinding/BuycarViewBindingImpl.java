/*
 * Concrete binding for the shopping-cart shop view, with the root in slot 0, the included
 * shop-group binding (shopContainer) in slot 1 and goodContainer in slot 2. The include is both a
 * contained binding and observed local field 0, so invalidation, pending checks, lifecycle owner
 * and each binding pass reach it as well. dataModel is accepted through setVariable but only
 * stored, and no view is written from it here.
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

public class BuycarViewBindingImpl extends BuycarViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Three slots: 0 is the root LinearLayout, 1 the item_shopping_car_group include (declared on
    // the root) and 2 goodContainer.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
        new String[] {"item_shopping_car_group"},
        new int[] {1},
        new int[] {com.dalriria.uyoung.R.layout.item_shopping_car_group});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.goodContainer, 2);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public BuycarViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // With sIncludes set, mapBindings inflates a binding for item_shopping_car_group and puts it
    // in slot 1 instead of a plain view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private BuycarViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed local field: shopContainer (local id 0).
    super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[2]
        , (com.dalriria.uyoung.databinding.ItemShoppingCarGroupBinding) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registers shopContainer as a child binding so its changes come back through onFieldChange as
    // local field 0.
    setContainedBinding(this.shopContainer);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the 'null' flag of the map below; the dataModel flag 0x2 is never set, since
        // setDataModel stores the value without marking anything dirty.
        mDirtyFlags = 0x4L;
    }
    // The include is invalidated too, so its own views rebind in the same pass as this binding.
    shopContainer.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Also reports pending while the include has unfinished work, so a caller waiting on this
    // binding covers the whole tree.
    if (shopContainer.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.dataModel == variableId) {
        setDataModel((com.dalriria.uyoung.beans.response.BuycarTmpBean.DatasBean) variable);
    }
    else {
        // Returning false tells the caller this binding has no variable with that id.
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDataModel(@Nullable com.dalriria.uyoung.beans.response.BuycarTmpBean.DatasBean DataModel) {
    // No expression reads dataModel (BuycarItemView fills the views itself), so it is only stored.
    this.mDataModel = DataModel;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    shopContainer.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeShopContainer((com.dalriria.uyoung.databinding.ItemShoppingCarGroupBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeShopContainer(com.dalriria.uyoung.databinding.ItemShoppingCarGroupBinding ShopContainer, int fieldId) {
    // Only a whole-object change (BR._all) marks flag 0x1 and returns true, which lets the caller
    // schedule a rebind; any other field id is ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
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
    // The flags are only cleared here; the pass then runs the include's pending bindings so its
    // views refresh together with this one.
    executeBindingsOn(shopContainer);
  }
  // dirty flag
  private  long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
  /* flag mapping
      flag 0 (0x1L): shopContainer
      flag 1 (0x2L): dataModel
      flag 2 (0x4L): null
    flag mapping end*/
}
