/*
 * Drives the ticket purchase payment screen from four PaymentViewModel LiveData values: the
 * purchase item, a button-enabled flag, the banner-visible flag and the saved token payments list.
 * Each LiveData is registered under local id 0 to 3, and its handler sets bit 0x1, 0x2, 0x4 or
 * 0x8; setViewModel sets 0x10 and invalidateAll sets 0x20. executeBindings snapshots and clears
 * the bits, then recomputes and writes only the groups whose mask matches. Each mask joins one
 * LiveData bit with 0x30, so a new model refreshes all groups while one LiveData change refreshes
 * only its own views.
 */
package app.binding.link;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.ZalveLorPrePurchaseItem;
import com.fenbetec.mtrmobile.v3.ui.zalvelor.viewModel.PaymentViewModel;
import app.binding.checkbox.DrawableUtils;
import adapters.ImageBindingAdapter;
import adapters.TextBindingAdapter;
import app.binding.checkbox.PointFormatsKt;

import java.util.ArrayList;

/**
 * 購票付款頁面
 */
public class PrePurchaseBinding extends PrePurchaseBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Fixed slots 9 to 28 hold views bound only by id; slots 0 to 8 come from the layout's binding
     * tags, the root included.
     */
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.appBar, 9);
        VIEWS_WITH_IDS.put(R.id.paymentAlertBanner, 10);
        VIEWS_WITH_IDS.put(R.id.ivBannerLeftIcon, 11);
        VIEWS_WITH_IDS.put(R.id.tvBannerMessage, 12);
        VIEWS_WITH_IDS.put(R.id.ivRightView, 13);
        VIEWS_WITH_IDS.put(R.id.scrollView, 14);
        VIEWS_WITH_IDS.put(R.id.topSave, 15);
        VIEWS_WITH_IDS.put(R.id.textView3, 16);
        VIEWS_WITH_IDS.put(R.id.llStationImage, 17);
        VIEWS_WITH_IDS.put(R.id.textDisclaimer, 18);
        VIEWS_WITH_IDS.put(R.id.textDisclaimer2, 19);
        VIEWS_WITH_IDS.put(R.id.llNormalPayment, 20);
        VIEWS_WITH_IDS.put(R.id.bottomBtnSection, 21);
        VIEWS_WITH_IDS.put(R.id.linearLayout5, 22);
        VIEWS_WITH_IDS.put(R.id.subTitle, 23);
        VIEWS_WITH_IDS.put(R.id.subTitle2, 24);
        VIEWS_WITH_IDS.put(R.id.linearLayout3, 25);
        VIEWS_WITH_IDS.put(R.id.linearLayout4, 26);
        VIEWS_WITH_IDS.put(R.id.hk, 27);
        VIEWS_WITH_IDS.put(R.id.submitBtn, 28);
    }
    // views
    @NonNull
    private final LinearLayout otherPaymentLayout;

    /**
     * mapBindings returns 29 slots, indices 0 to 28.
     */
    public PrePurchaseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, INCLUDES, VIEWS_WITH_IDS));
    }
    /**
     * The 4 passed up is the number of LiveData fields registered in executeBindings. Casts must
     * follow the parameter order of PrePurchaseBaseBinding; for example, slot 0 becomes
     * paymentLayout, slot 9 appBar and slot 28 submitButton.
     */
    private PrePurchaseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[9]
            , (com.lihang.ShadowLayout) bindings[21]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[17]
            , (com.lihang.ShadowLayout) bindings[10]
            , (com.lihang.ShadowLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ScrollView) bindings[14]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.Button) bindings[28]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the binding tags that mapBindings used on the tagged views. Slot 5 has no
        // base-class field, so it is kept here as otherPaymentLayout.
        this.bannerIconView.setTag(null);
        this.normalPaymentSection.setTag(null);
        this.otherPaymentLayout = (android.widget.LinearLayout) bindings[5];
        this.otherPaymentLayout.setTag(null);
        this.otherPaymentSection.setTag(null);
        this.subtitleView.setTag(null);
        this.stationNameView.setTag(null);
        this.paymentLayout.setTag(null);
        this.textDisclaimerView.setTag(null);
        this.textView5.setTag(null);
        setRootTag(root);
        // Starts the first full bind, so the visibilities and texts reflect the model, or defaults
        // when none is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is the full-rebind bit; it is part of every group mask, so all four
                // groups recompute on the next pass.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit set by a LiveData, by the model or by invalidateAll counts as pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 205, the id setViewModel notifies, is accepted. Other ids return false, and a
        // non-null value of another type for 205 throws ClassCastException at the cast.
        if (205 == variableId) {
            setViewModel((com.fenbetec.mtrmobile.v3.ui.zalvelor.viewModel.PaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.fenbetec.mtrmobile.v3.ui.zalvelor.viewModel.PaymentViewModel ViewModel) {
        // Bit 0x10 is part of all four group masks, so a new model, or null, recomputes every
        // group and re-registers each LiveData taken from it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids match the updateLiveDataRegistration calls: 0 is purchaseItem, 1 is
        // buttonEnabled, 2 is the LiveData from getBannerVisible and 3 is savedTokenPayments.
        switch (localFieldId) {
            case 0 :
                return onPurchaseItemChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onAlertChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onExpandedChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 3 :
                return onHasItemsChanged((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onPurchaseItemChanged(androidx.lifecycle.LiveData PurchaseItem, int fieldId) {
        // fieldId 0 means the LiveData's value changed. Returning true lets the base class request
        // a rebind, in which bit 0x1 selects the 0x31 group.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onAlertChanged(androidx.lifecycle.LiveData Alert, int fieldId) {
        // Called for local id 1, the buttonEnabled LiveData; bit 0x2 selects the 0x32 group, which
        // shows or hides otherPaymentLayout.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onExpandedChanged(androidx.lifecycle.LiveData Expanded, int fieldId) {
        // Called for local id 2, the LiveData from getBannerVisible; bit 0x4 selects the 0x34
        // group, which sets the arrow drawable on bannerIconView.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onHasItemsChanged(androidx.lifecycle.LiveData HasItems, int fieldId) {
        // Called for local id 3, savedTokenPayments; bit 0x8 selects the 0x38 group, which drives
        // the section visibilities, the textView5 text and the bannerIconView visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock; a LiveData change during the pass sets a new bit and
        // causes another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the model, a LiveData or its value is null: flags false, fare
        // and size zero, texts and drawable null.
        int viewModelSavedTokenPaymentsEmptyViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData viewModelButtonEnabled = null;
        int viewModelPurchaseItemIsNormalScoreViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData viewModelSavedTokenPayments = null;
        androidx.lifecycle.LiveData viewModelAlert = null;
        boolean viewModelPurchaseItemIsNormalScore = false;
        boolean viewModelIsExpanded = false;
        String textView5Text = null;
        int viewModelSavedTokenPaymentsValueOneViewMultipleItemViewVISIBLEViewGONE = 0;
        boolean viewModelSavedTokenPaymentsEmpty = false;
        Drawable viewModelIsExpandedArrowDrawable = null;
        androidx.lifecycle.LiveData viewModelPurchaseItem = null;
        ZalveLorPrePurchaseItem viewModelPurchaseItemValue = null;
        float viewModelPurchaseItemFare = 0.0f;
        String viewModelPurchaseItemFareFormatted = null;
        String viewModelPurchaseItemFareText = null;
        String viewModelPurchaseItemScore = null;
        Boolean viewModelButtonEnabledGetValue = null;
        boolean viewModelButtonEnabledGetValueGetTrue = false;
        int viewModelButtonEnabledGetTrueViewVISIBLEViewGONE = 0;
        Boolean viewModelAlertValue = null;
        ArrayList viewModelSavedTokenPaymentsValue = null;
        int viewModelSavedTokenPaymentsValueSize = 0;
        boolean viewModelSavedTokenPaymentsValueOneViewMultipleItem = false;
        PaymentViewModel viewModel = mViewModel;

        // 0x3f is the union of all six bits; each inner block then tests its own narrower mask.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Mask 0x31 matches a purchaseItem change, a new model or a full invalidate.
            if ((dirtyFlags & 0x31L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.purchaseItem
                        viewModelPurchaseItem = viewModel.getPurchaseItem();
                    }
                    // Registration runs on every pass, which drops the observer on any earlier
                    // LiveData, so replacing the model or its LiveData moves notifications to the
                    // new one; a null LiveData only unregisters.
                    updateLiveDataRegistration(0, viewModelPurchaseItem);


                    if (viewModelPurchaseItem != null) {
                        // read viewModel.purchaseItem.getValue()
                        viewModelPurchaseItemValue = (ZalveLorPrePurchaseItem) viewModelPurchaseItem.getValue();
                    }

                    // fare, isNormalScore and score come from one snapshot; with a null value,
                    // fare stays 0.0 and score stays null.
                    if (viewModelPurchaseItemValue != null) {
                        // read viewModel.purchaseItem.getValue().fare
                        viewModelPurchaseItemFare = viewModelPurchaseItemValue.getFare();
                        // read viewModel.purchaseItem.getValue().isNormalScore
                        viewModelPurchaseItemIsNormalScore = viewModelPurchaseItemValue.isNormalScore;
                        // read viewModel.purchaseItem.getValue().score
                        viewModelPurchaseItemScore = viewModelPurchaseItemValue.score;
                    }
                // From here on, isNormalScore true hides subtitleView and false shows it. The
                // float fare is widened to double for formatPoint, and String.valueOf gives the
                // text that stationNameView shows.
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelPurchaseItemIsNormalScore) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read PointFormatsKt.formatPoint(viewModel.purchaseItem.getValue().fare)
                    viewModelPurchaseItemFareFormatted = PointFormatsKt.formatPoint((double) viewModelPurchaseItemFare);
                    // read viewModel.purchaseItem.getValue().isNormalScore ? View.GONE:View.VISIBLE
                    viewModelPurchaseItemIsNormalScoreViewGONEViewVISIBLE = ((viewModelPurchaseItemIsNormalScore) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read String.valueOf(PointFormatsKt.formatPoint(viewModel.purchaseItem.getValue().fare))
                    viewModelPurchaseItemFareText = String.valueOf(viewModelPurchaseItemFareFormatted);
            }
            // Mask 0x32 matches a buttonEnabled change, a new model or a full invalidate.
            if ((dirtyFlags & 0x32L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.buttonEnabled
                        viewModelButtonEnabled = viewModel.getButtonEnabled();
                    }
                    updateLiveDataRegistration(1, viewModelButtonEnabled);


                    if (viewModelButtonEnabled != null) {
                        // read viewModel.buttonEnabled.getValue()
                        viewModelButtonEnabledGetValue = (Boolean) viewModelButtonEnabled.getValue();
                    }


                    // read Boolean.TRUE.equals(viewModel.buttonEnabled.getValue())
                    viewModelButtonEnabledGetValueGetTrue = java.lang.Boolean.TRUE.equals(viewModelButtonEnabledGetValue);
                // Boolean.TRUE.equals treats null and false alike: a null value gives
                // otherPaymentLayout GONE, and TRUE gives VISIBLE.
                if((dirtyFlags & 0x32L) != 0) {
                    if(viewModelButtonEnabledGetValueGetTrue) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read Boolean.TRUE.equals(viewModel.buttonEnabled.getValue()) ? View.VISIBLE:View.GONE
                    viewModelButtonEnabledGetTrueViewVISIBLEViewGONE = ((viewModelButtonEnabledGetValueGetTrue) ? (android.view.View.VISIBLE):(android.view.View.GONE));
            }
            // Mask 0x34 matches a change of the getBannerVisible LiveData, a new model or a full
            // invalidate.
            if ((dirtyFlags & 0x34L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.alert
                        viewModelAlert = viewModel.getBannerVisible();
                    }
                    updateLiveDataRegistration(2, viewModelAlert);


                    if (viewModelAlert != null) {
                        // read viewModel.alert.getValue()
                        viewModelAlertValue = (Boolean) viewModelAlert.getValue();
                    }

                    // read safeUnbox(viewModel.alert.getValue())
                    viewModelIsExpanded = ViewDataBinding.safeUnbox(viewModelAlertValue);
                // safeUnbox turned a null value into false above, so a missing value picks
                // v3_icon_arrow_down and true picks v3_icon_arrow_up, loaded through DrawableUtils
                // with bannerIconView's context.
                if((dirtyFlags & 0x34L) != 0) {
                    if(viewModelIsExpanded) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read viewModel.isExpanded ? R.drawable.v3_icon_arrow_up : R.drawable.v3_icon_arrow_down
                    viewModelIsExpandedArrowDrawable = DrawableUtils.getDrawable(bannerIconView.getContext(), ((viewModelIsExpanded) ? (R.drawable.v3_icon_arrow_up) : (R.drawable.v3_icon_arrow_down)));
            }
            // Mask 0x38 matches a savedTokenPayments change, a new model or a full invalidate.
            if ((dirtyFlags & 0x38L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.savedTokenPayments
                        viewModelSavedTokenPayments = viewModel.getSavedTokenPayments();
                    }
                    updateLiveDataRegistration(3, viewModelSavedTokenPayments);


                    if (viewModelSavedTokenPayments != null) {
                        // read viewModel.savedTokenPayments.getValue()
                        viewModelSavedTokenPaymentsValue = (ArrayList) viewModelSavedTokenPayments.getValue();
                    }

                    // A null list leaves isEmpty false and size 0: both payment sections stay
                    // VISIBLE with the v3_city_saver_pay_other text, while bannerIconView is GONE.
                    if (viewModelSavedTokenPaymentsValue != null) {
                        // read viewModel.savedTokenPayments.getValue().isEmpty()
                        viewModelSavedTokenPaymentsEmpty = viewModelSavedTokenPaymentsValue.isEmpty();
                        // read viewModel.savedTokenPayments.getValue().size()
                        viewModelSavedTokenPaymentsValueSize = viewModelSavedTokenPaymentsValue.size();
                    }
                // An empty list hides normalPaymentSection and otherPaymentSection and picks
                // v3_city_saver_pay_normal. One entry shows both sections with
                // v3_city_saver_pay_other. Two or more also make bannerIconView VISIBLE, since
                // only a size above 1 shows it.
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelSavedTokenPaymentsEmpty) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read viewModel.savedTokenPayments.getValue().isEmpty() ? textView5.getResources().getString(R.string.v3_city_saver_pay_normal) : textView5.getResources().getString(R.string.v3_city_saver_pay_other)
                    textView5Text = ((viewModelSavedTokenPaymentsEmpty) ? (textView5.getResources().getString(R.string.v3_city_saver_pay_normal)) : (textView5.getResources().getString(R.string.v3_city_saver_pay_other)));
                    // read viewModel.savedTokenPayments.getValue().isEmpty() ? View.GONE:View.VISIBLE
                    viewModelSavedTokenPaymentsEmptyViewGONEViewVISIBLE = ((viewModelSavedTokenPaymentsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read viewModel.savedTokenPayments.getValue().size() > 1
                    viewModelSavedTokenPaymentsValueOneViewMultipleItem = ((viewModelSavedTokenPaymentsValueSize) > (1));
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelSavedTokenPaymentsValueOneViewMultipleItem) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModel.savedTokenPayments.getValue().size() > 1 ? View.VISIBLE : View.GONE
                    viewModelSavedTokenPaymentsValueOneViewMultipleItemViewVISIBLEViewGONE = ((viewModelSavedTokenPaymentsValueOneViewMultipleItem) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

        // Views are written only for groups whose mask matched, so a single LiveData change
        // touches only its own views.
        if ((dirtyFlags & 0x31L) != 0) {

            this.subtitleView.setVisibility(viewModelPurchaseItemIsNormalScoreViewGONEViewVISIBLE);
            TextBindingAdapter.setText(this.stationNameView, viewModelPurchaseItemFareText);
            TextBindingAdapter.setText(this.textDisclaimerView, viewModelPurchaseItemScore);
        }
        // bannerIconView takes its visibility here from the list size, and its drawable in the
        // 0x34 block below from the banner flag; each is updated only when its own group is dirty.
        if ((dirtyFlags & 0x38L) != 0) {

            this.bannerIconView.setVisibility(viewModelSavedTokenPaymentsValueOneViewMultipleItemViewVISIBLEViewGONE);
            this.normalPaymentSection.setVisibility(viewModelSavedTokenPaymentsEmptyViewGONEViewVISIBLE);
            this.otherPaymentSection.setVisibility(viewModelSavedTokenPaymentsEmptyViewGONEViewVISIBLE);
            TextBindingAdapter.setText(this.textView5, textView5Text);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            ImageBindingAdapter.setImageDrawable(this.bannerIconView, viewModelIsExpandedArrowDrawable);
        }
        // otherPaymentLayout is the private slot-5 layout, shown only when buttonEnabled holds
        // TRUE.
        if ((dirtyFlags & 0x32L) != 0) {

            this.otherPaymentLayout.setVisibility(viewModelButtonEnabledGetTrueViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.purchaseItem
        flag 1 (0x2L): viewModel.buttonEnabled
        flag 2 (0x4L): viewModel.alert
        flag 3 (0x8L): viewModel.savedTokenPayments
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
