package app.binding8;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Binding whose only bound view is one LinearLayout container. It holds no variables.
 */
public abstract class SingleContainerBinding extends ViewDataBinding {
    public final LinearLayout container;

  protected SingleContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  /** The root of the layout is a view group: the readers add their rows to it. */
  @Override
  public android.view.ViewGroup getRoot() {
    return (android.view.ViewGroup) super.getRoot();
  }
}
