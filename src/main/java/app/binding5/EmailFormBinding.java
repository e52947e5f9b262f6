/*
 * Holds the typed views of an email entry form, plus the bindable EmailViewModel that a subclass
 * assigns and binds. The views are the submit button, email field, back icon, title, container and
 * text input layout. The constructor only stores the views it receives, and the subclass does all
 * the binding work.
 */
package app.binding5;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.fenbetec.mtrmobile.common.widget.EditTextWithDelayedErrorState;

import app.viewmodel2.EmailViewModel;

public abstract class EmailFormBinding extends ViewDataBinding {

    @NonNull
    public final Button submitButton;

    @NonNull
    public final EditTextWithDelayedErrorState emailField;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout formContainer;

    @NonNull
    public final TextInputLayout emailLayout;

    /**
     * EmailFormBindingImpl.setViewModel writes this field, and both each executeBindings pass and
     * the inverse text listener read it.
     */
    @androidx.databinding.Bindable
    protected EmailViewModel mViewModel;

    protected EmailFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               Button submitButton, EditTextWithDelayedErrorState emailField,
                               ImageView backIcon, TextView titleText,
                               LinearLayout formContainer, TextInputLayout emailLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.emailField = emailField;
        this.backIcon = backIcon;
        this.titleText = titleText;
        this.formContainer = formContainer;
        this.emailLayout = emailLayout;
    }

}
