package app.binding8;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds two text views from the layout; the subclass supplies both, and this class only stores
 * them.
 */
public abstract class TwoTextBinding extends ViewDataBinding {

    public final TextView firstText;

    public final TextView secondText;

    protected TwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView firstText
        , TextView secondText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
    }

}
