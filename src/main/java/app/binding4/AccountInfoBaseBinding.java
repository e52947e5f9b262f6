package app.binding4;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that AccountInfoBinding binds; AccountInfoBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class AccountInfoBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView textView;

    @Nullable
    protected app.profile.viewmodel.EditProfileViewModel viewModel;

    protected AccountInfoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    public abstract void setViewModel(@Nullable app.profile.viewmodel.EditProfileViewModel viewModel);

    @Nullable
    public app.profile.viewmodel.EditProfileViewModel getViewModel() {
        return viewModel;
    }

}
