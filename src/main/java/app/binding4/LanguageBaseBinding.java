/*
 * Holds the two radio buttons, their radio group and the view model of the language form, with the
 * views set once by the constructor. A concrete subclass does the binding and must implement
 * setViewModel.
 */
package app.binding4;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import app.profile.viewmodel.EditProfileViewModel;

public abstract class LanguageBaseBinding extends ViewDataBinding {
    // views
    public final RadioButton firstOption;
    public final RadioButton secondOption;
    public final RadioGroup languageGroup;
    protected app.profile.viewmodel.EditProfileViewModel viewModel;

    /**
     * Stores each view argument unchanged.
     */
    protected LanguageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RadioButton firstOption
        , RadioButton secondOption
        , RadioGroup languageGroup
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.languageGroup = languageGroup;
    }

    public abstract void setViewModel(EditProfileViewModel viewModel);
}
