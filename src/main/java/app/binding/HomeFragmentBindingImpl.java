/*
 * Binds the home layout: it resolves 29 views into the base fields, then keeps seven LiveData
 * fields of HomeViewModel and two presenters in step with the top bar and the two RecyclerViews. A
 * single long, dirtyFlags, records what changed. Bits 0x1 to 0x40 stand for the seven observed
 * LiveData, 0x80, 0x100 and 0x200 for the three variables, and 0x400 for a full invalidation.
 * Setters and onFieldChange set bits under the object lock and request a rebind. executeBindings
 * later takes and clears the flags, re-reads and re-registers only the LiveData whose masks match,
 * and calls only the binding methods whose masks match.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.home.HomeViewModel;
import app.home.MemberHeaderViewModel;
import app.search.binding.NewsFeedAdapter;

import com.cp.mtrapi.object.HRStation;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.component.LSCardView;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.component.LSCardViewNestedScrollView;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.component.LSMembershipTopBar;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.news.LSNewsPagerResource;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.File;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSOblaLioResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.swiperefresh.SwipeRefreshLayout;

import java.util.List;

public class HomeFragmentBindingImpl extends HomeFragmentBinding {
  /**
   * Null because the layout embeds no included bindings to resolve.
   */
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Maps view ids to slots in the bindings array given to the private constructor; slots 0 to 3
   * are absent because those views are found by tag instead.
   */
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(R.ViewIds.appBarLayout, 4);
    viewsWithIds.put(R.ViewIds.swipeRefreshLayout, 5);
    viewsWithIds.put(R.ViewIds.nestedScrollView, 6);
    viewsWithIds.put(R.ViewIds.layBanner, 7);
    viewsWithIds.put(R.ViewIds.vpBanner, 8);
    viewsWithIds.put(R.ViewIds.tabDots, 9);
    viewsWithIds.put(R.ViewIds.fixedBanner, 10);
    viewsWithIds.put(R.ViewIds.frequentlyUsedToolsTitle, 11);
    viewsWithIds.put(R.ViewIds.frequentlyUsedToolsButton, 12);
    viewsWithIds.put(R.ViewIds.appsListTools, 13);
    viewsWithIds.put(R.ViewIds.toolsCard, 14);
    viewsWithIds.put(R.ViewIds.appsListEarnPoints, 15);
    viewsWithIds.put(R.ViewIds.middle_tab, 16);
    viewsWithIds.put(R.ViewIds.nearby_ll, 17);
    viewsWithIds.put(R.ViewIds.location_not_have, 18);
    viewsWithIds.put(R.ViewIds.location_not_have_image, 19);
    viewsWithIds.put(R.ViewIds.location_not_have_tip, 20);
    viewsWithIds.put(R.ViewIds.location_btn, 21);
    viewsWithIds.put(R.ViewIds.select_station, 22);
    viewsWithIds.put(R.ViewIds.location_is_have, 23);
    viewsWithIds.put(R.ViewIds.location_select_txt_ll, 24);
    viewsWithIds.put(R.ViewIds.icon_location, 25);
    viewsWithIds.put(R.ViewIds.location_nearby_txt, 26);
    viewsWithIds.put(R.ViewIds.select_other, 27);
    viewsWithIds.put(R.ViewIds.line, 28);
  }

  /**
   * Starts at -1, but the constructor's invalidateAll replaces it with 0x400 before any binding
   * runs.
   */
  private long dirtyFlags = -1;

  public HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 29 is the length of the bindings array, slots 0 to 28, matching the highest slot used in
    // viewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 29, includes, viewsWithIds));
  }

  private HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 7 is the number of LiveData observer slots, ids 0 to 6, used by
    // updateLiveDataRegistration and onFieldChange. Each cast must match the view type found at
    // that slot, or construction throws ClassCastException.
    super(bindingComponent, root, 7
        , (AppBarLayout) bindings[4]
        , (LinearLayout) bindings[15]
        , (LinearLayout) bindings[13]
        , (LSCardView) bindings[10]
        , (TextView) bindings[12]
        , (TextView) bindings[11]
        , (ImageView) bindings[25]
        , (FrameLayout) bindings[7]
        , (View) bindings[28]
        , (TextView) bindings[21]
        , (LinearLayout) bindings[23]
        , (TextView) bindings[26]
        , (LinearLayout) bindings[18]
        , (ImageView) bindings[19]
        , (TextView) bindings[20]
        , (LinearLayout) bindings[24]
        , (LSMembershipTopBar) bindings[1]
        , (LinearLayout) bindings[16]
        , (LinearLayout) bindings[17]
        , (LSCardViewNestedScrollView) bindings[6]
        , (RecyclerView) bindings[3]
        , (RecyclerView) bindings[2]
        , (CoordinatorLayout) bindings[0]
        , (TextView) bindings[27]
        , (TextView) bindings[22]
        , (SwipeRefreshLayout) bindings[5]
        , (TabLayout) bindings[9]
        , (LSCardView) bindings[14]
        , (ViewPager2) bindings[8]
        );
    // These four views were located by tag, so their tags are cleared once they are resolved;
    // views found by id keep theirs.
    this.membershipTopBar.setTag(null);
    this.coordinatorLayout.setTag(null);
    this.newsList.setTag(null);
    this.bannerList.setTag(null);

    // Attaches this binding to the root view so it can be looked up from that view later.
    setRootTag(root);

    // Marks everything dirty so the first pass registers all observers and applies every binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {

      // 0x400 alone suffices because every mask in executeBindings includes it, so each block
      // runs.
      dirtyFlags = 1024;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {

      // True while any bit is set, including bits added after the last executeBindings took its
      // snapshot.
      return dirtyFlags != 0;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a change reported while views are updating sets
      // a fresh bit and leads to another pass, instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Variables are read once into locals, so the whole pass works from one set of values even if
    // a setter runs meanwhile.
    HomeViewModel viewModel = mViewModel;
    NewsFeedAdapter newsListPresenter = mNewsListPresenter;
    NewsFeedAdapter bannerPresenter = mBannerPresenter;
    // Only this value is pre-set to null, because its block below assigns it only when the
    // LiveData exists; every other value gets null in every branch.
    Boolean viewModelShowAnyBannerValue = null;
    LSNewsPagerResource viewModelNearbyResourceEventsValue;
    MemberHeaderViewModel.MemberHeaderState viewModelRequestTrackerValue;
    List<LSCMSOblaLioResponse.OblaLio> viewModelOblaLioListValue;
    File viewModelOblaLioIconValue;
    LSNewsPagerResource viewModelNewsResourceEventsValue;
    HRStation viewModelSelectedStationValue;

    // Each mask combines the flags of the observed data with the view model flag (0x80)
    // and the invalidate-all flag (0x400).
    if ((dirtyFlags & 0x7ffL) != 0) {
      // Example: setBannerPresenter sets 0x200, and 0x200 & 0x681 is nonzero, so the nearby
      // resource is re-read and bindPagerResource later receives the new presenter with the
      // current value.
      if ((dirtyFlags & 0x681L) != 0) {
        LiveData viewModelNearbyResourceEvents;
        if (viewModel != null) {
          viewModelNearbyResourceEvents = viewModel.nearbyResourceEvents;
        } else {
          viewModelNearbyResourceEvents = null;
        }
        // Slot 0 must match case 0 in onFieldChange, which sets 0x1 when this LiveData changes.
        updateLiveDataRegistration(0, viewModelNearbyResourceEvents);
        if (viewModelNearbyResourceEvents != null) {
          viewModelNearbyResourceEventsValue = (LSNewsPagerResource) viewModelNearbyResourceEvents.getValue();
        } else {
          viewModelNearbyResourceEventsValue = null;
        }
      } else {
        viewModelNearbyResourceEventsValue = null;
      }
      // Member state: bit 0x2 from slot 1, plus the view model and full-invalidation bits.
      if ((dirtyFlags & 0x482L) != 0) {
        LiveData viewModelRequestTracker;
        if (viewModel != null) {
          viewModelRequestTracker = viewModel.requestTracker;
        } else {
          viewModelRequestTracker = null;
        }
        updateLiveDataRegistration(1, viewModelRequestTracker);
        if (viewModelRequestTracker != null) {
          viewModelRequestTrackerValue = (MemberHeaderViewModel.MemberHeaderState) viewModelRequestTracker.getValue();
        } else {
          viewModelRequestTrackerValue = null;
        }
      } else {
        viewModelRequestTrackerValue = null;
      }
      // 0x5d4 groups the traffic list (0x4), the icon (0x10), the news resource (0x40) and the
      // news presenter (0x100). For example, an icon change alone gives 0x10, which passes this
      // mask and re-reads all three values, because bindOblaLio takes them in one call.
      if ((dirtyFlags & 0x5d4L) != 0) {
        LiveData<List<LSCMSOblaLioResponse.OblaLio>> viewModelOblaLioList;
        LiveData<File> viewModelOblaLioIcon;
        LiveData viewModelNewsResourceEvents;
        if (viewModel != null) {
          viewModelOblaLioList = viewModel.oblaLioList;
          viewModelOblaLioIcon = viewModel.oblaLioIcon;
          viewModelNewsResourceEvents = viewModel.newsResourceEvents;
        } else {
          viewModelNewsResourceEvents = null;
          viewModelOblaLioList = null;
          viewModelOblaLioIcon = null;
        }
        // All three slots are registered together because the mask above cannot tell which of the
        // three changed.
        updateLiveDataRegistration(2, viewModelOblaLioList);
        updateLiveDataRegistration(4, viewModelOblaLioIcon);
        updateLiveDataRegistration(6, viewModelNewsResourceEvents);
        viewModelOblaLioListValue = viewModelOblaLioList != null ? viewModelOblaLioList.getValue() : null;
        viewModelOblaLioIconValue = viewModelOblaLioIcon != null ? viewModelOblaLioIcon.getValue() : null;
        viewModelNewsResourceEventsValue = viewModelNewsResourceEvents != null
            ? (LSNewsPagerResource) viewModelNewsResourceEvents.getValue() : null;
      } else {
        viewModelNewsResourceEventsValue = null;
        viewModelOblaLioListValue = null;
        viewModelOblaLioIconValue = null;
      }
      // Station: bit 0x8 from slot 3; a null view model binds a null station.
      if ((dirtyFlags & 0x488L) != 0) {
        LiveData viewModelSelectedStation;
        if (viewModel != null) {
          viewModelSelectedStation = viewModel.selectedStation;
        } else {
          viewModelSelectedStation = null;
        }
        updateLiveDataRegistration(3, viewModelSelectedStation);
        if (viewModelSelectedStation != null) {
          viewModelSelectedStationValue = (HRStation) viewModelSelectedStation.getValue();
        } else {
          viewModelSelectedStationValue = null;
        }
      } else {
        viewModelSelectedStationValue = null;
      }
      // Banner visibility: bit 0x20 from slot 5.
      if ((dirtyFlags & 0x4a0L) != 0) {
        LiveData<Boolean> viewModelShowAnyBanner;
        if (viewModel != null) {
          viewModelShowAnyBanner = viewModel.showAnyBanner;
        } else {
          viewModelShowAnyBanner = null;
        }
        updateLiveDataRegistration(5, viewModelShowAnyBanner);
        if (viewModelShowAnyBanner != null) {
          viewModelShowAnyBannerValue = viewModelShowAnyBanner.getValue();
        }
      }
    } else {
      viewModelShowAnyBannerValue = null;
      viewModelNearbyResourceEventsValue = null;
      viewModelNewsResourceEventsValue = null;
      viewModelOblaLioListValue = null;
      viewModelSelectedStationValue = null;
      viewModelRequestTrackerValue = null;
      viewModelOblaLioIconValue = null;
    }
    // These use the same masks as the reads above, so each list is bound exactly when its inputs
    // were re-read.
    long newsListFlags = dirtyFlags & 0x5d4L;
    long bannerListFlags = dirtyFlags & 0x681L;

    if ((dirtyFlags & 0x482L) != 0) {
      LSMembershipTopBar.setDataItem(this.membershipTopBar, viewModelRequestTrackerValue);
    }
    if ((dirtyFlags & 0x488L) != 0) {
      LSMembershipTopBar.bindStation(this.membershipTopBar, viewModelSelectedStationValue);
    }
    // Only a full invalidation links the top bar to the app bar and applies window insets;
    // variable or LiveData changes alone never repeat these calls.
    if ((dirtyFlags & 0x400L) != 0) {
      LSMembershipTopBar.bindAppBarLayout(this.membershipTopBar, this.appBarLayout);
      LSMembershipTopBar.bindWindowInsets(this.coordinatorLayout, this.membershipTopBar);
    }
    if ((dirtyFlags & 0x4a0L) != 0) {
      LSMembershipTopBar.bindVisibility(this.membershipTopBar, viewModelShowAnyBannerValue);
    }
    // Runs on the OblaLio list, icon, news resource, news presenter, view model or
    // full-invalidation bit, so the list always receives the presenter and all three values
    // together.
    if (newsListFlags != 0) {
      NewsFeedAdapter.bindOblaLio(this.newsList, newsListPresenter, viewModelNewsResourceEventsValue,
          viewModelOblaLioListValue, viewModelOblaLioIconValue);
    }
    // Runs on the nearby resource, banner presenter, view model or full-invalidation bit.
    if (bannerListFlags != 0) {
      NewsFeedAdapter.bindPagerResource(this.bannerList, bannerPresenter, viewModelNearbyResourceEventsValue);
    }
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // The ids 109, 4 and 118 are the same ones each setter passes to notifyPropertyChanged; any
    // other id is reported as not set.
    if (109 == variableId) {
      setViewModel((HomeViewModel) variable);
    }
    else if (4 == variableId) {
      setNewsListPresenter((NewsFeedAdapter) variable);
    }
    else if (118 == variableId) {
      setBannerPresenter((NewsFeedAdapter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(HomeViewModel Viewmodel) {
    this.mViewModel = Viewmodel;
    synchronized(this) {
      // 0x80 appears in every data mask, so a new view model makes the next pass re-read and
      // re-register all seven LiveData against it.
      dirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(109);
    super.requestRebind();
  }
  @Override
  public void setNewsListPresenter(NewsFeedAdapter newsListPresenter) {
    this.mNewsListPresenter = newsListPresenter;
    synchronized(this) {
      dirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  @Override
  public void setBannerPresenter(NewsFeedAdapter bannerPresenter) {
    this.mBannerPresenter = bannerPresenter;
    synchronized(this) {
      dirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(118);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration in executeBindings, and slot n
    // sets bit 1 << n; for example slot 4, the OblaLio icon, sets 0x10.
    switch (localFieldId) {
      case 0 :
        return onBannerResourceChanged((LiveData<LSNewsPagerResource>) object, fieldId);
      case 1 :
        return onMembershipStateChanged(null, fieldId);
      case 2 :
        return onOblaLioChanged((LiveData<List<LSCMSOblaLioResponse.OblaLio>>) object, fieldId);
      case 3 :
        return onStationChanged((LiveData<HRStation>) object, fieldId);
      case 4 :
        return onBannerImageChanged((LiveData<File>) object, fieldId);
      case 5 :
        return onBoolStateChanged((LiveData<Boolean>) object, fieldId);
      case 6 :
        return onNewsResourceChanged((LiveData<LSNewsPagerResource>) object, fieldId);
    }
    // Unknown slots return false and mark nothing dirty.
    return false;
  }
  private boolean onBannerResourceChanged(LiveData<LSNewsPagerResource> BannerResource, int fieldId) {
    // Only fieldId 0 marks the binding dirty; any other field id is ignored and returns false, and
    // the six handlers below follow the same rule.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onMembershipStateChanged(MemberHeaderViewModel MembershipState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onOblaLioChanged(LiveData<List<LSCMSOblaLioResponse.OblaLio>> OblaLio, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onStationChanged(LiveData<HRStation> Station, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onBannerImageChanged(LiveData<File> BannerImage, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onBoolStateChanged(LiveData<Boolean> BoolState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onNewsResourceChanged(LiveData<LSNewsPagerResource> NewsResource, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
}
