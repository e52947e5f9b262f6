/*
 * Binds a PtnEditViewModel to the setting screen and keeps three included cell bindings and the
 * bottom button in step with it. Setters and change callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes the flags, updates the views chosen by those bits
 * from the model's ptnIdValid LiveData, and then flushes each included binding. setLifecycleOwner
 * and invalidateAll are forwarded to the same four included bindings.
 */
package app.ui.ptn;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.fenbetec.mtrmobile.R;

import app.binding.station.ShadowButtonBase;

import app.binding8.WeekdayBinding;
import app.binding8.FirstLastTrainBinding;
import app.binding8.PtnSettingCellTimeSlotBinding;

import ptn.edit.PtnEditViewModel;

public class PtnSettingBindingImpl extends PtnSettingBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0, the root, includes the bottom button at slot 6. Slot 2, the inner LinearLayout,
    // includes the station, time slot and frequency cells at slots 3, 4 and 5. The scroll view
    // sits at slot 7 and the app bar at slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0, new String[] {"v3_layout_bottom_button"}, new int[] {6}, new int[] {R.layout.v3_layout_bottom_button});
    sIncludes.setIncludes(2, new String[] {"ptn_setting_cell_station", "ptn_setting_cell_time_slot", "ptn_setting_cell_frequency"}, new int[] {3, 4, 5}, new int[] {R.layout.ptn_setting_cell_station, R.layout.ptn_setting_cell_time_slot, R.layout.ptn_setting_cell_frequency});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.sv_main, 7);
  }

  @NonNull
  private final LinearLayout mboundView2;

  // dirty flag
  private long mDirtyFlags = -1;

  public PtnSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bits: 0x1 time slot cell, 0x2 station cell, 0x4 bottom button, 0x8 frequency cell, 0x10
        // ptnIdValid value, 0x20 view model, 0x40 full refresh. 0x40 alone passes the 0x70 and
        // 0x60 checks in executeBindings, so every view is rewritten.
        mDirtyFlags = 0x40L;
    }
    timeSlotCell.invalidateAll();
    frequencyCell.invalidateAll();
    stationCell.invalidateAll();
    bottomButton.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in any included binding also counts, because executeBindings flushes them.
    if (timeSlotCell.hasPendingBindings()) {
        return true;
    }
    if (frequencyCell.hasPendingBindings()) {
        return true;
    }
    if (stationCell.hasPendingBindings()) {
        return true;
    }
    if (bottomButton.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Only id 205, the view model variable, is accepted; other ids return false.
      if (205 == variableId) {
          setViewModel((PtnEditViewModel) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable PtnEditViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // Bit 0x20 makes the next pass re-register the LiveData observer and push the model to the
        // cells.
        mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(205);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included bindings need the same owner, or their LiveData expressions are not observed.
    timeSlotCell.setLifecycleOwner(lifecycleOwner);
    frequencyCell.setLifecycleOwner(lifecycleOwner);
    stationCell.setLifecycleOwner(lifecycleOwner);
    bottomButton.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids 0 to 4 match the constructor's count of 5: the four included bindings and
    // the ptnIdValid LiveData registered in executeBindings.
    switch (localFieldId) {
      case 0 :
        return onChangeTimeSlotCell((PtnSettingCellTimeSlotBinding) object, fieldId);
      case 1 :
        return onChangeStationCell((FirstLastTrainBinding) object, fieldId);
      case 2 :
        return onChangeBottomButton((ShadowButtonBase) object, fieldId);
      case 3 :
        return onChangeFrequencyCell((WeekdayBinding) object, fieldId);
      case 4 :
        return onChangeViewModelLiveData((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  // field id 0 means any property of the observed object changed
  private boolean onChangeTimeSlotCell(PtnSettingCellTimeSlotBinding object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeStationCell(FirstLastTrainBinding object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Bits 0x1 to 0x8 fall outside every mask in executeBindings. They only trigger a pass in which
   * the included bindings are flushed.
   */
  private boolean onChangeBottomButton(ShadowButtonBase object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeFrequencyCell(WeekdayBinding object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  /**
   * A new ptnIdValid value sets 0x10, which is inside the 0x70 mask, so the app bar and button
   * text are refreshed.
   */
  private boolean onChangeViewModelLiveData(LiveData<Boolean> ViewModelLiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are copied and cleared under the lock, so changes that arrive during the pass set
      // fresh bits for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PtnEditViewModel viewModel = mViewModel;
    java.lang.Boolean viewModelPtnIdValid = null;
    boolean viewModelPtnIdValueBoolean = false;
    java.lang.String viewModelMActionTitleAddPtnTitleComAndroidAppMtrMobileR$StringApiV3_setting_add_ptn_title = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPtnIdValid1 = null;
    java.lang.String viewModelPtnIdValid1GetContextGetResourcesGetStringViewModelPtnIdValid1Getapp_mtr_R$StringApiv3_storage_updateResGetv3_setting_add_ptn_setting_btn_add = null;

    if ((dirtyFlags & 0x70L) != 0) {

            // With a null model, viewModelPtnIdValid1 stays null, and the registration below drops
            // any earlier observer.
            if (viewModel != null) {
                // read viewModel.ptnIdValid
                viewModelPtnIdValid1 = viewModel.ptnIdValid;
            }
            // Registering in slot 4 moves observation to the current model's LiveData, so
            // onChangeViewModelLiveData fires when it changes.
            updateLiveDataRegistration(4, viewModelPtnIdValid1);

            if (viewModelPtnIdValid1 != null) {
                // read viewModel.ptnIdValid.getValue()
                viewModelPtnIdValid = viewModelPtnIdValid1.getValue();
            }

            // read safeUnbox(viewModel.ptnIdValid.getValue())
            viewModelPtnIdValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPtnIdValid);
        if((dirtyFlags & 0x70L) != 0) {
            if(viewModelPtnIdValueBoolean) {
                    dirtyFlags |= 0x500L;
            }
            else {
                    dirtyFlags |= 0x280L;
            }
        }

            // read @string/v3_setting_add_ptn_title
            viewModelMActionTitleAddPtnTitleComAndroidAppMtrMobileR$StringApiV3_setting_add_ptn_title = appBar.getResources().getString(R.string.v3_setting_add_ptn_title);

            // read viewModelPtnIdValueBoolean ? @string/v3_storage_update : @string/v3_setting_add_ptn_setting_btn_add
            viewModelPtnIdValid1GetContextGetResourcesGetStringViewModelPtnIdValid1Getapp_mtr_R$StringApiv3_storage_updateResGetv3_setting_add_ptn_setting_btn_add = getRoot().getResources().getString((viewModelPtnIdValueBoolean) ? (R.string.v3_storage_update) : (R.string.v3_setting_add_ptn_setting_btn_add));
    }

    if ((dirtyFlags & 0x70L) != 0) {
        // Example: a model whose ptnIdValid holds true shows the app bar actions and titles the
        // button with v3_storage_update. A null model, LiveData or value unboxes to false, which
        // hides the actions and uses v3_setting_add_ptn_setting_btn_add.
        this.appBar.setActionsVisible(viewModelPtnIdValueBoolean);
        this.appBar.setText(viewModelMActionTitleAddPtnTitleComAndroidAppMtrMobileR$StringApiV3_setting_add_ptn_title);
        this.bottomButton.setTitle(viewModelPtnIdValid1GetContextGetResourcesGetStringViewModelPtnIdValid1Getapp_mtr_R$StringApiv3_storage_updateResGetv3_setting_add_ptn_setting_btn_add);
    }
    if ((dirtyFlags & 0x40L) != 0) {
        // Runs only on a full refresh, including the first one from the constructor.
        this.bottomButton.setVisible(true);
    }
    if ((dirtyFlags & 0x60L) != 0) {
        // The cells get the model on a model change or full refresh, not on LiveData updates.
        this.stationCell.setViewModel(viewModel);
        this.timeSlotCell.setViewModel(viewModel);
        this.frequencyCell.setViewModel(viewModel);
    }
    // The included bindings are flushed on every pass, whatever bits were set.
    executeBindingsOn(timeSlotCell);
    executeBindingsOn(frequencyCell);
    executeBindingsOn(stationCell);
    executeBindingsOn(bottomButton);
  }

  private PtnSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 5
      , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[1]
      , (app.binding.station.ShadowButtonBase) bindings[6]
      , (app.binding8.FirstLastTrainBinding) bindings[3]
      , (app.binding8.PtnSettingCellTimeSlotBinding) bindings[4]
      , (app.binding8.WeekdayBinding) bindings[5]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (androidx.core.widget.NestedScrollView) bindings[7]
      );
    this.appBar.setTag(null);
    // Links each included binding to this one, so its changes reach onFieldChange and its pending
    // work is tracked here.
    setContainedBinding(this.bottomButton);
    setContainedBinding(this.stationCell);
    setContainedBinding(this.timeSlotCell);
    setContainedBinding(this.frequencyCell);
    this.mboundView2 = (android.widget.LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets 0x40 so that the first pass writes every view.
    invalidateAll();
  }
}
