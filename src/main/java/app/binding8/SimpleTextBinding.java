/*
 * Holds one title TextView and its root LinearLayout, with no variables; the constructor only
 * stores them.
 */
package app.binding8;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleTextBinding extends ViewDataBinding {
  // views
  @NonNull
  public final android.widget.LinearLayout rootLayout8;
  @NonNull
  public final android.widget.TextView titleText;

  protected SimpleTextBinding(Object bindingComponent, View root_, int localFieldCount
    , android.widget.LinearLayout rootLayout8
    , android.widget.TextView titleText
  ) {
    super(bindingComponent, root_, localFieldCount);
    this.rootLayout8 = rootLayout8;
    this.titleText = titleText;
  }

}
