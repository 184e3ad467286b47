package com.dalriria.uyoung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalriria.uyoung.R;
import com.dalriria.uyoung.beans.response.CommentBean;

/**
 * Binding for R.layout.item_view_comment, one comment of the feed. commentModel fills the avatar,
 * user name, date and content; CommentView fills commentPics itself.
 */
public abstract class CommentViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView commentAvatar;

  @NonNull
  public final TextView commentContent;

  @NonNull
  public final TextView commentDate;

  @NonNull
  public final RecyclerView commentPics;

  @NonNull
  public final TextView commentUserName;

  @Bindable
  protected CommentBean mCommentModel;

  /**
   * The view parameters come in field-name order; the subclass casts them from its bindings
   * array slots in the same order.
   */
  protected CommentViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView commentAvatar, TextView commentContent, TextView commentDate,
      RecyclerView commentPics, TextView commentUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentAvatar = commentAvatar;
    this.commentContent = commentContent;
    this.commentDate = commentDate;
    this.commentPics = commentPics;
    this.commentUserName = commentUserName;
  }

  public abstract void setCommentModel(@Nullable CommentBean commentModel);

  @Nullable
  public CommentBean getCommentModel() {
    return mCommentModel;
  }

  @NonNull
  public static CommentViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Prefer using {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static CommentViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommentViewBinding>inflateInternal(inflater, R.layout.item_view_comment, root, attachToRoot, component);
  }

  @NonNull
  public static CommentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Prefer using {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static CommentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the view comes back unattached and without a parent's layout params.
    return ViewDataBinding.<CommentViewBinding>inflateInternal(inflater, R.layout.item_view_comment, null, false, component);
  }

  public static CommentViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Prefer using {@link #bind(View)}.
   */
  @Deprecated
  public static CommentViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_view_comment.
    return (CommentViewBinding)bind(component, view, R.layout.item_view_comment);
  }
}
