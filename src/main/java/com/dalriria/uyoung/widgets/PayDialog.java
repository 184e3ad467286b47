/*
 * Bottom-anchored payment-method dialog with a radio group for WeChat Pay or Alipay. Tapping
 * either tip label checks its radio button. The pay button reports the choice as a code string to
 * the optional OnConfirmListener and then dismisses. With no listener set, the dialog simply
 * closes.
 */
package com.dalriria.uyoung.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalriria.uyoung.R;
import com.solvator.library.utils.Dev;

public class PayDialog extends Dialog {
    private RadioGroup payRadioGroup;

    public PayDialog(Context context) {
        super(context, R.style.bottom_dialog);
        init(context);
    }

    public PayDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    public PayDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.view_pay_dialog, null);
        setContentView(root);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full width, pinned to the bottom at a fixed 230dp height.
        params.height = Dev.dp2px(context, 230);
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);

        // Cached so the label clicks and the pay button share the same selection state.
        payRadioGroup = root.findViewById(R.id.radio_group);

        root.findViewById(R.id.wx_tip).setOnClickListener(v -> {
            payRadioGroup.check(R.id.wxpay_check_bt);
        });

        root.findViewById(R.id.ali_tip).setOnClickListener(v -> {
            payRadioGroup.check(R.id.alipay_check_bt);
        });

        // Any checked id other than wxpay_check_bt, including no selection (-1), yields "1".
        root.findViewById(R.id.payBt).setOnClickListener(v -> {
            if(confirmListener != null){
                // "0" for WeChat Pay, "1" for Alipay
                confirmListener.onConfirm(payRadioGroup.getCheckedRadioButtonId() == R.id.wxpay_check_bt ? "0" : "1");
            }
            dismiss();
        });
    }

    /**
     * Uses the theme constructor with bottom_dialog and shows the dialog immediately; the caller
     * sets the listener on the returned instance.
     */
    public static PayDialog show(Context context) {
        PayDialog dialog = new PayDialog(context, R.style.bottom_dialog);
        dialog.show();
        return dialog;
    }

    /**
     * Null until setConfirmListener is called, and checked before each use.
     */
    private OnConfirmListener confirmListener;

    public void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Receives "0" or "1" once the pay button is tapped.
     */
    public interface OnConfirmListener{
        void onConfirm(String type);
    }
}
