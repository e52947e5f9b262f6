package app.binding8;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsDialogViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RedemptionLocation;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

import app.binding.checkbox.DrawableUtils;
import bindingadapter.TextBindingAdapter;

/**
 * Binds a reward redemption dialog to two inputs: a nullable Boolean visible flag and an
 * LSRewardsDialogViewModel. Each setter records a dirty bit (1 for visible, 2 for the view model;
 * 4 marks a full invalidation), notifies its property id and requests a rebind. executeBindings
 * then snapshots and clears the bits and recomputes only the texts, icon and visibilities those
 * bits affect. The title depends on both inputs. The reward name, period row, expire row, subtitle
 * and message depend only on the view model, so toggling visible alone rewrites just the title.
 */
public class RedemptionDialogBinding extends RewardsDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by binding tag; each is pinned to a fixed slot, 7 to 11, in
     * the array that mapBindings returns.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrim, 7);
        sViewsWithIds.put(R.id.rootLayout, 8);
        sViewsWithIds.put(R.id.closeBtn, 9);
        sViewsWithIds.put(R.id.bottomBtnSection, 10);
        sViewsWithIds.put(R.id.ic_collect_now, 11);
    }

    /**
     * Root RelativeLayout from slot 0. It is a different view from the one with id rootLayout,
     * which sits in slot 8 and goes to the parent class.
     */
    private final RelativeLayout rootLayout;
    private final TextView titleView;
    private final TextView periodView;
    private final TextView expireView;
    private final TextView subtitleView;
    /**
     * Holds pending change bits; the constructor's invalidateAll replaces the initial -1 with 4,
     * the full-refresh bit.
     */
    private long mDirtyFlags = -1L;

    public RedemptionDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Twelve slots: slot 0 is the root, 1 to 6 are views located by binding tag, and 7 to 11
        // come from the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private RedemptionDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ShadowLayout) bindings[10], (ImageView) bindings[9], (RoundWrapperView) bindings[11], (TextView) bindings[1],
                (RoundWrapperView) bindings[8], (View) bindings[7], (TextView) bindings[6]);

        // Each view located by binding tag has that tag cleared once it is mapped.
        this.titleText.setTag(null);

        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);

        this.periodView = (TextView) bindings[3];
        this.periodView.setTag(null);

        this.expireView = (TextView) bindings[4];
        this.expireView.setTag(null);

        this.subtitleView = (TextView) bindings[5];
        this.subtitleView.setTag(null);

        this.messageText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 passes both masks used in executeBindings (0x7 and 0x6), so a full
            // invalidation recomputes every view.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 59 carries the visible flag and 205 the view model; any other id returns false. A
        // value of the wrong type throws ClassCastException at the cast.
        if (59 == variableId) {
            setVisible((Boolean) variable);
        } else if (205 == variableId) {
            setViewModel((LSRewardsDialogViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVisible(Boolean Visible) {
        this.visible = Visible;
        synchronized (this) {
            // Bit 1 passes only mask 0x7, which guards the title, so nothing else is refreshed for
            // a visibility change.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public void setViewModel(LSRewardsDialogViewModel Value) {
        this.viewModel = Value;
        synchronized (this) {
            // Bit 2 lies in both 0x7 and 0x6, so a new view model refreshes every bound view.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a setter that runs during the bind adds its bit
        // for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean visible = this.visible;
        LSRewardsDialogViewModel viewModel = this.viewModel;
        boolean viewModelIsPhysicalGift = false;
        String messageTextString = null;
        boolean viewModelCampaignRewardIsPhysicalGift = false;
        String viewModelCampaignRewardIsUsageRedemptionDetailUsagePeriodRedemptionDetailCollectionPeriod = null;
        Drawable periodIcon = null;
        int expireVisibility = 0;
        int periodVisibility = 0;
        String viewModelCampaignRewardGetRewardName = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // safeUnbox turns a null view model or a null isPhysicalGift into false.
            viewModelIsPhysicalGift = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.isPhysicalGift : null);
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModelIsPhysicalGift) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                // 0x100 is set only for physical gifts and gates reading visible below; for other
                // gifts visible is never consulted.
                if (viewModelIsPhysicalGift) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }

            // The message comes from the view model's own isPhysicalGift, not from the campaign
            // reward's. It is guarded by 0x6, so a visible-only change leaves it as it was.
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModelIsPhysicalGift) {
                    messageTextString = this.messageText.getResources().getString(R.string.v3_redemption_detail_btn_confirm);
                }
                else {
                    messageTextString = this.messageText.getResources().getString(R.string.v3_redemption_detail_confirm_collect_btn);
                }
            }

            if ((dirtyFlags & 0x6L) != 0) {
                // A null view model or campaign reward leaves the name null and both isUsage and
                // isPhysicalGift false. That selects the collection-period label, the expire-date
                // icon and a visible period row.
                CampaignReward viewModelCampaignReward = null;
                if (viewModel != null) {
                    viewModelCampaignReward = viewModel.campaignReward;
                }
                boolean viewModelCampaignRewardIsUsage = false;
                if (viewModelCampaignReward != null) {
                    viewModelCampaignRewardGetRewardName = viewModelCampaignReward.getRewardName();
                    viewModelCampaignRewardIsUsage = viewModelCampaignReward.isUsage();
                    viewModelCampaignRewardIsPhysicalGift = viewModelCampaignReward.isPhysicalGift();
                }

                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModelCampaignRewardIsUsage) {
                        dirtyFlags |= 0x10040L;
                    }
                    else {
                        dirtyFlags |= 0x8020L;
                    }
                }
                // 0x40000 selects the location title, 0x20000 the collection period
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModelCampaignRewardIsPhysicalGift) {
                        dirtyFlags |= 0x44400L;
                    }
                    else {
                        dirtyFlags |= 0x22200L;
                    }
                }

                // isUsage picks both the label and the icon: true gives the usage-period text and
                // usage icon, false gives the collection-period text and the expire-date icon.
                if (viewModelCampaignRewardIsUsage) {
                    viewModelCampaignRewardIsUsageRedemptionDetailUsagePeriodRedemptionDetailCollectionPeriod = this.periodView.getResources().getString(R.string.v3_redemption_detail_usage_period);
                }
                else {
                    viewModelCampaignRewardIsUsageRedemptionDetailUsagePeriodRedemptionDetailCollectionPeriod = this.periodView.getResources().getString(R.string.v3_redemption_detail_collection_period);
                }

                if (viewModelCampaignRewardIsUsage) {
                    periodIcon = DrawableUtils.getDrawable(this.periodView.getContext(), R.drawable.v3_reward_usage_period_icon);
                }
                else {
                    periodIcon = DrawableUtils.getDrawable(this.periodView.getContext(), R.drawable.v3_reward_expire_date_icon);
                }

                // Exactly one of the two rows is shown: physical gifts show the expire row and
                // hide the period row (GONE), and other rewards do the reverse.
                expireVisibility = 8;
                periodVisibility = viewModelCampaignRewardIsPhysicalGift ? View.GONE : View.VISIBLE;
                if (viewModelCampaignRewardIsPhysicalGift) {
                    expireVisibility = 0;
                }
            }
        }

        String getCollectionPeriod = null;
        // The collection period is fetched only when it can become the subtitle, that is for
        // non-physical rewards with a non-null view model.
        if ((dirtyFlags & 0x20000L) != 0 && viewModel != null) {
            getCollectionPeriod = viewModel.getCollectionPeriod();
        }

        boolean mboxVisible = false;
        // Only physical gifts reach this, and a null visible unboxes to false.
        if ((dirtyFlags & 0x100L) != 0) {
            mboxVisible = ViewDataBinding.safeUnbox(visible);
        }

        java.lang.String viewModelLocationTitle = null;
        if ((dirtyFlags & 0x40000L) != 0) {
            RedemptionLocation viewModelLocation = null;
            if (viewModel != null) {
                viewModelLocation = viewModel.location;
            }
            if (viewModelLocation != null) {
                viewModelLocationTitle = viewModelLocation.title;
            }
        }

        java.lang.String STRINGREDEMPTIONDETAILPHYSICALGIFTCONFIRMREDEEMSTRING_REDEMPTION_DETAIL_CONFIRM_REDEEM = null;
        if ((dirtyFlags & 0x7L) != 0) {
            // Non-physical gifts always get the plain confirm-redeem title. For example,
            // isPhysicalGift true with visible true gives the physical-gift title, while
            // isPhysicalGift true with visible null gives the plain one.
            if (!viewModelIsPhysicalGift) {
                mboxVisible = false;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (mboxVisible) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
            Resources resources = this.titleText.getResources();
            if (mboxVisible) {
                STRINGREDEMPTIONDETAILPHYSICALGIFTCONFIRMREDEEMSTRING_REDEMPTION_DETAIL_CONFIRM_REDEEM = resources.getString(R.string.v3_redemption_detail_physical_gift_confirm_redeem);
            }
            else {
                STRINGREDEMPTIONDETAILPHYSICALGIFTCONFIRMREDEEMSTRING_REDEMPTION_DETAIL_CONFIRM_REDEEM = resources.getString(R.string.v3_redemption_detail_confirm_redeem);
            }
        }

        String subtitleText = null;
        if ((dirtyFlags & 0x6L) != 0) {
            // Physical gifts show the location title and other rewards the collection period;
            // either can be null when the view model or the location is absent.
            subtitleText = viewModelCampaignRewardIsPhysicalGift ? viewModelLocationTitle : getCollectionPeriod;
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // The title is rewritten for any bit in 0x7, including a visible-only change; the
            // writes below wait for a view-model change or a full refresh.
            TextBindingAdapter.setText(this.titleText, STRINGREDEMPTIONDETAILPHYSICALGIFTCONFIRMREDEEMSTRING_REDEMPTION_DETAIL_CONFIRM_REDEEM);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextBindingAdapter.setText(this.titleView, viewModelCampaignRewardGetRewardName);
            TextBindingAdapter.setText(this.periodView, viewModelCampaignRewardIsUsageRedemptionDetailUsagePeriodRedemptionDetailCollectionPeriod);
            TextBindingAdapter.setDrawableStart(this.periodView, periodIcon);
            this.periodView.setVisibility(periodVisibility);
            this.expireView.setVisibility(expireVisibility);
            TextBindingAdapter.setText(this.subtitleView, subtitleText);
            TextBindingAdapter.setText(this.messageText, messageTextString);
        }
    }

}
