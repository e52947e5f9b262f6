/*
 * Holds the checkbox, badge and label views of a selectable row, together with the count, checked
 * flag and text that a subclass binds into them.
 */
package app.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SelectableItemBindingBase extends ViewDataBinding {
  public final ImageView checkbox;

  public final ImageView badge;

  public final TextView label;

  /**
   * Defaults to 0, just as mChecked defaults to false and mText to null, until the setters run.
   */
  protected int mCount;

  protected boolean mChecked;

  protected String mText;

  protected SelectableItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkbox, ImageView badge, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.badge = badge;
    this.label = label;
  }

  public abstract void setCount(int count);

  public abstract void setChecked(boolean checked);

  public abstract void setText(@Nullable String text);
}
