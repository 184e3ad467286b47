/*
 * Holds typed references to the llAddPic container and the removeImg and uploadImg image views of
 * one upload image list item, plus the UploadImgListBean shown in it. The inflate overloads build
 * the views from R.layout.item_upload_imglist, and bind wraps views already inflated from it.
 * ItemImgBindingImpl supplies setImgBean and the code that maps the bean onto the views.
 */
package com.dalriria.uyoung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalriria.uyoung.R;
import com.dalriria.uyoung.beans.response.UploadImgListBean;

public abstract class ItemImgBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llAddPic;

  @NonNull
  public final ImageView removeImg;

  @NonNull
  public final ImageView uploadImg;

  /**
   * Holds the value last given to setImgBean. Null is allowed, and the subclass then passes true
   * for llAddPic and false for removeImg.
   */
  @Bindable
  protected UploadImgListBean mImgBean;

  /**
   * Stores the views found by the subclass; ItemImgBindingImpl passes zero for _localFieldCount
   * because nothing is observed.
   */
  protected ItemImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llAddPic, ImageView removeImg, ImageView uploadImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAddPic = llAddPic;
    this.removeImg = removeImg;
    this.uploadImg = uploadImg;
  }

  public abstract void setImgBean(@Nullable UploadImgListBean imgBean);

  @Nullable
  public UploadImgListBean getImgBean() {
    return mImgBean;
  }

  @NonNull
  public static ItemImgBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Supplies the default DataBindingComponent. attachToRoot decides whether the item is added to
    // root or root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImgBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemImgBinding>inflateInternal(inflater, R.layout.item_upload_imglist, root, attachToRoot, component);
  }

  @NonNull
  public static ItemImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the item root is detached and has no parent layout parameters.
    return ViewDataBinding.<ItemImgBinding>inflateInternal(inflater, R.layout.item_upload_imglist, null, false, component);
  }

  public static ItemImgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemImgBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_upload_imglist layout for the cast to hold.
    return (ItemImgBinding)bind(component, view, R.layout.item_upload_imglist);
  }
}
