/*
 * Declares the view handles and bindable variables for the loyalty menu layout, and
 * LoyaltyMenuBindingImpl fills them in. The six view fields are set once in the constructor from
 * the views it is given. viewModel and fragment start null and change only through setters.
 */
package binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.v3.ui.main.tab.loyalty.LoyaltyMenuFragment;
import com.fenbetec.mtrmobile.v3.ui.main.tab.loyalty.viewModel.LoyaltyHomeMenuViewModel;

public abstract class LoyaltyMenuBinding extends ViewDataBinding {
  /**
   * LoyaltyMenuBindingImpl fills this from binding slot 3, the view with id bannerMsgContainer.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final View dragBar;

  /**
   * Null until a subclass's setViewModel stores a model. Passing null clears it again.
   */
  @Bindable
  protected LoyaltyHomeMenuViewModel viewModel;

  /**
   * Null until setFragment in the subclass stores the hosting fragment.
   */
  @Bindable
  protected LoyaltyMenuFragment fragment;

  /**
   * Stores each view exactly as passed, so callers must pass non-null views to meet the NonNull
   * fields. The first three arguments go straight to ViewDataBinding.
   */
  protected LoyaltyMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, LinearLayout linearContainer, ConstraintLayout constraintLayout,
      ShadowLayout shadowLayout, CoordinatorLayout coordinatorLayout, View dragBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.linearContainer = linearContainer;
    this.constraintLayout = constraintLayout;
    this.shadowLayout = shadowLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.dragBar = dragBar;
  }

  /**
   * Subclasses decide what storing the model does. LoyaltyMenuBindingImpl only keeps the
   * reference.
   */
  public abstract void setViewModel(@Nullable LoyaltyHomeMenuViewModel viewModel);
}
