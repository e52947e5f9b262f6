package bindings;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.InstantWinCampaign;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.ICampaign;

import adapters.TextBindingAdapter;
import app.common.time.ViewBindings;

/**
 * A row of the instant-win lists (layout item_ls_rewards_instant_win): the campaign's image, name
 * and period; the adapter sets the status and out-of-stock views.
 */
public class RewardsInstantWinItemBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.campaignImage, 1);
        sViewsWithIds.put(R.id.outOfStockView, 2);
        sViewsWithIds.put(R.id.nameText, 3);
        sViewsWithIds.put(R.id.periodText, 4);
        sViewsWithIds.put(R.id.statusLayout, 5);
        sViewsWithIds.put(R.id.activeIndicator, 6);
        sViewsWithIds.put(R.id.statusText, 7);
    }

    @NonNull
    public final ImageView campaignImage;
    @NonNull
    public final TextView outOfStockView;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView periodText;
    @NonNull
    public final LinearLayout statusLayout;
    @NonNull
    public final View activeIndicator;
    @NonNull
    public final TextView statusText;

    @Nullable
    protected InstantWinCampaign mCampaign;

    private long mDirtyFlags = -1L;

    public RewardsInstantWinItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private RewardsInstantWinItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.campaignImage = (ImageView) bindings[1];
        this.outOfStockView = (TextView) bindings[2];
        this.nameText = (TextView) bindings[3];
        this.periodText = (TextView) bindings[4];
        this.statusLayout = (LinearLayout) bindings[5];
        this.activeIndicator = (View) bindings[6];
        this.statusText = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    /** A new row view of the list, not attached unless asked. */
    @NonNull
    public static RewardsInstantWinItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_ls_rewards_instant_win, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new RewardsInstantWinItemBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    public void setCampaign(@Nullable InstantWinCampaign campaign) {
        this.mCampaign = campaign;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variable == null || variable instanceof InstantWinCampaign) {
            setCampaign((InstantWinCampaign) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ICampaign iCampaign = mCampaign != null ? mCampaign.getICampaign() : null;
        String imageUrl = iCampaign != null && iCampaign.getImage() != null ? iCampaign.getImage().getUrl() : null;
        ViewBindings.loadImageSimple(this.campaignImage, imageUrl);
        TextBindingAdapter.setText(this.nameText, iCampaign != null ? iCampaign.getName() : null);
        TextBindingAdapter.setText(this.periodText, iCampaign != null ? iCampaign.showPeriod() : null);
    }
}
