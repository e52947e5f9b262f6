package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;
import app.adapters.BindingAdapters;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampRewardConfirmViewModel;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout activity_lsrewards_stamp_reward_confirm that StampRewardConfirmBinding binds; StampRewardConfirmBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class StampRewardConfirmBindingBase extends ViewDataBinding {

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final View driver;

    @NonNull
    public final Guideline guideY1;

    @NonNull
    public final Guideline guideY2;

    @NonNull
    public final LinearLayout rlRedeemDialogView;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNameV;

    @NonNull
    public final TextView locationLabelText;

    @NonNull
    public final TextView locationValueText;

    @NonNull
    public final TextView periodLabelText;

    @NonNull
    public final TextView periodValueText;

    @NonNull
    public final TextView titleText;

    @Nullable
    protected Object mModelPeriodGetValue;

    @Nullable
    protected Object mModelLocationGetValue;

    @Nullable
    protected LSRewardsStampRewardConfirmViewModel model;

    protected StampRewardConfirmBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnCancel
        , Button btnConfirm
        , View driver
        , Guideline guideY1
        , Guideline guideY2
        , LinearLayout rlRedeemDialogView
        , TextView tvName
        , TextView tvNameV
        , TextView locationLabelText
        , TextView locationValueText
        , TextView periodLabelText
        , TextView periodValueText
        , TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.driver = driver;
        this.guideY1 = guideY1;
        this.guideY2 = guideY2;
        this.rlRedeemDialogView = rlRedeemDialogView;
        this.tvName = tvName;
        this.tvNameV = tvNameV;
        this.locationLabelText = locationLabelText;
        this.locationValueText = locationValueText;
        this.periodLabelText = periodLabelText;
        this.periodValueText = periodValueText;
        this.titleText = titleText;
    }

    @Nullable
    public Object getModelPeriodGetValue() {
        return mModelPeriodGetValue;
    }

    @Nullable
    public Object getModelLocationGetValue() {
        return mModelLocationGetValue;
    }

    public abstract void setModel(@Nullable LSRewardsStampRewardConfirmViewModel model);

    @Nullable
    public LSRewardsStampRewardConfirmViewModel getModel() {
        return model;
    }

    @NonNull
    public static StampRewardConfirmBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StampRewardConfirmBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<StampRewardConfirmBindingBase>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.activity_lsrewards_stamp_reward_confirm, root, attachToRoot, component);
    }

    @NonNull
    public static StampRewardConfirmBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StampRewardConfirmBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<StampRewardConfirmBindingBase>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.activity_lsrewards_stamp_reward_confirm, null, false, component);
    }

    public static StampRewardConfirmBindingBase bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StampRewardConfirmBindingBase bind(@NonNull View view, @Nullable Object component) {
        return (StampRewardConfirmBindingBase) bind(component, view, com.fenbetec.mtrmobile.R.layout.activity_lsrewards_stamp_reward_confirm);
    }

}
