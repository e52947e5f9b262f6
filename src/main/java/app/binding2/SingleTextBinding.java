/*
 * Declares a binding with one TextView, label, and a String variable mText that a subclass sets
 * through setText and shows in that view.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding {
    public final TextView label;
    protected String mText;

    protected SingleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
    }

    public abstract void setText(String text);

}
