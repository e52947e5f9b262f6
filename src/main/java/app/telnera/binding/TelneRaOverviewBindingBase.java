/*
 * Declares this layout's views as final, non-null fields, plus a bindable TelneRaViewModel, for a
 * ViewDataBinding subclass to fill. The input section is a nested binding, telneRaInput, of type
 * TelneRaBindingBase. Its views and its own view model are therefore reached through that binding,
 * not through fields here. A subclass passes every view to the constructor and implements
 * setViewModel.
 */
package app.telnera.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.telnera.view.widget.LSTelneRaFormHeader;
import com.fenbetec.mtrmobile.lifestyle.telnera.viewModel.TelneRaViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

public abstract class TelneRaOverviewBindingBase extends ViewDataBinding {

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LSAppBar appBar;

  @NonNull
  public final LSFooterActionButton btnContinue;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clOverview;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * The input section's views are reached through this binding, for example
   * telneRaInput.seekBar.
   */
  @NonNull
  public final TelneRaBindingBase telneRaInput;

  @NonNull
  public final LSTelneRaFormHeader telneRaFormHeader;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvRemaining;

  @NonNull
  public final TextView tvPointsLabel;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvFooter;

  /**
   * This field is separate from the mViewModel held inside telneRaInput. Setting one does not
   * change the other unless a subclass passes the model on.
   */
  @Bindable
  protected TelneRaViewModel mViewModel;

  protected TelneRaOverviewBindingBase(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvTitle, LSAppBar appBar, LSFooterActionButton btnContinue,
      ConstraintLayout clContainer, ConstraintLayout clOverview, LinearLayout llTop,
      LinearLayout llBottom, TelneRaBindingBase telneRaInput,
      LSTelneRaFormHeader telneRaFormHeader, LinearLayout llContent, View divider,
      TextView tvRemaining, TextView tvPointsLabel, TextView tvNote, TextView tvFooter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.appBar = appBar;
    this.btnContinue = btnContinue;
    this.clContainer = clContainer;
    this.clOverview = clOverview;
    this.llTop = llTop;
    this.llBottom = llBottom;
    this.telneRaInput = telneRaInput;
    this.telneRaFormHeader = telneRaFormHeader;
    this.llContent = llContent;
    this.divider = divider;
    this.tvRemaining = tvRemaining;
    this.tvPointsLabel = tvPointsLabel;
    this.tvNote = tvNote;
    this.tvFooter = tvFooter;
  }

  public abstract void setViewModel(@Nullable TelneRaViewModel viewModel);
}
