/*
 * Drives a stamp card screen from a RewardCheckInViewModel: three LiveData values in slots 0 to 2
 * (check-in state, stamps response, count text) set the button state, the stamp group view and the
 * title text. Setting the view model or any LiveData emission ORs a bit into mDirtyFlags and
 * requests a rebind; executeBindings then takes and clears the flags under the lock and refreshes
 * only the views whose inputs changed. Bits: 0x1 state, 0x2 stamps, 0x4 count, 0x8 view model,
 * 0x10 full invalidate; 0x20 and 0x40 are set inside executeBindings to record which branch the
 * count took.
 */
package app.binding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.reward.RewardCheckInViewModel;

import binding.TextBindingAdapter;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.menu.tml.view.ui.LSTMLLanleRoFragment;
import com.fenbetec.mtrmobile.lifestyle.menu.tml.view.ui.LSTMLStampGroupView;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.LSRewardCheckInManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.response.LSDigitalRewardGetStampsResponse;

public class LanleRoBinding extends StampGroupBinding {
  @Nullable
  private static final IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  @NonNull
  private final ScrollView scrollRoot;
  // dirty flag
  private long mDirtyFlags = -1;

  static {
    // Entries 4 to 10 are found by these ids, while entries 0 to 3 are found through their binding
    // tags, so the two ranges must not overlap within the 11-entry array passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_stamp_card, 4);
    sViewsWithIds.put(R.id.ll_check_in_now, 5);
    sViewsWithIds.put(R.id.tv_stamp_non_eligible_time, 6);
    sViewsWithIds.put(R.id.tv_stamp_non_eligible_location, 7);
    sViewsWithIds.put(R.id.tv_stamp_non_eligible_time_and_location, 8);
    sViewsWithIds.put(R.id.tv_stamp_taken_stamp_today, 9);
    sViewsWithIds.put(R.id.btnHistory, 10);

  }

