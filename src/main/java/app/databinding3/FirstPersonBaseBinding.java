/*
 * Abstract binding for the first-person form section that exposes four name text views, set once
 * by the constructor, and a ProfileEditViewModel field. Subclasses must implement setViewModel,
 * which the edit-profile binding calls to pass its shared view model down.
 */
package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import app.viewmodel4.ProfileEditViewModel;

public abstract class FirstPersonBaseBinding extends ViewDataBinding {
    public final TextView firstNameText;
    public final TextView secondNameText;
    public final TextView thirdNameText;
    public final TextView fourthNameText;
    protected ProfileEditViewModel mViewModel;
    protected FirstPersonBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView firstNameText, TextView secondNameText, TextView thirdNameText, TextView fourthNameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstNameText = firstNameText;
        this.secondNameText = secondNameText;
        this.thirdNameText = thirdNameText;
        this.fourthNameText = fourthNameText;
    }
    public abstract void setViewModel(ProfileEditViewModel viewModel);
}
