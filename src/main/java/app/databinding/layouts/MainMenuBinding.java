/*
 * Gives typed access to the main menu screen's views: two auto-download views, a mask image, a
 * LinearLayout, a snackbar and an LSMainMenuViewPager. No binding variables are declared, so
 * callers drive these views directly.
 */
package app.databinding.layouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.uicomponents.LSMainMenuViewPager;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSSnackBar;

public abstract class MainMenuBinding extends ViewDataBinding {
  @NonNull
  public final View autoDownloadView;

  @NonNull
  public final View autoDownloadViewV2;

  @NonNull
  public final ImageView mainMenuMaskImage;

  /**
   * This LinearLayout is not the layout's root; the root is a separate FrameLayout that only the
   * subclass holds.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LSSnackBar snackbar;

  @NonNull
  public final LSMainMenuViewPager viewPager;

  protected MainMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View autoDownloadView, View autoDownloadViewV2, ImageView mainMenuMaskImage,
      LinearLayout rootLayout, LSSnackBar snackbar, LSMainMenuViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoDownloadView = autoDownloadView;
    this.autoDownloadViewV2 = autoDownloadViewV2;
    this.mainMenuMaskImage = mainMenuMaskImage;
    this.rootLayout = rootLayout;
    this.snackbar = snackbar;
    this.viewPager = viewPager;
  }
}
