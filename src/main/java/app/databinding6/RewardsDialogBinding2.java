/*
 * Fills a rewards confirmation dialog from an `LSRewardsDialogViewModel` and a nullable `expanded`
 * flag. It sets the title, message, reward name, period label and icon, location visibility and an
 * info line. Setters mark one of three bits (0x1 expanded, 0x2 view model, 0x4 full refresh) and
 * request a rebind. `executeBindings` then works out which values to compute from those bits and
 * sets extra branch bits, so only the values a chosen branch needs are read. Two separate physical
 * gift tests are used: `viewModel.isPhysicalGift` picks the title and message strings, while
 * `campaignReward.isPhysicalGift()` picks period or location and the info text.
 */
package app.databinding6;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import binding.TextBindingAdapter;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsDialogViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignReward;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RedemptionLocation;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RewardMaster;
import app.binding.checkbox.DrawableUtils;

public class RewardsDialogBinding2 extends RewardsDialogBinding {

    /**
     * No included layouts; the id map below places views that have no binding tag in slots 7 to
     * 11.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.scrim, 7);
        sViewsWithIds.put(R.id.rootLayout, 8);
        sViewsWithIds.put(R.id.closeBtn, 9);
        sViewsWithIds.put(R.id.bottomBtnSection, 10);
        sViewsWithIds.put(R.id.ic_collect_now, 11);
    }
    // views
    @NonNull
    private final RelativeLayout mRoot;
    /**
     * Slots 2 to 5 hold four text views bound only here; their values come from the reward and the
     * view model in `executeBindings`.
     */
    @NonNull
    private final TextView nameView;
    @NonNull
    private final TextView periodView;
    @NonNull
    private final TextView locationView;
    @NonNull
    private final TextView infoView;