  public LanleRoBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @androidx.annotation.NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, sViewsWithIds));
  }

  private LanleRoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 3 passed up is the number of LiveData slots handled in onFieldChange. Arguments follow
    // StampGroupBinding's constructor order, not index order: bindings[1] becomes closeButton and
    // bindings[10] (btnHistory) becomes historyButtonText.
    super(bindingComponent, root, 3
        , (Button) bindings[1]
        , (TextView) bindings[10]
        , (FrameLayout) bindings[5]
        , (FrameLayout) bindings[4]
        , (LSTMLStampGroupView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[7]
        , (TextView) bindings[6]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        );
    // The tag-found views have their tags cleared once they are mapped.
    this.closeButton.setTag(null);
    this.scrollRoot = (ScrollView) bindings[0];
    this.scrollRoot.setTag(null);
    this.stampGroupView.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // Starting from the 0x10 bit makes the first executeBindings refresh every bound view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x10 alone is enough, because every mask in executeBindings (0x19, 0x1a, 0x1c) includes
      // it.
      mDirtyFlags = 0x10L;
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
    // Any other id returns false, telling the caller the variable is not part of this layout.
    if (220 == variableId) {
      setViewModel((RewardCheckInViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable RewardCheckInViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      // 0x8 lies in all three masks, so a new view model re-reads and re-registers all three
      // LiveData values.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(220);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The slot numbers match the first argument of each updateLiveDataRegistration call in
    // executeBindings; the case order does not matter.
    switch (localFieldId) {
      case 0:
        return onRewardCheckInChanged((LiveData<LSRewardCheckInManager.CheckInOutStatus>) object, fieldId);
      case 2:
        return onCheckInTextChanged((LiveData<java.lang.String>) object, fieldId);
      case 1:
        return onStampsChanged((LiveData<LSDigitalRewardGetStampsResponse>) object, fieldId);
    }
    return false;
  }

  private boolean onRewardCheckInChanged(LiveData<LSRewardCheckInManager.CheckInOutStatus> RewardCheckIn, int fieldId) {
    // Only fieldId 0 marks the slot dirty; any other field id returns false and leaves the flags
    // unchanged.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onCheckInTextChanged(LiveData<java.lang.String> CheckInText, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onStampsChanged(LiveData<LSDigitalRewardGetStampsResponse> Stamps, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copying and clearing under the same lock the setters use means a change arriving during
      // the pass sets a fresh bit and schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String checkInTodayText = null;
    RewardCheckInViewModel viewModel = mViewModel;
    LiveData<java.lang.String> checkInText = null;
    java.lang.String checkInTextValue = null;
    LiveData<LSRewardCheckInManager.CheckInOutStatus> checkInState = null;
    boolean hasCheckInText = false;
    LSRewardCheckInManager.CheckInOutStatus checkInStateValue = null;
    LiveData<LSDigitalRewardGetStampsResponse> stamps = null;
    LSDigitalRewardGetStampsResponse stampsValue = null;

    if ((dirtyFlags & 0x1fL) != 0) {

      // 0x19 = 0x10 | 0x8 | 0x1: the state is re-read on a full rebind, a new view model, or a
      // state emission.
      if ((dirtyFlags & 0x19L) != 0) {

        if (viewModel != null) {
          // read viewModel.checkInState
          checkInState = viewModel.checkInState;
        }
        // Called even when the view model is null, so slot 0 always follows whatever LiveData the
        // current view model holds, or null.
        updateLiveDataRegistration(0, checkInState);

        if (checkInState != null) {
          // read viewModel.checkInState.getValue()
          checkInStateValue = checkInState.getValue();
        }
      }
      // 0x1a = 0x10 | 0x8 | 0x2 for the stamps response.
      if ((dirtyFlags & 0x1aL) != 0) {

        if (viewModel != null) {
          // read viewModel.stamps
          stamps = viewModel.stampsResult;
        }
        updateLiveDataRegistration(1, stamps);

        if (stamps != null) {
          // read viewModel.stamps.getValue()
          stampsValue = stamps.getValue();
        }
      }
      // 0x1c = 0x10 | 0x8 | 0x4 for the count text; for example a count emission of "3" sets only
      // 0x4, so just the title is refreshed while the button and stamp group keep their state.
      if ((dirtyFlags & 0x1cL) != 0) {

        if (viewModel != null) {
          // read viewModel.stampCount
          checkInText = viewModel.stampCount;
        }
        updateLiveDataRegistration(2, checkInText);

        if (checkInText != null) {
          // read viewModel.stampCount.getValue()
          checkInTextValue = checkInText.getValue();
        }

        // read (viewModel.stampCount.getValue() != null)
        hasCheckInText = (checkInTextValue != null);
        if ((dirtyFlags & 0x1cL) != 0) {
          if (hasCheckInText) {
            {
              dirtyFlags |= 0x40L;
            }
          } else {
            {
              dirtyFlags |= 0x20L;
            }
          }
        }
      }
    }
    // the check-in text is only formatted when a value is present
    if ((dirtyFlags & 0x40L) != 0) {
      // With a count of "3" the ls_tml_promotion_stamp_check_in_today resource is formatted with
      // "3" as its argument.
      checkInTodayText = this.titleText.getResources().getString(R.string.ls_tml_promotion_stamp_check_in_today, checkInTextValue);
    }
    // A null count gives the title an empty string; when no count input changed the value becomes
    // null, but the setText below is skipped, so the title keeps its text.
    if ((dirtyFlags & 0x1cL) != 0) {
      if (!hasCheckInText) {
        checkInTodayText = "";
      }
    } else {
      checkInTodayText = null;
    }
    if ((dirtyFlags & 0x19L) != 0) {
      // The button's appearance is handed to the fragment's static helper with the current state,
      // which is null when there is no view model or no value yet.
      LSTMLLanleRoFragment.setCheckInButtonState(this.closeButton, checkInStateValue);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      // stampsValue is null when there is no view model or no response value yet.
      this.stampGroupView.setStampData(stampsValue);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      TextBindingAdapter.setText(this.titleText, checkInTodayText);
    }
  }
}
