/*
 * Callback for one item action, carrying the action name, the view involved and the item's data.
 */
package com.common.baselib.customview;

import android.view.View;

public interface ICustomViewActionListener {

    void onAction(String action, View view, BaseModelBean data);
}
