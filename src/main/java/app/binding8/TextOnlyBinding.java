/*
 * Holds a single TextView label, assigned once by the constructor, for a layout with no bound
 * variables.
 */
package app.binding8;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextOnlyBinding extends ViewDataBinding {
    public final TextView label;

    protected TextOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
  }
    }
