package app.binding10;

import android.text.TextUtils;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import app.profile.viewmodel.OctopusCardViewModel;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSEarnPointMTRRideDescriptionResponse;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * The view references and variables of the layout that OctopusInfoBinding binds; OctopusInfoBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class OctopusInfoFormBinding extends ViewDataBinding {

    @NonNull
    public final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton footerButton;

    @NonNull
    public final android.widget.EditText etOctopusCheckDigital;

    @NonNull
    public final android.widget.EditText etOctopusNumber;

    @NonNull
    public final android.widget.LinearLayout llCheckDigit;

    @NonNull
    public final android.widget.LinearLayout linkLayout;

    @NonNull
    public final android.widget.LinearLayout llMoreOption;

    @NonNull
    public final android.widget.LinearLayout pointsLayout;

    @NonNull
    public final android.widget.LinearLayout detailLayout;

    @NonNull
    public final android.widget.TextView tvAddEditOctopusTutorial;

    @NonNull
    public final android.widget.TextView moreOptionText;

    @NonNull
    public final android.widget.TextView tvOctopusInfo;

    @NonNull
    public final android.widget.TextView tvOctopusNoTitle;

    @NonNull
    public final android.widget.TextView titleText1;

    @NonNull
    public final android.view.View vLine;

    @Nullable
    protected OctopusCardViewModel viewModel;

    protected OctopusInfoFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton footerButton
        , android.widget.EditText etOctopusCheckDigital
        , android.widget.EditText etOctopusNumber
        , android.widget.LinearLayout llCheckDigit
        , android.widget.LinearLayout linkLayout
        , android.widget.LinearLayout llMoreOption
        , android.widget.LinearLayout pointsLayout
        , android.widget.LinearLayout detailLayout
        , android.widget.TextView tvAddEditOctopusTutorial
        , android.widget.TextView moreOptionText
        , android.widget.TextView tvOctopusInfo
        , android.widget.TextView tvOctopusNoTitle
        , android.widget.TextView titleText1
        , android.view.View vLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.footerButton = footerButton;
        this.etOctopusCheckDigital = etOctopusCheckDigital;
        this.etOctopusNumber = etOctopusNumber;
        this.llCheckDigit = llCheckDigit;
        this.linkLayout = linkLayout;
        this.llMoreOption = llMoreOption;
        this.pointsLayout = pointsLayout;
        this.detailLayout = detailLayout;
        this.tvAddEditOctopusTutorial = tvAddEditOctopusTutorial;
        this.moreOptionText = moreOptionText;
        this.tvOctopusInfo = tvOctopusInfo;
        this.tvOctopusNoTitle = tvOctopusNoTitle;
        this.titleText1 = titleText1;
        this.vLine = vLine;
    }

    public abstract void setViewModel(@Nullable OctopusCardViewModel viewModel);

    @Nullable
    public OctopusCardViewModel getViewModel() {
        return viewModel;
    }

}
