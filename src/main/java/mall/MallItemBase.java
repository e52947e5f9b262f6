/*
 * Declares a list row binding with a divider line, an item row, bindable text and a nullable
 * visible flag, whose abstract setters a subclass implements.
 */
package mall;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class MallItemBase extends ViewDataBinding {
  @NonNull
  public final View lineView;

  @NonNull
  public final LinearLayout mallItemLayout;

  /**
   * A nullable Boolean; the subclass treats null as false when unboxing.
   */
  @Bindable
  protected Boolean visible;

  @Bindable
  protected String text;

  protected MallItemBase(Object _bindingComponent, View _root, int _localFieldCount,
      View lineView, LinearLayout mallItemLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lineView = lineView;
    this.mallItemLayout = mallItemLayout;
  }

  public abstract void setVisible(@Nullable Boolean visible);

  public abstract void setText(@Nullable String text);
}
