/*
 * Stores a title TextView and a value TextView for one layout; both are set once in the
 * constructor, after the base class receives the component, root and observed-field count.
 */
package app.binding8;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding extends ViewDataBinding {

    public final TextView titleText;

    public final TextView valueText;

    protected TextPairBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , TextView valueText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.valueText = valueText;
    }

}
