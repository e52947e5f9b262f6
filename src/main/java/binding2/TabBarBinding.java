/*
 * Exposes the tab bar's container, three tab frames with icons and labels, and a QR ticket icon.
 * It also holds a nullable HomeViewModel that the subclass reads when binding. The views are fixed
 * at construction, and only the view model can change, through setViewModel.
 */
package binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import home.HomeViewModel;

public abstract class TabBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView homeIcon;

  @NonNull
  public final FrameLayout homeTab;

  @NonNull
  public final TextView homeLabel;

  @NonNull
  public final ImageView mallsIcon;

  @NonNull
  public final FrameLayout mallsTab;

  @NonNull
  public final TextView mallsLabel;

  @NonNull
  public final ImageView qrTicketIcon;

  @NonNull
  public final FrameLayout shopsTab;

  @NonNull
  public final TextView shopsLabel;

  @NonNull
  public final FrameLayout tabContainer;

  @NonNull
  public final ImageView shopsIcon;

  @Nullable
  protected HomeViewModel viewModel;

  /**
   * Parameters are grouped by view type (icons, then frames, then labels), so the subclass's casts
   * must follow that order.
   */
  protected TabBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView homeIcon, ImageView mallsIcon, ImageView qrTicketIcon, ImageView shopsIcon,
      FrameLayout homeTab, FrameLayout mallsTab, FrameLayout tabContainer, FrameLayout shopsTab,
      TextView homeLabel, TextView mallsLabel, TextView shopsLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeIcon = homeIcon;
    this.mallsIcon = mallsIcon;
    this.qrTicketIcon = qrTicketIcon;
    this.shopsIcon = shopsIcon;
    this.homeTab = homeTab;
    this.mallsTab = mallsTab;
    this.tabContainer = tabContainer;
    this.shopsTab = shopsTab;
    this.homeLabel = homeLabel;
    this.mallsLabel = mallsLabel;
    this.shopsLabel = shopsLabel;
  }

  /**
   * The subclass stores the model, reports it under variable id 100 and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable HomeViewModel viewModel);
}
