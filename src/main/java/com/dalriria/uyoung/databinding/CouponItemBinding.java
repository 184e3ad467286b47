/*
 * Declares the binding for one coupon list item. It holds nine view references typed to the
 * widgets in item_view_couponlist, plus two bindable values: a CouponBean and an int coupon id. A
 * subclass finds the views and passes them to the constructor, and it implements both setters. The
 * inflate overloads create the layout, and the bind overloads attach to an existing root of that
 * layout; overloads without a component use DataBindingUtil's default component.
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
import com.dalriria.uyoung.beans.response.CouponBean;

public abstract class CouponItemBinding extends ViewDataBinding {

    /**
     * getCouponBean returns this value as stored, and subclasses change it through setCouponBean.
     */
    @Bindable
    protected CouponBean mCouponBean;
    /**
     * Being a primitive, it reads as 0 until setMCouponId is called.
     */
    @Bindable
    protected int mMCouponId;

    protected CouponItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.RadioButton couponCheck
            , android.widget.TextView couponDate
            , com.dalriria.uyoung.widgets.OblongImageView couponImg
            , android.widget.TextView couponName
            , android.widget.ImageView couponOverdue
            , android.widget.TextView couponRmbValue
            , android.widget.TextView couponTip
            , com.dalriria.uyoung.widgets.SimpleCornerTextView couponUse
            , android.widget.TextView rmbSymbol) {
        // The base constructor must run before the view fields are assigned; the local field count
        // is passed through unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.couponCheck = couponCheck;
        this.couponDate = couponDate;
        this.couponImg = couponImg;
        this.couponName = couponName;
        this.couponOverdue = couponOverdue;
        this.couponRmbValue = couponRmbValue;
        this.couponTip = couponTip;
        this.couponUse = couponUse;
        this.rmbSymbol = rmbSymbol;
    }

    @NonNull
    public final android.widget.RadioButton couponCheck;
    @NonNull
    public final android.widget.TextView couponDate;
    @NonNull
    public final com.dalriria.uyoung.widgets.OblongImageView couponImg;
    @NonNull
    public final android.widget.TextView couponName;
    @NonNull
    public final android.widget.ImageView couponOverdue;
    @NonNull
    public final android.widget.TextView couponRmbValue;
    @NonNull
    public final android.widget.TextView couponTip;
    @NonNull
    public final com.dalriria.uyoung.widgets.SimpleCornerTextView couponUse;
    @NonNull
    public final android.widget.TextView rmbSymbol;

    public CouponBean getCouponBean() {
        return mCouponBean;
    }


    public int getMCouponId() {
        return mMCouponId;
    }


    public abstract void setCouponBean(@Nullable CouponBean couponBean);

    public abstract void setMCouponId(int mCouponId);


    @NonNull
    public static CouponItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    @Deprecated
    public static CouponItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CouponItemBinding>inflateInternal(inflater, R.layout.item_view_couponlist, root, attachToRoot, component);
    }


    @NonNull
    public static CouponItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    @Deprecated
    public static CouponItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view gets no layout parameters from a container
        // until it is added to one.
        return ViewDataBinding.<CouponItemBinding>inflateInternal(inflater, R.layout.item_view_couponlist, null, false, component);
    }


    public static CouponItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static CouponItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast requires view to be the root of an item_view_couponlist layout.
        return (CouponItemBinding) bind(component, view, R.layout.item_view_couponlist);
    }
}
