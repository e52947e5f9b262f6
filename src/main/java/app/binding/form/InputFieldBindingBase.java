/*
 * Declares the view handles for a single input row bound to an EmailViewModel: a title, the edit
 * field, an icon, an error text and the row layout. A subclass maps the views and implements
 * setViewModel.
 */
package app.binding.form;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.v3.widget.V3EditTextWithDelayedErrorState;

import app.viewmodel2.EmailViewModel;

public abstract class InputFieldBindingBase extends ViewDataBinding {



    // variables
    protected EmailViewModel viewModel;


    // views
    public final TextView titleText;
    /**
     * inputField is the only one of these views that InputFieldBindingImpl writes data to.
     */
    public final V3EditTextWithDelayedErrorState inputField;
    public final ImageView iconView;
    public final TextView errorText;
    public final LinearLayout rootLayout;



    /**
     * Each argument is stored exactly as passed, with no null check, and _localFieldCount is
     * forwarded unchanged to ViewDataBinding.
     */
    protected InputFieldBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , V3EditTextWithDelayedErrorState inputField
        , ImageView iconView
        , TextView errorText
        , LinearLayout rootLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);

        // set data
        this.titleText = titleText;
        this.inputField = inputField;
        this.iconView = iconView;
        this.errorText = errorText;
        this.rootLayout = rootLayout;
    }



    // +----------------------------------------------------------------+
    // |                                                                |
    // |                              Setter                            |
    // |                                                                |
    // +----------------------------------------------------------------+
    public abstract void setViewModel(EmailViewModel value);

}
