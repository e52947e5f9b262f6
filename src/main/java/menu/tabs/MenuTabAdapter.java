/*
 * Supplies the five bottom-menu tabs (home, ride, mall, shop, e-store) to a ViewPager and keeps
 * weak references to the fragments the pager uses. This lets refreshTab reset or reload a
 * reselected tab without keeping detached fragments alive. getItem creates a fragment only when
 * the FragmentManager holds none for that position. instantiateItem runs every time and may return
 * an existing fragment, which is why the references are captured there. Positions 0 to 4 mean the
 * same tab in getItem, instantiateItem and refreshTab, and any other position throws
 * AssertionError.
 */
package menu.tabs;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;

import com.cp.mtrapi.object.HRStation;
import com.fenbetec.mtrmobile.lifestyle.menu.estore.view.ui.LSEStoreMenuFragment;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.ui.LSHomeMenuFragment;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui.LSMainMenuActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui.LSMallMenuFragment;
import com.fenbetec.mtrmobile.lifestyle.menu.ride.view.ui.LSRideMenuFragment;
import com.fenbetec.mtrmobile.lifestyle.menu.shop.view.ui.LSShopMenuFragment;

import java.lang.ref.WeakReference;

import app.common2.AppConfig;

import app.config.DataUpdateManager;

import mall.MallPreferences;

public class MenuTabAdapter extends FragmentPagerAdapter {

    /**
     * Each reference starts empty, so get() returns null until the tab is instantiated.
     */
    public WeakReference<LSHomeMenuFragment> homeFragmentRef = new WeakReference<>(null);
    public WeakReference<LSRideMenuFragment> rideFragmentRef = new WeakReference<>(null);
    public WeakReference<LSMallMenuFragment> mallFragmentRef = new WeakReference<>(null);
    public WeakReference<LSShopMenuFragment> shopFragmentRef = new WeakReference<>(null);
    public WeakReference<LSEStoreMenuFragment> eStoreFragmentRef = new WeakReference<>(null);

