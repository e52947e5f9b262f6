package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import app.viewmodel4.ProfileMobileViewModel;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout fragment_ls_edit_mobile_form that EditMobileFormBinding binds; EditMobileFormBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class EditMobileFormBindingBase extends ViewDataBinding {

    @NonNull
    public final LSAppBar appBar1;

    @NonNull
    public final LSAppBar appBar2;

    @NonNull
    public final LSFooterActionButton footerButton;

    @NonNull
    public final MobileFormBaseBinding mobileFormBinding;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final LinearLayout appBar1Container;

    @NonNull
    public final FrameLayout appBar2Container;

    @Nullable
    protected ProfileMobileViewModel mViewModel;

    protected EditMobileFormBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , LSAppBar appBar1
        , LSAppBar appBar2
        , LSFooterActionButton footerButton
        , MobileFormBaseBinding mobileFormBinding
        , FrameLayout contentContainer
        , LinearLayout appBar1Container
        , FrameLayout appBar2Container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar1 = appBar1;
        this.appBar2 = appBar2;
        this.footerButton = footerButton;
        this.mobileFormBinding = mobileFormBinding;
        this.contentContainer = contentContainer;
        this.appBar1Container = appBar1Container;
        this.appBar2Container = appBar2Container;
    }

    public abstract void setViewModel(@Nullable ProfileMobileViewModel viewModel);

    @Nullable
    public ProfileMobileViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static EditMobileFormBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EditMobileFormBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<EditMobileFormBindingBase>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.fragment_ls_edit_mobile_form, root, attachToRoot, component);
    }

    @NonNull
    public static EditMobileFormBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EditMobileFormBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<EditMobileFormBindingBase>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.fragment_ls_edit_mobile_form, null, false, component);
    }

    public static EditMobileFormBindingBase bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EditMobileFormBindingBase bind(@NonNull View view, @Nullable Object component) {
        return (EditMobileFormBindingBase) bind(component, view, com.fenbetec.mtrmobile.R.layout.fragment_ls_edit_mobile_form);
    }

}
