/*
 * Declares the abstract binding for a form with a prefix picker and first- and last-name text
 * fields, each wrapped in its own TextInputLayout. The view references are fixed once in the
 * constructor and never reassigned, while the nullable view model sits in a protected field that a
 * subclass fills through setViewModel.
 */
package app.binding11;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.fenbetec.mtrmobile.common.widget.EditTextWithDelayedErrorState;
import com.fenbetec.mtrmobile.common.widget.EditTextWithSelect;

import app.exitinfo.viewmodel.RegisterViewModel;

public abstract class FirstPersonFormBinding extends ViewDataBinding {
    @NonNull
    public final EditTextWithDelayedErrorState firstNameField;
    @NonNull
    public final EditTextWithDelayedErrorState lastNameField;
    @NonNull
    public final EditTextWithSelect prefixSelect;
    /**
     * Stays null until a subclass's setViewModel stores a model, so any code reading or writing
     * through it must cope with null.
     */
    @Nullable
    protected RegisterViewModel viewModel;
    @NonNull
    public final TextInputLayout firstNameLayout;
    @NonNull
    public final TextInputLayout lastNameLayout;
    @NonNull
    public final TextInputLayout prefixLayout;

    /**
     * _localFieldCount goes straight to ViewDataBinding, and each view argument is stored in the
     * field of the same name, so callers must pass the views in exactly this order.
     */
    protected FirstPersonFormBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EditTextWithDelayedErrorState firstNameField, EditTextWithDelayedErrorState lastNameField, EditTextWithSelect prefixSelect, TextInputLayout firstNameLayout, TextInputLayout lastNameLayout, TextInputLayout prefixLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstNameField = firstNameField;
        this.lastNameField = lastNameField;
        this.prefixSelect = prefixSelect;
        this.firstNameLayout = firstNameLayout;
        this.lastNameLayout = lastNameLayout;
        this.prefixLayout = prefixLayout;
    }

    /**
     * Implementations store the model and schedule a rebind; the annotation allows null, which
     * detaches the form from any model.
     */
    public abstract void setViewModel(@Nullable RegisterViewModel ViewModel);

}
