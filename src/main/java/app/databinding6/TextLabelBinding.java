/*
 * Abstract data binding base with one final text view and a protected label string, which starts
 * as null, for a concrete subclass to bind into that view.
 */
package app.databinding6;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextLabelBinding extends ViewDataBinding {
  public final TextView textView;

  protected String mLabel;

  protected TextLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

}
