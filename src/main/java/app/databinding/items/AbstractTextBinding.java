/*
 * Base binding that holds a text value in a protected field for subclasses, which store and apply
 * it in their setText.
 */
package app.databinding.items;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractTextBinding extends ViewDataBinding {

    protected String text;

    protected AbstractTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setText(String text);
}