    public MenuTabAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
    }

    /**
     * A tab whose fragment was never instantiated or has been collected is skipped without any
     * effect.
     */
    public void refreshTab(int position) {
        switch (position) {
            case 0: {
                LSHomeMenuFragment lsHomeMenuFragment = homeFragmentRef.get();
                if (lsHomeMenuFragment != null) {
                    lsHomeMenuFragment.resetScrollState();
                    lsHomeMenuFragment.resetLSFloatingAvatar();
                }
                break;
            }

            case 1: {
                LSRideMenuFragment lsRideMenuFragment = rideFragmentRef.get();
                if (lsRideMenuFragment != null) {
                    lsRideMenuFragment.refresh();
                    lsRideMenuFragment.resetLSFloatingAvatar();
                }
                break;
            }

            case 2: {
                LSMallMenuFragment lsMallMenuFragment = mallFragmentRef.get();
                if (lsMallMenuFragment != null) {
                    lsMallMenuFragment.resetScroll();
                    MallPreferences mallPreferences = new MallPreferences();
                    String mallName;
                    // The saved mall is used when it is non-empty or when reselection is needed;
                    // otherwise "elements" is used. If reselection is needed but nothing is saved,
                    // the name is the empty string.
                    if (!TextUtils.isEmpty(mallPreferences.getSelectedMall("")) || mallPreferences.isReselectionNeeded()) {
                        mallName = mallPreferences.getSelectedMall("");
                    } else {
                        mallName = "elements";
                    }

                    String finalMallName = mallName;
                    // When the scheduled update runs, the same mall name is selected on the
                    // fragment's view model.
                    lsMallMenuFragment.scheduleUpdateAfterOnActivityResult(mallName, result -> {
                        lsMallMenuFragment.viewModel.selectMall(finalMallName);
                    });
                    lsMallMenuFragment.resetLSFloatingAvatar();
                }
                break;
            }

            case 3: {
                LSShopMenuFragment lsShopMenuFragment = shopFragmentRef.get();
                if (lsShopMenuFragment != null) {
                    lsShopMenuFragment.refreshData();
                    // In legacy mode the station comes from the main activity's current station;
                    // otherwise the shop tab shows all stations.
                    if (DataUpdateManager.getInstance().isLegacyMode()) {
                        Observer<HRStation> observer = (Observer<HRStation>) hrStation -> {
                            // Null stations are ignored, so only a real station changes the shop
                            // selection.
                            if (hrStation == null) {
                                return;
                            }

                            lsShopMenuFragment.shopViewModel.selectStation(hrStation.getAlias());
                        };

                        // This assumes the fragment is hosted by LSMainMenuActivity; any other
                        // host fails the cast.
                        if (((LSMainMenuActivity) lsShopMenuFragment.getActivity()).getViewModel() != null) {
                            ((LSMainMenuActivity) lsShopMenuFragment.getActivity()).getViewModel().currentStation.observe(lsShopMenuFragment, observer);

                            // The activity is captured now so that the delayed removal does not
                            // depend on the fragment still being attached.
                            LSMainMenuActivity activity = (LSMainMenuActivity) lsShopMenuFragment.getActivity();
                            // The observer listens for five seconds and is then removed; being
                            // tied to the fragment's lifecycle, it also goes away if the fragment
                            // is destroyed first.
                            new Handler().postDelayed(() -> {
                                activity.getViewModel().currentStation.removeObserver(observer);
                            }, 5000);
                        }
                    } else {
                        lsShopMenuFragment.shopViewModel.selectStation("ALL_STATION");
                    }
                    lsShopMenuFragment.resetLSFloatingAvatar();
                }
                break;
            }

            case 4: {
                LSEStoreMenuFragment LSEStoreMenuFragment = eStoreFragmentRef.get();
                if (LSEStoreMenuFragment != null) {
                   LSEStoreMenuFragment.reloadPage();
                   LSEStoreMenuFragment.resetLSFloatingAvatar();
                }
                break;
            }
            default: {
                throw new AssertionError("Unknown tab " + position);
            }
        }
    }

    /**
     * Does nothing when the home fragment is not instantiated or has been collected.
     */
    public void refreshHome() {
        if ((homeFragmentRef != null) && (homeFragmentRef.get() != null)) {
            homeFragmentRef.get().refreshMenuHighlight();
        }
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new LSHomeMenuFragment();
            case 1:
                return new LSRideMenuFragment();
            case 2:
                return new LSMallMenuFragment();
            case 3:
                return new LSShopMenuFragment();
            case 4:
                // The e-store fragment receives its payment URLs from AppConfig for both
                // languages, plus its flags.
                Fragment fragment = new LSEStoreMenuFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("key_isGotoAsiaPay", true);
                bundle.putString("key_webURL_en", AppConfig.paymentShopUrlEn);
                bundle.putString("key_webURL_zh", AppConfig.paymentShopUrlZh);
                bundle.putString("key_flag", "backbutton");
                fragment.setArguments(bundle);
                return fragment;

            default:
                throw new AssertionError("Unknown tab");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass either reuses the fragment already held for this position or asks getItem
        // for a new one.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        switch (position) {
            case 0: {
                homeFragmentRef = new WeakReference<>((LSHomeMenuFragment) fragment);
                break;
            }

            case 1: {
                rideFragmentRef = new WeakReference<>((LSRideMenuFragment) fragment);
                break;
            }
            case 2: {
                mallFragmentRef = new WeakReference<>((LSMallMenuFragment) fragment);
                break;
            }
            case 3: {
                shopFragmentRef = new WeakReference<>((LSShopMenuFragment) fragment);
                break;
            }

            case 4: {
                eStoreFragmentRef = new WeakReference<>((LSEStoreMenuFragment) fragment);
                break;
            }

            default: {
                throw new AssertionError("Unknown tab");
            }
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Must match the positions handled by getItem and instantiateItem.
        return 5;
    }
}
