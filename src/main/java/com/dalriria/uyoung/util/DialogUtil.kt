/*
 * Builds and shows the app's modal dialogs. showTextDialog delegates to BaseDialog.Builder, while
 * the others that show something inflate a layout, wire its buttons, and install it as the window
 * content of an AlertDialog styled with progress_dialog. A null context makes each builder return
 * null or do nothing, so callers must cope with no dialog. Blank texts are replaced with fixed
 * defaults before they reach the views, and any dialog returned is already showing.
 */
package com.dalriria.uyoung.util

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import com.dalriria.uyoung.R
import com.dalriria.uyoung.widgets.BaseDialog

object DialogUtil {

    fun showTextDialog(mContext: Context?,
                        title: String?,
                        msg: String?,
                        leftBtnStr: String?,
                        rightBtnStr: String?,
                        leftBtnColor: String?,
                        rightBtnColor: String?,
                        leftBtnListener: BaseDialog.IClickListener?,
                        rightBtnListener: BaseDialog.IClickListener?,
                        vararg msgGravity: Int): Dialog? {
        if (mContext == null) {
            return null
        }

        // Blank or null inputs fall back to a default title, an empty message, and cancel and
        // confirm labels, so the builder never receives an empty button text.
        val builder: BaseDialog.Builder = BaseDialog.Builder(mContext)
                .setTitle(if (TextUtils.isEmpty(title)) "温馨提示" else title)
                .setMessage(if (TextUtils.isEmpty(msg)) "" else msg)
                .setLeftButtonStr(if (TextUtils.isEmpty(leftBtnStr)) "取消" else leftBtnStr)
                .setRightButtonStr(if (TextUtils.isEmpty(rightBtnStr)) "确定" else rightBtnStr)

        if (!TextUtils.isEmpty(leftBtnColor)) {
            // Callers pass bare hex digits, and the '#' is prepended here, so "FF6600" becomes
            // "#FF6600"; a value that already starts with '#' would end up with two.
            builder.setLeftButtonColor("#$leftBtnColor")
        }
        if (!TextUtils.isEmpty(rightBtnColor)) {
            builder.setRightButtonColor("#$rightBtnColor")
        }
        if (msgGravity.isNotEmpty()) {
            // Only the first gravity value is used; any further values are ignored, and with none
            // given the builder keeps its own default.
            builder.setMsgGravity(msgGravity.get(0))
        }
        if (leftBtnListener != null) {
            builder.setLeftClickListener(leftBtnListener)
        }
        if (rightBtnListener != null) {
            builder.setRightClickListener(rightBtnListener)
        }
        val dialog: Dialog = builder.create()
        dialog.show()
        return dialog
    }

    /**
     * Shows a two-button message dialog from dialog_alert_two without a title; the two buttons
     * dismiss the dialog under different rules, as set out below.
     */
    fun showDialogMsgBts(
            mContext: Context?,
            msg: String?,
            leftBtnStr: String?,
            rightBtnStr: String?,
            leftBtnColor: String?,
            rightBtnColor: String?,
            leftBtnListener: View.OnClickListener?,
            rightBtnListener: View.OnClickListener?,
            vararg msgGravity: Int): Dialog? {
        if (mContext == null) {
            return null
        }

        val mView: View = LayoutInflater.from(mContext).inflate(R.layout.dialog_alert_two, null)
        val mMessage: TextView = mView.findViewById(R.id.message)
        val mBtnLeft: TextView = mView.findViewById(R.id.btn_left)
        val mBtnRight: TextView = mView.findViewById(R.id.btn_right)

        mMessage.text = if (TextUtils.isEmpty(msg)) "" else msg
        mBtnLeft.text = if (TextUtils.isEmpty(leftBtnStr)) "取消" else leftBtnStr
        mBtnRight.text = if (TextUtils.isEmpty(rightBtnStr)) "确定" else rightBtnStr

        val mDialogNew: AlertDialog =
                AlertDialog.Builder(mContext, R.style.progress_dialog).create()
        // With a left listener, the listener runs instead of dismissing, so the dialog stays open
        // unless that listener closes it; with none, the button simply dismisses.
        mBtnLeft.setOnClickListener(View.OnClickListener {
            if (leftBtnListener != null) {
                leftBtnListener.onClick(mBtnLeft)
            } else {
                mDialogNew.dismiss()
            }
        })
        // The right button always dismisses first and only then notifies the listener, so the
        // listener sees a dialog that is already closing.
        mBtnRight.setOnClickListener(View.OnClickListener {
            mDialogNew.dismiss()
            if (rightBtnListener != null) {
                rightBtnListener.onClick(mBtnRight)
            }
        })

        // show() has to come before setContentView, because the AlertDialog installs its own
        // layout when it is first shown, and that layout would replace a view set earlier.
        mDialogNew.show()

        val mWindow: Window? = mDialogNew.window
        mWindow?.setContentView(mView)
        return mDialogNew
    }

