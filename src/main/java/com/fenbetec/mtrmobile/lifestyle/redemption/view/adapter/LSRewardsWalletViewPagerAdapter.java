/*
 * Supplies a three-page pager of wallet tab fragments for the active, redeemed and expired lists.
 * The three fragments are built once in the constructor with indexes 0, 1 and 2. getItem returns
 * those same instances, and getPageTitle reads each page's title string through the application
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
import com.fenbetec.mtrmobile.lifestyle.redemption.view.ui.LSRewardsWalletTabFragment;

public class LSRewardsWalletViewPagerAdapter extends FragmentPagerAdapter {

    private LSRewardsWalletTabFragment fragmentActive;
    private LSRewardsWalletTabFragment fragmentRedeemed;
    private LSRewardsWalletTabFragment fragmentExpired;


    public LSRewardsWalletViewPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);

        // The index given to getInstance matches the page position, so position 2 holds the
        // fragment built with 2.
        this.fragmentActive = LSRewardsWalletTabFragment.getInstance(0);
        this.fragmentRedeemed = LSRewardsWalletTabFragment.getInstance(1);
        this.fragmentExpired = LSRewardsWalletTabFragment.getInstance(2);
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
            return MTRMobileApplication.getInstance().getString(R.string.rd_privileges_list_status_1);
        }else if (position == 1) {
            return MTRMobileApplication.getInstance().getString(R.string.rd_privileges_list_status_redeemed);
        }else if (position == 2) {
            return MTRMobileApplication.getInstance().getString(R.string.rd_privileges_list_status_expired);
        }

        // Positions outside 0 to 2 get no title.
        return null;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if(position == 0){
            return fragmentActive;
        }else if (position == 1) {
            return fragmentRedeemed;
        }else if (position == 2) {
            return fragmentExpired;
        }else{
            return null;
        }
    }


}
