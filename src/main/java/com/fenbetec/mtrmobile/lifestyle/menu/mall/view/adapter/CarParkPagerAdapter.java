/*
 * Supplies the car park tabs to a ViewPager. The car park info page is always first, followed by
 * the promotion, redemption and EV charger pages in that fixed order when their flags are set.
 * Fragments and their title string resources are built once in the constructor and kept in one
 * list, so a position indexes both getItem and getPageTitleRes.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.mall.view.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui.BaseFragmentRefresh;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui.LSMallCarParkEvChargerFragment;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui.LSMallCarParkInfoFragment;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui.LSMallCarParkPromotionFragment;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui.LSMallCarParkRedemptionFragment;

import java.util.ArrayList;
import java.util.List;

public class CarParkPagerAdapter extends FragmentStatePagerAdapter {
    private final List<FragmentEntry> fragments;

    public CarParkPagerAdapter(FragmentManager fm, boolean showPromotion, boolean showRedemption, boolean showEvCharger) {
        super(fm);
        this.fragments = createFragments(showPromotion, showRedemption, showEvCharger);
    }

    /**
     * Example: showPromotion false, showRedemption true and showEvCharger true give three pages,
     * with info at 0, redemption at 1 and EV charger at 2.
     */
    private List<FragmentEntry> createFragments(boolean showPromotion, boolean showRedemption, boolean showEvCharger) {
        List<FragmentEntry> result = new ArrayList<>();
        result.add(new FragmentEntry(new LSMallCarParkInfoFragment(), R.string.cr1_car_park_info));
        if (showPromotion) {
            result.add(new FragmentEntry(new LSMallCarParkPromotionFragment(), R.string.cr1_promotion_scheme));
        }
        if (showRedemption) {
            result.add(new FragmentEntry(new LSMallCarParkRedemptionFragment(), R.string.cr1_parking_redemption));
        }
        if (showEvCharger) {
            result.add(new FragmentEntry(new LSMallCarParkEvChargerFragment(), R.string.cr1_parking_ev_charger));
        }

        return result;
    }

    @Override
    public BaseFragmentRefresh getItem(int position) {
        // Returns the instance created in the constructor rather than a new fragment; a position
        // outside 0 to getCount() - 1 throws from List.get.
        return fragments.get(position).fragment;
    }

    /**
     * Gives the string resource id for the tab title at the same position getItem uses.
     */
    public int getPageTitleRes(int position) {
        return fragments.get(position).titleRes;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Keeps a fragment together with its title resource so the two stay aligned when optional
     * pages are left out.
     */
    private class FragmentEntry {
        BaseFragmentRefresh fragment;
        int titleRes;

        FragmentEntry(BaseFragmentRefresh fragment, int titleRes) {
            this.fragment = fragment;
            this.titleRes = titleRes;
        }
    }
}
