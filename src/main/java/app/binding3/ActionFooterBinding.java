/*
 * Declares the binding for a layout with two app bars, a footer submit button, an included
 * ConvertInfoBinding section, and frame, button-row and progress containers. It also holds an
 * OctopusViewModel variable, which a subclass sets through setViewModel.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

import app.octopus.OctopusViewModel;

public abstract class ActionFooterBinding extends ViewDataBinding {
  @NonNull
  public final LSAppBar appBar;

  @NonNull
  public final LSAppBar appBar2;

  @NonNull
  public final LSFooterActionButton btnSubmit;
  /** The same view, read under this name too. */
  public final LSFooterActionButton submitButton;

  /**
   * Holds the binding of an included layout rather than a plain view, so the views inside that
   * section are reached through this object.
   */
  @NonNull
  public final ConvertInfoBinding contentSection;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final FrameLayout progress;

  /**
   * Protected storage for the view model. It stays null until a subclass implementation of
   * setViewModel assigns it.
   */
  protected OctopusViewModel mViewModel;

  protected ActionFooterBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, LSAppBar appBar, LSAppBar appBar2, LSFooterActionButton btnSubmit,
      ConvertInfoBinding contentSection, FrameLayout frame, LinearLayout llButton,
      FrameLayout progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.appBar2 = appBar2;
    this.btnSubmit = btnSubmit;
    // Must run after btnSubmit is assigned: the alias copies the field rather than the parameter,
    // so moving this line above the btnSubmit assignment would leave submitButton null.
    this.submitButton = this.btnSubmit;
    this.contentSection = contentSection;
    this.frame = frame;
    this.llButton = llButton;
    this.progress = progress;
  }

  public abstract void setViewModel(@Nullable OctopusViewModel viewModel);
}
