/*
 * Declares a list item binding with a divider line, an item row, bindable text and a nullable
 * visible flag, whose abstract setters a subclass implements.
 */
package mall;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class CheckableItemBase extends ViewDataBinding {
  @NonNull
  public final View lineView;

  @NonNull
  public final LinearLayout mallItemLayout;

  @Bindable
  protected String text;

  /**
   * A Boolean, so it may be null; the subclass unboxes null as false.
   */
  @Bindable
  protected Boolean visible;

  protected CheckableItemBase(Object _bindingComponent, View _root, int _localFieldCount,
      View lineView, LinearLayout mallItemLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lineView = lineView;
    this.mallItemLayout = mallItemLayout;
  }

  public abstract void setVisible(@Nullable Boolean visible);

  public abstract void setText(@Nullable String text);
}
