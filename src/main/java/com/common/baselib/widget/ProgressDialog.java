/*
 * Waiting dialog made of a spinner and an optional line of text. show(String) sets the text, hides
 * the line when the text is empty and then shows the dialog.
 */
package com.common.baselib.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.common.baselib.R;

/**
 * 加载等待框：转圈与一行提示文字
 */
public class ProgressDialog extends Dialog {

    private final View mView;
    private final TextView mMessage;

    public ProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null);
        mMessage = mView.findViewById(R.id.progressMessage);
        setContentView(mView);
    }

    public View getView() {
        return mView;
    }

    /**
     * 显示等待框，message 为空时只显示转圈
     */
    public void show(String message) {
        // The text is set even when it is empty, so a message from an earlier call never stays
        // behind.
        mMessage.setText(message);
        // For example, show(null) or show("") hides the line and leaves only the spinner.
        mMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        show();
    }
}
