/*
 * Declares the data-binding base for a layout holding two FrameLayout containers and exposes them
 * as final public fields. The generated subclass resolves both from its mapped view array and
 * passes them up through this constructor.
 */
package ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base của lớp binding cho layout chứa hai FrameLayout.
 */
public abstract class ContainerBinding extends ViewDataBinding {

    protected ContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout primaryContainer, FrameLayout secondaryContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryContainer = primaryContainer;
        this.secondaryContainer = secondaryContainer;
    }

    public final FrameLayout primaryContainer;

    public final FrameLayout secondaryContainer;
}
