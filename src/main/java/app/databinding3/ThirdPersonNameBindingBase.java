/*
 * Declares the views and view model shared with the binding for firstNameAlt2 and lastNameAlt2.
 * The views are two editable inputs, their text input layouts and four text views, all set once in
 * the constructor. The view model is read by the subclass in executeBindings and in its inverse
 * listeners.
 */
package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel4.ProfileEditViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ThirdPersonNameBindingBase extends ViewDataBinding {

    public final TextInputEditText firstNameEdit;

    public final TextInputEditText lastNameEdit;

    /**
     * These are TextInputLayout views, separate from the LinearLayout fields that the subclass
     * shows and hides.
     */
    public final TextInputLayout firstNameLayout;

    public final TextInputLayout lastNameLayout;

    public final TextView firstNameValue;

    public final TextView firstNameLabel;

    public final TextView lastNameValue;

    public final TextView lastNameLabel;

    /**
     * Stays null until setViewModel is called. The subclass then treats the names as empty, which
     * leaves the text empty and hides the root.
     */
    protected ProfileEditViewModel viewModel;

    protected ThirdPersonNameBindingBase(
            Object controller, View root, int localFieldCount, TextInputEditText firstNameEdit,
            TextInputEditText lastNameEdit, TextInputLayout firstNameLayout,
            TextInputLayout lastNameLayout, TextView firstNameValue, TextView firstNameLabel,
            TextView lastNameValue, TextView lastNameLabel
    ) {
        super(controller, root, localFieldCount);
        this.firstNameEdit = firstNameEdit;
        this.lastNameEdit = lastNameEdit;
        this.firstNameLayout = firstNameLayout;
        this.lastNameLayout = lastNameLayout;
        this.firstNameValue = firstNameValue;
        this.firstNameLabel = firstNameLabel;
        this.lastNameValue = lastNameValue;
        this.lastNameLabel = lastNameLabel;
    }

    /**
     * The subclass stores the model, sets its dirty bit and schedules a rebind so the views pick
     * up the new values.
     */
    public abstract void setViewModel(ProfileEditViewModel viewModel);
}
