package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.InstantWin;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.InstantWinCampaign;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignImage;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.ICampaign;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSImageViewWithBorder;
import barcode.ViewBindings;
import bindingadapter.TextBindingAdapter;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout item_rewards_instant_win_view that InstantWinCampaignBinding binds; InstantWinCampaignBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class BaseInstantWinCampaignBinding extends ViewDataBinding {

    @NonNull
    public final Guideline guideX;

    @NonNull
    public final LinearLayout ivIcon;

    @NonNull
    public final LinearLayout layDrew;

    @NonNull
    public final LinearLayout layPer;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView tvPeriodTitle;

    @NonNull
    public final TextView tvStock;

    @NonNull
    public final TextView actionView;

    @Nullable
    protected InstantWinCampaign campaign;

    protected BaseInstantWinCampaignBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Guideline guideX
        , LinearLayout ivIcon
        , LinearLayout layDrew
        , LinearLayout layPer
        , TextView titleView
        , TextView tvPeriodTitle
        , TextView tvStock
        , TextView actionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideX = guideX;
        this.ivIcon = ivIcon;
        this.layDrew = layDrew;
        this.layPer = layPer;
        this.titleView = titleView;
        this.tvPeriodTitle = tvPeriodTitle;
        this.tvStock = tvStock;
        this.actionView = actionView;
    }

    public abstract void setInstantWinCampaign(@Nullable InstantWinCampaign instantWinCampaign);

    @Nullable
    public InstantWinCampaign getInstantWinCampaign() {
        return campaign;
    }

    @NonNull
    public static BaseInstantWinCampaignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BaseInstantWinCampaignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BaseInstantWinCampaignBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.item_rewards_instant_win_view, root, attachToRoot, component);
    }

    @NonNull
    public static BaseInstantWinCampaignBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BaseInstantWinCampaignBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<BaseInstantWinCampaignBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.item_rewards_instant_win_view, null, false, component);
    }

    public static BaseInstantWinCampaignBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BaseInstantWinCampaignBinding bind(@NonNull View view, @Nullable Object component) {
        return (BaseInstantWinCampaignBinding) bind(component, view, com.fenbetec.mtrmobile.R.layout.item_rewards_instant_win_view);
    }

}
