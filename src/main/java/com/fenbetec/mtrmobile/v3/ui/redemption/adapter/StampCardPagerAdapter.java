/*
 * Supplies a two-tab pager of stamp card fragments, with tab titles taken from the application's
 * string resources. Both fragments are created once in the constructor, with newInstance(0) and
 * newInstance(1), and getItem returns those same instances. Positions other than 0 and 1 return
 * null for both the fragment and the title.
 */
package com.fenbetec.mtrmobile.v3.ui.redemption.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.ui.redemption.V3RewardsStampTabFragment;

public class StampCardPagerAdapter extends FragmentPagerAdapter {

    private V3RewardsStampTabFragment firstTabFragment;
    private V3RewardsStampTabFragment secondTabFragment;

    public StampCardPagerAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
        firstTabFragment = V3RewardsStampTabFragment.Companion.newInstance(0);
        secondTabFragment = V3RewardsStampTabFragment.Companion.newInstance(1);
    }

    @Override
    public Fragment getItem(int position) {
        if(position == 0){
            return firstTabFragment;
        }else if(position == 1){
            return secondTabFragment;
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return MTRMobileApplication.getInstance().getString(R.string.v3_stamp_card_tab_1);
        } else if (position == 1) {
            return MTRMobileApplication.getInstance().getString(R.string.v3_stamp_card_tab_2);
        }
        return null;
    }

    @Override
    public int getCount() {
        // Fixed at 2 so the pager only asks for positions 0 and 1, which getItem and getPageTitle
        // handle.
        return 2;
    }

}
