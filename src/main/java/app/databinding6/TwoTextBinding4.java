/*
 * Abstract binding holder that exposes a title text and a subtitle text, both passed in by a
 * subclass constructor, and declares no variables.
 */
package app.databinding6;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * It carries only the two text view references and no variables.
 */
public abstract class TwoTextBinding4 extends ViewDataBinding {

    public final TextView titleText;
    public final TextView subtitleText;

    protected TwoTextBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
