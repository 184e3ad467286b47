/*
 * Declares the binding for the coupon list screen and exposes three views from
 * activity_coupon_list: a RecyclerView for the coupons, a SmartRefreshLayout and a SimpleToolbar.
 * It declares no bindable variables, so callers use it only to reach these views. The inflate
 * overloads create the layout, optionally under a parent, and the bind overloads wrap a layout
 * that is already inflated. Overloads without a component fall back to DataBindingUtil's default
 * component.
 */
package com.dalriria.uyoung.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalriria.uyoung.R;

public abstract class CouponListBinding extends ViewDataBinding {

    protected CouponListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.recyclerview.widget.RecyclerView couponListView
            , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
            , com.dalriria.uyoung.widgets.SimpleToolbar toolbar) {
        // The base constructor runs first; the three views then become final fields that cannot be
        // reassigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.couponListView = couponListView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView couponListView;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final com.dalriria.uyoung.widgets.SimpleToolbar toolbar;

    @NonNull
    public static CouponListBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes the default component so that any binding adapters it supplies apply to this
        // layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    @Deprecated
    public static CouponListBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CouponListBinding>inflateInternal(inflater, R.layout.activity_coupon_list, root, attachToRoot, component);
    }


    @NonNull
    public static CouponListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    @Deprecated
    public static CouponListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflated root has no layout parameters from a container until the
        // caller attaches it.
        return ViewDataBinding.<CouponListBinding>inflateInternal(inflater, R.layout.activity_coupon_list, null, false, component);
    }


    public static CouponListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static CouponListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast requires view to be the root of an activity_coupon_list layout.
        return (CouponListBinding) bind(component, view, R.layout.activity_coupon_list);
    }
}
