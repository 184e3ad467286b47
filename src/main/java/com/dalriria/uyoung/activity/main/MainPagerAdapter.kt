/*
 * Keeps a ViewPager's pages as a list of fragments it owns. Only the current page is resumed.
 */
package com.dalriria.uyoung.activity.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class MainPagerAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    var listFragments = ArrayList<Fragment>()

    /**
     * A null list is ignored. Otherwise the pages are copied into this adapter's own list, so
     * later changes to the caller's list do not reach the pager until it is set again.
     */
    fun setFragments(listFragments: ArrayList<Fragment>?) {
        if (listFragments != null) {
            this.listFragments.clear()
            this.listFragments.addAll(listFragments)
            notifyDataSetChanged()
        }
    }

    override fun getItem(position: Int): Fragment {
        return listFragments[position]
    }

    override fun getCount(): Int {
        return listFragments.size
    }

}
