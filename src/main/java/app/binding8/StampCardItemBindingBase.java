package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import barcode.ViewBindings;
import binding.TextBindingAdapter;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCampaignImage;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardCampaignEntry;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSImageViewWithBorder;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout item_rewards_stamp_view that StampCardItemBinding binds; StampCardItemBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class StampCardItemBindingBase extends ViewDataBinding {

    @NonNull
    public final LinearLayout ivIcon;

    @NonNull
    public final LinearLayout layPer;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final TextView tvNumV;

    @NonNull
    public final TextView periodText;

    @NonNull
    public final TextView tvPeriodTitle;

    @NonNull
    public final TextView tvStock;

    @NonNull
    public final TextView nameText;

    @Nullable
    protected StampCardCampaignEntry campaignEntry;

    protected StampCardItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout ivIcon
        , LinearLayout layPer
        , TextView tvNum
        , TextView tvNumV
        , TextView periodText
        , TextView tvPeriodTitle
        , TextView tvStock
        , TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.layPer = layPer;
        this.tvNum = tvNum;
        this.tvNumV = tvNumV;
        this.periodText = periodText;
        this.tvPeriodTitle = tvPeriodTitle;
        this.tvStock = tvStock;
        this.nameText = nameText;
    }

    public abstract void setCampaignEntry(@Nullable StampCardCampaignEntry campaignEntry);

    @Nullable
    public StampCardCampaignEntry getCampaignEntry() {
        return campaignEntry;
    }

    @NonNull
    public static StampCardItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StampCardItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<StampCardItemBindingBase>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.item_rewards_stamp_view, root, attachToRoot, component);
    }

    @NonNull
    public static StampCardItemBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StampCardItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<StampCardItemBindingBase>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.item_rewards_stamp_view, null, false, component);
    }

    public static StampCardItemBindingBase bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StampCardItemBindingBase bind(@NonNull View view, @Nullable Object component) {
        return (StampCardItemBindingBase) bind(component, view, com.fenbetec.mtrmobile.R.layout.item_rewards_stamp_view);
    }

}
