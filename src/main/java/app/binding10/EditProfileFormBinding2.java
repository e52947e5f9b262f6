package app.binding10;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import app.profile.viewmodel.OctopusCardViewModel;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * The view references and variables of the layout that EditOctopusInfoFormBinding binds; EditOctopusInfoFormBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class EditProfileFormBinding2 extends ViewDataBinding {

    @NonNull
    public final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar topLayout;

    @NonNull
    public final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar bottomLayout;

    @NonNull
    public final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton btnClose;

    @NonNull
    public final OctopusInfoFormBinding octopusInfoForm;

    @NonNull
    public final com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout formLayout;

    @NonNull
    public final android.widget.LinearLayout topInsetsLayout;

    @NonNull
    public final android.widget.FrameLayout bottomInsetsLayout;

    @Nullable
    protected OctopusCardViewModel viewModel;

    protected EditProfileFormBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar topLayout
        , com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar bottomLayout
        , com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton btnClose
        , OctopusInfoFormBinding octopusInfoForm
        , com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout formLayout
        , android.widget.LinearLayout topInsetsLayout
        , android.widget.FrameLayout bottomInsetsLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.btnClose = btnClose;
        this.octopusInfoForm = octopusInfoForm;
        this.formLayout = formLayout;
        this.topInsetsLayout = topInsetsLayout;
        this.bottomInsetsLayout = bottomInsetsLayout;
    }

    public abstract void setViewModel(@Nullable OctopusCardViewModel viewModel);

    @Nullable
    public OctopusCardViewModel getViewModel() {
        return viewModel;
    }

}
