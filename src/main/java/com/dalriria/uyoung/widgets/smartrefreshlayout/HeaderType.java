/*
 * Holds string constants that name header types; only "Classic" is defined.
 */
package com.dalriria.uyoung.widgets.smartrefreshlayout;

public class HeaderType {
    public static final String CLASSIC = "Classic";
}
