package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampRewardConfirmViewModel;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that RewardsStampConfirmBinding binds; RewardsStampConfirmBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class RewardsStampConfirmBaseBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button btnCancel;

    @NonNull
    public final android.widget.Button btnConfirm;

    @NonNull
    public final android.view.View driver;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideY1;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideY2;

    @NonNull
    public final android.widget.LinearLayout rlRedeemDialogView;

    @NonNull
    public final android.widget.TextView tvName;

    @NonNull
    public final android.widget.TextView tvNameV;

    @NonNull
    public final android.widget.TextView mboundView2;

    @NonNull
    public final android.widget.TextView mboundView3;

    @NonNull
    public final android.widget.TextView mboundView4;

    @NonNull
    public final android.widget.TextView mboundView5;

    @NonNull
    public final android.widget.TextView mboundView12;

    @Nullable
    protected LSRewardsStampRewardConfirmViewModel mViewModel;

    protected RewardsStampConfirmBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnCancel
        , android.widget.Button btnConfirm
        , android.view.View driver
        , androidx.constraintlayout.widget.Guideline guideY1
        , androidx.constraintlayout.widget.Guideline guideY2
        , android.widget.LinearLayout rlRedeemDialogView
        , android.widget.TextView tvName
        , android.widget.TextView tvNameV
        , android.widget.TextView mboundView2
        , android.widget.TextView mboundView3
        , android.widget.TextView mboundView4
        , android.widget.TextView mboundView5
        , android.widget.TextView mboundView12) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.driver = driver;
        this.guideY1 = guideY1;
        this.guideY2 = guideY2;
        this.rlRedeemDialogView = rlRedeemDialogView;
        this.tvName = tvName;
        this.tvNameV = tvNameV;
        this.mboundView2 = mboundView2;
        this.mboundView3 = mboundView3;
        this.mboundView4 = mboundView4;
        this.mboundView5 = mboundView5;
        this.mboundView12 = mboundView12;
    }

    public abstract void setViewModel(@Nullable LSRewardsStampRewardConfirmViewModel viewModel);

    @Nullable
    public LSRewardsStampRewardConfirmViewModel getViewModel() {
        return mViewModel;
    }

}
