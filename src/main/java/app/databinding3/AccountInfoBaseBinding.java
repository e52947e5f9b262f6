/*
 * Abstract binding that holds the account-info title text view and the ProfileEditViewModel in
 * mViewModel; each subclass decides how setViewModel refreshes the title.
 */
package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import app.viewmodel4.ProfileEditViewModel;

public abstract class AccountInfoBaseBinding extends ViewDataBinding {
    public final TextView titleText;
    protected ProfileEditViewModel mViewModel;
    protected AccountInfoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }
    public abstract void setViewModel(ProfileEditViewModel viewModel);
}
