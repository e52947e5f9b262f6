/*
 * Abstract binding holding one button and a String variable, text, that subclasses keep for the
 * layout.
 */
package app.databinding6;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonStringBinding extends ViewDataBinding {

    public final Button button;

    protected ButtonStringBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button button
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }
    /**
     * Null until a subclass assigns it.
     */
    protected String text;

}
