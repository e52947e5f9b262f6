/*
 * Binds the payment screen's views to four LiveData values of ZalveLorViewModel2: the selected
 * pre-purchase item, a content-visible flag, a loading-visible flag and the list of saved token
 * payments. Each LiveData change callback only marks its dirty bit. The next executeBindings pass
 * re-reads that value, re-registers its observer in the matching slot 0 to 3, and updates just the
 * views that depend on it. Setting a new view model marks a bit shared by all four sections.
 * Window insets are applied only on a full invalidation, which the constructor triggers for the
 * first pass.
 */
package app.zalvelor.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.zalvelor.model.SavedTokenPayment;
import binding.ImageBindingAdapter;
import binding.TextBindingAdapter;
import compat.DrawableUtils;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.ZalveLorPrePurchaseItem;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.v3.ui.zalvelor.viewModel.ZalveLorViewModel2;

import java.util.ArrayList;

/**
 * Binds the city saver payment screen to ZalveLorViewModel2. Dirty bits: 0x1 selected item, 0x2
 * content visible, 0x4 loading visible, 0x8 token payments, 0x10 view model, 0x20 full
 * invalidation. Every mask below includes 0x20, so a full invalidation recomputes every view.
 */
public class ZalveLorPaymentBinding extends ZalveLorBindingBase2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appBar, 9);
        sViewsWithIds.put(com.airbnb.lottie.R.id.scrollView, 10);
        sViewsWithIds.put(R.id.topSave, 11);
        sViewsWithIds.put(R.id.textView3, 12);
        sViewsWithIds.put(R.id.llStationImage, 13);
        sViewsWithIds.put(R.id.textDisclaimer, 14);
        sViewsWithIds.put(R.id.textDisclaimer2, 15);
        sViewsWithIds.put(R.id.llNormalPayment, 16);
        sViewsWithIds.put(R.id.bottomBtnSection, 17);
        sViewsWithIds.put(R.id.linearLayout5, 18);
        sViewsWithIds.put(R.id.subTitle, 19);
        sViewsWithIds.put(R.id.subTitle2, 20);
        sViewsWithIds.put(R.id.linearLayout3, 21);
        sViewsWithIds.put(R.id.linearLayout4, 22);
        sViewsWithIds.put(R.id.hk, 23);
        sViewsWithIds.put(R.id.submitBtn, 24);
    }

    /**
     * Kept in this class rather than the base; its visibility follows the content-visible
     * LiveData.
     */
    private final LinearLayout mExpandedContainer;

    public ZalveLorPaymentBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 25 slots: the ids above fill slots 9 to 24, and slots 0 to 8 hold views
        // that mapBindings finds by their binding tags rather than by id.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private ZalveLorPaymentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 reserves the observer slots 0 to 3 that executeBindings
        // registers and onFieldChange switches on.
        super(bindingComponent, root, 4, (LSAppBar) bindings[9], (ShadowLayout) bindings[17],
                (TextView) bindings[23], (ImageView) bindings[2], (LinearLayout) bindings[21],
                (LinearLayout) bindings[22], (LinearLayout) bindings[18], (LinearLayout) bindings[16],
                (LinearLayout) bindings[3], (LinearLayout) bindings[13], (ShadowLayout) bindings[1],
                (TextView) bindings[7], (TextView) bindings[8], (RelativeLayout) bindings[0],
                (TextView) bindings[6], (ScrollView) bindings[10], (TextView) bindings[19],
                (TextView) bindings[20], (Button) bindings[24], (TextView) bindings[14],
                (TextView) bindings[15], (TextView) bindings[4], (TextView) bindings[12],
                (ConstraintLayout) bindings[11]);
        // Clearing the tags removes the markers mapBindings used to locate these views; setRootTag
        // then ties the root back to this binding.
        this.contentImage.setTag(null);
        this.detailContainer.setTag(null);
        this.mExpandedContainer = (LinearLayout) bindings[5];
        this.mExpandedContainer.setTag(null);
        this.shadowActionCard.setTag(null);
        this.mboundView2.setTag(null);
        this.startStationText.setTag(null);
        this.contentRelativeLayout.setTag(null);
        this.endStationText.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(ZalveLorViewModel2 viewModel) {
        // The field is written before the dirty bit so the requested pass reads the new model. Bit
        // 0x10 is in every section mask, so all four LiveData sources are re-read and their
        // observers moved to the new model. Insets stay untouched because they need 0x20.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 16;
        }
        // 220 is the same variable id that setVariable accepts, so observers of this binding learn
        // that the model changed.
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Only id 220 is accepted; any other id returns false, telling the caller this layout has
        // no such variable.
        if (220 == variableId) {
            setViewModel((ZalveLorViewModel2) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 selected item, 1
        // content visible, 2 loading visible, 3 token payments. An unknown slot returns false, so
        // no rebind is requested.
        switch (localFieldId) {
            case 0:
                return onChangeSaverItem((MutableLiveData<ZalveLorPrePurchaseItem>) object, fieldId);
            case 1:
                return onChangeVisible((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeExpanded((MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeItemList((MutableLiveData<ArrayList<SavedTokenPayment>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSaverItem(MutableLiveData<ZalveLorPrePurchaseItem> object, int fieldId) {
        // LiveData changes arrive with fieldId 0. Only that id marks the bit and returns true,
        // which makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisible(MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeExpanded(MutableLiveData<Boolean> object, int fieldId) {
        // Slot 2 is registered to getLoadingVisible in executeBindings, so this bit drives the
        // arrow image.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemList(MutableLiveData<ArrayList<SavedTokenPayment>> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the same lock the setters use, so a change
            // arriving during this pass sets a fresh bit and is handled on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ZalveLorViewModel2 viewModel = this.viewModel;
        String viewModelSelectedItemFareText = null;
        String viewModelSelectedItemScore = null;
        int viewModelSelectedItemIsNormalScoreVisibility = 0;
        int viewModelContentVisibleVisibility = 0;
        Drawable contentImageArrowDrawable = null;
        String hintTextPayButtonText = null;
        int viewModelItemListEmptyVisibility = 0;
        int viewModelTokenPaymentsSizeVisibility = 0;

        // 0x3f covers all six bits. Each nested block tests its own bit plus 0x10 and 0x20, and
        // the view updates below use the same masks, so a view is touched only when its value was
        // recomputed.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData<ZalveLorPrePurchaseItem> viewModelSelectedItem = null;
                ZalveLorPrePurchaseItem viewModelSelectedItemItem = null;
                float viewModelSelectedItemFare = 0f;
                boolean viewModelSelectedItemIsNormalScore = false;

                if (viewModel != null) {
                    viewModelSelectedItem = viewModel.getSelectedItem();
                }
                // Registration runs even when the LiveData is null, which drops any observer left
                // in slot 0 by a previous view model.
                updateLiveDataRegistration(0, viewModelSelectedItem);

                if (viewModelSelectedItem != null) {
                    viewModelSelectedItemItem = viewModelSelectedItem.getValue();
                }

                // With no view model or no selected value, the defaults stand: fare 0f becomes the
                // text "0.0", the score text is null and the normal-score flag is false, so
                // mboundView2 is shown.
                if (viewModelSelectedItemItem != null) {
                    viewModelSelectedItemFare = viewModelSelectedItemItem.getFare();
                    viewModelSelectedItemIsNormalScore = viewModelSelectedItemItem.isNormalScore;
                    viewModelSelectedItemScore = viewModelSelectedItemItem.score;
                }
                if (viewModelSelectedItemIsNormalScore) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
                // A fare of 12.5f gives "12.5"; no currency or rounding is applied here.
                viewModelSelectedItemFareText = String.valueOf(viewModelSelectedItemFare);
                // A normal score hides mboundView2; any other score shows it.
                viewModelSelectedItemIsNormalScoreVisibility =
                        viewModelSelectedItemIsNormalScore ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData<Boolean> viewModelContentVisible = null;
                Boolean viewModelContentVisibleValue = null;

                if (viewModel != null) {
                    viewModelContentVisible = viewModel.getContentVisible();
                }
                updateLiveDataRegistration(1, viewModelContentVisible);

                if (viewModelContentVisible != null) {
                    viewModelContentVisibleValue = viewModelContentVisible.getValue();
                }
                // Boolean.TRUE.equals treats a null value as false, so the container stays GONE
                // until the LiveData holds true.
                boolean viewModelContentVisibleTrue = Boolean.TRUE.equals(viewModelContentVisibleValue);

                if (viewModelContentVisibleTrue) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
                viewModelContentVisibleVisibility = viewModelContentVisibleTrue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                LiveData<Boolean> viewModelLoadingVisible = null;
                Boolean viewModelLoadingVisibleValue = null;

                if (viewModel != null) {
                    viewModelLoadingVisible = viewModel.getLoadingVisible();
                }
                updateLiveDataRegistration(2, viewModelLoadingVisible);

                if (viewModelLoadingVisible != null) {
                    viewModelLoadingVisibleValue = viewModelLoadingVisible.getValue();
                }
                // safeUnbox turns a null Boolean into false, so an unset loading flag picks the
                // downward arrow.
                boolean viewModelLoadingVisibleUnboxed = ViewDataBinding.safeUnbox(viewModelLoadingVisibleValue);

                if (viewModelLoadingVisibleUnboxed) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
                contentImageArrowDrawable = viewModelLoadingVisibleUnboxed
                        ? DrawableUtils.getDrawable(contentImage.getContext(), R.drawable.v3_icon_arrow_up)
                        : DrawableUtils.getDrawable(contentImage.getContext(), R.drawable.v3_icon_arrow_down);
            }
            if ((dirtyFlags & 0x38L) != 0) {
                LiveData<ArrayList<SavedTokenPayment>> viewModelTokenPayments = null;
                ArrayList<SavedTokenPayment> viewModelTokenPaymentsValue = null;
                boolean viewModelItemListEmpty = false;
                int viewModelTokenPaymentsValueSize = 0;

                if (viewModel != null) {
                    viewModelTokenPayments = viewModel.getTokenPayments();
                }
                updateLiveDataRegistration(3, viewModelTokenPayments);

                if (viewModelTokenPayments != null) {
                    viewModelTokenPaymentsValue = viewModelTokenPayments.getValue();
                }

                // If the LiveData value is null, both defaults stay: empty is false and size is 0.
                // The screen then shows the detail container and action card, uses the "other" pay
                // text and hides contentImage.
                if (viewModelTokenPaymentsValue != null) {
                    viewModelItemListEmpty = viewModelTokenPaymentsValue.isEmpty();
                    viewModelTokenPaymentsValueSize = viewModelTokenPaymentsValue.size();
                }
                if (viewModelItemListEmpty) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x1000L;
                }
                // Worked case: an empty list gives the normal-pay text and hides detailContainer
                // and shadowActionCard. A list of one gives the other-pay text and shows both, but
                // keeps contentImage hidden because only sizes above 1 show it.
                hintTextPayButtonText = hintText.getResources().getString(viewModelItemListEmpty
                        ? R.string.v3_city_saver_pay_normal
                        : R.string.v3_city_saver_pay_other);
                viewModelItemListEmptyVisibility = viewModelItemListEmpty ? View.GONE : View.VISIBLE;

                boolean viewModelTokenPaymentsMoreThanOne = viewModelTokenPaymentsValueSize > 1;
                if (viewModelTokenPaymentsMoreThanOne) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
                viewModelTokenPaymentsSizeVisibility = viewModelTokenPaymentsMoreThanOne ? View.VISIBLE : View.GONE;
            }
        }

        // This group runs on token-list or view-model changes. contentImage's visibility is set
        // here while its drawable is set in the loading group, so the two change independently.
        if ((dirtyFlags & 0x38L) != 0) {
            this.contentImage.setVisibility(viewModelTokenPaymentsSizeVisibility);
            this.detailContainer.setVisibility(viewModelItemListEmptyVisibility);
            this.shadowActionCard.setVisibility(viewModelItemListEmptyVisibility);
            TextBindingAdapter.setText(this.hintText, hintTextPayButtonText);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            ImageBindingAdapter.setImage(this.contentImage, contentImageArrowDrawable);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.mExpandedContainer.setVisibility(viewModelContentVisibleVisibility);
        }
        // startStationText shows the fare and endStationText the score.
        if ((dirtyFlags & 0x31L) != 0) {
            this.mboundView2.setVisibility(viewModelSelectedItemIsNormalScoreVisibility);
            TextBindingAdapter.setText(this.startStationText, viewModelSelectedItemFareText);
            TextBindingAdapter.setText(this.endStationText, viewModelSelectedItemScore);
        }
        // Only a full invalidation sets 0x20, so insets relative to the app bar are applied on the
        // first pass and after invalidateAll, not on data changes.
        if ((dirtyFlags & 0x20L) != 0) {
            WindowInsetsFrameLayout.applyInsets(this.contentRelativeLayout, this.appBar, null);
        }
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
                // Assigning rather than OR-ing replaces the field's all-ones initial value,
                // leaving only 0x20. Every mask includes that bit, so the next pass recomputes
                // every view and reapplies insets.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    // dirtyFlags
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
