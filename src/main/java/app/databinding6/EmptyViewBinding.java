package app.databinding6;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binds a layout with no referenced child views; only the root is kept.
 */
public abstract class EmptyViewBinding extends ViewDataBinding {
  protected EmptyViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
