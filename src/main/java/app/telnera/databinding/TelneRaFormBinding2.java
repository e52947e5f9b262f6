/*
 * Holds typed references to the views of a points form and the view model bound to them, so screen
 * code can reach each view without looking it up. A subclass supplies every view through the
 * constructor, which stores each one once in a final field, and implements setViewModel.
 * getViewModel only returns what that setter stored. TelneRaFormBindingImpl below is one such
 * subclass; it passes three observed slots and the views it finds in its layout.
 */
package app.telnera.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.telnera.TelneRaViewModel;

import com.fenbetec.mtrmobile.lifestyle.telnera.view.widget.LSTelneRaFormHeader;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

public abstract class TelneRaFormBinding2 extends ViewDataBinding {
  public final TextView tvTitle;

  public final LSAppBar appBar;

  public final LSFooterActionButton btnContinue;

  public final ConstraintLayout clContent;

  public final ConstraintLayout clDeductPointContainer;

  public final LinearLayout llBtnContainer;

  public final LinearLayout llContent;

  /**
   * Nested binding for an included layout. TelneRaFormBindingImpl gives it the same view model and
   * lifecycle owner and runs its bindings in the same pass.
   */
  public final AbstractTelneRaFormBinding itemTelneRaConvert;

  public final LSTelneRaFormHeader telneRaFormHeader;

  public final LinearLayout llRoot;

  public final View sectionSeparator;

  public final TextView tvAvailablePoints;

  public final TextView tvAvailablePointsTitle;

  public final TextView tvDeductPoints;

  public final TextView tvDeductPointsTitle;

  /**
   * Null until setViewModel runs. It is read back by getViewModel, and by the subclass each time
   * it rebinds.
   */
  protected TelneRaViewModel mViewModel;

  protected TelneRaFormBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle, LSAppBar appBar, LSFooterActionButton btnContinue, ConstraintLayout clContent,
      ConstraintLayout clDeductPointContainer, LinearLayout llBtnContainer, LinearLayout llContent,
      AbstractTelneRaFormBinding itemTelneRaConvert,
      LSTelneRaFormHeader telneRaFormHeader, LinearLayout llRoot, View sectionSeparator,
      TextView tvAvailablePoints, TextView tvAvailablePointsTitle, TextView tvDeductPoints,
      TextView tvDeductPointsTitle) {
    // _localFieldCount sizes the base class's table of observed values. TelneRaFormBindingImpl
    // passes 3, matching the three ids its onFieldChange handles.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.appBar = appBar;
    this.btnContinue = btnContinue;
    this.clContent = clContent;
    this.clDeductPointContainer = clDeductPointContainer;
    this.llBtnContainer = llBtnContainer;
    this.llContent = llContent;
    this.itemTelneRaConvert = itemTelneRaConvert;
    this.telneRaFormHeader = telneRaFormHeader;
    this.llRoot = llRoot;
    this.sectionSeparator = sectionSeparator;
    this.tvAvailablePoints = tvAvailablePoints;
    this.tvAvailablePointsTitle = tvAvailablePointsTitle;
    this.tvDeductPoints = tvDeductPoints;
    this.tvDeductPointsTitle = tvDeductPointsTitle;
  }

  public TelneRaViewModel getViewModel() {
    return mViewModel;
  }

  /** The Citi points the member has, under the name the form reads. */
  public TextView getTvAvailableCitiPoints() {
    return tvAvailablePoints;
  }

  public abstract void setViewModel(TelneRaViewModel viewModel);
}
