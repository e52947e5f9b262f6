package app.binding8;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Exposes the layout's single container. It is final and set once.
 */
public abstract class ContainerBinding extends ViewDataBinding {

    public final LinearLayout container;

    protected ContainerBinding(final Object o, final View view, final int n, final LinearLayout container) {
        super(o, view, n);
        this.container = container;
    }
}
