/*
 * Exposes the text view of the empty-bookmark message layout, which has no bound variables.
 */
package app.binding9;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class NoBookmarkTextBinding extends ViewDataBinding {
  public final TextView noBookmarkText;

  protected NoBookmarkTextBinding(Object bindingComponent, View root,
      int localFieldCount, TextView noBookmarkText) {
    super(bindingComponent, root, localFieldCount);
    this.noBookmarkText = noBookmarkText;
  }
}
