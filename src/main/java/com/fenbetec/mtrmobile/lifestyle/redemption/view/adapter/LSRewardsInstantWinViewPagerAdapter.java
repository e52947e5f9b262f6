/*
 * Supplies a three-page pager of instant-win tab fragments, one per list status. All three
 * fragments are created once in the constructor, each with its index 0, 1 or 2. getItem hands back
 * those same instances, while getPageTitle reads the matching title string through the application
 * instance.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.ui.LSRewardsInstantWinTabFragment;

public class LSRewardsInstantWinViewPagerAdapter extends FragmentPagerAdapter {

    private LSRewardsInstantWinTabFragment fragmentCampaign;
    private LSRewardsInstantWinTabFragment fragmentActive;
    private LSRewardsInstantWinTabFragment fragmentRedeemed;


    public LSRewardsInstantWinViewPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);

        // The index given to getInstance matches the page position, so page 1 holds the fragment
        // built with 1.
        this.fragmentCampaign = LSRewardsInstantWinTabFragment.getInstance(0);
        this.fragmentActive = LSRewardsInstantWinTabFragment.getInstance(1);
        this.fragmentRedeemed = LSRewardsInstantWinTabFragment.getInstance(2);
    }

    @Override
    public int getCount() {
        // Must stay equal to the number of positions handled by getItem and getPageTitle.
        return 3;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {

        if(position == 0){
            return MTRMobileApplication.getInstance().getString(R.string.reward_instant_win_status_0);
        }else if (position == 1) {
            return MTRMobileApplication.getInstance().getString(R.string.reward_instant_win_status);
        }else if (position == 2) {
            return MTRMobileApplication.getInstance().getString(R.string.reward_instant_win_status_2);
        }

        // Positions outside 0 to 2 get no title.
        return null;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the instances built in the constructor rather than new ones, so each page keeps
        // one fragment object for the adapter's life.
        if(position == 0){
            return fragmentCampaign;
        }else if (position == 1) {
            return fragmentActive;
        }else if (position == 2) {
            return fragmentRedeemed;
        }else{
            return null;
        }
    }


}
