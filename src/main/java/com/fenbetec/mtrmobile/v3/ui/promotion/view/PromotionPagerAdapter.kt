/*
 * Serves a fixed list of fragments to a ViewPager by position and reports the list size as the
 * page count, with state saving handled by FragmentStatePagerAdapter.
 */
package com.fenbetec.mtrmobile.v3.ui.promotion.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

// Behavior 1: only the current fragment is resumed
class PromotionPagerAdapter(
    private val fragments: List<Fragment>,
    fragmentManager: FragmentManager
) : FragmentStatePagerAdapter(fragmentManager, 1) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size
}
