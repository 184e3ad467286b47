/*
 * Wires the post-order layout to its included shop-group binding so that both refresh together.
 * The outer binding keeps a three-bit dirty mask. invalidateAll, lifecycle owner changes and
 * pending-binding checks are forwarded to the include, and a full change in the include marks bit
 * 0x1 here. executeBindings clears the mask and runs the include's bindings, while the goods bean
 * is only stored for getGoodsBean.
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

public class PostOrderViewBindingImpl extends PostOrderViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Uses three slots: 0 is the root, 1 is the included shop group and 2 is the goods container.
    // setIncludes records that the include inside slot 0 uses item_order_post_group and fills slot
    // 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
            new String[] {"item_order_post_group"},
            new int[] {1},
            new int[] { com.dalriria.uyoung.R.layout.item_order_post_group});
    sViewsWithIds = new SparseIntArray();
    // goodContainer is found by id alone and lands in slot 2, which matches the cast passed to the
    // super constructor.
    sViewsWithIds.put(R.id.goodContainer, 2);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public PostOrderViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private PostOrderViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Declares one local field, the include, which is watched as field 0.
    super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[2]
        , (com.dalriria.uyoung.databinding.ItemOrderPostGroupBinding) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registers the include as local field 0, so its changes arrive in onFieldChange under case 0.
    setContainedBinding(this.shopContainer);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the full-invalidate bit. The include is invalidated as well, so both bindings
        // rebind.
        mDirtyFlags = 0x4L;
    }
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
    // Pending work in the include also counts, even when this binding's own mask is zero.
    if (shopContainer.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (BR.goodsBean == variableId) {
          setGoodsBean((com.dalriria.uyoung.beans.response.GoodsBean) variable);
      }
      else {
          variableSet = false;
      }
      return variableSet;
  }

  @Override
  public void setGoodsBean(@Nullable com.dalriria.uyoung.beans.response.GoodsBean GoodsBean) {
    // Stores the bean so that getGoodsBean can return it.
    this.mGoodsBean = GoodsBean;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner on so the include observes with the same lifecycle.
    shopContainer.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeShopContainer((com.dalriria.uyoung.databinding.ItemOrderPostGroupBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeShopContainer(com.dalriria.uyoung.databinding.ItemOrderPostGroupBinding ShopContainer, int fieldId) {
    // Only BR._all marks this binding dirty. Other property ids from the include return false and
    // are left to the include.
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
    // Runs the include's pending bindings on every pass, whatever bits were set here.
    executeBindingsOn(shopContainer);
  }
  // dirty flag
  private  long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
  /* flag mapping
      flag 0 (0x1L): shopContainer
      flag 1 (0x2L): goodsBean
      flag 2 (0x4L): null
    flag mapping end*/
}
