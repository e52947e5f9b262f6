/*
 * Holds the four views of a horizontally scrolling tab strip with an arrow icon and a chip row,
 * and declares no variables.
 */
package app.binding8;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HorizontalTabBinding extends ViewDataBinding {
  // views
  @NonNull
  public final android.widget.ImageView arrowIcon;
  @NonNull
  public final android.widget.LinearLayout chipLayout;
  @NonNull
  public final android.widget.LinearLayout tabLayout;
  @NonNull
  public final android.widget.HorizontalScrollView tabScroll;

  /**
   * Parameters arrive as tabLayout, tabScroll, arrowIcon, chipLayout, which is not the field
   * order, so a subclass must pass them in exactly this sequence; the two LinearLayouts would
   * otherwise swap without a compile error.
   */
  protected HorizontalTabBinding(Object bindingComponent, View root_, int localFieldCount
    , android.widget.LinearLayout tabLayout
    , android.widget.HorizontalScrollView tabScroll
    , android.widget.ImageView arrowIcon
    , android.widget.LinearLayout chipLayout
  ) {
    super(bindingComponent, root_, localFieldCount);
    this.arrowIcon = arrowIcon;
    this.chipLayout = chipLayout;
    this.tabLayout = tabLayout;
    this.tabScroll = tabScroll;
  }

}
