/*
 * Binding for a stamp card item: a rounded wrapper view, three texts and a stamp card entry set
 * through setEntry. The static inflate methods create it from a fixed item layout, with either the
 * default binding component or a given one.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardCampaignEntry;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.RoundWrapperView;

public abstract class RewardsStampViewBinding extends ViewDataBinding {
    /**
     * Unlike most bindings here, these views are annotated nullable, so callers should check each
     * one before use.
     */
    @Nullable
    public final TextView countText;
    @Nullable
    public final TextView dateText;
    @Nullable
    public final RoundWrapperView stampView;
    @Nullable
    public final TextView titleText;

    /**
     * Stored by the subclass's setEntry; this class only declares it.
     */
    protected StampCardCampaignEntry entry;

    protected RewardsStampViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RoundWrapperView stampView, TextView titleText, TextView countText, TextView dateText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stampView = stampView;
        this.titleText = titleText;
        this.countText = countText;
        this.dateText = dateText;
    }

    /**
     * Falls back to DataBindingUtil's default component.
     */
    public static RewardsStampViewBinding inflate(@NonNull final LayoutInflater _inflater,
            @Nullable final ViewGroup _root, final boolean _attachToRoot) {
        return inflate(_inflater, _root, _attachToRoot, 
            DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RewardsStampViewBinding inflate(@NonNull final LayoutInflater _inflater,
            @Nullable final ViewGroup _root, final boolean _attachToRoot,
            @Nullable final Object _bindingComponent) {
        // Inflates the stamp view item layout; attachToRoot follows LayoutInflater rules.
        return ViewDataBinding.inflateInternal(_inflater, R.layout.v3_item_rewards_stamp_view, _root, _attachToRoot, _bindingComponent);
    }

    public abstract void setEntry(@Nullable StampCardCampaignEntry entry);
}
