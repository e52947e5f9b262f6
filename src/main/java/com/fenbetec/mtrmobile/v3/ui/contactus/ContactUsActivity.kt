/*
 * Sets up the contact screen: an info icon in the action bar opens a popup, and three tab pages
 * (general, station, mall) sit in a ViewPager2 linked to a TabLayout. onInit adds the icon first
 * and then calls setupTabs, which builds the fragment list once and lets the adapter hand out
 * those same instances by position. Swiping is turned off, so the page changes only when a tab is
 * tapped. Each tab's title is chosen from its position, so the title order must follow the order
 * of the fragment list.
 */
package com.fenbetec.mtrmobile.v3.ui.contactus

import android.util.Size
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.basic.activity.BasicActivity
import com.fenbetec.mtrmobile.v3.ui.contactus.fragment.GeneralTabFragment
import com.fenbetec.mtrmobile.v3.ui.contactus.fragment.MallTabFragment
import com.fenbetec.mtrmobile.v3.ui.contactus.fragment.StationTabFragment
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils
import app.cyrania.LineInfoPopup
import actionbar.ActionBarItemBuilder

class ContactUsActivity : BasicActivity<ContactUsBinding>() {

    override fun getContentLayoutId() = R.layout.v3_activity_contact_us

    override fun initViewModel() {}

    override fun onInit(binding: ContactUsBinding) {
        val infoItem = ActionBarItemBuilder(R.drawable.v3_tab_bar_btn_info)
        infoItem.setOnClickAction { showHelpDialog(this) }
        // The icon is 20dp on each side, converted to pixels for this activity's screen density.
        infoItem.setIconSize(Size(ScreenUtils.dpToPx(this, 20), ScreenUtils.dpToPx(this, 20)))
        infoItem.setContentDescription(getString(R.string.talkback_bffd_info_button))
        binding.actionBar.addIconView(infoItem)
        setupTabs()
    }

    private fun setupTabs() {
        val fragments = mutableListOf<Fragment>().apply {
            add(GeneralTabFragment())
            add(StationTabFragment())
            add(MallTabFragment())
        }

        // The adapter returns the prebuilt instances from the list, so position 0 is general, 1 is
        // station and 2 is mall, and the page count is always the list size.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment = fragments[position]
            override fun getItemCount(): Int = fragments.size
        }

        // With user input off, the pager ignores swipes and moves only through the tab selection
        // that the mediator forwards.
        binding.viewPager.isUserInputEnabled = false

        // The two flags are autoRefresh (true: tabs are rebuilt when the adapter's data changes)
        // and smoothScroll (false: a tab tap jumps straight to the page without animating).
        TabLayoutMediator(binding.tabLayout, binding.viewPager, true, false) { tab, pos ->
            configureTabTitle(this, tab, pos)
        }.attach()
    }

    companion object {

        private fun showHelpDialog(activity: ContactUsActivity) {
            val dialog = LineInfoPopup(activity, LineInfoPopup.DisplayMode.HR)
            dialog.show()
        }

        private fun configureTabTitle(activity: ContactUsActivity, tab: TabLayout.Tab?, pos: Int) {
            // Positions 0 and 1 get the general and station titles, and any other position gets
            // the mall title; a null tab is left unchanged.
            tab?.text = when (pos) {
                0 -> activity.getString(R.string.pro_general_tab)
                1 -> activity.getString(R.string.pro_station_tab)
                else -> activity.getString(R.string.pro_mall_tab)
            }
        }
    }
}
