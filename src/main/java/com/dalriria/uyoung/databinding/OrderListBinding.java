/*
 * Abstract binding for the order list screen, holding the toolbar, refresh layout and list view
 * found in R.layout.activity_order_list. The static inflate overloads build a new view tree from
 * that layout; the bind overloads wrap a view that already exists. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one,
 * so every path reaches inflateInternal or bind with the same layout id. The concrete subclass
 * supplies the resolved views through the protected constructor, and the final fields never change
 * afterwards.
 */
package com.dalriria.uyoung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dalriria.uyoung.R;
import com.dalriria.uyoung.widgets.SimpleToolbar;

public abstract class OrderListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView orderListView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SimpleToolbar toolbar;

  /**
   * Called only by the concrete subclass, which passes the views it resolved; the local field
   * count goes unchanged to ViewDataBinding.
   */
  protected OrderListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView orderListView, SmartRefreshLayout refreshLayout, SimpleToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orderListView = orderListView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static OrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_order_list into root. When attachToRoot is true the new
    // tree is added to root; otherwise root only supplies layout parameters.
    return ViewDataBinding.<OrderListBinding>inflateInternal(inflater, R.layout.activity_order_list, root, attachToRoot, component);
  }

  @NonNull
  public static OrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root view to a hierarchy
    // itself.
    return ViewDataBinding.<OrderListBinding>inflateInternal(inflater, R.layout.activity_order_list, null, false, component);
  }

  public static OrderListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binder which layout the view came from, so it can create the
    // matching binding; the result is cast to this type.
    return (OrderListBinding)bind(component, view, R.layout.activity_order_list);
  }
}
