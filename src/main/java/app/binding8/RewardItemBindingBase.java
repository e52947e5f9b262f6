package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import adapters.TextBindingAdapter;
import barcode.ViewBindings;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RewardMaster;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSImageViewWithBorder;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout cell_ls_offer_list_item that RewardItemBinding binds; RewardItemBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class RewardItemBindingBase extends ViewDataBinding {

    @NonNull
    public final LSImageViewWithBorder image;

    @NonNull
    public final FrameLayout suspendOverlay;

    @NonNull
    public final LinearLayout llGiftDollar;

    @NonNull
    public final LinearLayout llGiftTag;

    @NonNull
    public final TextView pointRequiredText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView giftDollarLayout;

    @NonNull
    public final TextView limitedStockText;

    @Nullable
    protected CampaignReward reward;

    protected RewardItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , LSImageViewWithBorder image
        , FrameLayout suspendOverlay
        , LinearLayout llGiftDollar
        , LinearLayout llGiftTag
        , TextView pointRequiredText
        , TextView nameText
        , TextView giftDollarLayout
        , TextView limitedStockText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.suspendOverlay = suspendOverlay;
        this.llGiftDollar = llGiftDollar;
        this.llGiftTag = llGiftTag;
        this.pointRequiredText = pointRequiredText;
        this.nameText = nameText;
        this.giftDollarLayout = giftDollarLayout;
        this.limitedStockText = limitedStockText;
    }

    public abstract void setReward(@Nullable CampaignReward reward);

    @Nullable
    public CampaignReward getReward() {
        return reward;
    }

    @NonNull
    public static RewardItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RewardItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RewardItemBindingBase>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.cell_ls_offer_list_item, root, attachToRoot, component);
    }

    @NonNull
    public static RewardItemBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RewardItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RewardItemBindingBase>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.cell_ls_offer_list_item, null, false, component);
    }

    public static RewardItemBindingBase bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RewardItemBindingBase bind(@NonNull View view, @Nullable Object component) {
        return (RewardItemBindingBase) bind(component, view, com.fenbetec.mtrmobile.R.layout.cell_ls_offer_list_item);
    }

}
