/*
 * Abstract binding that exposes three tabs, gm, hr and lr, each with a RelativeLayout, an icon and
 * a title, plus the LinearLayout that holds them. Fields are final and set once by the
 * constructor, and no bindable variables are declared.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TabSelectorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView gmIcon;

  @NonNull
  public final ImageView hrIcon;

  @NonNull
  public final ImageView lrIcon;

  @NonNull
  public final RelativeLayout gmTab;

  @NonNull
  public final RelativeLayout hrTab;

  @NonNull
  public final RelativeLayout lrTab;

  @NonNull
  public final LinearLayout tabsContainer;

  @NonNull
  public final TextView gmTitle;

  @NonNull
  public final TextView hrTitle;

  @NonNull
  public final TextView lrTitle;

  /**
   * Parameters are grouped by kind (icons, then tabs, then the container, then titles), an order
   * the implementation's slot numbers do not follow.
   */
  protected TabSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView gmIcon, ImageView hrIcon, ImageView lrIcon, RelativeLayout gmTab,
      RelativeLayout hrTab, RelativeLayout lrTab, LinearLayout tabsContainer, TextView gmTitle,
      TextView hrTitle, TextView lrTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gmIcon = gmIcon;
    this.hrIcon = hrIcon;
    this.lrIcon = lrIcon;
    this.gmTab = gmTab;
    this.hrTab = hrTab;
    this.lrTab = lrTab;
    this.tabsContainer = tabsContainer;
    this.gmTitle = gmTitle;
    this.hrTitle = hrTitle;
    this.lrTitle = lrTitle;
  }
}
