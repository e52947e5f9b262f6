/*
 * Holds two radio buttons, their group, and the ProfileEditViewModel that drives them;
 * RadioGroupBinding2 supplies the binding logic.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel4.ProfileEditViewModel;

public abstract class RadioGroupBinding extends ViewDataBinding  {

    // views
    @NonNull
    public final RadioButton firstRadio;
    @NonNull
    public final RadioButton secondRadio;
    @NonNull
    public final RadioGroup radioGroup;

    protected ProfileEditViewModel viewModel;


    protected RadioGroupBinding(Object bindingComponent, @NonNull View root, int localFieldCount
    , @NonNull RadioButton RadioTc, @NonNull RadioButton RadioEn, @NonNull RadioGroup rgLanguage
    ) {
        super(bindingComponent, root, localFieldCount
        );
        // Constructor parameters are taken by position: the first button becomes firstRadio, the
        // second becomes secondRadio, and the group becomes radioGroup.
        this.firstRadio = RadioTc;
        this.secondRadio = RadioEn;
        this.radioGroup = rgLanguage;
    }

    public abstract void setViewModel(@Nullable ProfileEditViewModel viewModel);
}
