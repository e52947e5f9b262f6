/*
 * Exposes the views of a page with an LSAppBar, a scrolling body, an included footer and
 * shadow-card binding, and title texts, plus an AppSettingsViewModel variable. Ten views come from
 * constructor arguments. bottomFrame and the five ActionRows views are looked up by id on root_
 * inside the constructor, so they depend on those ids being present in the inflated tree.
 */
package app.binding8;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel4.AppSettingsViewModel;

public abstract class LifestyleAppBarBinding extends ViewDataBinding {
  // views
  @NonNull
  public final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar;
  @NonNull
  public final android.widget.FrameLayout bodyFrame;
  @NonNull
  public final android.widget.LinearLayout bodyLayout;
  @NonNull
  public final android.widget.FrameLayout contentFrame;
  /**
   * footer and vS are bindings of included layouts rather than views, so their own views are
   * reached through those bindings.
   */
  @NonNull
  public final app.binding8.FooterBinding footer;
  @NonNull
  public final android.widget.LinearLayout rootLayout8;
  @NonNull
  public final android.widget.ScrollView scrollView;
  @NonNull
  public final app.binding8.ShadowCardBinding2 vS;
  @NonNull
  public final android.widget.TextView titleText;
  @NonNull
  public final android.widget.TextView subtitleText;
  /** The frame under the page that holds the floating avatar (found by id). */
  public final android.widget.FrameLayout bottomFrame;
  /** The action rows under the settings list (found by id). */
  public final ActionRows actionHandler;
  // variables
  protected AppSettingsViewModel mViewModel;

  /** The action rows: report a problem, location permission, terms and personal information statement. */
  public static final class ActionRows {
    public final View reportProblemButton;
    public final View locationRow;
    public final View locationButton;
    public final View termsButton;
    public final View picsButton;

    /**
     * Each findViewById searches root and its descendants and returns null when the id is absent,
     * so any of these five fields can be null even though construction succeeds.
     */
    ActionRows(View root) {
      this.reportProblemButton = root.findViewById(com.fenbetec.mtrmobile.R.id.reportProblemButton);
      this.locationRow = root.findViewById(com.fenbetec.mtrmobile.R.id.locationRow);
      this.locationButton = root.findViewById(com.fenbetec.mtrmobile.R.id.locationButton);
      this.termsButton = root.findViewById(com.fenbetec.mtrmobile.R.id.termsButton);
      this.picsButton = root.findViewById(com.fenbetec.mtrmobile.R.id.picsButton);
    }
  }

  protected LifestyleAppBarBinding(Object bindingComponent, View root_, int localFieldCount
    , android.widget.FrameLayout bodyFrame
    , com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar
    , android.widget.FrameLayout contentFrame
    , app.binding8.FooterBinding footer
    , app.binding8.ShadowCardBinding2 vS
    , android.widget.LinearLayout bodyLayout
    , android.widget.LinearLayout rootLayout8
    , android.widget.ScrollView scrollView
    , android.widget.TextView titleText
    , android.widget.TextView subtitleText
  ) {
    super(bindingComponent, root_, localFieldCount);
    this.bodyFrame = bodyFrame;
    this.appBar = appBar;
    this.contentFrame = contentFrame;
    this.footer = footer;
    this.vS = vS;
    this.bodyLayout = bodyLayout;
    this.rootLayout8 = rootLayout8;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    // Looked up after the super call from root_, the same tree the other views come from. It is
    // not annotated NonNull because findViewById returns null when the id is missing.
    this.bottomFrame = root_.findViewById(com.fenbetec.mtrmobile.R.id.bottomFrame);
    // Built once per binding from the same root_, so it sees the same views as the rest of the
    // binding.
    this.actionHandler = new ActionRows(root_);
  }

  /**
   * Implemented by the concrete binding, which decides how mViewModel is stored; null is accepted.
   */
  public abstract void setViewModel(@Nullable AppSettingsViewModel viewModel);
}
