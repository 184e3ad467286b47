/*
 * Binds an image URL to the comment picture view by keeping a two-bit dirty mask and redrawing on
 * the next rebind. setImgUrl and invalidateAll each set a bit and request a rebind.
 * executeBindings takes and clears the mask under the lock, then loads the image when either bit
 * is set. The root view is itself the picture, so one mapped slot is enough.
 */
package com.dalriria.uyoung.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.baselib.BR;
import com.common.baselib.util.DataBindingHelper;
import com.dalriria.uyoung.R;

public class PicCommentBindingImpl extends PicCommentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  public PicCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Maps a single slot. Slot 0 is the root, which is the picture view, because there are no
    // includes or id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private PicCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.dalriria.uyoung.widgets.SquareImageView) bindings[0]
        );
    // Clears the tag that was used to locate this view during mapping.
    this.picComment.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial mask with 0x2, so the first rebind loads the image even if no
    // URL was ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
      // Only BR.imgUrl is accepted. Any other id returns false so callers know the variable
      // is not in this layout.
      if (BR.imgUrl == variableId) {
          // A value of any type other than String throws ClassCastException here.
          setImgUrl((String) variable);
      }
      else {
          variableSet = false;
      }
      return variableSet;
  }

  @Override
  public void setImgUrl(@Nullable String ImgUrl) {
    this.mImgUrl = ImgUrl;
    synchronized(this) {
        // Bit 0x1 records a URL change, and the mask read in executeBindings decides whether to
        // reload.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.imgUrl);
    super.requestRebind();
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
    java.lang.String imgUrl = this.mImgUrl;

    // 0x3 covers both bits. After setImgUrl alone the mask is 0x1, and 0x1 & 0x3 is nonzero, so
    // either a URL change or a full invalidate reloads the image.
    if ((dirtyFlags & 0x3L) != 0) {
          // The placeholder is resolved from the view's context on every pass and passed along
          // with the URL, which may be null.
          DataBindingHelper.loadCommentImage(this.picComment, imgUrl, AppCompatResources.getDrawable(picComment.getContext(), R.drawable.bg_img_place_holder));
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
  /* flag mapping
      flag 0 (0x1L): imgUrl
      flag 1 (0x2L): null
    flag mapping end*/
}
