/*
 * A callback through which list adapters report an item click with its view, bean and position.
 */
package com.dalriria.uyoung.widgets

import android.view.View
import com.common.baselib.customview.BaseModelBean

interface OnItemClickCallback {
    fun onItemClick(itemView: View, data: BaseModelBean, position: Int)
}
