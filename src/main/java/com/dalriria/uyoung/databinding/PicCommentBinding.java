/*
 * Exposes the single image view of the item_comment_pic_list layout and the bindable image URL
 * that feeds it. The static inflate methods build the layout and return its binding, and bind
 * wraps a view already inflated from that layout. Subclasses supply setImgUrl, which stores the
 * value in mImgUrl so that getImgUrl can return it.
 */
package com.dalriria.uyoung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalriria.uyoung.R;
import com.dalriria.uyoung.widgets.SquareImageView;

public abstract class PicCommentBinding extends ViewDataBinding {
  @NonNull
  public final SquareImageView picComment;

  /**
   * Holds the last URL passed to setImgUrl, and stays null until one is set.
   */
  @Bindable
  protected String mImgUrl;

  protected PicCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SquareImageView picComment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.picComment = picComment;
  }

  public abstract void setImgUrl(@Nullable String imgUrl);

  @Nullable
  public String getImgUrl() {
    return mImgUrl;
  }

  @NonNull
  public static PicCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. When attachToRoot is false, root only supplies layout
    // params to the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Prefer using {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static PicCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PicCommentBinding>inflateInternal(inflater, R.layout.item_comment_pic_list, root, attachToRoot, component);
  }

  @NonNull
  public static PicCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Prefer using {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static PicCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root has no parent until the
    // caller adds it.
    return ViewDataBinding.<PicCommentBinding>inflateInternal(inflater, R.layout.item_comment_pic_list, null, false, component);
  }

  @NonNull
  public static PicCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Prefer using {@link #bind(View)}.
   */
  @Deprecated
  @NonNull
  public static PicCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of item_comment_pic_list, so pass the view this
    // layout produced.
    return (PicCommentBinding)bind(component, view, R.layout.item_comment_pic_list);
  }
}
