/*
 * Concrete binding for the QR header cell, driven by one view model. It sets the exchange name and
 * point label from the campaign reward and shows the status label according to
 * outOfStockVisibility. It picks the limited-stock or reserve action text, and it shows the
 * divider and timer container when reservation is allowed or stock is limited. setViewModel sets
 * bit 0x1, and a full rebind uses 0x2; higher bits are written only into executeBindings' local
 * copy. The mapped array has 9 slots: 0 to 6 are found by tag, and 7 and 8 by id.
 */
package app.privilege.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.TextBindingAdapter;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPhysicalGiftCollectNowViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RewardMaster;

public class PhysicalGiftCollectNowQrcodeTimerBinding extends PhysicalGiftCollectNowHeaderQrcodeBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdIndexes;
    @NonNull
    private final View divider;
    @NonNull
    private final LinearLayout timerContainer;
    @NonNull
    private final TextView txtExchangeName;
    @NonNull
    private final TextView txtPoint;
    // Dirty bits: 0x1 viewModel, 0x2 full rebind; higher bits record the evaluated conditions
    private long pendingFlags;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        long pendingFlags;
        synchronized (this) {
            pendingFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        final LSPhysicalGiftCollectNowViewModel viewModel = this.viewModel;
        // Mask 0x3 covers a view-model change or a full rebind; the same mask gates every view
        // update below.
        final long n = pendingFlags & 0x3L;
        String s = null;
        int visibility = 0;
        boolean allowReservation;
        boolean limitedStock;
        int statusVisibility;
        String actionText;
        String name;
        if (n != 0L) {
            boolean outOfStockVisibility;
            Boolean allowReservation2;
            Boolean limitedStock2;
            CampaignReward campaignReward;
            // With a null view model every input is null or false, so both texts become null, the
            // status label is GONE, the timer is hidden, and the action text falls to the reserve
            // string.
            if (viewModel != null) {
                outOfStockVisibility = viewModel.outOfStockVisibility;
                allowReservation2 = viewModel.allowReservation();
                limitedStock2 = viewModel.isLimitedStock();
                campaignReward = viewModel.campaignReward;
            }
            else {
                campaignReward = null;
                allowReservation2 = null;
                limitedStock2 = null;
                outOfStockVisibility = false;
            }
            // outOfStockVisibility is a primitive boolean boxed here, so equals is true exactly
            // when it is true.
            final boolean equals = Boolean.TRUE.equals(outOfStockVisibility);
            // safeUnbox turns a null Boolean into false, so a missing answer counts as not
            // allowed.
            allowReservation = ViewDataBinding.safeUnbox(allowReservation2);
            limitedStock = ViewDataBinding.safeUnbox(limitedStock2);
            if (n != 0L) {
                // Records the branch taken in the local copy: 128 or 64 for status, 512 or 256 for
                // reservation, 32 or 16 for stock.
                pendingFlags |= equals ? 128L : 64L;
            }
            if ((pendingFlags & 0x3L) != 0x0L) {
                pendingFlags |= allowReservation ? 512L : 256L;
            }
            if ((pendingFlags & 0x3L) != 0x0L) {
                pendingFlags |= limitedStock ? 32L : 16L;
            }
            RewardMaster rewardMaster;
            String pointRequiredLabel;
            // A null reward leaves both the name and the point label null.
            if (campaignReward != null) {
                rewardMaster = campaignReward.getRewardMaster();
                pointRequiredLabel = campaignReward.getPointRequiredLabel();
            }
            else {
                pointRequiredLabel = null;
                rewardMaster = null;
            }
            // The status label is VISIBLE only when outOfStockVisibility is true, and GONE
            // otherwise.
            statusVisibility = equals ? View.VISIBLE : View.GONE;
            // Limited stock selects the limited-stock description; every other case, including a
            // null view model, selects the reserve-action description.
            actionText = limitedStock ? this.actionLabel.getResources().getString(R.string.rd_limited_stock_description)
                    : this.actionLabel.getResources().getString(R.string.rd_reserve_action_description);
            if (rewardMaster != null) {
                s = rewardMaster.name;
            }
            name = s;
            // s is reused: it briefly held the name, now moved to name, and from here holds the
            // point label.
            s = pointRequiredLabel;
        }
        else {
            name = null;
            actionText = null;
            statusVisibility = 0;
            allowReservation = false;
            limitedStock = false;
        }
        final long n4 = pendingFlags & 0x3L;
        if (n4 != 0L) {
            // Timer is shown when reservation is allowed or stock is limited
            if (allowReservation) {
                // limitedStock is overwritten to mean "show timer"; for example, allowReservation
                // true with limitedStock false gives true, so the timer is VISIBLE.
                limitedStock = true;
            }
            if (n4 != 0L) {
                pendingFlags |= limitedStock ? 8L : 4L;
            }
            // Stays 0 (VISIBLE) only if this block is skipped, and the view updates are skipped in
            // that case too.
            visibility = limitedStock ? View.VISIBLE : View.GONE;
        }
        // All six views are updated together; no view has its own bit.
        if ((pendingFlags & 0x3L) != 0x0L) {
            TextBindingAdapter.setText(this.txtExchangeName, name);
            TextBindingAdapter.setText(this.txtPoint, s);
            // The divider and the timer container share one visibility, so they appear and
            // disappear together.
            this.divider.setVisibility(visibility);
            this.timerContainer.setVisibility(visibility);
            this.statusLabel.setVisibility(statusVisibility);
            TextBindingAdapter.setText(this.actionLabel, actionText);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the full-rebind bit, inside the 0x3 mask that every update tests.
            this.pendingFlags = 2L;
        }
        this.requestRebind();
    }

    private PhysicalGiftCollectNowQrcodeTimerBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        super(dataBindingComponent, view, 0, (ImageView)array[7], (LinearLayout)array[0], (TextView)array[6], (TextView)array[5], (TextView)array[8]);
        // Every bit is set first; invalidateAll narrows this to the full-rebind bit.
        this.pendingFlags = -1L;
        this.rootContainer.setTag((Object)null);
        (this.txtExchangeName = (TextView)array[1]).setTag((Object)null);
        (this.txtPoint = (TextView)array[2]).setTag((Object)null);
        (this.divider = (View)array[3]).setTag((Object)null);
        (this.timerContainer = (LinearLayout)array[4]).setTag((Object)null);
        this.statusLabel.setTag((Object)null);
        this.actionLabel.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // 220 matches the id setViewModel notifies with; other ids return false.
        if (220 == variableId) {
            this.setViewModel((LSPhysicalGiftCollectNowViewModel)variable);
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable final LSPhysicalGiftCollectNowViewModel viewModel) {
        // The field is written outside the lock; only the dirty bit is guarded.
        this.viewModel = viewModel;
        synchronized (this) {
            this.pendingFlags |= 0x1L;
        }
        this.notifyPropertyChanged(220);
        super.requestRebind();
    }

    static {
        includedLayouts = null;
        (viewIdIndexes = new SparseIntArray()).put(R.id.iv_qrcode, 7);
        // Slots 7 and 8 are found by id; slots 0 to 6 are tagged views whose tags the constructor
        // clears.
        PhysicalGiftCollectNowQrcodeTimerBinding.viewIdIndexes.put(R.id.tv_timer, 8);
    }

    public PhysicalGiftCollectNowQrcodeTimerBinding(final DataBindingComponent dataBindingComponent, final View view) {
        // mapBindings fills 9 slots (0 to 8), matching the private constructor's casts.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 9, PhysicalGiftCollectNowQrcodeTimerBinding.includedLayouts, PhysicalGiftCollectNowQrcodeTimerBinding.viewIdIndexes));
    }
}
