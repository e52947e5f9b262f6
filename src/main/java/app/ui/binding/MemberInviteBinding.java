/*
 * Fills the member invite screen from a MemberGetMemberViewModel by watching three LiveData values
 * on it. The refereeCountState string goes to inviteCodeLabel, a merged resource status goes to
 * the error overlay, and the promotion supplies the banner, title, description, redemption period
 * and terms. Each source owns one dirty bit, and setViewModel and invalidateAll own two more; the
 * observer callbacks set their bit and the framework rebinds. executeBindings then recomputes and
 * pushes only the groups whose mask meets the pending bits. While no model is set, texts and image
 * get null and the collapsible section is hidden.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import barcode.ViewBindings;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MemberGetMemberPromotion;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

import app.viewmodel4.MemberGetMemberViewModel;

import adapters.TextBindingAdapter;

public class MemberInviteBinding extends MemberInviteBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.appBar, 9);
        sViewsWithIds.put(R.id.ll_your_invite_code, 10);
        sViewsWithIds.put(R.id.tv_your_invite_code, 11);
        sViewsWithIds.put(R.id.rl_invited_code, 12);
        sViewsWithIds.put(R.id.iv_copyIcon, 13);
        sViewsWithIds.put(R.id.ll_redemption_detail, 14);
        sViewsWithIds.put(R.id.btnSend, 15);
        sViewsWithIds.put(R.id.tv_btn_prefix, 16);
        sViewsWithIds.put(R.id.llAdsContainer, 17);
    }

    // views
    @NonNull
    private final LSErrorReloadOverlay errorOverlay;
    /**
     * Only this subclass updates this label, taking its text from the promotion's redemption
     * period.
     */
    @NonNull
    private final TextView redemptionPeriodLabel;
    // flag
    private long dirtyFlags = -1;

    public MemberInviteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root){
        // 18 slots: 0 for the root, 1 to 8 for the views that receive bound values, and 9 to 17
        // from sViewsWithIds.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 18,sIncludes, sViewsWithIds));
    }

    @Override

    protected void executeBindings() {
        // check flag
        long dirtyFlags;
        // Copies and clears the flags under the lock, so a change arriving during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // init local variable
        MemberGetMemberViewModel viewModel = this.viewModel;

        // init value

        String inviteCodeGetValue = null;
        LiveData<String> inviteCode = null;
        MergedResourceLiveData.MergedResult resourceMergerGetValue = null;
        LiveData<?> resourceMerger = null;
        String promotionImageUrlVal = null;
        String promotionRedemptionPeriod = null;
        String promotionDescription = null;
        String promotionTermsAndConds = null;
        LiveData<MemberGetMemberPromotion> promotionState = null;
        MemberGetMemberPromotion promotionGetValue = null;
        String promotionTitle = null;
        int collapsibleSectionVisibility = 0;

        // Bit layout: 0x1 invite code, 0x2 resource status, 0x4 promotion, 0x8 view model
        // replaced, 0x10 invalidateAll. Each group mask adds 0x8 and 0x10 to its own bit, so 0x19
        // covers the invite code, while a promotion change alone (0x4) enters only the 0x1c group.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    inviteCode = viewModel.refereeCountState;
                }
                // Moves the slot 0 observer to the current LiveData, which is null when there is
                // no model; later value changes reach onFieldChange with localFieldId 0.
                updateLiveDataRegistration(0, inviteCode);

                if (inviteCode != null) {
                    // The current value is read at once, so a LiveData that has not been set yet
                    // yields null text.
                    inviteCodeGetValue = inviteCode.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    resourceMerger = viewModel.resourceMerger;
                }
                updateLiveDataRegistration(1, resourceMerger);

                if (resourceMerger != null) {
                    // Relies on resourceMerger holding a MergedResourceLiveData.MergedResult value.
                    resourceMergerGetValue = (MergedResourceLiveData.MergedResult) resourceMerger.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    promotionState = viewModel.promotionState;
                }
                updateLiveDataRegistration(2, promotionState);

                if (promotionState != null) {
                    promotionGetValue = promotionState.getValue();
                }


                int promotionGetValueNull = promotionGetValue != null ? 1 : 0;
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (promotionGetValueNull != 0) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                if (promotionGetValue != null) {
                    promotionDescription = promotionGetValue.description;
                    promotionRedemptionPeriod = promotionGetValue.getRedemptionPeriod();
                    promotionTitle = promotionGetValue.title;
                    promotionImageUrlVal = promotionGetValue.getImageURL();
                    promotionTermsAndConds = promotionGetValue.terms_and_conditions;
                }

                // The section is shown only when a promotion exists; for example a null promotion
                // gives View.GONE.
                collapsibleSectionVisibility = promotionGetValueNull != 0 ? View.VISIBLE : View.GONE;
            }
        }
        // bind value into view

        if ((dirtyFlags & 0x1cL) != 0) {

            // All promotion views are refreshed together, even when only one field of the
            // promotion differs.
            ViewBindings.loadImageAtViewWidth(this.bannerImage, promotionImageUrlVal);

            this.collapsibleSection.setVisibility(collapsibleSectionVisibility);

            TextBindingAdapter.setTextValue(this.redemptionPeriodLabel, promotionRedemptionPeriod);

            TextBindingAdapter.setTextValue(this.descriptionLabel, promotionDescription);

            TextBindingAdapter.setTextValue(this.termsLabel, promotionTermsAndConds);

            TextBindingAdapter.setTextValue(this.titleLabel, promotionTitle);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Passes the merged status, which is null while no model or value exists, with null as
            // the third argument.
            LSErrorReloadOverlay.applyMergedResult(this.errorOverlay, resourceMergerGetValue, null);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextBindingAdapter.setTextValue(this.inviteCodeLabel, inviteCodeGetValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override

    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every group mask, so the next pass recomputes all three groups.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable MemberGetMemberViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x8 is also in every group mask, so a new model re-registers all three LiveData
            // sources and refreshes every view.
            dirtyFlags |= 0x8L;
        }
        // 205 is the same variable id that setVariable accepts for the view model.
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0
        // invite code, 1 resource status, 2 promotion. Returning true tells the framework a rebind
        // is needed, and an unknown slot returns false.
        switch (localFieldId) {
            case 0: {
                return onInviteCodeChanged((LiveData<String>) object, fieldId);
            }
            case 1: {
                return onResourceStatusChanged((MergedResourceLiveData) object, fieldId);
            }
            case 2:
                return onPromotionChanged((LiveData<MemberGetMemberPromotion>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variable, Object value) {
        boolean variableSet = true;
        // Any other variable id returns false, so the caller knows this layout does not use it.
        if (205 == variable) {
            setViewModel((MemberGetMemberViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // true if field value is updated
    private boolean onInviteCodeChanged(@NonNull LiveData<String> variable, int fieldId) {
        // fieldId 0 is the whole-value change reported for a LiveData; it sets only the invite
        // code bit.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    // true if field value is updated
    private boolean onResourceStatusChanged(MergedResourceLiveData resourceMerger, int fieldId) {
        // Sets only the resource status bit, so the next pass refreshes just the error overlay.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    // true if field value is updated
    private boolean onPromotionChanged(@NonNull LiveData<MemberGetMemberPromotion> variable, int fieldId){
        switch (fieldId){
            case 0:{
                synchronized(this){
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private MemberInviteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Local field count 3 matches the three observed slots. Slot 15 (btnSend) becomes
        // inviteCardView and slot 7 the collapsible section; slots 1 to 8 are the views that
        // receive bound values.
        super(bindingComponent, root, 3, (LSAppBar) bindings[9], (RoundWrapperView) bindings[15], (ImageView) bindings[13], (ImageView) bindings[2], (LinearLayout) bindings[17], (LinearLayout) bindings[14], (LSCollapsibleSection) bindings[7], (LinearLayout) bindings[10], (FrameLayout) bindings[12], (LinearLayout) bindings[0], (TextView) bindings[16], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[8], (TextView) bindings[3], (TextView) bindings[11]);
        // Removes the tag each bound view carries from the layout, now that the view has been
        // found.
        this.bannerImage.setTag(null);
        this.collapsibleSection.setTag(null);
        this.errorOverlay = (LSErrorReloadOverlay) bindings[1];
        this.errorOverlay.setTag(null);
        this.redemptionPeriodLabel = (TextView) bindings[6];
        this.redemptionPeriodLabel.setTag(null);
        this.rootLayout.setTag(null);
        this.inviteCodeLabel.setTag(null);
        this.descriptionLabel.setTag(null);
        this.termsLabel.setTag(null);
        this.titleLabel.setTag(null);
        setRootTag(root);
        // Sets every group pending, so the first executeBindings pass fills the views.
        invalidateAll();
    }
}
