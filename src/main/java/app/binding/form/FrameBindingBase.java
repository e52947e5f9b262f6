/*
 * Abstract binding for a layout whose only exposed view is a FrameLayout, paired with a
 * BooleanStateViewModel slot that a subclass fills through setViewModel.
 */
package app.binding.form;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.viewmodel2.BooleanStateViewModel;

public abstract class FrameBindingBase extends ViewDataBinding {



    // variables
    protected BooleanStateViewModel viewModel;


    // views
    public final FrameLayout rootLayout;



    /**
     * rootLayout is stored as passed, and _localFieldCount is forwarded unchanged to
     * ViewDataBinding.
     */
    protected FrameBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout rootLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);

        // set data
        this.rootLayout = rootLayout;
    }



    // +----------------------------------------------------------------+
    // |                                                                |
    // |                              Setter                            |
    // |                                                                |
    // +----------------------------------------------------------------+
    public abstract void setViewModel(BooleanStateViewModel value);

}
