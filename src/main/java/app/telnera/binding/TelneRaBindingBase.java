/*
 * Holds final, non-null references to the points-conversion section's views and a bindable
 * TelneRaViewModel, on top of ViewDataBinding. TelneRaBindingImpl looks the views up in the
 * inflated layout, passes them to the constructor and implements setViewModel, which starts the
 * rebinding of these views. TelneRaOverviewBindingBase reaches the same views through its
 * telneRaInput field.
 */
package app.telnera.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.fenbetec.mtrmobile.common.widget.EditTextWithDelayedErrorState;
import com.fenbetec.mtrmobile.lifestyle.telnera.viewModel.TelneRaViewModel;

public abstract class TelneRaBindingBase extends ViewDataBinding {

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final EditTextWithDelayedErrorState etCitiPoints;

  @NonNull
  public final LinearLayout llArrow;

  @NonNull
  public final LinearLayout llCitiPoints;

  @NonNull
  public final LinearLayout llRewardPoints;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextInputLayout tilCitiPoints;

  @NonNull
  public final TextView tvSectionTitle;

  @NonNull
  public final TextView tvMaxPoints;

  @NonNull
  public final TextView tvMinPoints;

  @NonNull
  public final TextView tvPointsValue;

  @NonNull
  public final ConstraintLayout viewPointsConvertSection;

  @NonNull
  public final ConstraintLayout viewSeekbar;

  /**
   * Read by TelneRaBindingImpl.executeBindings on each rebind and may be null; in that case both
   * texts are set from null and the section title gets alpha 0.
   */
  @Bindable
  protected TelneRaViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the base ViewDataBinding tracks;
   * TelneRaBindingImpl passes 3, one for each LiveData it watches.
   */
  protected TelneRaBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, EditTextWithDelayedErrorState etCitiPoints, LinearLayout llArrow,
      LinearLayout llCitiPoints, LinearLayout llRewardPoints, SeekBar seekBar,
      TextInputLayout tilCitiPoints, TextView tvSectionTitle, TextView tvMaxPoints,
      TextView tvMinPoints, TextView tvPointsValue, ConstraintLayout viewPointsConvertSection,
      ConstraintLayout viewSeekbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.etCitiPoints = etCitiPoints;
    this.llArrow = llArrow;
    this.llCitiPoints = llCitiPoints;
    this.llRewardPoints = llRewardPoints;
    this.seekBar = seekBar;
    this.tilCitiPoints = tilCitiPoints;
    this.tvSectionTitle = tvSectionTitle;
    this.tvMaxPoints = tvMaxPoints;
    this.tvMinPoints = tvMinPoints;
    this.tvPointsValue = tvPointsValue;
    this.viewPointsConvertSection = viewPointsConvertSection;
    this.viewSeekbar = viewSeekbar;
  }

  /**
   * The implementation in TelneRaBindingImpl stores the model and sets a dirty bit, so the next
   * rebind reads the model's LiveData.
   */
  public abstract void setViewModel(@Nullable TelneRaViewModel viewModel);
}
