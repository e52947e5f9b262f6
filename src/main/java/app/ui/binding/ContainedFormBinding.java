package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel4.ProfileEditViewModel;

/**
 * Base for the account-info include of the edit-profile form (v3_view_edit_profile_form_account_info):
 * one text view showing the member's e-mail. Subclasses keep viewModel and implement setViewModel.
 */
public abstract class ContainedFormBinding extends ViewDataBinding {

    @NonNull
    public final TextView emailText;

    protected ProfileEditViewModel viewModel;

    protected ContainedFormBinding(Object bindingComponent, @NonNull View root, int localFieldCount,
            @NonNull TextView emailText) {
        super(bindingComponent, root, localFieldCount);
        this.emailText = emailText;
    }

    public abstract void setViewModel(@Nullable ProfileEditViewModel viewModel);

    @Nullable
    public ProfileEditViewModel getViewModel() {
        return viewModel;
    }
}
