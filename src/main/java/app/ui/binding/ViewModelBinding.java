package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.databinding3.ThirdPersonNameBindingBase;
import app.viewmodel4.ProfileEditViewModel;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

/**
 * Holds the views and the five included form sections of the edit-profile layout
 * (v3_fragment_edit_profile_form) and its view model. Every field is set once in the constructor,
 * in the order EditProfileFormBinding passes them from its bindings array.
 */
public abstract class ViewModelBinding extends ViewDataBinding {

    @NonNull
    public final LSAppBar appBar;
    @NonNull
    public final LSFooterActionButton footerButton;
    @NonNull
    public final ContainedFormBinding accountInfoForm;
    @NonNull
    public final ViewModelTextBinding firstPersonForm;
    @NonNull
    public final RadioGroupBinding languageForm;
    @NonNull
    public final FormFieldsBinding secondPersonForm;
    @NonNull
    public final ThirdPersonNameBindingBase personForm;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final LinearLayout rootLayout;

    protected ProfileEditViewModel viewModel;

    protected ViewModelBinding(Object bindingComponent, @NonNull View root, int localFieldCount,
            LSAppBar appBar, LSFooterActionButton footerButton, ContainedFormBinding accountInfoForm,
            ViewModelTextBinding firstPersonForm, RadioGroupBinding languageForm,
            FormFieldsBinding secondPersonForm, ThirdPersonNameBindingBase personForm,
            FrameLayout contentFrame, LinearLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.footerButton = footerButton;
        this.accountInfoForm = accountInfoForm;
        this.firstPersonForm = firstPersonForm;
        this.languageForm = languageForm;
        this.secondPersonForm = secondPersonForm;
        this.personForm = personForm;
        this.contentFrame = contentFrame;
        this.rootLayout = rootLayout;
    }

    public abstract void setViewModel(@Nullable ProfileEditViewModel viewModel);

    @Nullable
    public ProfileEditViewModel getViewModel() {
        return viewModel;
    }
}
