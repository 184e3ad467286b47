/*
 * Shows the chosen pictures plus one extra slot, up to picMaxCount items. Positions past the data
 * bind null.
 */
package com.dalriria.uyoung.activity.feedback

import android.content.Context

import com.common.baselib.recyclerview.BaseViewHolder
import com.dalriria.uyoung.widgets.BaseListAdapter

class UploadPicsAdapter(private val picMaxCount: Int) : BaseListAdapter() {

    override fun createItemView(context: Context): UploadImgView {
        return UploadImgView(context)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (holder.itemView is UploadImgView) {
            holder.bind(if (position < data.size) data[position] else null, position, data.size)
        }
    }

    override fun getItemCount(): Int {
        // With picMaxCount 3, two pictures give 3 items and the third is bound null. Three or more
        // pictures give 3 items.
        return if (data.isEmpty()) 1 else if (data.size >= picMaxCount) picMaxCount else data.size + 1
    }
}
