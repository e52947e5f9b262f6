/*
 * Holds typed references to a status row's views plus two bound inputs, a visibility flag and a
 * text, which subclasses turn into view state. The constructor stores each view passed in from the
 * subclass's binding array. The subclass implements setVisible and setText, storing each value in
 * these protected fields and scheduling a rebind.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class StatusBindingBase extends ViewDataBinding {

  public final ImageView allToolsIcon;

  public final TextView allToolsLabel;

  public final FrameLayout searchContainer;

  public final ImageView searchIcon;

  public final AppCompatTextView searchLabel;

  public final TextView promotionText;

  public final TextView searchText;

  public final View statusBarSpacer;

  public final TextView extraText;

  /**
   * Boxed, so it stays null until setVisible runs; readers must unbox it with a null default.
   */
  protected Boolean visible;

  protected String text;

  protected StatusBindingBase(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView allToolsIcon, TextView allToolsLabel,
      FrameLayout searchContainer, ImageView searchIcon, AppCompatTextView searchLabel,
      TextView promotionText, TextView searchText, View statusBarSpacer, TextView extraText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allToolsIcon = allToolsIcon;
    this.allToolsLabel = allToolsLabel;
    this.searchContainer = searchContainer;
    this.searchIcon = searchIcon;
    this.searchLabel = searchLabel;
    this.promotionText = promotionText;
    this.searchText = searchText;
    this.statusBarSpacer = statusBarSpacer;
    this.extraText = extraText;
  }

  public abstract void setVisible(Boolean visible);

  public abstract void setText(String text);
}
