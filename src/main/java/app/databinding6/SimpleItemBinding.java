/*
 * Abstract binding for a small row with two icons, two linear layouts and a label; it also keeps a
 * home view model for subclasses to bind.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.home.HomeViewModel;

public abstract class SimpleItemBinding extends ViewDataBinding {
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final LinearLayout contentLayout;
    public final LinearLayout actionLayout;
    public final TextView labelText;
    /**
     * Protected so that the concrete binding, which implements setViewModel, can store and read
     * it; this base never assigns it.
     */
    protected HomeViewModel viewModel;

    protected SimpleItemBinding(Object localBinding, View root, int integer, ImageView leftIcon, ImageView rightIcon, LinearLayout contentLayout, LinearLayout actionLayout, TextView labelText) {
        super(localBinding
        , root
        , integer);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.contentLayout = contentLayout;
        this.actionLayout = actionLayout;
        this.labelText = labelText;
    }

    public abstract void setViewModel(HomeViewModel viewModel);

}
