/*
 * Holds typed references to the views of an input form with amount, points and reference fields,
 * each inside a TextInputLayout. It also holds a scroll view, app bar, header, continue button and
 * the view model bound to them. The constructor stores each view passed in once in a final field.
 * The four accessors give some of those views the names another form reads them by, and
 * setViewModel is left to a subclass.
 */
package app.telnera.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.telnera.TelneRaViewModel;

import com.google.android.material.textfield.TextInputLayout;
import com.fenbetec.mtrmobile.common.widget.EditTextWithDelayedErrorState;
import com.fenbetec.mtrmobile.lifestyle.telnera.view.widget.LSTelneRaFormHeader;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

public abstract class TelneRaInputBinding extends ViewDataBinding {
  public final LSAppBar appBar;

  public final LSFooterActionButton btnContinue;

  public final ConstraintLayout clContent;

  public final EditTextWithDelayedErrorState etAmount;

  public final EditTextWithDelayedErrorState etPoints;

  public final EditTextWithDelayedErrorState etReference;

  public final LinearLayout llContainer;

  public final LinearLayout llContent;

  public final LSTelneRaFormHeader telneRaFormHeader;

  public final LinearLayout llRoot;

  public final ScrollView svContent;

  public final TextInputLayout tilAmount;

  public final TextInputLayout tilPoints;

  public final TextInputLayout tilReference;

  public final TextView tvSubtitle;

  public final TextView tvTitle;

  /**
   * Protected so a subclass's setViewModel can store it. Unlike TelneRaFormBinding2, this class
   * declares no getter for it.
   */
  protected TelneRaViewModel mViewModel;

  protected TelneRaInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, LSFooterActionButton btnContinue, ConstraintLayout clContent,
      EditTextWithDelayedErrorState etAmount, EditTextWithDelayedErrorState etPoints,
      EditTextWithDelayedErrorState etReference, LinearLayout llContainer, LinearLayout llContent,
      LSTelneRaFormHeader telneRaFormHeader, LinearLayout llRoot,
      ScrollView svContent, TextInputLayout tilAmount, TextInputLayout tilPoints,
      TextInputLayout tilReference, TextView tvSubtitle, TextView tvTitle) {
    // As in TelneRaFormBinding2, _localFieldCount sizes the base class's table of observed values,
    // so it must match the ids the subclass's onFieldChange handles.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.btnContinue = btnContinue;
    this.clContent = clContent;
    this.etAmount = etAmount;
    this.etPoints = etPoints;
    this.etReference = etReference;
    this.llContainer = llContainer;
    this.llContent = llContent;
    this.telneRaFormHeader = telneRaFormHeader;
    this.llRoot = llRoot;
    this.svContent = svContent;
    this.tilAmount = tilAmount;
    this.tilPoints = tilPoints;
    this.tilReference = tilReference;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  // The names the card form reads these views by.
  public TextView getTermsText() {
    return tvSubtitle;
  }

  public LSFooterActionButton getFooterView() {
    return btnContinue;
  }

  public LinearLayout getContentLayout() {
    return llContent;
  }

  public LSAppBar getHeaderView() {
    return appBar;
  }

  public abstract void setViewModel(TelneRaViewModel viewModel);
}
