/*
 * Holds a horizontal scroll view and the LinearLayout container inside it, to which callers add
 * items.
 */
package app.databinding6;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HorizontalScrollBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final HorizontalScrollView scrollView;

    /**
     * The scroll view comes before its container in the arguments.
     */
    protected HorizontalScrollBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HorizontalScrollView scrollView, LinearLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollView = scrollView;
        this.container = container;
    }
}
