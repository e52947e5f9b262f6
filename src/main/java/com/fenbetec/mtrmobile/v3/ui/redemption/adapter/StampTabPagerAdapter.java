/*
 * Supplies a two-page tab pager of stamp card fragments. Both fragments are built when the adapter
 * is created, with arguments 0 and 1, and getItem returns the same instance for its position each
 * time. Tab titles are fetched as localized strings on every call, and getCount fixes the page
 * count at two.
 */
package com.fenbetec.mtrmobile.v3.ui.redemption.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.ui.redemption.V3RewardsStampTabFragment;

public class StampTabPagerAdapter extends FragmentPagerAdapter {
    public StampTabPagerAdapter(@NonNull FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
    }

    /**
     * Field initializers run right after super(), so both fragments exist before any page is
     * requested.
     */
    private V3RewardsStampTabFragment firstFragment  = V3RewardsStampTabFragment.Companion.newInstance(0);
    private V3RewardsStampTabFragment secondFragment = V3RewardsStampTabFragment.Companion.newInstance(1);

    @Override
    public Fragment getItem(int position) {
        if( position == 0 ) return firstFragment;
        if( position == 1 ) return secondFragment;

        // Positions outside 0 and 1 return null; getCount keeps the pager from asking for them.
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Looked up on each call, so the title follows the application's current localized
        // strings.
        if( position == 0 ) return MTRMobileApplication.getInstance().getLocalizedString(R.string.v3_stamp_card_tab_1);
        if( position == 1 ) return MTRMobileApplication.getInstance().getLocalizedString(R.string.v3_stamp_card_tab_2);
        return null;
    }

    @Override
    public int getCount() {
        // Must match the positions handled in getItem and getPageTitle.
        return 2;
    }
}
