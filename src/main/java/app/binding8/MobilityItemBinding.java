/*
 * Holds the views of a list item: left, centre and right icons, a title and subtitle inside a
 * content LinearLayout, and plain top and bottom View elements. It declares no variables, and the
 * constructor only stores what a concrete binding passes in.
 */
package app.binding8;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MobilityItemBinding extends ViewDataBinding {
  // views
  @NonNull
  public final android.view.View bottomView;
  @NonNull
  public final android.widget.LinearLayout contentLayout;
  @NonNull
  public final android.widget.ImageView centerIcon;
  @NonNull
  public final android.widget.ImageView leftIcon;
  @NonNull
  public final android.widget.TextView subtitleText;
  @NonNull
  public final android.view.View topView;
  @NonNull
  public final android.widget.TextView titleText;
  @NonNull
  public final android.widget.ImageView rightIcon;

  /**
   * The two plain View parameters (bottomView first, topView seventh), the three ImageViews and
   * the two TextViews (titleText, subtitleText) share types in pairs or groups. Passing them in
   * the wrong order compiles and puts the wrong view in the field.
   */
  protected MobilityItemBinding(Object bindingComponent, View root_, int localFieldCount
    , android.view.View bottomView
    , android.widget.ImageView centerIcon
    , android.widget.ImageView leftIcon
    , android.widget.ImageView rightIcon
    , android.widget.LinearLayout contentLayout
    , android.widget.TextView titleText
    , android.view.View topView
    , android.widget.TextView subtitleText
  ) {
    super(bindingComponent, root_, localFieldCount);
    this.bottomView = bottomView;
    this.centerIcon = centerIcon;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.topView = topView;
    this.subtitleText = subtitleText;
  }

}
