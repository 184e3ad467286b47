/*
 * Dialog that shows only a spinner from dialog_little_progress, using the given theme.
 */
package com.common.baselib.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.common.baselib.R;

/**
 * 小号加载框：只有转圈
 */
public class LittleProgressDialog extends Dialog {

    private final View mView;

    public LittleProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        // With a null parent, the root's XML layout params are not applied; the dialog window
        // decides the size.
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_little_progress, null);
        setContentView(mView);
    }

    public View getView() {
        return mView;
    }
}
