package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardHistoryDetail;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampHistoryDetailModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout activity_lsstamp_card_history_detail that StampCardHistoryDetailBinding binds; StampCardHistoryDetailBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class LSRewardsStampHistoryDetailBinding extends ViewDataBinding {

    @NonNull
    public final LSAppBar appBar;

    @NonNull
    public final View driver;

    @NonNull
    public final View driver2;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView pointsText;

    @NonNull
    public final TextView typeText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView codeText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView totalText;

    @NonNull
    public final TextView balanceText;

    @NonNull
    public final TextView expiryText;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final TextView tvStamp;

    @NonNull
    public final TextView tvStampCount;

    @NonNull
    public final TextView labelSix;

    @NonNull
    public final TextView labelFive;

    @NonNull
    public final TextView labelFour;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final TextView labelEight;

    @NonNull
    public final TextView labelSeven;

    @NonNull
    public final TextView labelNine;

    @NonNull
    public final TextView labelTen;

    @NonNull
    public final View viewFill;

    @Nullable
    protected LSRewardsStampHistoryDetailModel model;

    protected LSRewardsStampHistoryDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LSAppBar appBar
        , View driver
        , View driver2
        , TextView tv1
        , TextView subtitleText
        , TextView dateText
        , TextView pointsText
        , TextView typeText
        , TextView statusText
        , TextView timeText
        , TextView amountText
        , TextView nameText
        , TextView codeText
        , TextView countText
        , TextView detailText
        , TextView noteText
        , TextView priceText
        , TextView totalText
        , TextView balanceText
        , TextView expiryText
        , TextView actionText
        , TextView infoText
        , TextView tvStamp
        , TextView tvStampCount
        , TextView labelSix
        , TextView labelFive
        , TextView labelFour
        , TextView labelThree
        , TextView labelEight
        , TextView labelSeven
        , TextView labelNine
        , TextView labelTen
        , View viewFill) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.driver = driver;
        this.driver2 = driver2;
        this.tv1 = tv1;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.pointsText = pointsText;
        this.typeText = typeText;
        this.statusText = statusText;
        this.timeText = timeText;
        this.amountText = amountText;
        this.nameText = nameText;
        this.codeText = codeText;
        this.countText = countText;
        this.detailText = detailText;
        this.noteText = noteText;
        this.priceText = priceText;
        this.totalText = totalText;
        this.balanceText = balanceText;
        this.expiryText = expiryText;
        this.actionText = actionText;
        this.infoText = infoText;
        this.tvStamp = tvStamp;
        this.tvStampCount = tvStampCount;
        this.labelSix = labelSix;
        this.labelFive = labelFive;
        this.labelFour = labelFour;
        this.labelThree = labelThree;
        this.labelEight = labelEight;
        this.labelSeven = labelSeven;
        this.labelNine = labelNine;
        this.labelTen = labelTen;
        this.viewFill = viewFill;
    }

    public abstract void setModel(@Nullable LSRewardsStampHistoryDetailModel model);

    @Nullable
    public LSRewardsStampHistoryDetailModel getModel() {
        return model;
    }

    @NonNull
    public static LSRewardsStampHistoryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LSRewardsStampHistoryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LSRewardsStampHistoryDetailBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.activity_lsstamp_card_history_detail, root, attachToRoot, component);
    }

    @NonNull
    public static LSRewardsStampHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LSRewardsStampHistoryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LSRewardsStampHistoryDetailBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.activity_lsstamp_card_history_detail, null, false, component);
    }

    public static LSRewardsStampHistoryDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LSRewardsStampHistoryDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (LSRewardsStampHistoryDetailBinding) bind(component, view, com.fenbetec.mtrmobile.R.layout.activity_lsstamp_card_history_detail);
    }

}
