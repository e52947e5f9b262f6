/*
 * Declares the view references and the bindable view model shared by layouts that have an app bar,
 * a footer action button and a frame container. Subclasses pass in the views they located, and the
 * constructor stores them as final fields.
 */
package app.binding5;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

import app.viewmodel2.BooleanStateViewModel;

public abstract class AppBarFooterBinding extends ViewDataBinding {

    @NonNull
    public final LSAppBar appBar;

    @NonNull
    public final LSFooterActionButton footerButton;

    @NonNull
    public final FrameLayout container;

    /**
     * Assigned through a subclass's setViewModel.
     */
    @androidx.databinding.Bindable
    protected BooleanStateViewModel mViewModel;

    protected AppBarFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  LSAppBar appBar, LSFooterActionButton footerButton, FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.footerButton = footerButton;
        this.container = container;
    }

}
