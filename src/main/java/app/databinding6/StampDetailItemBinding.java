package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampDetailCardItem;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsStampCardDetailItemAdapter;

/**
 * Binding for the stamp detail list item. It carries two variables: the card item being shown and
 * the adapter for the nested stamp list.
 */
public abstract class StampDetailItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView stampIcon;

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final RecyclerView stampList;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView statusText;

    protected StampDetailCardItem mStampDetail;

    protected LSRewardsStampCardDetailItemAdapter mDetailAdapter;

    protected StampDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView stampIcon, RelativeLayout topLayout, RelativeLayout bottomLayout,
        RecyclerView stampList, TextView titleText, TextView countText, TextView dateText,
        TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stampIcon = stampIcon;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.stampList = stampList;
        this.titleText = titleText;
        this.countText = countText;
        this.dateText = dateText;
        this.statusText = statusText;
    }

    /**
     * Null is accepted; the subclass decides what the views show without an item.
     */
    public abstract void setStampDetail(@Nullable StampDetailCardItem stampDetail);

    /**
     * Null is accepted, so the nested list can be left without an adapter.
     */
    public abstract void setAdapter(@Nullable LSRewardsStampCardDetailItemAdapter adapter);

    /**
     * Uses the default binding component. With attachToRoot false, root only supplies layout
     * params and the caller adds the view itself.
     */
    @NonNull
    public static StampDetailItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates v3_item_rewards_stamp_detail_list_view with an explicit component, which replaces
     * the default one.
     */
    @NonNull
    @Deprecated
    public static StampDetailItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<StampDetailItemBinding>inflateInternal(inflater, R.layout.v3_item_rewards_stamp_detail_list_view, root, attachToRoot, component);
    }
}
