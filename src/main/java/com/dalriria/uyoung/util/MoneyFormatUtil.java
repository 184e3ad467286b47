/*
 * Converts amounts by dividing by 100 with BigDecimal and rounding half-up to two places, and
 * returns the result as a double, a plain string or a SpannableString whose fractional part is
 * drawn smaller. formatSizeF2Y passes its result into changMoneySize; on failure the conversion
 * methods print the stack trace and return 0, an empty string or null.
 */
package com.dalriria.uyoung.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import java.math.BigDecimal;

public class MoneyFormatUtil {

    /**
     * 分 转 元
     *
     * @return
     */
    public static double formatF2Y(double value) {
        BigDecimal b;
        double d = 0;
        try {
            // new BigDecimal(double) takes the exact binary value, so 12345.6 gives about 123.456
            // after dividing and rounds to 123.46; NaN or infinity throws here and the method
            // returns 0.
            b = new BigDecimal(value);
            d = b.divide(new BigDecimal(100))
                    .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * 分 转 元
     *
     * @return
     */
    public static String formatF2Y(int value) {
        BigDecimal b;
        String string = "";
        try {
            b = new BigDecimal(value);
            // 500 gives "5.00" and 1999 gives "19.99"; toString keeps both places because the
            // scale is fixed at 2.
            string = b.divide(new BigDecimal(100))
                    .setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return string;
    }

    /**
     * 分 转 元
     *
     * @return
     */
    public static SpannableString formatSizeF2Y(String value) {
        BigDecimal b;
        SpannableString finalStr = null;
        try {
            // A null or non-numeric string throws here and is caught, so the method returns null.
            b = new BigDecimal(value);
            String string = b.divide(new BigDecimal(100))
                    .setScale(2, BigDecimal.ROUND_HALF_UP).toString();
            finalStr = changMoneySize(string);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return finalStr;
    }

    //将"."后面的字体设置小一个号
    public static SpannableString changMoneySize(String strMoney) {
        SpannableString spanStr = new SpannableString(strMoney);
        if (strMoney.contains(".")) {
            // Spans from the dot to the end, so in "19.99" the characters ".99" (indices 2 to 5)
            // are drawn at 0.6 of the size; a string without a dot comes back unstyled.
            spanStr.setSpan(new RelativeSizeSpan(0.6f), strMoney.indexOf("."), strMoney.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanStr;
    }
}
