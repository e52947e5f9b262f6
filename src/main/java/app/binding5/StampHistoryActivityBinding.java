/*
 * Binds a stamp history screen to a StampViewModel and a StampAdapter: the stamp list feeds the
 * RecyclerView and decides whether the empty-state layout or the footer is visible, and the
 * checkInResult LiveData in slot 0 supplies the text of emptyText. Bits in mDirtyFlags: 0x1
 * checkInResult emission, 0x2 new adapter, 0x4 new view model, 0x8 full rebind; 0x10 to 0x80 are
 * set inside executeBindings to record the visibility branch taken. The stamps list itself is not
 * observed, so edits to it show only after setViewModel or invalidateAll.
 */
package app.binding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.reward.StampViewModel;

import binding.TextBindingAdapter;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.recycler.InsetDividerDecoration;
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.menu.tml.view.ui.LSTMLStampHistoryActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.LSRewardCheckInManager;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

import java.util.List;

public class StampHistoryActivityBinding extends StampHistoryBinding {
  @Nullable
  private static final IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  private final LinearLayout emptyStateLayout;
  @NonNull
  private final LinearLayout footerLayout;
  // dirty flag
  private long mDirtyFlags = -1;

  static {
    // Entries 5 to 7 are resolved by id; entries 0 to 4 (root, empty state, footer, list,
    // emptyText) are found by their tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appBar, 5);
    sViewsWithIds.put(R.id.ll_bottom_reward_chance, 6);
    sViewsWithIds.put(R.id.btn_go_to_reward_list, 7);

  }

  public StampHistoryActivityBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @androidx.annotation.NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, sViewsWithIds));
  }

  private StampHistoryActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Following StampHistoryBinding's constructor order, bindings[7], the btn_go_to_reward_list
    // button, is passed as backButton and bindings[6] as historyLayout.
    super(bindingComponent, root, 1
        , (LSAppBar) bindings[5]
        , (Button) bindings[7]
        , (LinearLayout) bindings[6]
        , (RecyclerView) bindings[3]
        , (TextView) bindings[4]
    );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.emptyStateLayout = (LinearLayout) bindings[1];
    this.emptyStateLayout.setTag(null);
    this.footerLayout = (LinearLayout) bindings[2];
    this.footerLayout.setTag(null);
    this.historyList.setTag(null);
    this.emptyText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x8 is in every mask below (0xe, 0xc, 0xd), so a full rebind refreshes all views and also
      // reapplies the insets and list decoration.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Ids 4 and 220 are the two variables of this layout; any other returns false.
    if (4 == variableId) {
      setActivity((LSTMLStampHistoryActivity.StampAdapter) variable);
    } else if (220 == variableId) {
      setViewModel((StampViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setActivity(@Nullable LSTMLStampHistoryActivity.StampAdapter Activity) {
    this.mActivity = Activity;
    synchronized (this) {
      // 0x2 is only in 0xe, so a new adapter just resets the list adapter without touching
      // visibility or text.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable StampViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      // 0x4 is in 0xe, 0xc and 0xd, so a new view model refreshes the list, the visibility and the
      // text.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(220);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onRewardCheckInChanged((LiveData<LSRewardCheckInManager.CheckInOutStatus>) object, fieldId);
    }
    return false;
  }

  private boolean onRewardCheckInChanged(LiveData<LSRewardCheckInManager.CheckInOutStatus> RewardCheckIn, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LSTMLStampHistoryActivity.StampAdapter activity = mActivity;
    int countViewModelStampsSizeViewGONEViewVISIBLE = 0;
    List viewModelStamps = null;
    StampViewModel viewModel = mViewModel;
    int viewModelStampsSizeViewGONEViewVISIBLE = 0;
    java.lang.String countTextParmCountCheckInState = null;
    LiveData<LSRewardCheckInManager.CheckInOutStatus> checkInState = null;
    boolean count = false;
    LSRewardCheckInManager.CheckInOutStatus checkInStateValue = null;

    if ((dirtyFlags & 0xfL) != 0) {

      // 0xe = 0x8 | 0x4 | 0x2: stamps are re-read whenever the list adapter needs resetting.
      if ((dirtyFlags & 0xeL) != 0) {

        if (viewModel != null) {
          // read viewModel.stamps
          viewModelStamps = viewModel.stamps;
        }

        // 0xc = 0x8 | 0x4; a change of adapter alone skips this, since the visibility depends only
        // on the view model's list.
        if ((dirtyFlags & 0xcL) != 0) {
          // read (viewModel.stamps.size() > 0)
          count = (viewModelStamps != null ? viewModelStamps.size() : 0) > 0;
          if ((dirtyFlags & 0xcL) != 0) {
            if (count) {
              {
                dirtyFlags |= 0x20L | 0x80L;
              }
            } else {
              {
                dirtyFlags |= 0x10L | 0x40L;
              }
            }
          }

          // read (viewModel.stamps.size() > 0) ? View.GONE : View.VISIBLE
          viewModelStampsSizeViewGONEViewVISIBLE = count ? View.GONE : View.VISIBLE;
          // read (viewModel.stamps.size() > 0) ? View.VISIBLE : View.GONE
          countViewModelStampsSizeViewGONEViewVISIBLE = count ? View.VISIBLE : View.GONE;
        }
      }
      // 0xd = 0x8 | 0x4 | 0x1. Concatenation turns the message (the redeemable count) into text, so 3 becomes "3".
      if ((dirtyFlags & 0xdL) != 0) {

        if (viewModel != null) {
          // read viewModel.checkInResult
          checkInState = viewModel.checkInResult;
        }
        // Slot 0 is re-registered to the current view model's checkInResult on each pass, or to
        // null without a view model.
        updateLiveDataRegistration(0, checkInState);

        if (checkInState != null) {
          // read viewModel.checkInResult.getValue()
          checkInStateValue = checkInState.getValue();
        }

        // read ("" + viewModel.checkInResult.getValue().message)
        countTextParmCountCheckInState = ("" + (checkInStateValue != null ? checkInStateValue.message : null));
      }
    }
    if ((dirtyFlags & 0x8L) != 0) {
      // Applied only on a pass carrying 0x8, which the constructor's invalidateAll guarantees for
      // the first pass.
      WindowInsetsFrameLayout.applyWindowInsets(this.rootLayout, this.appBar, null);
      InsetDividerDecoration.setInsetDecoration(this.historyList, true);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      // With two stamps count is true, so the empty state is GONE and the footer VISIBLE; a null
      // or empty list gives VISIBLE and GONE instead.
      this.emptyStateLayout.setVisibility(viewModelStampsSizeViewGONEViewVISIBLE);
      this.footerLayout.setVisibility(countViewModelStampsSizeViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      // The adapter and the list are null here when their variable has not been set.
      MultiBindingAdapter.setAdapter(this.historyList, activity, viewModelStamps);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      TextBindingAdapter.setText(this.emptyText, countTextParmCountCheckInState);
    }
  }
}
