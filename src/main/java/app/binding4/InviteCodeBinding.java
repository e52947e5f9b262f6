/*
 * Binds a referral promotion screen to a MemberGetMemberViewModel by watching three LiveData
 * values on it: the code, the load status and the promotion. Each observed change sets one bit in
 * mDirtyFlags through onFieldChange, setViewModel sets a bit of its own, and invalidateAll sets
 * the bit that forces everything. executeBindings reads and clears the flags, re-registers the
 * LiveData it needs and pushes the values into the views. A missing view model or promotion leaves
 * the text fields null and hides the redemption section.
 */
package app.binding4;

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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.image.ImageBindingAdapter;
import app.profile.viewmodel.MemberGetMemberViewModel;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MemberGetMemberPromotion;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

public class InviteCodeBinding extends InviteCodeBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 9 to 17 come from id lookups; slots 0 to 8 hold views found through their binding
     * tags, which the constructor clears once they are mapped.
     */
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

    /**
     * Bit 0x1 marks the code, 0x2 the load status, 0x4 the promotion, 0x8 a new view model and
     * 0x10 a full invalidation. Starting at -1 keeps the binding pending until the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LSErrorReloadOverlay errorOverlay;
    @NonNull
    private final TextView periodText;

    public InviteCodeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    /**
     * A local field count of 3 reserves observer slots 0 to 2, which executeBindings fills with
     * the code, load status and promotion LiveData.
     */
    private InviteCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (LSAppBar) bindings[9]
                , (RoundWrapperView) bindings[15]
                , (ImageView) bindings[13]
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[17]
                , (LinearLayout) bindings[14]
                , (LSCollapsibleSection) bindings[7]
                , (LinearLayout) bindings[10]
                , (FrameLayout) bindings[12]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[16]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[8]
                , (TextView) bindings[3]
                , (TextView) bindings[11]
        );
        // Clears the binding tags left on the mapped views; setRootTag then ties the root view to
        // this binding.
        this.promotionImage.setTag(null);
        this.redemptionSection.setTag(null);
        this.errorOverlay = (LSErrorReloadOverlay) bindings[1];
        this.errorOverlay.setTag(null);
        this.periodText = (TextView) bindings[6];
        this.periodText.setTag(null);
        this.rootLayout.setTag(null);
        this.referralNoText.setTag(null);
        this.descriptionText.setTag(null);
        this.termsText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x10 drops any other pending bits, which loses nothing because every mask
            // in executeBindings includes 0x10, so a full pass recomputes all of them.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot passed to updateLiveDataRegistration, not a view id: 0 is
        // the code, 1 the load status and 2 the promotion. Any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onCodeChanged((LiveData<String>) object, fieldId);
            case 1:
                return onChangeViewModelState((MergedResource) object, fieldId);
            case 2:
                return onPromotionChanged((LiveData<MemberGetMemberPromotion>) object, fieldId);
        }
        return false;
    }

    private boolean onCodeChanged(LiveData<String> viewModelCode, int fieldId) {
        // Only field id 0, a change of the whole LiveData value, marks the bit and returns true;
        // any other id returns false, so no rebind follows.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelState(MergedResource viewModelChangeLoadStatus, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onPromotionChanged(LiveData<MemberGetMemberPromotion> viewModelPromotion, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x8 is part of every value mask, so a new view model re-reads and re-registers all three
     * LiveData. notifyPropertyChanged uses the same id, 220, that setVariable accepts.
     */
    @Override
    public void setViewModel(@Nullable MemberGetMemberViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelPromotionBooleanFalseViewGONE = 0;
        String viewModelPromotionGetRedemptionPeriod = null;
        MergedResource.Status myChangeLoadStatus = null;
        String viewModelCodeGetValue = null;
        String viewModelPromotionGetDescription = null;
        MemberGetMemberViewModel myViewModel = this.viewModel;
        // viewModel.code
        LiveData<String> myViewModelCode = null;
        // viewModel.loadStatus
        LiveData myViewModelLoadStatus = null;
        // viewModel.promotion != null
        boolean myViewModelPromotionJavaLangObjectNull = false;
        String viewModelPromotionGetTerms_and_conditions = null;
        String viewModelPromotionGetTitle = null;
        String viewModelPromotionGetImageURL = null;
        // viewModel.promotion
        LiveData<MemberGetMemberPromotion> myViewModelPromotion = null;
        MemberGetMemberPromotion myViewModelPromotionGetValue = null;

        // 0x1f covers every bit that feeds a computed value; when none is set, the locals keep
        // their null, false or 0 defaults, and the narrower masks below skip every view.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 is the code bit plus the view-model and invalidate bits. Registration runs even
            // with a null LiveData, so an observer on a previous view model's source is dropped.
            if ((dirtyFlags & 0x19L) != 0) {

                if (myViewModel != null) {
                    myViewModelCode = myViewModel.code;
                }
                updateLiveDataRegistration(0, myViewModelCode);

                if (myViewModelCode != null) {
                    viewModelCodeGetValue = myViewModelCode.getValue();
                }
            }
            // 0x1a is the load-status bit plus the view-model and invalidate bits; the raw
            // LiveData value is cast to MergedResource.Status without a type check.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (myViewModel != null) {
                    myViewModelLoadStatus = myViewModel.loadStatus;
                }
                updateLiveDataRegistration(1, myViewModelLoadStatus);

                if (myViewModelLoadStatus != null) {
                    myChangeLoadStatus = (MergedResource.Status) myViewModelLoadStatus.getValue();
                }
            }
            // 0x1c is the promotion bit plus the view-model and invalidate bits. A missing view
            // model, a missing LiveData or a null value all give the same result: View.GONE, and
            // null for every promotion text and the image URL.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (myViewModel != null) {
                    myViewModelPromotion = myViewModel.promotion;
                }
                updateLiveDataRegistration(2, myViewModelPromotion);

                if (myViewModelPromotion != null) {
                    myViewModelPromotionGetValue = myViewModelPromotion.getValue();
                }
                myViewModelPromotionJavaLangObjectNull = (myViewModelPromotionGetValue) != (null);

                if ((dirtyFlags & 0x1cL) != 0) {
                    if (myViewModelPromotionJavaLangObjectNull) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }

                // Description, title and terms are read as fields, while the redemption period and
                // image URL come from getters.
                if (myViewModelPromotionJavaLangObjectNull) {
                    viewModelPromotionGetDescription = myViewModelPromotionGetValue.description;
                    viewModelPromotionGetRedemptionPeriod = myViewModelPromotionGetValue.getRedemptionPeriod();
                    viewModelPromotionGetTitle = myViewModelPromotionGetValue.title;
                    viewModelPromotionGetImageURL = myViewModelPromotionGetValue.getImageURL();
                    viewModelPromotionGetTerms_and_conditions = myViewModelPromotionGetValue.terms_and_conditions;
                }
                viewModelPromotionBooleanFalseViewGONE = (myViewModelPromotionJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE);
            }
        }
        // Runs whenever the promotion was recomputed, so a null promotion clears the texts and
        // passes a null URL to the image loader instead of leaving old content on screen.
        if ((dirtyFlags & 0x1cL) != 0) {
            ImageBindingAdapter.loadImage(this.promotionImage, viewModelPromotionGetImageURL);
            this.redemptionSection.setVisibility(viewModelPromotionBooleanFalseViewGONE);
            TextViewBindingAdapter.setText(this.periodText, viewModelPromotionGetRedemptionPeriod);
            TextViewBindingAdapter.setText(this.descriptionText, viewModelPromotionGetDescription);
            TextViewBindingAdapter.setText(this.termsText, viewModelPromotionGetTerms_and_conditions);
            TextViewBindingAdapter.setText(this.titleText, viewModelPromotionGetTitle);
        }
        // The overlay receives a null status when the view model or its load status is missing.
        if ((dirtyFlags & 0x1aL) != 0) {
            LSErrorReloadOverlay.setLoadStatus(this.errorOverlay, myChangeLoadStatus, null);
        }
        // Insets are applied only on a full invalidation, never when just the view model is
        // replaced.
        if ((dirtyFlags & 0x10L) != 0) {
            WindowInsetsFrameLayout.applyWindowInsets(this.rootLayout, this.appBar, null);
        }
        // Example: the code LiveData emitting a new string sets 0x1, which passes 0x19 but not
        // 0x1a or 0x1c, so only this text view is updated.
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.referralNoText, viewModelCodeGetValue);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 220 is the only variable id this binding accepts; any other id returns false and leaves
        // the view model untouched.
        if (220 == variableId) {
            setViewModel((MemberGetMemberViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


}
