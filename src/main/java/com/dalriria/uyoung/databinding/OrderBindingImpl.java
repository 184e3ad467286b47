/*
 * Copies an OrderListBean.ListBean into the order row's views and works out from its order_status
 * which action views to show. The constructor collects the layout's views into a 13-slot array,
 * hands them to the superclass and calls invalidateAll. setGoodModel and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object's lock, and if bit 0x1 or 0x2 was set it rewrites all bound views. The action strip shows
 * for any status above 0, buy again for statuses 4, 5 and 6, and comment only for status 5.
 */
package com.dalriria.uyoung.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.common.baselib.BR;
import com.dalriria.uyoung.R;

public class OrderBindingImpl extends OrderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * priceUnit (slot 11) and emsInfo (slot 12) are located by view id. Slots 0 to 10 are filled
   * from binding tags in the layout.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.priceUnit, 11);
    sViewsWithIds.put(R.id.emsInfo, 12);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * mapBindings walks the view tree into 13 slots, matching indices 0 to 12 in the casts of the
   * private constructor.
   */
  public OrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  /**
   * Slot order differs from parameter order, so each cast index must agree with the layout's tags
   * and sViewsWithIds. For example, emsInfo comes from slot 12 and priceValue from slot 4.
   */
  private OrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[8]
        , (com.dalriria.uyoung.widgets.SimpleCornerTextView) bindings[9]
        , (com.dalriria.uyoung.widgets.SimpleCornerTextView) bindings[10]
        , (com.dalriria.uyoung.widgets.SimpleCornerTextView) bindings[12]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[4]
        );
    // Clears the binding tags that mapBindings used to find these views. priceUnit and emsInfo are
    // skipped because they were found by id.
    this.actionContainer.setTag(null);
    this.buyAgain.setTag(null);
    this.comment.setTag(null);
    this.goodName.setTag(null);
    this.goodPic.setTag(null);
    this.goodType.setTag(null);
    this.goodsAmount.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.orderDate.setTag(null);
    this.orderStatus.setTag(null);
    this.priceValue.setTag(null);
    // setRootTag links the root view back to this binding so the binding can be looked up from the
    // view. invalidateAll then queues the first full bind.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, replacing the all-ones starting value. 0x2 alone is enough
        // because executeBindings tests the mask 0x3.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads the flags under the same lock that setGoodModel and executeBindings use. A model that
    // has been set but not yet bound therefore reports true.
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
    // BR.goodModel is the same id sent to notifyPropertyChanged. Any other id is ignored and
    // returns false. A value of another type fails the cast.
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
    // The model is stored before bit 0x1 is raised, so a rebind that sees the flag reads the new
    // value.
    this.mGoodModel = GoodModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.goodModel);
    super.requestRebind();
  }

  /**
   * Returns false because this binding observes no local fields (count 0 in the constructor), so
   * no field change can dirty it.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copies and zeroes the flags in one locked step. A setGoodModel arriving during this pass
    // sets a fresh bit and requests another rebind, so it is not lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.dalriria.uyoung.beans.response.OrderListBean.ListBean goodModel = mGoodModel;
    // These defaults are what the views get when goodModel is null: null strings, amount 0 giving
    // the text ×0, and status 0, which hides all three action views.
    java.lang.String goodModelPriceStr = null;
    java.lang.String goodModelShowUrl = null;
    int goodModelOrderStatus = 0;
    java.lang.String goodModelShowTime = null;
    java.lang.String goodModelStatusName = null;
    int goodModelAmount = 0;
    java.lang.String goodModelDesc1 = null;
    boolean goodModelOrderStatusAbove0 = false;
    boolean goodModelOrderStatus4OrgoodModelOrderStatus5OrgoodModelOrderStatus6 = false;
    java.lang.String javaLangStringGoodModelAmount = null;
    java.lang.String goodModelDesc2 = null;
    boolean goodModelOrderStatus4 = false;
    boolean goodModelOrderStatus4OrgoodModelOrderStatus5 = false;
    boolean goodModelOrderStatus5 = false;

    if ((dirtyFlags & 0x3L) != 0) {



        if (goodModel != null) {
            // read goodModel.showUrl
            goodModelShowUrl = goodModel.showUrl;
            // read goodModel.priceStr
            goodModelPriceStr = goodModel.priceStr;
            // read goodModel.show_time
            goodModelShowTime = goodModel.show_time;
            // read goodModel.amount
            goodModelAmount = goodModel.amount;
            // read goodModel.status_name
            goodModelStatusName = goodModel.status_name;
            // read goodModel.desc1
            goodModelDesc1 = goodModel.desc1;
            // read goodModel.desc2
            goodModelDesc2 = goodModel.desc2;
            // read goodModel.order_status
            goodModelOrderStatus = goodModel.order_status;
        }


        // read "×" + goodModel.amount
        javaLangStringGoodModelAmount = "×" + goodModelAmount;


        // read goodModel.order_status > 0
        goodModelOrderStatusAbove0 = (goodModelOrderStatus) > (0);
        // read goodModel.order_status == 4
        goodModelOrderStatus4 = (goodModelOrderStatus) == (4);
        // read goodModel.order_status == 5
        goodModelOrderStatus5 = (goodModelOrderStatus) == (5);
        // Bits 0x10 and 0x20 are set only in the local copy. mDirtyFlags is not changed here.
        if((dirtyFlags & 0x3L) != 0) {
            if(goodModelOrderStatus4) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
    }

    // Bit 0x8 marks status 4 or 5 and bit 0x4 marks any other status. Only the 0x4 case needs the
    // separate status-6 test below.
    if ((dirtyFlags & 0x3L) != 0) {
        // read goodModel.order_status == 4 || goodModel.order_status == 5
        goodModelOrderStatus4OrgoodModelOrderStatus5 = goodModelOrderStatus4 || goodModelOrderStatus5;
        if(goodModelOrderStatus4OrgoodModelOrderStatus5) {
                dirtyFlags |= 0x8L;
        }
        else {
                dirtyFlags |= 0x4L;
        }
    }
    // Runs only when status is neither 4 nor 5. For status 6 the flag becomes true; for other
    // statuses, such as 3, it stays false.
    if ((dirtyFlags & 0x4L) != 0) {



        // read goodModel.order_status == 6
        goodModelOrderStatus4OrgoodModelOrderStatus5OrgoodModelOrderStatus6 = (goodModelOrderStatus) == (6);
    }
    // In the 0x8 case, status 4 or 5 forces the buy-again flag true without the status-6 test.
    // Example: status 5 shows buy again and comment, while status 6 shows buy again only.
    if ((dirtyFlags & 0x3L) != 0) {
        // buy again is offered for order status 4, 5 or 6
        if (goodModelOrderStatus4OrgoodModelOrderStatus5) {
            goodModelOrderStatus4OrgoodModelOrderStatus5OrgoodModelOrderStatus6 = true;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // Every bound view is written on each rebind, with no check that its value changed. The
        // strip depends only on status above 0, so status 1 shows it with both buttons hidden.
        com.common.baselib.util.DataBindingHelper.showView(this.actionContainer, goodModelOrderStatusAbove0);
        com.common.baselib.util.DataBindingHelper.showView(this.buyAgain, goodModelOrderStatus4OrgoodModelOrderStatus5OrgoodModelOrderStatus6);
        com.common.baselib.util.DataBindingHelper.showView(this.comment, goodModelOrderStatus5);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goodName, goodModelDesc1);
        com.common.baselib.util.DataBindingHelper.loadImage(this.goodPic, goodModelShowUrl);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goodType, goodModelDesc2);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goodsAmount, javaLangStringGoodModelAmount);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderDate, goodModelShowTime);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderStatus, goodModelStatusName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceValue, goodModelPriceStr);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
