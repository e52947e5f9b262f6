/*
 * Holds final references to the views of a scrolling screen: an app bar, a shadowed content block,
 * header and bottom sections, two buttons and nine text views named first to ninth. It has no
 * bindable variables and no setter, so it only carries views. A subclass passes them in once
 * through the protected constructor, and they stay fixed afterwards.
 */
package app.binding8;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

/**
 * Abstract, so only a subclass can create it. It inherits root and rebind handling from
 * ViewDataBinding.
 */
public abstract class AppBarScrollBinding extends ViewDataBinding {
  @NonNull
  public final LSAppBar appBar;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * Typed as a plain View rather than a widget subclass, so only generic View methods are
   * available on it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  /**
   * firstText through ninthText are nine separate TextViews. The names give their order only, not
   * their content.
   */
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final TextView eighthText;

  @NonNull
  public final TextView ninthText;

  /**
   * All twenty-three views arrive by position. Several share the TextView and ConstraintLayout
   * types, so argument order is the only thing tying each view to its field.
   */
  protected AppBarScrollBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LSAppBar appBar, ShadowLayout shadowLayout, ConstraintLayout contentLayout,
      TextView titleText, ConstraintLayout bottomLayout, View divider, ImageView iconImage,
      TextView subtitleText, TextView descriptionText, RelativeLayout headerLayout,
      ScrollView scrollView, TextView labelText, Button primaryButton, Button secondaryButton,
      TextView firstText, TextView secondText, TextView thirdText, TextView fourthText,
      TextView fifthText, TextView sixthText, TextView seventhText, TextView eighthText,
      TextView ninthText) {
    // The base constructor runs first, so the final view fields are still unset while it executes.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.shadowLayout = shadowLayout;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.bottomLayout = bottomLayout;
    this.divider = divider;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.headerLayout = headerLayout;
    this.scrollView = scrollView;
    this.labelText = labelText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.eighthText = eighthText;
    this.ninthText = ninthText;
  }
}
