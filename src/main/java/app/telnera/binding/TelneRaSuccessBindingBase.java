/*
 * Declares the success layout's views as final, non-null fields, plus a bindable TelneRaViewModel.
 * TelneRaSuccessBindingImpl casts the mapped views into the constructor arguments in this order.
 * It also implements setViewModel, which schedules the rebind that shows or hides tvPointsInfo.
 */
package app.telnera.binding;

import android.view.View;
import android.widget.ImageView;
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

public abstract class TelneRaSuccessBindingBase extends ViewDataBinding {

  @NonNull
  public final LSAppBar appBar;

  @NonNull
  public final LSFooterActionButton btnContinue;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final LSTelneRaFormHeader telneRaFormHeader;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvPointsInfo;

  @NonNull
  public final TextView tvDeductPoints;

  @NonNull
  public final TextView tvRewardPoints;

  @NonNull
  public final TextView tvOrderId;

  /**
   * Read by TelneRaSuccessBindingImpl.executeBindings; null is allowed and leads to tvPointsInfo
   * being hidden.
   */
  @Bindable
  protected TelneRaViewModel mViewModel;

  /**
   * Argument order must match the casts in TelneRaSuccessBindingImpl, where bindings[6] becomes
   * tvRewardPoints and bindings[7] becomes tvDeductPoints. Swapping two TextView arguments still
   * compiles but binds the wrong views.
   */
  protected TelneRaSuccessBindingBase(Object _bindingComponent, View _root,
      int _localFieldCount, LSAppBar appBar, LSFooterActionButton btnContinue,
      ConstraintLayout clContainer, ImageView ivSuccess,
      LSTelneRaFormHeader telneRaFormHeader, LinearLayout rootLayout,
      TextView tvPointsInfo, TextView tvDeductPoints, TextView tvRewardPoints, TextView tvOrderId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.btnContinue = btnContinue;
    this.clContainer = clContainer;
    this.ivSuccess = ivSuccess;
    this.telneRaFormHeader = telneRaFormHeader;
    this.rootLayout = rootLayout;
    this.tvPointsInfo = tvPointsInfo;
    this.tvDeductPoints = tvDeductPoints;
    this.tvRewardPoints = tvRewardPoints;
    this.tvOrderId = tvOrderId;
  }

  public abstract void setViewModel(@Nullable TelneRaViewModel viewModel);
}
