/*
 * Maps an UploadImgListBean onto one image slot: a null bean flags the add container, and a
 * non-null bean picks an image source and flags the remove icon. setImgBean records the bean and a
 * dirty bit, and executeBindings later chooses the image string, preferring the remote URL over
 * the local image's Uri. The branch bits 0x4 to 0x20 live only in the local copy of the mask and
 * decide which bean fields are read. The instance mask holds just 0x1 for a new bean and 0x2 for
 * invalidateAll.
 */
package com.dalriria.uyoung.databinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.baselib.BR;
import com.common.baselib.util.DataBindingHelper;
import com.donkingliang.imageselector.entry.Image;
import com.dalriria.uyoung.beans.response.UploadImgListBean;

public class ItemImgBindingImpl extends ItemImgBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Every view here carries a binding expression, so all of them are reached by tag and none by
    // id.
    sViewsWithIds = null;
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemImgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has four entries: the root at 0, uploadImg at 1, removeImg at 2 and llAddPic at 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemImgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[1]
        );
    // Clears the lookup tags on all four views once they are held in fields.
    this.llAddPic.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.removeImg.setTag(null);
    this.uploadImg.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the all-ones starting value with the single invalidateAll bit.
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
    // Ids other than BR.imgBean are refused with false.
    if (BR.imgBean == variableId) {
      setImgBean((com.dalriria.uyoung.beans.response.UploadImgListBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setImgBean(@Nullable com.dalriria.uyoung.beans.response.UploadImgListBean imgBean) {
    // Stored before the dirty bit is set, so the pass that follows reads this bean.
    this.mImgBean = imgBean;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.imgBean);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The bean is not observed, so edits to its fields appear only after setImgBean or
    // invalidateAll.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshots and clears the mask under the lock; bits set by a concurrent setter start a
      // further pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean imgBeanIsExist = false;
    boolean imgBeanIsNotExist = false;
    java.lang.String imgBeanImgUrl = null;
    boolean imgBeanImgUrlNotEmpty = false;
    Image imgBeanLocalImg = null;
    Uri imgBeanLocalImgUri = null;
    boolean imgBeanLocalImgUriNotNull = false;
    java.lang.String imgBeanLocalImgUriToString = null;
    java.lang.String imgBeanLocalImgUriOrImgUrl = null;
    java.lang.String imgBeanImage = null;
    UploadImgListBean imgBean = mImgBean;

    // Both existence flags come from the same null check, so exactly one of them is true.
    if ((dirtyFlags & 0x3L) != 0) {

      // read imgBean != null
      imgBeanIsExist = (imgBean) != (null);
      // read imgBean == null
      imgBeanIsNotExist = (imgBean) == (null);
      if (imgBean != null) {
        // read imgBean.imgUrl
        imgBeanImgUrl = imgBean.getImgUrl();
      }
      // read imgBean.imgUrl is neither null nor empty
      imgBeanImgUrlNotEmpty = !android.text.TextUtils.isEmpty(imgBeanImgUrl);
      // TextUtils.isEmpty treats null and "" alike. A non-empty URL sets branch bit 0x20;
      // otherwise bit 0x10 starts the local image lookup.
      if (imgBeanImgUrlNotEmpty) {
        dirtyFlags |= 0x20L;
      }
      else {
        dirtyFlags |= 0x10L;
      }
    }
    if ((dirtyFlags & 0x30L) != 0) {

      // The local image is read only when the URL is empty; a null bean or null localImg leaves
      // the Uri null.
      if ((dirtyFlags & 0x10L) != 0) {
        if (imgBean != null) {
          // read imgBean.localImg
          imgBeanLocalImg = imgBean.getLocalImg();
        }
        if (imgBeanLocalImg != null) {
          // read imgBean.localImg.getUri()
          imgBeanLocalImgUri = imgBeanLocalImg.getUri();
        }
        // read imgBean.localImg.getUri() != null
        imgBeanLocalImgUriNotNull = (imgBeanLocalImgUri) != (null);
        // Bit 0x8 means the Uri will be turned into text. Bit 0x4 means the fallback is the URL,
        // which on this path is null or empty.
        if (imgBeanLocalImgUriNotNull) {
          dirtyFlags |= 0x8L;
        }
        else {
          dirtyFlags |= 0x4L;
        }
      }
      if ((dirtyFlags & 0x20L) != 0 && imgBean != null) {
        // read imgBean.imgUrl
        imgBeanImgUrl = imgBean.getImgUrl();
      }
    }
    if ((dirtyFlags & 0x4L) != 0 && imgBean != null) {
      // read imgBean.imgUrl
      imgBeanImgUrl = imgBean.getImgUrl();
    }
    if ((dirtyFlags & 0x8L) != 0 && imgBeanLocalImgUri != null) {
      // read imgBean.localImg.getUri().toString()
      imgBeanLocalImgUriToString = imgBeanLocalImgUri.toString();
    }
    // Under 0x10, the choice is the local Uri's text when a Uri exists, and otherwise the URL read
    // under 0x4.
    if ((dirtyFlags & 0x10L) != 0) {
      // read (imgBean.localImg.getUri() != null) ? (imgBean.localImg.getUri().toString()) : (imgBean.imgUrl)
      imgBeanLocalImgUriOrImgUrl = (imgBeanLocalImgUriNotNull) ? (imgBeanLocalImgUriToString) : (imgBeanImgUrl);
    }
    // Worked cases: imgUrl "u1" gives "u1" whatever localImg holds. imgUrl "" with a local Uri
    // gives that Uri's toString(). A null bean gives null, with llAddPic passed true and removeImg
    // and uploadImg passed false.
    if ((dirtyFlags & 0x3L) != 0) {
      // read (imgBean.imgUrl not empty) ? (imgBean.imgUrl) : (local image or imgBean.imgUrl)
      imgBeanImage = (imgBeanImgUrlNotEmpty) ? (imgBeanImgUrl) : (imgBeanLocalImgUriOrImgUrl);

      DataBindingHelper.showView(this.llAddPic, imgBeanIsNotExist);
      DataBindingHelper.showView(this.removeImg, imgBeanIsExist);
      // The image source is handed over before the visibility flag is applied, and uploadImg gets
      // the same existence flag as removeImg.
      DataBindingHelper.loadFeedImage(this.uploadImg, imgBeanImage);
      DataBindingHelper.showInvisibleView(this.uploadImg, imgBeanIsExist);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): imgBean
      flag 1 (0x2L): null
    flag mapping end*/
}
