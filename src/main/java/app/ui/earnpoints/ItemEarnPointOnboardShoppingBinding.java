/*
 * Declares the shopping-section binding type. It exposes the layout's views as public final
 * fields, keeps the listener and view model in protected fields, and offers inflate factories for
 * item_earn_point_onboard_shopping. The concrete subclass passes the views to the constructor and
 * implements the two setters that fill mListener and mViewModel.
 */
package app.ui.earnpoints;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.earn_point.onboard.view.ui.LSEarnPointOnboardActivity;
import earnpoint.EarnPointViewModel;

public abstract class ItemEarnPointOnboardShoppingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RelativeLayout functionsLayout;

  @NonNull
  public final TextView tvShoppingDescription;

  @NonNull
  public final RecyclerView earnPointFunctions;

  @NonNull
  public final TextView earnPointHistoryText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivPurchase;

  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final RelativeLayout qrCodeWrapper;

  @NonNull
  public final RelativeLayout rlQrCode;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvTitle4;

  @NonNull
  public final TextView tvSubTitle1;

  @NonNull
  public final TextView tvSubTitle2;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle2;

  /**
   * Written by the subclass's setListener and read at click time by its onItemClick.
   */
  protected LSEarnPointOnboardActivity.EarnPointListener mListener;

  /**
   * Written by setViewModel; the subclass's executeBindings reads it once at the start of each
   * pass.
   */
  protected EarnPointViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observer slots the subclass will register. The
   * views are stored exactly as passed.
   */
  protected ItemEarnPointOnboardShoppingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView arrow, LinearLayout bottomLayout,
      RelativeLayout functionsLayout, TextView tvShoppingDescription, RecyclerView earnPointFunctions,
      TextView earnPointHistoryText, ImageView icon, ImageView ivPurchase, RelativeLayout actionLayout,
      RelativeLayout qrCodeWrapper, RelativeLayout rlQrCode, TextView tvTitle3, TextView tvTitle4,
      TextView tvSubTitle1, TextView tvSubTitle2, TextView tvDescription, TextView tvTitle2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.bottomLayout = bottomLayout;
    this.functionsLayout = functionsLayout;
    this.tvShoppingDescription = tvShoppingDescription;
    this.earnPointFunctions = earnPointFunctions;
    this.earnPointHistoryText = earnPointHistoryText;
    this.icon = icon;
    this.ivPurchase = ivPurchase;
    this.actionLayout = actionLayout;
    this.qrCodeWrapper = qrCodeWrapper;
    this.rlQrCode = rlQrCode;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
    this.tvSubTitle1 = tvSubTitle1;
    this.tvSubTitle2 = tvSubTitle2;
    this.tvDescription = tvDescription;
    this.tvTitle2 = tvTitle2;
  }

  /**
   * Implementations store the listener and request a rebind.
   */
  public abstract void setListener(@Nullable LSEarnPointOnboardActivity.EarnPointListener listener);

  /**
   * Implementations store the view model and request a rebind so every bound value is re-read.
   */
  public abstract void setViewModel(@Nullable EarnPointViewModel viewModel);

  @NonNull
  public static ItemEarnPointOnboardShoppingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEarnPointOnboardShoppingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, and attachToRoot behaves as in
    // LayoutInflater. The cast holds only if the layout's binding is this type.
    return (ItemEarnPointOnboardShoppingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_earn_point_onboard_shopping, root, attachToRoot, component);
  }
}
