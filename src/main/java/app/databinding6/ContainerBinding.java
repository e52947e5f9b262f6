/*
 * Keeps a typed reference to the layout's LinearLayout, so subclasses and callers reach it without
 * a view lookup; the other constructor arguments go to ViewDataBinding.
 */
package app.databinding6;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {
  public final LinearLayout container;

  protected ContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
