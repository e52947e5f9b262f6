/*
 * Declares the text view handle and three boolean bindable flags for a single tab item, and leaves
 * the setters to a subclass that turns the flags into view state.
 */
package mall.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TabItemBinding extends ViewDataBinding {
  protected boolean selected;

  protected boolean showSecondaryIcon;

  protected boolean showPrimaryIcon;

  public final TextView textView;

  protected TabItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public abstract void setSelected(boolean selected);

  public abstract void setShowPrimaryIcon(boolean showPrimaryIcon);

  public abstract void setShowSecondaryIcon(boolean showSecondaryIcon);
}
