/*
 * Builds each list row as a new BuycarItemView and leaves all other list behaviour to
 * BaseListAdapter.
 */
package com.dalriria.uyoung.fragment.buycar

import android.content.Context

import com.dalriria.uyoung.widgets.BaseListAdapter

class BuycarAdapter : BaseListAdapter() {
    override fun createItemView(context: Context): BuycarItemView {
        return BuycarItemView(context)
    }
}
