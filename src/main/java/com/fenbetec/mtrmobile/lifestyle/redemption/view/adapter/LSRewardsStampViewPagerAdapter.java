/*
 * Supplies a two-page pager of stamp tab fragments, built once in the constructor with indexes 0
 * and 1. getItem returns those instances, and getPageTitle reads each page's title string through
 * the application instance.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.ui.LSRewardsStampTabFragment;

public class LSRewardsStampViewPagerAdapter extends FragmentPagerAdapter {

    private LSRewardsStampTabFragment fragmentActive;
    private LSRewardsStampTabFragment fragmentExpired;


    public LSRewardsStampViewPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);

        // Page position and getInstance index match: 0 for the first tab, 1 for the second.
        this.fragmentActive = LSRewardsStampTabFragment.getInstance(0);
        this.fragmentExpired = LSRewardsStampTabFragment.getInstance(1);
    }

    @Override
    public int getCount() {
        // Must match the two positions handled by getItem and getPageTitle.
        return 2;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {

        if (position == 0) {
            return MTRMobileApplication.getInstance().getString(R.string.reward_stamp_status);
        }else if (position == 1) {
            return MTRMobileApplication.getInstance().getString(R.string.reward_stamp_status_2);
        }

        // Any position other than 0 or 1 gets no title.
        return null;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return fragmentActive;
        }else if (position == 1) {
            return fragmentExpired;
        }else{
            return null;
        }
    }


}
