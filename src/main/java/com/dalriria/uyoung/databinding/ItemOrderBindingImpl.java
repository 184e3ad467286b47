/*
 * Writes an OrderListBean into an order list item. contiuePay gets the total price as text and a
 * true flag only when status is 0, and countTimeTip gets true only when expire_seconds is
 * positive. setDataModel stores the bean and sets dirty bit 0x1, and invalidateAll sets 0x2.
 * executeBindings takes and clears those bits under the instance lock and rewrites all three
 * bindings when either bit is set.
 */
package com.dalriria.uyoung.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.common.baselib.BR;
import com.common.baselib.util.DataBindingHelper;
import com.dalriria.uyoung.R;

public class ItemOrderBindingImpl extends ItemOrderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // orderContainer is not bound, so it is found by id and placed at index 3.
    sViewsWithIds.put(R.id.orderContainer, 3);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has four entries: the root at 0, countTimeTip at 1, contiuePay at 2 and
    // orderContainer at 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.dalriria.uyoung.widgets.SimpleCornerTextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.LinearLayout) bindings[3]
        );
    // Clears only the views located by tag; orderContainer was found by id.
    this.contiuePay.setTag(null);
    this.countTimeTip.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites the all-ones starting value with the invalidateAll bit.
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
    // Ids other than BR.dataModel are refused with false.
    if (BR.dataModel == variableId) {
      setDataModel((com.dalriria.uyoung.beans.response.OrderListBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDataModel(@Nullable com.dalriria.uyoung.beans.response.OrderListBean dataModel) {
    // Stored before the bit is set, so the coming pass reads it.
    this.mDataModel = dataModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.dataModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so changes inside the bean need setDataModel or invalidateAll to
    // show.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int dataModelExpire_seconds = 0;
    int dataModelStatus = 0;
    boolean dataModelIsTimeSurplus = false;
    java.lang.String dataModelTotalPrice = null;
    boolean payable = false;
    com.dalriria.uyoung.beans.response.OrderListBean dataModel = mDataModel;

    // A null dataModel leaves expire_seconds and status at 0, so the time flag comes out false,
    // payable comes out true and the price text is null.
    if ((dirtyFlags & 0x3L) != 0) {


      if (dataModel != null) {
        // read dataModel.expire_seconds
        dataModelExpire_seconds = dataModel.expire_seconds;
        // read dataModel.totalPrice
        dataModelTotalPrice = dataModel.totalPrice;
        // read dataModel.status
        dataModelStatus = dataModel.status;
      }


      // read (dataModel.expire_seconds) > (0)
      dataModelIsTimeSurplus = (dataModelExpire_seconds) > (0);
      // read (dataModel.status) == (0)
      payable = (dataModelStatus) == (0);
    }
    // Examples: expire_seconds of 30 gives countTimeTip true, while 0 or -5 gives false. Status 0
    // gives contiuePay true, and status 1 gives false. setText runs before showView on contiuePay.
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setText(this.contiuePay, dataModelTotalPrice);
      DataBindingHelper.showView(this.contiuePay, payable);
      DataBindingHelper.showView(this.countTimeTip, dataModelIsTimeSurplus);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): dataModel
      flag 1 (0x2L): null
    flag mapping end*/
}
