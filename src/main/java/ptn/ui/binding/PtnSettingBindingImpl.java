/*
 * Concrete binding for the setting screen. The constructor maps eight slots, registers four
 * included bindings as children, and invalidates everything. Each later trigger sets a bit in
 * dirtyFlags: setViewModel, a change in an observed child, or a change in the model's recordExists
 * LiveData. executeBindings takes a snapshot of the flags, clears them, and updates the app bar,
 * bottom button and cells only for the bits that are set. It then runs the pending bindings of
 * each child, and invalidateAll, hasPendingBindings and setLifecycleOwner are forwarded to the
 * same four children.
 */
package ptn.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import app.databinding6.FrameLayoutBinding;
import app.databinding6.RoundWrapperBinding;
import app.databinding6.ShadowGridBinding;

import bottombutton.BottomButtonBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

import app.campaign.PtnEditViewModel;

public class PtnSettingBindingImpl extends PtnSettingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Eight slots in total, with includes keyed by their parent's slot: the root (slot 0) holds
    // the bottom button at slot 6, and the cell container (slot 2) holds the station, time-slot
    // and frequency includes at slots 3, 4 and 5.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0, new String[]{"v3_layout_bottom_button"}, new int[]{6}, new int[]{R.layout.v3_layout_bottom_button});
    sIncludes.setIncludes(2, new String[]{"ptn_setting_cell_station", "ptn_setting_cell_time_slot", "ptn_setting_cell_frequency"}, new int[]{3, 4, 5}, new int[]{R.layout.ptn_setting_cell_station, R.layout.ptn_setting_cell_time_slot, R.layout.ptn_setting_cell_frequency});
    sViewsWithIds = new SparseIntArray();
    // Slot 7 is the scroll view, the only view listed here by id.
    sViewsWithIds.put(R.id.sv_main, 7);
  }

  @NonNull
  private final LinearLayout cellContainer;

  // One bit per observed field or variable that still needs rebinding
  private long dirtyFlags = -1L;

  public PtnSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private PtnSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Five local fields: the four included bindings plus the recordExists LiveData, matching cases
    // 0 to 4 in onFieldChange.
    super(bindingComponent, root, 5
            , (LSAppBar) bindings[1]
            , (BottomButtonBinding) bindings[6]
            , (ShadowGridBinding) bindings[5]
            , (RoundWrapperBinding) bindings[3]
            , (FrameLayoutBinding) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (NestedScrollView) bindings[7]
    );
    this.appBar.setTag(null);
    setContainedBinding(this.bottomButton);
    setContainedBinding(this.frequencyCell);
    setContainedBinding(this.stationCell);
    setContainedBinding(this.timeSlotCell);
    this.cellContainer = (LinearLayout) bindings[2];
    this.cellContainer.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x40 is the full-refresh bit. Setting it alone still drives every branch in
      // executeBindings, because 0x40 & 0x70 and 0x40 & 0x60 are both nonzero.
      dirtyFlags = 0x40L;
    }
    // Children are invalidated as well, so the executeBindingsOn calls at the end of the next pass
    // find them pending too.
    stationCell.invalidateAll();
    timeSlotCell.invalidateAll();
    frequencyCell.invalidateAll();
    bottomButton.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Also returns true when only a child has work, so anyone waiting on pending bindings also
    // waits for the includes.
    if (stationCell.hasPendingBindings()) {
      return true;
    }
    if (timeSlotCell.hasPendingBindings()) {
      return true;
    }
    if (frequencyCell.hasPendingBindings()) {
      return true;
    }
    if (bottomButton.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 220 is the only id accepted, and it is the same id that setViewModel passes to
    // notifyPropertyChanged.
    if (220 == variableId) {
      setViewModel((PtnEditViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable PtnEditViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // Bit 0x20 marks a new view model. It falls inside both the 0x70 and 0x60 masks, so the next
      // pass re-reads recordExists and hands the model to the three cells.
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(220);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Children get the same owner, so their LiveData observations follow the same lifecycle as
    // this screen.
    stationCell.setLifecycleOwner(lifecycleOwner);
    timeSlotCell.setLifecycleOwner(lifecycleOwner);
    frequencyCell.setLifecycleOwner(lifecycleOwner);
    bottomButton.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 4 is the recordExists LiveData registered in executeBindings; slots 0 to 3 are the
    // included bindings.
    switch (localFieldId) {
      case 0 :
        return onStationCellChanged((RoundWrapperBinding) object, fieldId);
      case 1 :
        return onFrequencyCellChanged((ShadowGridBinding) object, fieldId);
      case 2 :
        return onBottomButtonChanged((BottomButtonBinding) object, fieldId);
      case 3 :
        return onTimeSlotCellChanged((FrameLayoutBinding) object, fieldId);
      case 4 :
        return onViewModelDataChanged((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  private boolean onStationCellChanged(RoundWrapperBinding object, int fieldId) {
    switch (fieldId) {
      // Only field id 0, the library's all-properties id, sets a bit and reports a change; any
      // other field id returns false.
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onFrequencyCellChanged(ShadowGridBinding object, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onBottomButtonChanged(BottomButtonBinding object, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onTimeSlotCellChanged(FrameLayoutBinding object, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onViewModelDataChanged(LiveData<Boolean> object, int fieldId) {
    switch (fieldId) {
      case 0: {
        // 0x10 falls inside the 0x70 mask, so the app bar and button text follow the LiveData's
        // latest value.
        synchronized (this) {
          dirtyFlags |= 0x10L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Copying and zeroing the flags under the lock means changes that arrive during this pass
      // set fresh bits for the next pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    PtnEditViewModel viewModel = this.viewModel;
    boolean recordExists;
    String appBarTitle;
    String bottomButtonText;

    // 0x70 covers the LiveData bit (0x10), a new view model (0x20) and a full refresh (0x40).
    if ((dirtyFlags & 0x70L) != 0) {
      LiveData<Boolean> viewModelRecordExists;
      if (viewModel != null) {
        viewModelRecordExists = viewModel.recordExists;
      } else {
        viewModelRecordExists = null;
      }
      // Re-registering slot 4 on every pass moves observation to the current model's LiveData, or
      // to nothing when the model is null.
      updateLiveDataRegistration(4, viewModelRecordExists);
      // safeUnbox turns a null LiveData or a null value into false, so with no view model the
      // screen shows its add state.
      recordExists = ViewDataBinding.safeUnbox(viewModelRecordExists != null ? viewModelRecordExists.getValue() : null);

      if (recordExists) {
        dirtyFlags |= 0x100L;
        dirtyFlags |= 0x400L;
      } else {
        dirtyFlags |= 0x80L;
        dirtyFlags |= 0x200L;
      }

      // The title is the same in both branches, and only the button text depends on recordExists.
      // For example, true gives the update text and a visible delete action, while false gives the
      // add text with delete hidden.
      appBarTitle = this.appBar.getResources().getString(R.string.v3_setting_add_ptn_title);
      bottomButtonText = getRoot().getResources().getString(recordExists ? R.string.v3_storage_update : R.string.v3_setting_add_ptn_setting_btn_add);
    } else {
      recordExists = false;
      appBarTitle = null;
      bottomButtonText = null;
    }

    if ((0x70L & dirtyFlags) != 0) {
      this.appBar.setDeleteVisible(recordExists);
      this.appBar.setText(appBarTitle);
      this.bottomButton.setButtonText(bottomButtonText);
    }
    // Only a full refresh re-enables the button and reapplies window insets; a new view model
    // alone (0x20) does not.
    if ((dirtyFlags & 0x40L) != 0) {
      this.bottomButton.setButtonEnabled(true);
      WindowInsetsFrameLayout.applyWindowInsets(this.rootLayout, this.appBar, null);
    }
    // The model reaches the cells on a new model or a full refresh, but not when only recordExists
    // changes (0x10 & 0x60 is zero).
    if ((dirtyFlags & 0x60L) != 0) {
      this.frequencyCell.setViewModel(viewModel);
      this.stationCell.setViewModel(viewModel);
      this.timeSlotCell.setViewModel(viewModel);
    }
    // Children run last so they see the view model assigned to them earlier in this pass.
    executeBindingsOn(stationCell);
    executeBindingsOn(timeSlotCell);
    executeBindingsOn(frequencyCell);
    executeBindingsOn(bottomButton);
  }
}