    /**
     * Shows the non-cancelable privacy consent dialog whose message text comes from a string
     * resource, with the agreement titles turned into tappable spans.
     */
    fun showPrivacyDialog(
            mContext: Context?,
            leftBtnListener: View.OnClickListener?,
            rightBtnListener: View.OnClickListener?,
            vararg msgGravity: Int): Dialog? {
        if (mContext == null) {
            return null
        }

        val mView: View = LayoutInflater.from(mContext).inflate(R.layout.dialog_alert_privacy, null)
        val mMessage: TextView = mView.findViewById(R.id.message)
        val mBtnLeft: TextView = mView.findViewById(R.id.btn_left)
        val mBtnRight: TextView = mView.findViewById(R.id.btn_right)

        // The same resource string is read three times: once to back the spannable and twice to
        // find where the two titles sit.
        val spannable = SpannableStringBuilder(mContext.getString(R.string.privacy_dialog_content))
        val serviceAgreement = mContext.getString(R.string.privacy_dialog_content)
                ?.lastIndexOf("《服务协议》")
        val privacyPolicy = mContext.getString(R.string.privacy_dialog_content)
                ?.lastIndexOf("《隐私政策》")

        // lastIndexOf gives -1 when a title is absent, and the > 1 test skips that case as well as
        // matches at index 0 or 1. The +6 end covers the six characters of the bracketed title,
        // including both brackets.
        if (serviceAgreement!! > 1) {
            spannable.setSpan(PrivacyClickableSpan(),
                    serviceAgreement,
                    serviceAgreement + 6,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        if (privacyPolicy!! > 1) {
            spannable.setSpan(PrivacyClickableSpan(),
                    privacyPolicy,
                    privacyPolicy + 6,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        mMessage.text = spannable
        // LinkMovementMethod lets taps reach the clickable spans, and the transparent highlight
        // stops the tapped span from being tinted.
        mMessage.movementMethod = LinkMovementMethod.getInstance()
        mMessage.highlightColor = Color.TRANSPARENT

        val mDialogNew: AlertDialog =
                AlertDialog.Builder(mContext, R.style.progress_dialog).create()
        mBtnLeft.setOnClickListener(View.OnClickListener {
            if (leftBtnListener != null) {
                leftBtnListener.onClick(mBtnLeft)
            } else {
                mDialogNew.dismiss()
            }
        })
        mBtnRight.setOnClickListener(View.OnClickListener {
            mDialogNew.dismiss()
            if (rightBtnListener != null) {
                rightBtnListener.onClick(mBtnRight)
            }
        })
        // Back presses and outside touches cannot close it, so the dialog ends only through the
        // two buttons.
        mDialogNew.setCancelable(false)
        mDialogNew.setCanceledOnTouchOutside(false)
        mDialogNew.show()

        val mWindow: Window? = mDialogNew.window
        mWindow?.setContentView(mView)
        return mDialogNew
    }

    /**
     * Reuses the privacy layout but fills its title and message with plain text, so no spans are
     * set. Both buttons dismiss the dialog first and then call their listener.
     */
    fun showXiaoMiDialog(
            mContext: Context?,
            title: String?,
            msg: String?,
            leftBtnListener: View.OnClickListener?,
            rightBtnListener: View.OnClickListener?,
            vararg msgGravity: Int): Dialog? {
        if (mContext == null) {
            return null
        }

        val mView: View = LayoutInflater.from(mContext).inflate(R.layout.dialog_alert_privacy, null)
        val mTitle: TextView = mView.findViewById(R.id.dialog_title)
        val mMessage: TextView = mView.findViewById(R.id.message)
        val mBtnLeft: TextView = mView.findViewById(R.id.btn_left)
        val mBtnRight: TextView = mView.findViewById(R.id.btn_right)

        mTitle.text = if (TextUtils.isEmpty(title)) "" else title
        mMessage.text = if (TextUtils.isEmpty(msg)) "" else msg

        val mDialogNew: AlertDialog =
                AlertDialog.Builder(mContext, R.style.progress_dialog).create()
        mBtnLeft.setOnClickListener(View.OnClickListener {
            mDialogNew.dismiss()
            if (leftBtnListener != null) {
                leftBtnListener.onClick(mBtnLeft)
            }

        })
        mBtnRight.setOnClickListener(View.OnClickListener {
            mDialogNew.dismiss()
            if (rightBtnListener != null) {
                rightBtnListener.onClick(mBtnRight)
            }
        })
        mDialogNew.setCancelable(false)
        mDialogNew.setCanceledOnTouchOutside(false)
        mDialogNew.show()

        val mWindow: Window? = mDialogNew.window
        mWindow?.setContentView(mView)
        return mDialogNew
    }

    /**
     * Shows a single-action dialog that returns nothing. The message is set as given, with no
     * blank fallback; the close icon only dismisses, while the confirm text dismisses and then
     * calls okBtnListener.
     */
    fun showSkuEventDialog(
            mContext: Context?,
            msg: String?,
            okBtnListener: View.OnClickListener?) {
        if (mContext == null) {
            return
        }
        val mView: View = LayoutInflater.from(mContext).inflate(R.layout.dialog_alert_sku_event, null)
        val mMessage: TextView = mView.findViewById(R.id.message)
        mMessage.text = msg

        val mDialogNew: AlertDialog =
                AlertDialog.Builder(mContext, R.style.progress_dialog).create()
        val mBtnLeft: ImageView = mView.findViewById(R.id.close_dialog)
        val mBtnRight: TextView = mView.findViewById(R.id.match_ok)

        mBtnLeft.setOnClickListener(View.OnClickListener {
            mDialogNew.dismiss()
        })
        mBtnRight.setOnClickListener(View.OnClickListener {
            mDialogNew.dismiss()
            if (okBtnListener != null) {
                okBtnListener.onClick(mBtnRight)
            }
        })
        mDialogNew.show()

        val mWindow: Window? = mDialogNew.window
        mWindow?.setContentView(mView)
    }

    fun showUseCouponDialog(mContext: Context?, okBtnListener: View.OnClickListener?) {
        if (mContext == null) {
            return
        }
        val mView: View = LayoutInflater.from(mContext).inflate(R.layout.dialog_use_coupon, null)
    }



}
