package com.dalriria.uyoung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalriria.uyoung.R;
import com.dalriria.uyoung.beans.response.OrderListBean;
import com.dalriria.uyoung.widgets.SimpleToolbar;

/**
 * Binding for R.layout.activity_comment_post. goodModel is the sub-order being commented on; it
 * feeds the view_my_order card included in goodHeader.
 */
public abstract class CommentPostBinding extends ViewDataBinding {
  @NonNull
  public final EditText commentEdit;

  @NonNull
  public final FrameLayout goodHeader;

  @NonNull
  public final RecyclerView readyUploadPic;

  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final ImageView star3;

  @NonNull
  public final ImageView star4;

  @NonNull
  public final ImageView star5;

  @NonNull
  public final LinearLayout starsView;

  @NonNull
  public final SimpleToolbar toolbar;

  @Bindable
  protected OrderListBean.ListBean mGoodModel;

  /**
   * The view parameters come in field-name order; the subclass casts them from its bindings
   * array slots in the same order.
   */
  protected CommentPostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText commentEdit, FrameLayout goodHeader, RecyclerView readyUploadPic, ImageView star1,
      ImageView star2, ImageView star3, ImageView star4, ImageView star5, LinearLayout starsView,
      SimpleToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentEdit = commentEdit;
    this.goodHeader = goodHeader;
    this.readyUploadPic = readyUploadPic;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.starsView = starsView;
    this.toolbar = toolbar;
  }

  public abstract void setGoodModel(@Nullable OrderListBean.ListBean goodModel);

  @Nullable
  public OrderListBean.ListBean getGoodModel() {
    return mGoodModel;
  }

  @NonNull
  public static CommentPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Prefer using {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static CommentPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommentPostBinding>inflateInternal(inflater, R.layout.activity_comment_post, root, attachToRoot, component);
  }

  @NonNull
  public static CommentPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Prefer using {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static CommentPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the view comes back unattached and without a parent's layout params.
    return ViewDataBinding.<CommentPostBinding>inflateInternal(inflater, R.layout.activity_comment_post, null, false, component);
  }

  public static CommentPostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Prefer using {@link #bind(View)}.
   */
  @Deprecated
  public static CommentPostBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_comment_post.
    return (CommentPostBinding)bind(component, view, R.layout.activity_comment_post);
  }
}
