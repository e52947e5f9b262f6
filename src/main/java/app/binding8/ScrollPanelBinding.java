/*
 * Holds four LinearLayouts (top, left, right, bottom) and a ScrollView, with no variables.
 */
package app.binding8;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollPanelBinding extends ViewDataBinding {
  // views
  @NonNull
  public final android.widget.LinearLayout bottomLayout;
  @NonNull
  public final android.widget.LinearLayout leftLayout;
  @NonNull
  public final android.widget.LinearLayout rightLayout;
  @NonNull
  public final android.widget.ScrollView scrollView;
  @NonNull
  public final android.widget.LinearLayout topLayout;

  /**
   * All four LinearLayout parameters share one type, so only their order (top, left, right,
   * bottom) decides which field each fills; the field declarations list them in a different order.
   */
  protected ScrollPanelBinding(Object bindingComponent, View root_, int localFieldCount
    , android.widget.LinearLayout topLayout
    , android.widget.LinearLayout leftLayout
    , android.widget.LinearLayout rightLayout
    , android.widget.LinearLayout bottomLayout
    , android.widget.ScrollView scrollView
  ) {
    super(bindingComponent, root_, localFieldCount);
    this.bottomLayout = bottomLayout;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.scrollView = scrollView;
    this.topLayout = topLayout;
  }

}
