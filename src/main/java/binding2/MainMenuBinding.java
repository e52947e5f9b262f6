/*
 * Holds references to the six views of the main menu layout, set once through the constructor and
 * passed on to the data-binding base class.
 */
package binding2;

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

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LSSnackBar snackbar;

  @NonNull
  public final LSMainMenuViewPager viewPager;

  /**
   * Arguments follow field name order rather than the subclass's id slots, so snackbar is given
   * slot 6 before viewPager's slot 5. Every argument is stored unchanged.
   */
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
