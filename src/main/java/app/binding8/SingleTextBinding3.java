/*
 * Abstract binding that exposes one TextView, textLabel, set once by the constructor, and passes
 * the local field count to ViewDataBinding unchanged.
 */
package app.binding8;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding3 extends ViewDataBinding {

    @NonNull
    public final TextView textLabel;

    protected SingleTextBinding3(Object _bindingComponent,
            View _root, int _localFieldCount
            , TextView textLabel
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textLabel = textLabel;
    }
}
