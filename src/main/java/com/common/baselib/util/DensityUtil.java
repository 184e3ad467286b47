/*
 * Converts dp to pixels using the system display density, rounding to the nearest pixel; for
 * example, 10dp at density 2.75 gives 27.5 + 0.5, which becomes 28.
 */
package com.common.baselib.util;

import android.content.res.Resources;

public class DensityUtil {

    /**
     * 单位转换 dip to px（按系统屏幕密度）
     */
    public static int dip2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
