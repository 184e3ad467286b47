/*
 * Shows toast messages at the bottom, centre or top through one shared Toast. The first call
 * creates it with the application context, and later calls only swap the text and gravity before
 * showing it again. Because of that reuse, a new message replaces the one on screen instead of
 * queueing behind it. The bottom offset converts 64dp to pixels with dip2px.
 */
package com.common.baselib.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.common.baselib.BaseApplication;

public class ToastUtil {
    /**
     * The duration is fixed by whichever method first creates this instance, since later calls
     * change only the text and gravity.
     */
    private static Toast toast;

    /**
     * 短时间吐司，显示在底部。
     */
    public static void showShortToast(String msg) {
        try {
            // Only this variant skips empty messages and catches exceptions, and the other show
            // methods do neither.
            if (BaseApplication.getAppContext() != null && !TextUtils.isEmpty(msg)) {
                if (toast == null) {
                    toast = Toast.makeText(BaseApplication.getAppContext(), msg, Toast.LENGTH_SHORT);
                } else {
                    toast.setText(msg);
                }
                // The offset lifts the toast 64dp above the bottom edge, e.g. at density 3 that is
                // (int)(64 * 3 + 0.5) = 192 px.
                toast.setGravity(Gravity.BOTTOM, 0, dip2px(BaseApplication.getAppContext(), 64));
                toast.show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 短时间吐司，居中展示。
     */
    public static void showShortToastCenter(String msg) {
        if (BaseApplication.getAppContext() != null) {
            if (toast == null) {
                toast = Toast.makeText(BaseApplication.getAppContext(), msg, Toast.LENGTH_SHORT);
            } else {
                toast.setText(msg);
            }
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * 短时间吐司，显示在顶部。
     */
    public static void showShortToastTop(String msg) {
        if (BaseApplication.getAppContext() != null) {
            if (toast == null) {
                toast = Toast.makeText(BaseApplication.getAppContext(), msg, Toast.LENGTH_SHORT);
            } else {
                toast.setText(msg);
            }
            toast.setGravity(Gravity.TOP, 0, 0);
            toast.show();
        }
    }

    /**
     * 长时间吐司，显示在底部。
     */
    public static void showLongToast(String msg) {
        if (BaseApplication.getAppContext() != null) {
            if (toast == null) {
                toast = Toast.makeText(BaseApplication.getAppContext(), msg, Toast.LENGTH_LONG);
            } else {
                toast.setText(msg);
            }
            toast.setGravity(Gravity.BOTTOM, 0, dip2px(BaseApplication.getAppContext(), 64));
            toast.show();
        }
    }

    /**
     * 长时间吐司，居中展示。
     */
    public static void showLongToastCenter(String msg) {
        if (BaseApplication.getAppContext() != null) {
            if (toast == null) {
                toast = Toast.makeText(BaseApplication.getAppContext(), msg, Toast.LENGTH_LONG);
            } else {
                toast.setText(msg);
            }
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * 长时间吐司，显示在顶部。
     */
    public static void showLongToastTop(String msg) {
        if (BaseApplication.getAppContext() != null) {
            if (toast == null) {
                toast = Toast.makeText(BaseApplication.getAppContext(), msg, Toast.LENGTH_LONG);
            } else {
                toast.setText(msg);
            }
            toast.setGravity(Gravity.TOP, 0, 0);
            toast.show();
        }
    }

    /**
     * 单位转换 dip to px
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel, e.g. 2.5dp
        // at density 1.5 gives 3.75 + 0.5 = 4.25, which becomes 4.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 短时间吐司，显示在底部。
     */
    public static void show(String msg){
        // Same as showShortToast, including its empty-message and exception handling.
        showShortToast(msg);
    }

    /**
     * The empty body means debug messages are dropped.
     */
    public static void showDebug(String msg){
    }



}
