/*
 * Base type for a main screen binding that combines views with nested bindings. The views are two
 * app bars, a footer action button, an insets frame, a bottom bar and a frame. The five nested
 * bindings cover the header, account info, language, second person form and contact form sections.
 * A subclass constructor supplies every view and nested binding, and the base stores them in final
 * fields. The EditProfileViewModel slot is left for a subclass to fill.
 */
package app.binding10;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.profile.viewmodel.EditProfileViewModel;

import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

public abstract class AbstractMainBinding extends ViewDataBinding {
  public final LSAppBar appBar;

  public final LSAppBar secondAppBar;

  public final LSFooterActionButton footerButton;

  /**
   * Its setViewModel takes the same EditProfileViewModel type as the viewModel field below.
   */
  public final AbstractTitleBinding headerBinding;

  public final AccountInfoBinding sectionBinding;

  public final LanguageBinding filterBinding;

  public final SecondPersonFormBinding summaryBinding;

  public final ContactFormBinding bannerBinding;

  public final WindowInsetsFrameLayout insetsLayout;

  public final LinearLayout bottomBar;

  public final FrameLayout frame;

  protected EditProfileViewModel viewModel;

  protected AbstractMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, LSAppBar secondAppBar, LSFooterActionButton footerButton,
      AbstractTitleBinding headerBinding, AccountInfoBinding sectionBinding,
      LanguageBinding filterBinding, SecondPersonFormBinding summaryBinding,
      ContactFormBinding bannerBinding, WindowInsetsFrameLayout insetsLayout, LinearLayout bottomBar,
      FrameLayout frame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.secondAppBar = secondAppBar;
    this.footerButton = footerButton;
    this.headerBinding = headerBinding;
    this.sectionBinding = sectionBinding;
    this.filterBinding = filterBinding;
    this.summaryBinding = summaryBinding;
    this.bannerBinding = bannerBinding;
    this.insetsLayout = insetsLayout;
    this.bottomBar = bottomBar;
    this.frame = frame;
  }
}
