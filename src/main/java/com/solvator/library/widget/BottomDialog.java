/*
 * Wraps one AddressSelector as the dialog's content and pins the window to the bottom of the
 * screen, full width and 400dp high. The two setters only forward listeners to that selector.
 */
package com.solvator.library.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.solvator.library.R;
import com.solvator.library.utils.Dev;

/**
 * 底部弹出的地址选择框
 */
public class BottomDialog extends Dialog {
    private final AddressSelector selector;

    public BottomDialog(Context context) {
        super(context, R.style.bottom_dialog);
        selector = new AddressSelector(context);
        setContentView(selector);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = Dev.dp2px(context, 400);
        // Width and height take effect only once the edited attributes are written back here.
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        selector.setOnAddressSelectedListener(listener);
    }

    /**
     * The close button does not dismiss the dialog itself; the listener given here has to.
     */
    public void setDialogDismisListener(AddressSelector.OnDialogCloseListener listener) {
        selector.setOnDialogCloseListener(listener);
    }
}
