/*
 * A two-button alert dialog. Builder collects texts, colors, message gravity and two click
 * callbacks. create() inflates dialog_alert_two, puts a title view it builds at the top, applies
 * only the settings that were given, and returns a BaseDialog that is not yet shown. A button
 * without a listener just closes the dialog. The content is set with an explicit width of 280dp.
 */
package com.dalriria.uyoung.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalriria.uyoung.R;
import com.solvator.library.utils.Dev;

/**
 * 标题、内容和左右两个按钮的提示框，由 Builder 创建。
 * 点击按钮先关闭弹框，再回调该按钮的 IClickListener。
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        // Every instance uses the progress_dialog theme.
        super(context, R.style.progress_dialog);
    }

    public interface IClickListener {
        /**
         * Receives the dialog whose button was pressed.
         */
        void click(Dialog dialog);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String leftButtonStr;
        private String rightButtonStr;
        private String leftButtonColor;
        private String rightButtonColor;
        /**
         * Boxed so that null means not set, and the message then keeps the layout's own gravity.
         * The two color fields use null the same way.
         */
        private Integer msgGravity;
        private IClickListener leftClickListener;
        private IClickListener rightClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setLeftButtonStr(String leftButtonStr) {
            this.leftButtonStr = leftButtonStr;
            return this;
        }

        public Builder setRightButtonStr(String rightButtonStr) {
            this.rightButtonStr = rightButtonStr;
            return this;
        }

        /** 颜色 "#RRGGBB" */
        public Builder setLeftButtonColor(String leftButtonColor) {
            this.leftButtonColor = leftButtonColor;
            return this;
        }

        /** 颜色 "#RRGGBB" */
        public Builder setRightButtonColor(String rightButtonColor) {
            this.rightButtonColor = rightButtonColor;
            return this;
        }

        public Builder setMsgGravity(int msgGravity) {
            this.msgGravity = msgGravity;
            return this;
        }

        public Builder setLeftClickListener(IClickListener leftClickListener) {
            this.leftClickListener = leftClickListener;
            return this;
        }

        public Builder setRightClickListener(IClickListener rightClickListener) {
            this.rightClickListener = rightClickListener;
            return this;
        }

        /**
         * Can be called more than once; each call builds a new dialog and a new view tree from the
         * current settings.
         */
        public Dialog create() {
            final BaseDialog dialog = new BaseDialog(context);
            // Inflated with no parent, so the root loses its layout width. The cast requires the
            // layout's root to be a LinearLayout.
            LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_alert_two, null);

            // dialog_alert_two has no title: it goes above the message
            TextView titleView = new TextView(context);
            titleView.setGravity(Gravity.CENTER);
            // The padding is 20dp on the left, top and right and zero at the bottom, so the title
            // sits directly on the message.
            titleView.setPadding(Dev.dp2px(context, 20), Dev.dp2px(context, 20), Dev.dp2px(context, 20), 0);
            titleView.setTextSize(17);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setTextColor(ContextCompat.getColor(context, R.color.c333333));
            titleView.setText(title);
            // The title view is added even when title is null, so its 20dp top padding still takes
            // space. Index 0 places it above every view from the layout.
            root.addView(titleView, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            TextView messageView = root.findViewById(R.id.message);
            TextView leftButton = root.findViewById(R.id.btn_left);
            TextView rightButton = root.findViewById(R.id.btn_right);

            messageView.setText(message);
            if (msgGravity != null) {
                messageView.setGravity(msgGravity);
            }
            leftButton.setText(leftButtonStr);
            rightButton.setText(rightButtonStr);
            if (leftButtonColor != null) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot read,
                // for example "333333" without the "#".
                leftButton.setTextColor(Color.parseColor(leftButtonColor));
            }
            if (rightButtonColor != null) {
                rightButton.setTextColor(Color.parseColor(rightButtonColor));
            }

            leftButton.setOnClickListener(v -> {
                // Dismissing first means the callback runs with the dialog already closing. The
                // callback still receives the dialog itself.
                dialog.dismiss();
                if (leftClickListener != null) {
                    leftClickListener.click(dialog);
                }
            });
            rightButton.setOnClickListener(v -> {
                dialog.dismiss();
                if (rightClickListener != null) {
                    rightClickListener.click(dialog);
                }
            });

            // the inflated root lost its 280dp width (no parent): pass it again
            dialog.setContentView(root, new ViewGroup.LayoutParams(Dev.dp2px(context, 280), ViewGroup.LayoutParams.WRAP_CONTENT));
            // The dialog is returned without being shown; the caller has to call show().
            return dialog;
        }
    }
}
