/*
 * Drives six views of a LinearLayout root from three LiveData fields of the view model: enabled,
 * processing and savedTokenPayments. Each field has an observed slot (0, 1, 2) and a dirty bit
 * (0x1, 0x2, 0x4). setViewModel adds bit 0x8 and invalidateAll sets 0x10. executeBindings takes a
 * snapshot of the bits and recomputes only the groups whose mask (0x19, 0x1a or 0x1c) overlaps
 * them, registering each group's LiveData again. It then writes the arrow images, section
 * visibility and summary text. onFieldChange maps each LiveData change back to its bit, so the
 * next pass redoes only that group.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.zalvelor.model.SavedTokenPayment;

import binding.ImageBindingAdapter;

import app.binding.checkbox.DrawableUtils;

import com.fenbetec.mtrmobile.R;

import java.util.ArrayList;

public class TicketPurchaseBinding4 extends TicketPurchaseBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * All bits stay set until the constructor's invalidateAll sets the value to exactly 0x10.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.IdResources.actionBar, 7);
        sViewsWithIds.put(R.IdResources.ivBack, 8);
        sViewsWithIds.put(R.IdResources.nav_bar_title, 9);
        sViewsWithIds.put(R.IdResources.sv, 10);
        sViewsWithIds.put(R.IdResources.topSave, 11);
        sViewsWithIds.put(R.IdResources.textView3, 12);
        sViewsWithIds.put(R.IdResources.llStationImage, 13);
        sViewsWithIds.put(R.IdResources.textDisclaimer, 14);
        sViewsWithIds.put(R.IdResources.textDisclaimer2, 15);
        sViewsWithIds.put(R.IdResources.llNormalPayment, 16);
        sViewsWithIds.put(R.IdResources.tvFromStation, 17);
        sViewsWithIds.put(R.IdResources.tvToStation, 18);
        sViewsWithIds.put(R.IdResources.llAdultSession, 19);
        sViewsWithIds.put(R.IdResources.tvAdultLabel, 20);
        sViewsWithIds.put(R.IdResources.tvAdultQuantity, 21);
        sViewsWithIds.put(R.IdResources.tvAdultCurrencyLabel, 22);
        sViewsWithIds.put(R.IdResources.tvAdultPrice, 23);
        sViewsWithIds.put(R.IdResources.llConcessionarySession, 24);
        sViewsWithIds.put(R.IdResources.tvConcessionaryQuantity2, 25);
        sViewsWithIds.put(R.IdResources.tvConcessionaryCurrencyLabel, 26);
        sViewsWithIds.put(R.IdResources.tvConcessionaryPrice, 27);
        sViewsWithIds.put(R.IdResources.top, 28);
        sViewsWithIds.put(R.IdResources.llStationImage2, 29);
        sViewsWithIds.put(R.IdResources.textView8, 30);
        sViewsWithIds.put(R.IdResources.lay_price, 31);
        sViewsWithIds.put(R.IdResources.text_price_title, 32);
        sViewsWithIds.put(R.IdResources.llScoreEntry, 33);
        sViewsWithIds.put(R.IdResources.score, 34);
        sViewsWithIds.put(R.IdResources.text_old_price, 35);
        sViewsWithIds.put(R.IdResources.text_price_left, 36);
        sViewsWithIds.put(R.IdResources.tvTotalPayment, 37);
        sViewsWithIds.put(R.IdResources.btnCheckout, 38);
    }

    public TicketPurchaseBinding4(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 2 handler: a change to the saved list's value sets bit 0x4, which redoes only the 0x1c
     * group plus any others already dirty.
     */
    private boolean onChangeSavedTokenPayments(MutableLiveData<ArrayList<SavedTokenPayment>> SavedTokenPayments, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 handler, for the processing LiveData; it sets bit 0x2, which selects the
     * savedTokenArrow image group.
     */
    private boolean onChangeIsLoading(MutableLiveData<Boolean> IsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 handler, for the enabled LiveData; it sets bit 0x1, which selects the enabledArrow
     * image and enabledSection visibility group.
     */
    private boolean onChangeEnabled(MutableLiveData<Boolean> Enabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * A new model sets bit 0x8, which is part of all three group masks, so every group is read
     * again from the new model.
     */
    @Override
    public void setViewModel(@Nullable app.ticketpurchase.TicketingContentViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        // Tells property listeners that variable id 220 changed before the rebind is scheduled.
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means changes that arrive during the pass
        // set fresh bits for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.util.ArrayList<app.zalvelor.model.SavedTokenPayment>> viewModelSavedTokenPayments = null;
        java.util.ArrayList<app.zalvelor.model.SavedTokenPayment> viewModelSavedTokenPaymentsGetValue = null;
        java.lang.String viewModelSavedTokenPaymentsSummary = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelProcessing = null;
        // The model is read once into a local, so a model swapped in during the pass is handled by
        // the next pass.
        app.ticketpurchase.TicketingContentViewModel viewModel = this.viewModel;
        int viewModelSavedTokenPaymentsGetValueSizeInt1 = 0;
        android.graphics.drawable.Drawable savedTokenArrowDrawable = null;
        java.lang.Boolean viewModelProcessingGetValue = null;
        java.lang.Boolean viewModelEnabledGetValue = null;
        android.graphics.drawable.Drawable enabledArrowDrawable = null;
        boolean viewModelEnabledGetValue1 = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnabled = null;
        boolean viewModelSavedTokenPaymentsGetValueSize0 = false;
        int viewModelProcessingGetValue1VISIBLEVIEWGONE = 0;
        int viewModelEnabledGetValue1VISIBLEVIEWGONE = 0;
        boolean viewModelProcessingGetValue1 = false;

        // 0x1f is the union of all input bits; the result flags from 0x20 upward are only set
        // inside this block.
        if ((dirtyFlags & 0x1fL) != 0) {


            // The enabled group: bit 0x1 (value changed), 0x8 (new model) or 0x10 (full refresh).
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enabled
                        viewModelEnabled = viewModel.enabled;
                    }
                    // Registers slot 0 again, even with null, so only the current model's enabled
                    // LiveData is observed.
                    updateLiveDataRegistration(0, viewModelEnabled);


                    if (viewModelEnabled != null) {
                        // read viewModel.enabled.getValue()
                        viewModelEnabledGetValue = viewModelEnabled.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.enabled.getValue())
                    viewModelEnabledGetValue1 = ViewDataBinding.safeUnbox(viewModelEnabledGetValue);
                // Bits 0x800 and 0x1000 only record the branch taken; nothing later reads them.
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelEnabledGetValue1) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read enabled ? v3_icon_arrow_down : v3_icon_arrow_up
                    enabledArrowDrawable = (viewModelEnabledGetValue1) ? DrawableUtils.getDrawable(enabledArrow.getContext(), R.drawable.v3_icon_arrow_down) : DrawableUtils.getDrawable(enabledArrow.getContext(), R.drawable.v3_icon_arrow_up);
            }

            // The processing group: 0x2, 0x8 or 0x10. A null model or null value unboxes to false,
            // which gives the v3_icon_arrow_down image.
            if ((dirtyFlags & 0x1aL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.processing
                        viewModelProcessing = viewModel.processing;
                    }
                    // Registers slot 1, matching the onChangeIsLoading case in onFieldChange.
                    updateLiveDataRegistration(1, viewModelProcessing);


                    if (viewModelProcessing != null) {
                        // read viewModel.processing.getValue()
                        viewModelProcessingGetValue = viewModelProcessing.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.processing.getValue())
                    viewModelProcessingGetValue1 = ViewDataBinding.safeUnbox(viewModelProcessingGetValue);
                // Bits 0x80 and 0x100 only record the branch taken.
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelProcessingGetValue1) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read processing ? v3_icon_arrow_up : v3_icon_arrow_down
                    savedTokenArrowDrawable = (viewModelProcessingGetValue1) ? DrawableUtils.getDrawable(savedTokenArrow.getContext(), R.drawable.v3_icon_arrow_up) : DrawableUtils.getDrawable(savedTokenArrow.getContext(), R.drawable.v3_icon_arrow_down);
            }

            // The saved-token group: 0x4, 0x8 or 0x10.
            if ((dirtyFlags & 0x1cL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.savedTokenPayments
                        viewModelSavedTokenPayments = viewModel.savedTokenPayments;
                    }
                    // Registers slot 2 so changes to the list reach onChangeSavedTokenPayments.
                    updateLiveDataRegistration(2, viewModelSavedTokenPayments);


                    if (viewModelSavedTokenPayments != null) {
                        // read viewModel.savedTokenPayments.getValue()
                        viewModelSavedTokenPaymentsGetValue = viewModelSavedTokenPayments.getValue();
                    }


                    // When the list itself is null, the empty flag stays false and the size stays
                    // 0. So a null list gives the "other" summary, visible sections and a hidden
                    // arrow, while an empty list gives the "normal" summary and hides both
                    // sections.
                    if (viewModelSavedTokenPaymentsGetValue != null) {
                        // read viewModel.savedTokenPayments.getValue().isEmpty()
                        viewModelSavedTokenPaymentsGetValueSize0 = viewModelSavedTokenPaymentsGetValue.isEmpty();
                        // read viewModel.savedTokenPayments.getValue().size()
                        viewModelSavedTokenPaymentsGetValueSizeInt1 = viewModelSavedTokenPaymentsGetValue.size();
                    }
                // Bits 0x200 to 0x4000 only record which branches were taken; nothing after this
                // reads them.
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelSavedTokenPaymentsGetValueSize0) {
                            dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x2000L;
                    }
                }
                // Worked example: a list of 3 gives isEmpty false and size 3, so the summary text
                // is lr_ticket_purchase_summary_other, both sections are VISIBLE and
                // savedTokenArrow is VISIBLE; a list of 1 gives the same except the arrow is GONE.
                if((dirtyFlags & 0x1cL) != 0) {
                    dirtyFlags |= viewModelSavedTokenPaymentsGetValueSizeInt1 > 1 ? 0x40L : 0x20L;
                }


                    // read savedTokenPayments.isEmpty() ?resources.getString(R.string.lr_ticket_purchase_summary_normal) : resources.getString(R.string.lr_ticket_purchase_summary_other)
                    viewModelSavedTokenPaymentsSummary = summaryText.getResources().getString((viewModelSavedTokenPaymentsGetValueSize0) ? (R.string.lr_ticket_purchase_summary_normal) : (R.string.lr_ticket_purchase_summary_other));


                    // read savedTokenPayments.isEmpty() ? View.GONE : View.VISIBLE
                    viewModelProcessingGetValue1VISIBLEVIEWGONE = ((viewModelSavedTokenPaymentsGetValueSize0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


                    // read savedTokenPayments.size() > 1 ? View.VISIBLE : View.GONE
                    viewModelEnabledGetValue1VISIBLEVIEWGONE = ((viewModelSavedTokenPaymentsGetValueSizeInt1 > 1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // savedTokenArrow's image depends on processing, but its visibility is set in the 0x1c
        // block below from the list size, so the two can update in separate passes.
        if ((dirtyFlags & 0x1aL) != 0) {

            ImageBindingAdapter.setImage(this.savedTokenArrow, savedTokenArrowDrawable);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            ImageBindingAdapter.setImage(this.enabledArrow, enabledArrowDrawable);
            // The same unboxed enabled value drives both the arrow direction and whether
            // enabledSection is shown.
            app.common.view.ViewExtensionsKt.setVisible(this.enabledSection, viewModelEnabledGetValue1);
        }
        // Despite their names, viewModelEnabledGetValue1VISIBLEVIEWGONE holds the size > 1 result
        // and viewModelProcessingGetValue1VISIBLEVIEWGONE holds the isEmpty result, both taken
        // from savedTokenPayments.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.savedTokenArrow.setVisibility(viewModelEnabledGetValue1VISIBLEVIEWGONE);
            // Both sections share one value: GONE for an empty list, VISIBLE otherwise.
            this.savedTokenSection.setVisibility(viewModelProcessingGetValue1VISIBLEVIEWGONE);
            this.savedPaymentsSection.setVisibility(viewModelProcessingGetValue1VISIBLEVIEWGONE);
            binding.TextBindingAdapter.setText(this.summaryText, viewModelSavedTokenPaymentsSummary);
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
            // Bit 0x10 alone is a full refresh, because each group mask includes it.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers here must match the updateLiveDataRegistration indices in
        // executeBindings: 0 is enabled, 1 is processing, 2 is savedTokenPayments.
        switch (localFieldId) {
            case 0 :
                return onChangeEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeIsLoading((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeSavedTokenPayments((MutableLiveData<ArrayList<SavedTokenPayment>>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 220 is the only variable accepted; any other id returns false.
        if (220 == variableId) {
            setViewModel((app.ticketpurchase.TicketingContentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private TicketPurchaseBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed slots used by the three LiveData registrations.
        super(bindingComponent, root, 3
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.TextView) bindings[9]
            , (com.lihang.ShadowLayout) bindings[1]
            , (android.widget.TextView) bindings[34]
            , (android.widget.ScrollView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[37]
            );
        // These views, together with the root, are the seven slots 0 to 6 left out of
        // sViewsWithIds; their tags are cleared once mapping has found them.
        this.savedTokenArrow.setTag(null);
        this.enabledArrow.setTag(null);
        this.savedTokenSection.setTag(null);
        this.enabledSection.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.savedPaymentsSection.setTag(null);
        this.summaryText.setTag(null);
        setRootTag(root);
        // Starts the first pass with bit 0x10, so every group is evaluated once even before a
        // model is set.
        invalidateAll();
    }

}
