/*
 * Declares the views and the view model variable for a layout with two app bars, a footer button
 * and an included Octopus information form, and leaves the binding logic to a subclass. The
 * constructor receives each view, already located by the subclass, in its parameter order and
 * stores it in a public final field for screen code.
 */
package app.databinding4;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import com.fenbetec.mtrmobile.v3.ui.profile.viewModel.OctopusViewModel;

public abstract class ProfileDetailBindingBase extends ViewDataBinding {
  public final LSAppBar appBarMain;

  public final LSAppBar appBarAlt;

  public final LSFooterActionButton footerButton;

  /**
   * The included layout is exposed as its own binding rather than as one view, so its inner views
   * are reached through this object.
   */
  public final OctopusInfoFormBinding shadowContainer;

  public final WindowInsetsFrameLayout windowInsetsLayout;

  public final LinearLayout llContent;

  public final FrameLayout flContent;

  /**
   * Set only through the abstract setter below, which each concrete binding must implement.
   */
  protected OctopusViewModel viewModel;

  protected ProfileDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBarMain, LSAppBar appBarAlt, LSFooterActionButton footerButton,
      OctopusInfoFormBinding shadowContainer, WindowInsetsFrameLayout windowInsetsLayout,
      LinearLayout llContent, FrameLayout flContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarMain = appBarMain;
    this.appBarAlt = appBarAlt;
    this.footerButton = footerButton;
    this.shadowContainer = shadowContainer;
    this.windowInsetsLayout = windowInsetsLayout;
    this.llContent = llContent;
    this.flContent = flContent;
  }

  public abstract void setViewModel(OctopusViewModel viewModel);
}
