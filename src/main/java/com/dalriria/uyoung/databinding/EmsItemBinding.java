/*
 * Declares the binding for the item_ems_step_view layout. It holds four views (a RelativeLayout,
 * two TextViews and a StepView) and one bindable EmsInfoBean.ListBean. A subclass finds the views
 * and passes them to the constructor, and it implements setEmsInfo to store the bean and schedule
 * a rebind. The inflate and bind overloads create or wrap that layout, and those without a
 * component use DataBindingUtil's default.
 */
package com.dalriria.uyoung.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalriria.uyoung.R;
import com.dalriria.uyoung.beans.response.EmsInfoBean;

public abstract class EmsItemBinding extends ViewDataBinding {

    /**
     * Read back through getEmsInfo; subclasses write it in setEmsInfo, and assigning the field
     * directly does not request a rebind.
     */
    @Bindable
    protected EmsInfoBean.ListBean mEmsInfo;

    protected EmsItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.RelativeLayout contentRl
            , android.widget.TextView descTv
            , com.dalriria.uyoung.widgets.StepView stepSv
            , android.widget.TextView titleTv) {
        // The base constructor must run before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentRl = contentRl;
        this.descTv = descTv;
        this.stepSv = stepSv;
        this.titleTv = titleTv;
    }

    @NonNull
    public final android.widget.RelativeLayout contentRl;
    @NonNull
    public final android.widget.TextView descTv;
    @NonNull
    public final com.dalriria.uyoung.widgets.StepView stepSv;
    @NonNull
    public final android.widget.TextView titleTv;

    public EmsInfoBean.ListBean getEmsInfo() {
        return mEmsInfo;
    }


    public abstract void setEmsInfo(@Nullable EmsInfoBean.ListBean emsInfo);


    @NonNull
    public static EmsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes the default component so that any binding adapters it supplies apply to this
        // layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    @Deprecated
    public static EmsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<EmsItemBinding>inflateInternal(inflater, R.layout.item_ems_step_view, root, attachToRoot, component);
    }


    @NonNull
    public static EmsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    @Deprecated
    public static EmsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflated root has no layout parameters from a container until the
        // caller attaches it.
        return ViewDataBinding.<EmsItemBinding>inflateInternal(inflater, R.layout.item_ems_step_view, null, false, component);
    }


    public static EmsItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static EmsItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast requires view to be the root of an item_ems_step_view layout.
        return (EmsItemBinding) bind(component, view, R.layout.item_ems_step_view);
    }
}
