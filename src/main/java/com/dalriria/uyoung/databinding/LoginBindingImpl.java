/*
 * Binds the login layout in two ways. The show flag of the PicCodeRes shows or hides the
 * picture-code image, its input and its divider, and the image is loaded from the bean's img
 * value. The clear-phone button is shown only while the phone field holds text. Changes reach the
 * views through three bits in mDirtyFlags: 0x1 when setPicCodeBean runs, 0x2 when the phone text
 * changes through the watcher, and 0x4 on full invalidation. Each setter or listener ORs its bit
 * and calls requestRebind. executeBindings takes and clears the word under the lock and reapplies
 * only the groups whose bits are set.
 */
package com.dalriria.uyoung.databinding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.common.baselib.BR;
import com.dalriria.uyoung.R;
import com.dalriria.uyoung.beans.response.PicCodeRes;

@SuppressWarnings("deprecation")
public class LoginBindingImpl extends LoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views reached by id fill slots 5 to 24. Slots 1 to 4 hold the views bound by
        // expressions, and slot 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_login_logo, 5);
        sViewsWithIds.put(R.id.tv_login_tip, 6);
        sViewsWithIds.put(R.id.loginContainer, 7);
        sViewsWithIds.put(R.id.countryCode, 8);
        sViewsWithIds.put(R.id.phoneNumEt, 9);
        sViewsWithIds.put(R.id.phoneDivider, 10);
        sViewsWithIds.put(R.id.codeVerifyBt, 11);
        sViewsWithIds.put(R.id.codeVerifyEt, 12);
        sViewsWithIds.put(R.id.verifyDivider, 13);
        sViewsWithIds.put(R.id.loginBt, 14);
        sViewsWithIds.put(R.id.thirdLeftLine, 15);
        sViewsWithIds.put(R.id.thirdLoginTip, 16);
        sViewsWithIds.put(R.id.thirdRightLine, 17);
        sViewsWithIds.put(R.id.third_login_ll, 18);
        sViewsWithIds.put(R.id.iv_login_wx, 19);
        sViewsWithIds.put(R.id.iv_login_qq, 20);
        sViewsWithIds.put(R.id.agreement, 21);
        sViewsWithIds.put(R.id.agreementCheck, 22);
        sViewsWithIds.put(R.id.userRule, 23);
        sViewsWithIds.put(R.id.privacyRule, 24);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Marks the phone number text as changed so the clear button is rebound
    private androidx.databinding.InverseBindingListener phoneNumEtandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            synchronized(LoginBindingImpl.this) {
                mDirtyFlags |= 0x2L;
            }
            requestRebind();
        }
    };

    public LoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 25 slots, indices 0 to 24, matching the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private LoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.EditText) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.view.View) bindings[10]
            , (android.widget.EditText) bindings[9]
            , (android.widget.TextView) bindings[24]
            , (android.view.View) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[23]
            , (android.view.View) bindings[13]
            );
        // These four views and the root are the ones bound by expressions. Clearing their tags
        // removes the binding markers after mapBindings has read them.
        this.clearPhoneBt.setTag(null);
        this.imgVerify.setTag(null);
        this.imgVerifyDivider.setTag(null);
        this.imgVerifyEt.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after the field initializers, so the text listener already exists when the
        // first pass installs it as the watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the word to the initial flag alone, dropping its all-ones start. 0x4
                // matches the masks 0x5 and 0x6 as well as 0x4 itself, so the next pass redoes
                // every group.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.PicCodeBean returns false to show it was not taken.
        if (BR.PicCodeBean == variableId) {
            setPicCodeBean((PicCodeRes) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPicCodeBean(@Nullable PicCodeRes PicCodeBean) {
        // The field is written before the flag is set, so a pass that sees 0x1 reads the new bean.
        this.mPicCodeBean = PicCodeBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners under the same id, BR.PicCodeBean, that setVariable accepts.
        notifyPropertyChanged(BR.PicCodeBean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The word is read and cleared under the lock. A flag that another thread sets after this
        // point is kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean picCodeBeanShow = false;
        java.lang.String picCodeBeanImg = null;
        com.dalriria.uyoung.beans.response.PicCodeRes picCodeBean = mPicCodeBean;
        boolean phoneNumNotEmpty = false;
        int phoneNumLength = 0;

        // 0x5 combines picCodeBean (0x1) and initial (0x4). For example, after only setPicCodeBean
        // the word is 0x1, so 0x1 & 0x5 = 0x1 and this block runs, while 0x1 & 0x6 = 0 skips the
        // phone block.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null bean leaves show as false and img as null, and those defaults are still
                // passed to the views below.
                if (picCodeBean != null) {
                    // read picCodeBean.img
                    picCodeBeanImg = picCodeBean.getImg();
                    // read picCodeBean.show
                    picCodeBeanShow = picCodeBean.getShow();
                }
        }
        // 0x6 combines phone text (0x2) and initial (0x4). Typing sets 0x2, and 0x2 & 0x6 = 0x2,
        // so the length is recomputed.
        if ((dirtyFlags & 0x6L) != 0) {

                    Editable phoneNumText = this.phoneNumEt.getText();
                    // getText may return null. The length then stays 0, so the clear button
                    // receives false.
                    if (phoneNumText != null) {
                        // read phoneNumEt.text.length()
                        phoneNumLength = phoneNumText.length();
                    }


                // read phoneNumEt.text.length() > 0
                phoneNumNotEmpty = (phoneNumLength) > (0);
        }
        // Uses the same mask as above, so the clear button is updated only when its input was just
        // recomputed.
        if ((dirtyFlags & 0x6L) != 0) {

            com.common.baselib.util.DataBindingHelper.showView(this.clearPhoneBt, phoneNumNotEmpty);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // All three picture-code views receive the same show value, so they are shown or
            // hidden together.
            com.common.baselib.util.DataBindingHelper.showView(this.imgVerify, picCodeBeanShow);
            com.common.baselib.util.DataBindingHelper.loadImage(this.imgVerify, picCodeBeanImg);
            com.common.baselib.util.DataBindingHelper.showView(this.imgVerifyDivider, picCodeBeanShow);
            com.common.baselib.util.DataBindingHelper.showView(this.imgVerifyEt, picCodeBeanShow);
        }
        // Only full invalidation installs the watcher. setPicCodeBean and text changes skip this
        // block, so the watcher is set once per invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            // Only the inverse listener is supplied. It ORs 0x2 on every text change, which
            // updates the clear button on the following pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneNumEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneNumEtandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: picCodeBean
        0x2L: phoneNumEt text
        0x4L: initial binding
    */
}
