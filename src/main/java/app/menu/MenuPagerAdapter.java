/*
 * Supplies the three menu tabs (home, mall and shop at positions 0, 1 and 2) to a view pager and
 * refreshes a given tab on request. instantiateItem records each fragment the pager shows in a
 * weak reference. refreshTab reads those references to reset the tab's scroll and floating avatar
 * and reload its content, skipping a tab whose fragment is gone. A position outside 0 to 2 throws
 * AssertionError in every switch.
 */
package app.menu;

import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;

import com.cp.mtrapi.object.HRStation;
import com.fenbetec.mtrmobile.lifestyle.menu.home.view.ui.LSHomeMenuFragment;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui.LSMainMenuActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.ui.LSMallMenuFragment;
import com.fenbetec.mtrmobile.lifestyle.menu.shop.view.ui.LSShopMenuFragment;

import java.lang.ref.WeakReference;

import mall2.MallSelectionStore;

import app.config.DataUpdateManager;

public class MenuPagerAdapter extends FragmentPagerAdapter {
  /**
   * These start as empty references, so get() returns null until instantiateItem runs and
   * refreshTab skips tabs not yet created.
   */
  public WeakReference<LSHomeMenuFragment> homeRef = new WeakReference<>(null);

  public WeakReference<LSMallMenuFragment> mallRef = new WeakReference<>(null);

  public WeakReference<LSShopMenuFragment> shopRef = new WeakReference<>(null);

  public MenuPagerAdapter(FragmentManager fm) {
    super(fm);
  }

  private static void onMallSelected(LSMallMenuFragment fragment, String mallCodeAtStart, String mallCodeAfterReturn) {
    fragment.viewModel.selectMall(mallCodeAtStart);
  }

  /**
   * A null station is ignored and the current alias is kept.
   */
  private static void onShopStationSelected(LSShopMenuFragment fragment, HRStation newStation) {
    if (newStation == null) {
      return;
    }

    fragment.viewModel.setStationAlias(newStation.getAlias());
  }

  private static void removeStationObserver(final LSShopMenuFragment fragment, Observer observer) {
    // If the fragment has left its activity by the time the delayed removal runs, removal is
    // skipped; the lifecycle binding from observe still ends observation when the fragment is
    // destroyed.
    LSMainMenuActivity activity = (LSMainMenuActivity) fragment.getActivity();
    if (activity == null) {
      return;
    }
    activity.getViewModel().errorState.removeObserver(observer);
  }

  public void refreshTab(int position) {
    switch (position) {
      case 0:
        LSHomeMenuFragment homeMenuFragment = homeRef.get();
        if (homeMenuFragment != null) {
          homeMenuFragment.resetScrollState();

          homeMenuFragment.resetLSFloatingAvatar();
        }
        break;
      case 1:
        LSMallMenuFragment mallMenuFragment = mallRef.get();
        if (mallMenuFragment != null) {
          mallMenuFragment.resetScroll();
          MallSelectionStore store = new MallSelectionStore();
          String code;
          // The fallback code is used only when no mall is stored and no reselect is required;
          // otherwise the stored value is passed on.
          if (TextUtils.isEmpty(store.getSelectedMall("")) && !store.isReselectRequired()) {
            // Mall has not selected yet
            code = "elements";
          } else {
            // Mall has been selected
            code = store.getSelectedMall("");
          }
          // code is assigned in two branches and so is not effectively final; this copy lets the
          // lambda capture it.
          final String mallCode = code;

          // The callback passes the code captured here, mallCode, to onMallSelected.
          mallMenuFragment.scheduleUpdateAfterOnActivityResult(code, mallCodeAfterReturn -> onMallSelected(mallMenuFragment, mallCode, (String) mallCodeAfterReturn));

          mallMenuFragment.resetLSFloatingAvatar();
        }
        break;
      case 2:
        LSShopMenuFragment shopMenuFragment = shopRef.get();
        if (shopMenuFragment != null) {
          // scroll to top
          shopMenuFragment.scrollToTop();

          // When the check is disabled, station changes arrive through the activity view model's
          // errorState for a limited window; otherwise the shop list shows all stations.
          if (DataUpdateManager.getInstance().isCheckDisabled()) {
            Observer observer = newStation -> onShopStationSelected(shopMenuFragment, (HRStation) newStation);

            // observe binds the observer to the shop fragment's lifecycle. The Handler created
            // below uses the calling thread's Looper, so refreshTab must run on a thread that has
            // one.
            if (((LSMainMenuActivity) shopMenuFragment.getActivity()).getViewModel() != null) {
              ((LSMainMenuActivity) shopMenuFragment.getActivity()).getViewModel().errorState.observe(shopMenuFragment, observer);

              // stop listening for station changes after five seconds
              new Handler().postDelayed(() -> removeStationObserver(shopMenuFragment, observer), 5000);
            }
          } else {
            shopMenuFragment.viewModel.setStationAlias("ALL_STATION");
          }

          shopMenuFragment.resetLSFloatingAvatar();
        }
        break;
      default:
        throw new AssertionError("Unknown tab " + position);
    }
  }

  @Override
  public int getCount() {
    return 3;
  }

  @Override
  public Fragment getItem(int position) {
    switch (position) {
      case 0:
        return new LSHomeMenuFragment();
      case 1:
        return new LSMallMenuFragment();
      case 2:
        return new LSShopMenuFragment();
      default:
        throw new AssertionError("Unknown tab");
    }
  }

  public void checkHomeReference() {
    if (homeRef != null) {
      homeRef.get();
    }
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // The superclass may hand back a fragment the FragmentManager already holds instead of calling
    // getItem, so the references are refreshed here rather than in getItem.
    Fragment fragment = (Fragment) super.instantiateItem(container, position);
    switch (position) {
      case 0:
        homeRef = new WeakReference<LSHomeMenuFragment>((LSHomeMenuFragment) fragment);
        break;
      case 1:
        mallRef = new WeakReference<LSMallMenuFragment>((LSMallMenuFragment) fragment);
        break;
      case 2:
        shopRef = new WeakReference<LSShopMenuFragment>((LSShopMenuFragment) fragment);
        break;
      default:
        throw new AssertionError("Unknown tab");
    }
    return fragment;
  }
}
