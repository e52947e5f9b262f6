/*
 * Keeps references to a primary and a secondary button from one inflated layout. The constructor
 * passes the binding component, root and observed-field count to the base class, then stores both
 * buttons.
 */
package app.binding8;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonPairBinding extends ViewDataBinding {

    public final AppCompatButton primaryButton;

    public final AppCompatButton secondaryButton;

    protected ButtonPairBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton primaryButton
        , AppCompatButton secondaryButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

}
