package app.databinding6;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Wraps one TextView. The reference is fixed once the constructor runs.
 */
public abstract class SingleTextBinding3 extends ViewDataBinding {
  public final TextView text;

  protected SingleTextBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }
}
