/*
 * Supplies the wallet's three fixed tabs: active, redeemed and expired. All three fragments are
 * created when the adapter is constructed. Each one's index (0, 1, 2) selects its list from the
 * shared view model's items.
 */
package com.fenbetec.mtrmobile.v3.ui.redemption.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.fenbetec.mtrmobile.MTRMobileApplication
import com.fenbetec.mtrmobile.R
import com.fenbetec.mtrmobile.v3.ui.redemption.V3RewardsWalletTabFragment

/**
 * A null FragmentManager fails immediately on the non-null assertion.
 */
class RewardsWalletPagerAdapter(
    fm: FragmentManager?
) :  FragmentPagerAdapter(fm!!) {

    private val activeTab: V3RewardsWalletTabFragment =
        V3RewardsWalletTabFragment.newInstance(0)

    private val redeemedTab: V3RewardsWalletTabFragment =
        V3RewardsWalletTabFragment.newInstance(1)

    private val expiredTab: V3RewardsWalletTabFragment =
        V3RewardsWalletTabFragment.newInstance(2)

    /**
     * Any position outside 0 to 2 returns the active tab.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> activeTab
            1 -> redeemedTab
            2 -> expiredTab
            else -> activeTab
        }
    }

    /**
     * Titles are localized through the application instance; positions outside 0 to 2 get no
     * title.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> MTRMobileApplication.getInstance()
                .getLocalizedString(R.string.rd_privileges_list_status_1)

            1 -> MTRMobileApplication.getInstance()
                .getLocalizedString(R.string.rd_privileges_list_status_redeemed)

            2 -> MTRMobileApplication.getInstance()
                .getLocalizedString(R.string.rd_privileges_list_status_expired)

            else -> null
        }
    }

    /**
     * Must stay equal to the number of tabs handled in getItem and getPageTitle.
     */
    override fun getCount(): Int {
        return 3
    }
}
