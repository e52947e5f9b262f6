/*
 * Holds one TextView and the string that a subclass binds into it; setText accepts null.
 */
package app.mall;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TextItemBindingBase extends ViewDataBinding {
  public final TextView textView;

  /**
   * Text for the binding pass; it is null until setText is called.
   */
  protected String mText;

  protected TextItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public abstract void setText(@Nullable String text);
}
