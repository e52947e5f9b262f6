/*
 * Connects a RewardCheckInViewModel to an app-bar layout: the constructor maps ten views,
 * setViewModel and LiveData emissions set bits in dirtyFlags, and executeBindings turns those bits
 * into view updates. Bits: 0x1 the checkInState value changed, 0x2 a new view model, 0x4 a full
 * rebind from invalidateAll. The rounded outline and window insets are applied only on a pass
 * carrying 0x4, while the bottom text follows every change.
 */
package app.binding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.reward.RewardCheckInViewModel;

import binding.TextBindingAdapter;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.component.LSCardView;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.LSRewardCheckInManager;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

/**
 * Binds a RewardCheckInViewModel and observes its checkInState LiveData in slot 0 to show
 * the status message (the redeemable count) in bottomText.
 */
public class RewardCheckInBinding extends AppBarLayoutBinding {
  @Nullable
  private static final IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Entries 4 to 9 are resolved by id; entries 0 to 3 (root, bottom layout, content container,
    // bottom text) are found by their tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ic_Bluetooth_Error, 4);
    sViewsWithIds.put(R.id.appBar, 5);
    sViewsWithIds.put(R.id.btnStampPage, 6);
    sViewsWithIds.put(R.id.btnRewardsPage, 7);
    sViewsWithIds.put(R.id.ll_bottom_reward_chance, 8);
    sViewsWithIds.put(R.id.btn_go_to_reward_list, 9);

  }
  private final FrameLayout rootLayout;
  private final LinearLayout bottomLayout;

  // dirty flag
  private long dirtyFlags = -1;

  public RewardCheckInBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, sViewsWithIds));
  }

  private RewardCheckInBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
    // Argument order follows AppBarLayoutBinding's constructor: bindings[9]
    // (btn_go_to_reward_list) becomes actionButton, bindings[7] titleView, bindings[6]
    // subtitleView and bindings[4] divider.
    super(bindingComponent, root, 1
        , (LSAppBar) bindings[5]
        , (Button) bindings[9]
        , (TextView) bindings[7]
        , (TextView) bindings[6]
        , (FrameLayout) bindings[2]
        , (View) bindings[4]
        , (LinearLayout) bindings[8]
        , (TextView) bindings[3]
        );
    // Tags on the tag-found views are cleared once they are mapped.
    this.contentContainer.setTag(null);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.bottomLayout = (LinearLayout) bindings[1];
    this.bottomLayout.setTag(null);
    this.bottomText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 220 belongs to this layout; anything else returns false.
    if (220 == variableId) {
      setViewModel((RewardCheckInViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable RewardCheckInViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x2 lies inside 0x7, so a new view model re-reads checkInState and resets the text, but
      // does not reapply the outline or insets.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(220);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only slot, matching the local field count of 1 passed to the superclass.
    switch (localFieldId) {
      case 0 :
        return onRewardCheckInChanged((LiveData<LSRewardCheckInManager.CheckInOutStatus>) object, fieldId);
    }
    return false;
  }
  private boolean onRewardCheckInChanged(LiveData<LSRewardCheckInManager.CheckInOutStatus> RewardCheckIn, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The local copy shadows the field; the field is cleared under the lock so changes arriving
      // during the pass schedule a new one.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String bottomTextParmCountCheckInState = null;
      LiveData<LSRewardCheckInManager.CheckInOutStatus> checkInState = null;
    LSRewardCheckInManager.CheckInOutStatus checkInStateValue = null;
    RewardCheckInViewModel viewModel = mViewModel;

    // Runs for any bit: an emission sets 0x1, 0x1 & 0x7 is nonzero, so the value is re-read and
    // the text rewritten while the 0x4 block below is skipped.
    if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.checkInState
                    checkInState = viewModel.checkInState;
                }
                // Re-registering on each pass keeps slot 0 attached to the current view model's
                // checkInState, or to null when there is no view model.
                updateLiveDataRegistration(0, checkInState);

                // Concatenation turns the message (the redeemable count) into text, so a value of 3 becomes "3".
                if (checkInState != null) {
                    // read viewModel.checkInState.getValue()
                    checkInStateValue = checkInState.getValue();
                }

                // read ("" + viewModel.checkInState.getValue().message)
                bottomTextParmCountCheckInState = ("" + (checkInStateValue != null ? checkInStateValue.message : null));
    }
    if ((dirtyFlags & 0x4L) != 0) {
        // Runs after construction and on every later invalidateAll, since only those set 0x4.
        LSCardView.applyRoundedOutline(this.contentContainer, true);
        WindowInsetsFrameLayout.applyWindowInsets(this.bottomLayout, this.appBar, null);
    }
    if ((dirtyFlags & 0x7L) != 0) {
        TextBindingAdapter.setText(this.bottomText, bottomTextParmCountCheckInState);
    }
  }
}
