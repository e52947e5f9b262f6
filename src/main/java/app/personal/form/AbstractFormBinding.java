/*
 * Declares the base data-binding class for a personal-details name form. It holds final references
 * to the form's input widgets (name fields, a prefix selector, a yes/no radio group) and to their
 * layouts and text views, plus a protected RegisterViewModel slot. A concrete subclass passes
 * every view through the constructor, which forwards the binding component, root view and local
 * field count to ViewDataBinding. The subclass must also implement setViewModel, the one abstract
 * member declared here.
 */
package app.personal.form;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.lifestyle.viewmodel.RegisterViewModel;

import com.google.android.material.textfield.TextInputLayout;
import com.fenbetec.mtrmobile.common.widget.EditTextWithDelayedErrorState;
import com.fenbetec.mtrmobile.common.widget.EditTextWithSelect;

/**
 * Holds view references only and has no binding logic of its own, so dirty tracking, observation
 * and executeBindings are left to subclasses.
 */
public abstract class AbstractFormBinding extends ViewDataBinding {

    // Variables
    protected RegisterViewModel viewModel;

    // I/O
    public final EditTextWithDelayedErrorState firstNameField;
    public final EditTextWithSelect prefixSelect;
    public final EditTextWithDelayedErrorState lastNameField;
    public final EditText nameEditText;
    public final EditTextWithDelayedErrorState middleNameField;
    public final EditTextWithDelayedErrorState otherNameField;
    public final RadioButton yesOption;
    public final RadioButton noOption;
    public final RadioGroup radioGroup;

    // Views
    public final LinearLayout prefixLayout;
    /**
     * Layouts and labels around the inputs, kept so subclasses can reach them without another view
     * lookup.
     */
    public final LinearLayout rootLayout;
    public final TextInputLayout prefixInputLayout;
    public final TextInputLayout firstNameLayout;
    public final TextInputLayout lastNameLayout;
    public final TextInputLayout middleNameLayout;
    public final TextInputLayout extraLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView helperText;

    /**
     * The views arrive in a different order than the fields are declared, so a subclass must pass
     * them by this parameter order, not by field order.
     */
    protected AbstractFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  EditTextWithDelayedErrorState firstNameField,
                                  EditTextWithSelect prefixSelect,
                                  EditTextWithDelayedErrorState lastNameField,
                                  EditTextWithDelayedErrorState middleNameField,
                                  EditText nameEditText,
                                  EditTextWithDelayedErrorState otherNameField,
                                  LinearLayout prefixLayout,
                                  LinearLayout rootLayout,
                                  RadioButton yesOption,
                                  RadioButton noOption,
                                  RadioGroup radioGroup,
                                  TextInputLayout prefixInputLayout,
                                  TextInputLayout firstNameLayout,
                                  TextInputLayout lastNameLayout,
                                  TextInputLayout middleNameLayout,
                                  TextInputLayout extraLayout,
                                  TextView titleText,
                                  TextView subtitleText,
                                  TextView helperText) {
        // The local field count tells ViewDataBinding how many observable slots (such as LiveData
        // registrations) the subclass will use.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstNameField = firstNameField;
        this.prefixSelect = prefixSelect;
        this.lastNameField = lastNameField;
        this.middleNameField = middleNameField;
        this.nameEditText = nameEditText;
        this.otherNameField = otherNameField;
        this.prefixLayout = prefixLayout;
        this.rootLayout = rootLayout;
        this.yesOption = yesOption;
        this.noOption = noOption;
        this.radioGroup = radioGroup;
        this.prefixInputLayout = prefixInputLayout;
        this.firstNameLayout = firstNameLayout;
        this.lastNameLayout = lastNameLayout;
        this.middleNameLayout = middleNameLayout;
        this.extraLayout = extraLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.helperText = helperText;
    }

    /**
     * Nullable, so implementations must cope with clearing the view model as well as setting it.
     */
    public abstract void setViewModel(@Nullable RegisterViewModel viewModel);
}
