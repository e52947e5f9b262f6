/*
 * Holds the four text views of the account info layout as final public fields, set once by a
 * subclass constructor after it has mapped the inflated views. The model is stored in mViewModel
 * through the abstract setter. The implementing subclass also marks the model dirty there and
 * requests a rebind.
 */
package app.binding10;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.profile.viewmodel.EditProfileViewModel;

public abstract class AccountInfoBinding extends ViewDataBinding  {

    // views
    @NonNull
    public final TextView firstValue;
    @NonNull
    public final TextView fourthValue;
    @NonNull
    public final TextView secondValue;
    @NonNull
    public final TextView thirdValue;
    // variables
    protected EditProfileViewModel mViewModel;

    protected AccountInfoBinding(Object bindingComponent, View root, int localFieldCount
        , TextView firstValue
        , TextView fourthValue
        , TextView secondValue
        , TextView thirdValue
        ) {
        super(bindingComponent, root, localFieldCount);
        this.firstValue = firstValue;
        this.fourthValue = fourthValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }
    /**
     * Implementations store the model and schedule a pass that re-reads every observed value.
     */
    public abstract void setViewModel(@Nullable EditProfileViewModel ViewModel);
}
