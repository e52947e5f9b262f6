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

    /** The views the edit mobile page reads, under its names: footer is footerButton; the rest by id. */
    public final LSFooterActionButton footer;

    public final View areaCodeSelector;

    public final Header header;

    public final MobileInput mobileInput;

    /** The page header: its title and back button. */
    public static final class Header {
        public final android.widget.TextView titleText;
        public final View backButton;

        Header(View root) {
            titleText = root.findViewById(com.fenbetec.mtrmobile.R.id.titleText);
            backButton = root.findViewById(com.fenbetec.mtrmobile.R.id.backButton);
        }
    }

    /** The mobile number row: area code, number field, their labels and the clear button. */
    public static final class MobileInput {
        public final android.widget.TextView areaCodeText;
        public final android.widget.TextView areaCodeLabel;
        public final android.widget.EditText mobileEdit;
        public final android.widget.TextView mobileLabel;
        public final View clearButton;

        MobileInput(View root) {
            areaCodeText = root.findViewById(com.fenbetec.mtrmobile.R.id.areaCodeText);
            areaCodeLabel = root.findViewById(com.fenbetec.mtrmobile.R.id.areaCodeLabel);
            mobileEdit = root.findViewById(com.fenbetec.mtrmobile.R.id.mobileEdit);
            mobileLabel = root.findViewById(com.fenbetec.mtrmobile.R.id.mobileLabel);
            clearButton = root.findViewById(com.fenbetec.mtrmobile.R.id.clearButton);
        }
    }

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
        this.footer = footerButton;
        this.areaCodeSelector = _root.findViewById(com.fenbetec.mtrmobile.R.id.areaCodeSelector);
        this.header = new Header(_root);
        this.mobileInput = new MobileInput(_root);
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
