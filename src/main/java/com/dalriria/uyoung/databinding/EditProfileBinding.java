/*
 * Declares the binding for the profile editing screen. It holds seven view references from
 * activity_edit_profile, among them the nickname EditText, the avatar ImageView and the toolbar,
 * plus one bindable TokenBean named userinfo. A subclass finds the views, passes them to the
 * constructor and implements setUserinfo. The inflate overloads create the layout and the bind
 * overloads wrap an inflated root; those without a component use DataBindingUtil's default.
 */
package com.dalriria.uyoung.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.baselib.token.TokenBean;
import com.dalriria.uyoung.R;

public abstract class EditProfileBinding extends ViewDataBinding {

    /**
     * Read back through getUserinfo; subclasses write it in setUserinfo, and assigning the field
     * directly does not request a rebind.
     */
    @Bindable
    protected TokenBean mUserinfo;

    protected EditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.view.View dividerOne
            , android.view.View dividerTwo
            , android.widget.EditText editNickName
            , android.widget.TextView tipAvatar
            , android.widget.TextView tipNickName
            , com.dalriria.uyoung.widgets.SimpleToolbar toolbar
            , android.widget.ImageView userAvatar) {
        // The base constructor must run before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.editNickName = editNickName;
        this.tipAvatar = tipAvatar;
        this.tipNickName = tipNickName;
        this.toolbar = toolbar;
        this.userAvatar = userAvatar;
    }

    @NonNull
    public final android.view.View dividerOne;
    @NonNull
    public final android.view.View dividerTwo;
    @NonNull
    public final android.widget.EditText editNickName;
    @NonNull
    public final android.widget.TextView tipAvatar;
    @NonNull
    public final android.widget.TextView tipNickName;
    @NonNull
    public final com.dalriria.uyoung.widgets.SimpleToolbar toolbar;
    @NonNull
    public final android.widget.ImageView userAvatar;

    public TokenBean getUserinfo() {
        return mUserinfo;
    }


    /**
     * In EditProfileBindingImpl this stores the value, sets a dirty bit, notifies BR.userinfo and
     * requests a rebind.
     */
    public abstract void setUserinfo(@Nullable TokenBean userinfo);


    @NonNull
    public static EditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes the default component so that any binding adapters it supplies apply to this
        // layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    @Deprecated
    public static EditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<EditProfileBinding>inflateInternal(inflater, R.layout.activity_edit_profile, root, attachToRoot, component);
    }


    @NonNull
    public static EditProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    @Deprecated
    public static EditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflated root has no layout parameters from a container until the
        // caller attaches it.
        return ViewDataBinding.<EditProfileBinding>inflateInternal(inflater, R.layout.activity_edit_profile, null, false, component);
    }


    public static EditProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static EditProfileBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast requires view to be the root of an activity_edit_profile layout.
        return (EditProfileBinding) bind(component, view, R.layout.activity_edit_profile);
    }
}
