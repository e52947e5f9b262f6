/*
 * Abstract binding holder that exposes a left button and a right button, both passed in by a
 * subclass constructor, and declares no variables.
 */
package app.databinding6;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

/**
 * It carries only the two button references and no variables.
 */
public abstract class TwoButtonsBinding extends ViewDataBinding {

    public final Button leftButton;
    public final Button rightButton;

    protected TwoButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button leftButton
        , Button rightButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }
}
