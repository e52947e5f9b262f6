/*
 * Declares a shadowed button binding with a title view and bindable text, click listener, visible
 * and disabled inputs. setText forwards to setTitle and setShown forwards to setVisible, so both
 * names update the same binding state.
 */
package app.binding.station;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ShadowButtonBase extends app.binding.button.BottomButtonBinding {
  @Bindable
  protected String text;

  @Bindable
  protected View.OnClickListener clickListener;

  @Bindable
  protected boolean visible;

  @NonNull
  public final TextView titleView;

  @Bindable
  protected boolean disabled;

  /**
   * Only the title view is held here; the shadow container belongs to the subclass.
   */
  protected ShadowButtonBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }

  public abstract void setTitle(@Nullable String text);

  /** The label is the title. */
  @Override
  public void setText(@Nullable String text) {
    setTitle(text);
  }

  public abstract void setDisabled(boolean disabled);

  public abstract void setVisible(boolean visible);

  /** The same as setVisible, under the name the car park screen calls. */
  public void setShown(boolean shown) {
    setVisible(shown);
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener clickListener);
}
