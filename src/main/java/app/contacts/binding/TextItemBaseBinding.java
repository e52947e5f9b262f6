/*
 * Abstract base for a single-text item binding; it holds the text that subclasses store through
 * setText and later write to their view.
 */
package app.contacts.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TextItemBaseBinding extends ViewDataBinding {

    protected String text;

    protected TextItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setText(String text);
}
