package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import app.viewmodel4.OctopusCardViewModel;
import bindingadapter.TextBindingAdapter;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSEarnPointMTRRideDescriptionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout view_ls_edit_profile_form_octopus_info that OctopusRewardBinding binds; OctopusRewardBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class OctopusRewardBase extends ViewDataBinding {

    @NonNull
    public final LSFooterActionButton linkButton;

    @NonNull
    public final android.widget.EditText etOctopusCheckDigital;

    @NonNull
    public final android.widget.EditText etOctopusNumber;

    @NonNull
    public final android.widget.LinearLayout llCheckDigit;

    @NonNull
    public final android.widget.LinearLayout numberEdit;

    @NonNull
    public final android.widget.LinearLayout llMoreOption;

    @NonNull
    public final android.widget.LinearLayout checkDigitLayout;

    @NonNull
    public final android.widget.LinearLayout moreOptionsLayout;

    @NonNull
    public final android.widget.TextView tvAddEditOctopusTutorial;

    @NonNull
    public final android.widget.TextView tutorialText;

    @NonNull
    public final android.widget.TextView tvOctopusInfo;

    @NonNull
    public final android.widget.TextView tvOctopusNoTitle;

    @NonNull
    public final android.widget.TextView segLinkOctopus;

    @NonNull
    public final android.view.View vLine;

    @Nullable
    protected OctopusCardViewModel viewModel;

    protected OctopusRewardBase(Object _bindingComponent, View _root, int _localFieldCount
        , LSFooterActionButton linkButton
        , android.widget.EditText etOctopusCheckDigital
        , android.widget.EditText etOctopusNumber
        , android.widget.LinearLayout llCheckDigit
        , android.widget.LinearLayout numberEdit
        , android.widget.LinearLayout llMoreOption
        , android.widget.LinearLayout checkDigitLayout
        , android.widget.LinearLayout moreOptionsLayout
        , android.widget.TextView tvAddEditOctopusTutorial
        , android.widget.TextView tutorialText
        , android.widget.TextView tvOctopusInfo
        , android.widget.TextView tvOctopusNoTitle
        , android.widget.TextView segLinkOctopus
        , android.view.View vLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linkButton = linkButton;
        this.etOctopusCheckDigital = etOctopusCheckDigital;
        this.etOctopusNumber = etOctopusNumber;
        this.llCheckDigit = llCheckDigit;
        this.numberEdit = numberEdit;
        this.llMoreOption = llMoreOption;
        this.checkDigitLayout = checkDigitLayout;
        this.moreOptionsLayout = moreOptionsLayout;
        this.tvAddEditOctopusTutorial = tvAddEditOctopusTutorial;
        this.tutorialText = tutorialText;
        this.tvOctopusInfo = tvOctopusInfo;
        this.tvOctopusNoTitle = tvOctopusNoTitle;
        this.segLinkOctopus = segLinkOctopus;
        this.vLine = vLine;
    }

    public abstract void setViewModel(@Nullable OctopusCardViewModel viewModel);

    @Nullable
    public OctopusCardViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static OctopusRewardBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OctopusRewardBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<OctopusRewardBase>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.view_ls_edit_profile_form_octopus_info, root, attachToRoot, component);
    }

    @NonNull
    public static OctopusRewardBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OctopusRewardBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<OctopusRewardBase>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.view_ls_edit_profile_form_octopus_info, null, false, component);
    }

    public static OctopusRewardBase bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OctopusRewardBase bind(@NonNull View view, @Nullable Object component) {
        return (OctopusRewardBase) bind(component, view, com.fenbetec.mtrmobile.R.layout.view_ls_edit_profile_form_octopus_info);
    }

}