    /**
     * `mapBindings` fills a 12-slot array: tagged views go in slots 0 to 6 and id-only views in
     * slots 7 to 11.
     */
    public RewardsDialogBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private RewardsDialogBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, matching `onFieldChange` below, which always returns
        // false. Changes made inside the view model therefore reach the views only through a later
        // setter call or `invalidateAll`.
        super(bindingComponent, root, 0
            , (com.lihang.ShadowLayout) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (com.fenbetec.mtrmobile.v3.widget.RoundWrapperView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (com.fenbetec.mtrmobile.v3.widget.RoundWrapperView) bindings[8]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // Binding tags on the tagged views are cleared once those views have been found.
        this.titleText.setTag(null);
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.nameView = (android.widget.TextView) bindings[2];
        this.nameView.setTag(null);
        this.periodView = (android.widget.TextView) bindings[3];
        this.periodView.setTag(null);
        this.locationView = (android.widget.TextView) bindings[4];
        this.locationView.setTag(null);
        this.infoView = (android.widget.TextView) bindings[5];
        this.infoView.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only the full refresh bit 0x4, which is inside both mask 0x7 and mask 0x6, so every
     * text, drawable and visibility is recomputed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 65 goes to `setExpanded` and id 220 to `setViewModel`; other ids return false without
     * changing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (65 == variableId) {
            setExpanded((java.lang.Boolean) variable);
        }
        else if (220 == variableId) {
            setViewModel((com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is only in mask 0x7, so a new `expanded` value recomputes the title alone. A null
     * value is kept as is and later unboxed as false.
     */
    @Override
    public void setExpanded(@Nullable Boolean Expanded) {
        this.expanded = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    /**
     * Bit 0x2 is in both masks, so a new view model refreshes every bound view, the title
     * included.
     */
    @Override
    public void setViewModel(@Nullable LSRewardsDialogViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flags are copied and cleared under the lock, so bits set by a setter during the pass
     * wait for the next pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean expanded = this.expanded;
        LSRewardsDialogViewModel viewModel = this.viewModel;
        // The locals start at false, null or 0 (`View.VISIBLE`), and a view receives that default
        // whenever the branch that would fill it is skipped.
        boolean viewModelIsPhysicalGiftExpanded = false;
        boolean viewModelIsPhysicalGift = false;
        boolean expandedSafeUnbox = false;
        java.lang.String messageTextText = null;
        java.lang.String titleTextText = null;
        boolean campaignRewardIsPhysicalGift = false;
        RewardMaster campaignRewardRewardMaster = null;
        boolean campaignRewardRewardMasterNotNull = false;
        java.lang.String campaignRewardRewardMasterName = null;
        java.lang.String periodViewText = null;
        Drawable periodViewDrawable = null;
        int periodViewVisibility = 0;
        int locationViewVisibility = 0;
        java.lang.String viewModelCollectionPeriod = null;
        java.lang.String viewModelLocationTitle = null;
        java.lang.String nameViewText = null;
        java.lang.String infoViewText = null;

        // `isPhysicalGift` is read through `safeUnbox`, so a null view model or a null field
        // counts as false.
        if ((dirtyFlags & 0x7L) != 0) {

                // read viewModel.isPhysicalGift
                viewModelIsPhysicalGift = safeUnbox(viewModel != null ? viewModel.isPhysicalGift : null);
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModelIsPhysicalGift) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // 0x100 is set only for a physical gift, and it is what later allows `expanded` to be
            // unboxed; otherwise `expandedSafeUnbox` stays false.
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelIsPhysicalGift) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

            // Anything that depends on the reward itself is computed only for a new view model or
            // a full refresh (mask 0x6). A missing `campaignReward` leaves usage and physical gift
            // false and the reward master null.
            if ((dirtyFlags & 0x6L) != 0) {
                    CampaignReward viewModelCampaignReward = null;
                    boolean campaignRewardIsUsage = false;

                    // read viewModel.isPhysicalGift ? @string/v3_redemption_detail_btn_confirm : @string/v3_redemption_detail_confirm_collect_btn
                    messageTextText = messageText.getResources().getString(viewModelIsPhysicalGift ? R.string.v3_redemption_detail_btn_confirm : R.string.v3_redemption_detail_confirm_collect_btn);

                    if (viewModel != null) {
                        // read viewModel.campaignReward
                        viewModelCampaignReward = viewModel.campaignReward;
                    }

                    if (viewModelCampaignReward != null) {
                        // read viewModel.campaignReward.isUsage
                        campaignRewardIsUsage = viewModelCampaignReward.isUsage();
                        // read viewModel.campaignReward.isPhysicalGift
                        campaignRewardIsPhysicalGift = viewModelCampaignReward.isPhysicalGift();
                        // read viewModel.campaignReward.rewardMaster
                        campaignRewardRewardMaster = viewModelCampaignReward.getRewardMaster();
                    }
                // A usage reward gets the usage period label and icon; any other reward gets the
                // collection period label and the expire date icon.
                if (campaignRewardIsUsage) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x8000L;
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    // For a physical gift, 0x40000 later allows `location.title` to be read;
                    // otherwise 0x20000 allows `getCollectionPeriod()` to be read. Only the source
                    // the info line needs is touched.
                    if (campaignRewardIsPhysicalGift) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x20000L;
                    }
                }

                    // read viewModel.campaignReward.isUsage ? @string/v3_redemption_detail_usage_period : @string/v3_redemption_detail_collection_period
                    periodViewText = periodView.getResources().getString(campaignRewardIsUsage ? R.string.v3_redemption_detail_usage_period : R.string.v3_redemption_detail_collection_period);
                    // read viewModel.campaignReward.isUsage ? @drawable/v3_reward_usage_period_icon : @drawable/v3_reward_expire_date_icon
                    periodViewDrawable = DrawableUtils.getDrawable(periodView.getContext(), campaignRewardIsUsage ? R.drawable.v3_reward_usage_period_icon : R.drawable.v3_reward_expire_date_icon);
                    // read viewModel.campaignReward.isPhysicalGift ? View.GONE : View.VISIBLE
                    periodViewVisibility = campaignRewardIsPhysicalGift ? View.GONE : View.VISIBLE;
                    // read viewModel.campaignReward.isPhysicalGift ? View.VISIBLE : View.GONE
                    locationViewVisibility = campaignRewardIsPhysicalGift ? View.VISIBLE : View.GONE;
                    // read viewModel.campaignReward.rewardMaster != null
                    campaignRewardRewardMasterNotNull = (campaignRewardRewardMaster) != (null);
                // 0x100000 lets the name be read below only when a reward master exists; with
                // none, the name view gets a single space.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (campaignRewardRewardMasterNotNull) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
            }
        }

            // These conditional reads sit outside the mask block because they depend on the branch
            // bits set above, not on which input changed.
            if ((dirtyFlags & 0x100000L) != 0) {

                    if (campaignRewardRewardMaster != null) {
                        // read viewModel.campaignReward.rewardMaster.name
                        campaignRewardRewardMasterName = campaignRewardRewardMaster.name;
                    }
            }
            if ((dirtyFlags & 0x20000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.collectionPeriod
                        viewModelCollectionPeriod = viewModel.getCollectionPeriod();
                    }
            }
            // Example: with `isPhysicalGift` true and `expanded` TRUE, bit 0x100 is set, this
            // unboxes to true and the title becomes the physical gift confirm string. With
            // `expanded` null it unboxes to false.
            if ((dirtyFlags & 0x100L) != 0) {
                // read safeUnbox(expanded)
                expandedSafeUnbox = safeUnbox(expanded);
            }
            if ((dirtyFlags & 0x40000L) != 0) {
                    RedemptionLocation viewModelLocation = null;

                    if (viewModel != null) {
                        // read viewModel.location
                        viewModelLocation = viewModel.location;
                    }

                    if (viewModelLocation != null) {
                        // read viewModel.location.title
                        viewModelLocationTitle = viewModelLocation.title;
                    }
            }

        // A physical gift that is also expanded gets
        // `v3_redemption_detail_physical_gift_confirm_redeem`; every other combination gets
        // `v3_redemption_detail_confirm_redeem`.
        if ((dirtyFlags & 0x7L) != 0) {

                // read viewModel.isPhysicalGift ? safeUnbox(expanded) : false
                viewModelIsPhysicalGiftExpanded = ((viewModelIsPhysicalGift) ? (expandedSafeUnbox) : (false));
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelIsPhysicalGiftExpanded) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

                // read viewModelIsPhysicalGiftExpanded ? @string/v3_redemption_detail_physical_gift_confirm_redeem : @string/v3_redemption_detail_confirm_redeem
                titleTextText = titleText.getResources().getString(viewModelIsPhysicalGiftExpanded ? R.string.v3_redemption_detail_physical_gift_confirm_redeem : R.string.v3_redemption_detail_confirm_redeem);
        }
        // Example: a physical gift reward whose master is named "Mug", with location title "Hall
        // A", shows name "Mug" and info "Hall A". A non-physical reward with a null master shows
        // name " " and info from `getCollectionPeriod()`, which is null when the view model is
        // null.
        if ((dirtyFlags & 0x6L) != 0) {

                // read viewModel.campaignReward.rewardMaster != null ? viewModel.campaignReward.rewardMaster.name : " "
                nameViewText = ((campaignRewardRewardMasterNotNull) ? (campaignRewardRewardMasterName) : (" "));
                // read viewModel.campaignReward.isPhysicalGift ? viewModel.location.title : viewModel.collectionPeriod
                infoViewText = ((campaignRewardIsPhysicalGift) ? (viewModelLocationTitle) : (viewModelCollectionPeriod));
        }
        // The title is the only view refreshed when just `expanded` changed.
        if ((dirtyFlags & 0x7L) != 0) {
            TextBindingAdapter.setText(this.titleText, titleTextText);
        }
        // All other views change only for a new view model or a full refresh. Period and location
        // visibility are opposites, so exactly one of the two views shows.
        if ((dirtyFlags & 0x6L) != 0) {
            TextBindingAdapter.setText(this.nameView, nameViewText);
            TextBindingAdapter.setText(this.periodView, periodViewText);
            TextBindingAdapter.setDrawable(this.periodView, periodViewDrawable);
            this.periodView.setVisibility(periodViewVisibility);
            this.locationView.setVisibility(locationViewVisibility);
            TextBindingAdapter.setText(this.infoView, infoViewText);
            TextBindingAdapter.setText(this.messageText, messageTextText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
