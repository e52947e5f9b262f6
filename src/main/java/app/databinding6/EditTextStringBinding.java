/*
 * Abstract binding holding one edit text and a String variable, text, that subclasses keep for the
 * layout.
 */
package app.databinding6;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

public abstract class EditTextStringBinding extends ViewDataBinding {

    public final EditText editText;

    protected EditTextStringBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText editText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
    }
    /**
     * Null until a subclass assigns it.
     */
    protected String text;

}
