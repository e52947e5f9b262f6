/*
 * Rebuilds the car park screen's tabs and pager each time a pair of CMS responses arrives: parking
 * redemption first, EV charger setting second. It clears and resets the activity's promotion and
 * EV flags, builds a new CarParkPagerAdapter from them and works out where the info and EV pages
 * sit. It then recreates one tab per adapter page, attaches the adapter and, for deep-link
 * launches, selects a tab. All results are written straight into the activity's fields.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui;

import android.util.Pair;

import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.adapter.CarParkPagerAdapter;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallCarpark;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMTRMallParkingRedemptionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSMallEvChargerSettingResponse;

class CarParkDataObserver implements Observer<Pair<LSCMSMTRMallParkingRedemptionResponse, LSCMSMallEvChargerSettingResponse>> {

    final LSMallCarParkActivity carParkActivity;
    final MTRMallCarpark carpark;

    CarParkDataObserver(LSMallCarParkActivity carParkActivity, final MTRMallCarpark carpark) {
        this.carParkActivity = carParkActivity;
        this.carpark = carpark;
    }

    @Override
    public void onChanged(final Pair<LSCMSMTRMallParkingRedemptionResponse, LSCMSMallEvChargerSettingResponse> pair) {
        // A null pair or null first response leaves the previous tabs and flags untouched.
        if (pair != null && pair.first != null) {

            // Flags are reset on every emission so a later response without an entry clears an
            // earlier true value.
            carParkActivity.hasCarparkPromotions = false;
            carParkActivity.hasEvCharger = false;

            // True only when a carpark was given and its promotions list is non-empty; each such
            // case shifts the later tab indices up by one.
            final boolean hasCarParkWithEv = carpark != null && carpark.getCarparkPromotions().size() > 0;


            if (pair.first.getEntry() != null) {
                carParkActivity.hasCarparkPromotions = true;
            }
            if (pair.second != null && pair.second.getEntry() != null) {
                carParkActivity.hasEvCharger = true;
            }

            carParkActivity.pagerAdapter = new CarParkPagerAdapter(carParkActivity.getSupportFragmentManager(), hasCarParkWithEv, carParkActivity.hasCarparkPromotions, carParkActivity.hasEvCharger);
            int index = 0;

            // Start to handle the layout change


            if (carParkActivity.hasCarparkPromotions) {
                // Example: with carpark promotions the info tab is 2 and the EV tab 3; without
                // them they are 1 and 2.
                carParkActivity.infoTabIndex =  hasCarParkWithEv ? 2 : 1;
                if (carParkActivity.hasEvCharger) {
                    carParkActivity.evTabIndex = hasCarParkWithEv ? 3 : 2;
                }
            } else if (carParkActivity.hasEvCharger) {
                // Without a redemption entry the EV page takes the info slot, at 2 or 1.
                carParkActivity.evTabIndex = hasCarParkWithEv ? 2 : 1;
            }

            // Clearing first keeps repeated emissions from stacking duplicate tabs.
            carParkActivity.binding.tabLayout.removeAllTabs();
            for (index = 0; index < carParkActivity.pagerAdapter.getCount(); index++) {
                final TabLayout.Tab tab = carParkActivity.binding.tabLayout.newTab();
                tab.setText(carParkActivity.getString(carParkActivity.pagerAdapter.getTitleResId(index)));
                carParkActivity.binding.tabLayout.addTab(tab);
            }
            carParkActivity.binding.viewPager.setAdapter(carParkActivity.pagerAdapter);

            // A promotion deep link opens tab 1 only when the carpark has promotions, and it takes
            // precedence over a plain deep link.
            if (carParkActivity.fromDeeplinkPromotion && hasCarParkWithEv) {
                carParkActivity.binding.tabLayout.getTabAt(1).select();
                carParkActivity.binding.viewPager.setCurrentItem(1);

            } else if (carParkActivity.fromDeeplink) {

                if (carParkActivity.hasCarparkPromotions) {
                    carParkActivity.binding.tabLayout.getTabAt(carParkActivity.infoTabIndex).select();
                    carParkActivity.binding.viewPager.setCurrentItem(carParkActivity.infoTabIndex);

                } else {
                    // With neither flag set, no tab is selected and the pager stays on its default
                    // page.
                    if (carParkActivity.hasEvCharger) {
                        carParkActivity.binding.tabLayout.getTabAt(carParkActivity.evTabIndex).select();
                        carParkActivity.binding.viewPager.setCurrentItem(carParkActivity.evTabIndex);
                    }
                }
            }
        }
    }
}
