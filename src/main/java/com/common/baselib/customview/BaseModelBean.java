/*
 * Serializable model carrying a scheme string and a data string.
 */
package com.common.baselib.customview;

import java.io.Serializable;

public class BaseModelBean implements Serializable {
    public String scheme;
    public String data;
}
