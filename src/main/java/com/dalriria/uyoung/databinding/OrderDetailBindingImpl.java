/*
 * Binds an OrderListBean.ListBean to the order detail screen and forwards the same object to the
 * embedded order row binding. The constructor maps 11 slots, one holding an OrderBinding for the
 * included view_my_order layout, and registers that row as a contained binding. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each also reach the row. executeBindings writes the ems
 * number and get-goods time and shows the time only for status above 4. It then passes the model
 * to the row and runs the row's bindings in the same pass.
 */
package com.dalriria.uyoung.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.common.baselib.BR;
import com.dalriria.uyoung.R;

public class OrderDetailBindingImpl extends OrderDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 1, the header FrameLayout, contains an include of view_my_order whose binding goes into
    // slot 5. The 11 is the number of slots.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
      sIncludes.setIncludes(1, 
          new String[] {"view_my_order"},
          new int[] {5},
          new int[] {com.dalriria.uyoung.R.layout.view_my_order});
    // These views are found by id into slots 6 to 10, so their tags are not cleared below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 6);
    sViewsWithIds.put(R.id.checkOutContainer, 7);
    sViewsWithIds.put(R.id.ems_number_key, 8);
    sViewsWithIds.put(R.id.ems_title_info, 9);
    sViewsWithIds.put(R.id.emsListView, 10);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  /**
   * Binding of the included order row. It is given dataModel each time this screen's model is
   * rebound.
   */
  @NonNull
  private final com.dalriria.uyoung.databinding.OrderBinding mboundView1;

  public OrderDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Slots: 0 root, 1 header, 2 to 4 bound texts, 5 the included row, 6 to 10 views found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private OrderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[2]
        , (com.dalriria.uyoung.widgets.SimpleCornerTextView) bindings[9]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.FrameLayout) bindings[1]
        , (com.dalriria.uyoung.widgets.SimpleToolbar) bindings[6]
        );
    this.emsNumberValue.setTag(null);
    this.getGoodTimeKey.setTag(null);
    this.getGoodTimeValue.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The included row arrives as its binding object, not a view. setContainedBinding attaches it
    // as a child of this binding.
    this.mboundView1 = (com.dalriria.uyoung.databinding.OrderBinding) bindings[5];
    setContainedBinding(this.mboundView1);
    this.orderDetailHeader.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // A full refresh of the screen also refreshes the row, even when dataModel is unchanged.
    mboundView1.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the embedded row counts as pending for the screen.
    if (mboundView1.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // The embedded row's goodModel uses BR.goodModel instead.
    if (BR.dataModel == variableId) {
      setDataModel((com.dalriria.uyoung.beans.response.OrderListBean.ListBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDataModel(@Nullable com.dalriria.uyoung.beans.response.OrderListBean.ListBean DataModel) {
    // Only this binding is marked dirty here. The row receives the model later, in
    // executeBindings.
    this.mDataModel = DataModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.dataModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner down so the included row uses the same lifecycle.
    mboundView1.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.dalriria.uyoung.beans.response.OrderListBean.ListBean dataModel = mDataModel;
    java.lang.String dataModelShowTime = null;
    int dataModelOrderStatus = 0;
    java.lang.String dataModelSubOrderId = null;
    // Example: status 5 gives true and shows the time key and value. Status 4, or a null model
    // (status 0), gives false.
    boolean dataModelOrderStatusAbove4 = false;

    if ((dirtyFlags & 0x3L) != 0) {



        if (dataModel != null) {
            // read dataModel.sub_order_id
            dataModelSubOrderId = dataModel.sub_order_id;
            // read dataModel.order_status
            dataModelOrderStatus = dataModel.order_status;
            // read dataModel.show_time
            dataModelShowTime = dataModel.show_time;
        }


        // read dataModel.order_status > 4
        dataModelOrderStatusAbove4 = (dataModelOrderStatus) > (4);
    }
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emsNumberValue, dataModelSubOrderId);
        // The key and value get the same flag, so they appear and disappear together.
        com.common.baselib.util.DataBindingHelper.showView(this.getGoodTimeKey, dataModelOrderStatusAbove4);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.getGoodTimeValue, dataModelShowTime);
        com.common.baselib.util.DataBindingHelper.showView(this.getGoodTimeValue, dataModelOrderStatusAbove4);
        // The row's setGoodModel stores the model and raises its own bit 0x1. This runs only when
        // this screen's model or a full invalidation is dirty.
        this.mboundView1.setGoodModel(dataModel);
    }
    // Runs the row's pending bindings immediately and outside the dirty check, so a row that was
    // invalidated on its own is also updated in this pass.
    executeBindingsOn(mboundView1);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
