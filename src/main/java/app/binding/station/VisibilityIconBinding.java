/*
 * Holds an icon ImageView and a visible flag for Android Data Binding; the subclass writes the
 * flag and applies it to the visibility of a separate indicator view.
 */
package app.binding.station;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

abstract public class VisibilityIconBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  protected boolean visible;

  protected VisibilityIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
  }
}
