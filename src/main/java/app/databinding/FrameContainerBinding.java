/*
 * Base binding for a layout whose only named view is a FrameLayout, holding a RegisterViewModel
 * that the generated subclass stores through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.exitinfo.viewmodel.RegisterViewModel;

public abstract class FrameContainerBinding extends ViewDataBinding {

    public final FrameLayout container;

    protected RegisterViewModel viewModel;

    protected FrameContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    public abstract void setViewModel(RegisterViewModel vm);
}
