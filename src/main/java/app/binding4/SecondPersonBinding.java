package app.binding4;

import android.util.Pair;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import app.profile.viewmodel.EditProfileViewModel;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.widget.V3EditTextWithDelayedErrorState;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that SecondPersonBinding2 binds; SecondPersonBinding2 passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class SecondPersonBinding extends ViewDataBinding {

    @NonNull
    public final V3EditTextWithDelayedErrorState firstNameField;

    @NonNull
    public final V3EditTextWithDelayedErrorState lastNameField;

    @NonNull
    public final TextView contactField;

    @NonNull
    public final TextView tv2ndPersonFirstNameErrorMessage;

    @NonNull
    public final TextView tv2ndPersonFirstNameLabel;

    @NonNull
    public final TextView errorField;

    @NonNull
    public final TextView tv2ndPersonLastNameErrorMessage;

    @NonNull
    public final TextView tv2ndPersonLastNameLabel;

    @NonNull
    public final TextView tv2ndPersonLastNameRemind;

    @Nullable
    protected EditProfileViewModel viewModel;

    protected SecondPersonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , V3EditTextWithDelayedErrorState firstNameField
        , V3EditTextWithDelayedErrorState lastNameField
        , TextView contactField
        , TextView tv2ndPersonFirstNameErrorMessage
        , TextView tv2ndPersonFirstNameLabel
        , TextView errorField
        , TextView tv2ndPersonLastNameErrorMessage
        , TextView tv2ndPersonLastNameLabel
        , TextView tv2ndPersonLastNameRemind) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstNameField = firstNameField;
        this.lastNameField = lastNameField;
        this.contactField = contactField;
        this.tv2ndPersonFirstNameErrorMessage = tv2ndPersonFirstNameErrorMessage;
        this.tv2ndPersonFirstNameLabel = tv2ndPersonFirstNameLabel;
        this.errorField = errorField;
        this.tv2ndPersonLastNameErrorMessage = tv2ndPersonLastNameErrorMessage;
        this.tv2ndPersonLastNameLabel = tv2ndPersonLastNameLabel;
        this.tv2ndPersonLastNameRemind = tv2ndPersonLastNameRemind;
    }

    public abstract void setViewModel(@Nullable EditProfileViewModel viewModel);

    @Nullable
    public EditProfileViewModel getViewModel() {
        return viewModel;
    }

}
