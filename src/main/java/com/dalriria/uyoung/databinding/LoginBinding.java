/*
 * Declares typed fields for the login screen views in activity_login, plus the bindable PicCodeRes
 * that drives the picture-code views, and creates bindings for that layout. A caller inflates or
 * binds through the static methods and then passes a PicCodeRes to setPicCodeBean. The concrete
 * subclass stores it in mPicCodeBean and schedules a rebind, and getPicCodeBean reads it back. The
 * inflate and bind overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the ones that take one. Every view field is final and
 * is set only in the constructor.
 */
package com.dalriria.uyoung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalriria.uyoung.R;
import com.dalriria.uyoung.beans.response.PicCodeRes;

@SuppressWarnings("deprecation")
public abstract class LoginBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout agreement;

  @NonNull
  public final ImageView agreementCheck;

  @NonNull
  public final ImageView clearPhoneBt;

  @NonNull
  public final TextView codeVerifyBt;

  @NonNull
  public final EditText codeVerifyEt;

  @NonNull
  public final TextView countryCode;

  @NonNull
  public final ImageView imgVerify;

  @NonNull
  public final View imgVerifyDivider;

  @NonNull
  public final EditText imgVerifyEt;

  @NonNull
  public final ImageView ivLoginLogo;

  @NonNull
  public final ImageView ivLoginQq;

  @NonNull
  public final ImageView ivLoginWx;

  @NonNull
  public final TextView loginBt;

  @NonNull
  public final ConstraintLayout loginContainer;

  @NonNull
  public final View phoneDivider;

  @NonNull
  public final EditText phoneNumEt;

  @NonNull
  public final TextView privacyRule;

  @NonNull
  public final View thirdLeftLine;

  @NonNull
  public final ConstraintLayout thirdLoginLl;

  @NonNull
  public final TextView thirdLoginTip;

  @NonNull
  public final View thirdRightLine;

  @NonNull
  public final TextView tvLoginTip;

  @NonNull
  public final TextView userRule;

  @NonNull
  public final View verifyDivider;

  /**
   * Starts as null. While it is null, the subclass binds the show value as false and the image as
   * null.
   */
  @Bindable
  protected PicCodeRes mPicCodeBean;

  /**
   * Views arrive in the order of this parameter list, and subclasses must match it position by
   * position. Several parameters share a type, so passing them in the wrong order still compiles
   * but silently swaps the views.
   */
  protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout agreement, ImageView agreementCheck, ImageView clearPhoneBt,
      TextView codeVerifyBt, EditText codeVerifyEt, TextView countryCode, ImageView imgVerify,
      View imgVerifyDivider, EditText imgVerifyEt, ImageView ivLoginLogo, ImageView ivLoginQq,
      ImageView ivLoginWx, TextView loginBt, ConstraintLayout loginContainer, View phoneDivider,
      EditText phoneNumEt, TextView privacyRule, View thirdLeftLine, ConstraintLayout thirdLoginLl,
      TextView thirdLoginTip, View thirdRightLine, TextView tvLoginTip, TextView userRule,
      View verifyDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreement = agreement;
    this.agreementCheck = agreementCheck;
    this.clearPhoneBt = clearPhoneBt;
    this.codeVerifyBt = codeVerifyBt;
    this.codeVerifyEt = codeVerifyEt;
    this.countryCode = countryCode;
    this.imgVerify = imgVerify;
    this.imgVerifyDivider = imgVerifyDivider;
    this.imgVerifyEt = imgVerifyEt;
    this.ivLoginLogo = ivLoginLogo;
    this.ivLoginQq = ivLoginQq;
    this.ivLoginWx = ivLoginWx;
    this.loginBt = loginBt;
    this.loginContainer = loginContainer;
    this.phoneDivider = phoneDivider;
    this.phoneNumEt = phoneNumEt;
    this.privacyRule = privacyRule;
    this.thirdLeftLine = thirdLeftLine;
    this.thirdLoginLl = thirdLoginLl;
    this.thirdLoginTip = thirdLoginTip;
    this.thirdRightLine = thirdRightLine;
    this.tvLoginTip = tvLoginTip;
    this.userRule = userRule;
    this.verifyDivider = verifyDivider;
  }

  /**
   * The subclass implements this by storing the value, marking it dirty, notifying BR.PicCodeBean
   * and requesting a rebind. The views change on the next binding pass, not inside this call.
   */
  public abstract void setPicCodeBean(@Nullable PicCodeRes picCodeBean);

  @Nullable
  public PicCodeRes getPicCodeBean() {
    // Returns the last value passed to setPicCodeBean, or null if none has been passed.
    return mPicCodeBean;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component held by DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false, root is
    // used only for layout parameters.
    return ViewDataBinding.<LoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the result is detached and has no parent layout parameters.
    return ViewDataBinding.<LoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static LoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_login.
    return (LoginBinding)bind(component, view, R.layout.activity_login);
  }
}
