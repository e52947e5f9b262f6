/*
 * Data-binding base for the PTN setting screen. It holds an LSAppBar, a ShadowButtonBase bottom
 * button, three included cell bindings and the scroll view, plus one PtnEditViewModel variable.
 * The subclass receives every view through the constructor and implements setViewModel, which also
 * hands the model to the cells.
 */
package app.ui.ptn;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

import app.binding.station.ShadowButtonBase;

import app.binding8.WeekdayBinding;
import app.binding8.FirstLastTrainBinding;
import app.binding8.PtnSettingCellTimeSlotBinding;

import ptn.edit.PtnEditViewModel;

public abstract class PtnSettingBinding extends ViewDataBinding {
  @NonNull
  public final LSAppBar appBar;

  @NonNull
  public final ShadowButtonBase bottomButton;

  /**
   * Binding of the ptn_setting_cell_station layout, typed as FirstLastTrainBinding.
   */
  @NonNull
  public final FirstLastTrainBinding stationCell;

  @NonNull
  public final PtnSettingCellTimeSlotBinding timeSlotCell;

  @NonNull
  public final WeekdayBinding frequencyCell;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @Bindable
  protected PtnEditViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the setting
   * implementation passes 5.
   */
  protected PtnSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, ShadowButtonBase bottomButton, FirstLastTrainBinding stationCell,
      PtnSettingCellTimeSlotBinding timeSlotCell, WeekdayBinding frequencyCell,
      ConstraintLayout rootLayout, NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.bottomButton = bottomButton;
    this.stationCell = stationCell;
    this.timeSlotCell = timeSlotCell;
    this.frequencyCell = frequencyCell;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
  }

  public abstract void setViewModel(@Nullable PtnEditViewModel viewModel);
}
