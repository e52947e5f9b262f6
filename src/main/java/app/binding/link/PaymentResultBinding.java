/*
 * Fills the payment result screen from the PayResult held in the view model's payResult LiveData.
 * setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind; a LiveData change
 * reaches onFieldChange, then onPayResultChanged, which sets bit 0x1. executeBindings copies and
 * clears those bits under the object lock, re-registers the LiveData, reads its current value,
 * derives texts and visibilities from wasSuccess and style, and writes them to the views. Because
 * every view update sits behind the one 0x7 mask, any of the three bits rewrites every bound view.
 */
package app.binding.link;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.ui.zalvelor.entity.PayResult;
import com.fenbetec.mtrmobile.v3.ui.zalvelor.viewModel.ZalveLorViewModel3;
import adapters.TextBindingAdapter;

/**
 * 結帳完成資訊
 */
public class PaymentResultBinding extends PaymentResultBaseBinding {

    /**
     * No included sub-layouts, so mapBindings resolves only this layout's own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Puts views bound only by id into fixed array slots 13 to 27; the slots below 13 are filled
     * by mapBindings from the layout's binding tags on the views that carry expressions.
     */
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.scrollView, 13);
        VIEWS_WITH_IDS.put(R.id.textView4, 14);
        VIEWS_WITH_IDS.put(R.id.textView6, 15);
        VIEWS_WITH_IDS.put(R.id.tv_ticket_id_name, 16);
        VIEWS_WITH_IDS.put(R.id.station, 17);
        VIEWS_WITH_IDS.put(R.id.textView7, 18);
        VIEWS_WITH_IDS.put(R.id.textView8, 19);
        VIEWS_WITH_IDS.put(R.id.textView9, 20);
        VIEWS_WITH_IDS.put(R.id.cardViewSavePay, 21);
        VIEWS_WITH_IDS.put(R.id.ivContent3, 22);
        VIEWS_WITH_IDS.put(R.id.tvContent3, 23);
        VIEWS_WITH_IDS.put(R.id.tv_error_remark, 24);
        VIEWS_WITH_IDS.put(R.id.textView10, 25);
        VIEWS_WITH_IDS.put(R.id.bottomBtnSection, 26);
        VIEWS_WITH_IDS.put(R.id.appBar, 27);
    }
    // views
    @NonNull
    private final LinearLayout stationLayout;
    /**
     * These labels and the two layouts around them are kept private because only executeBindings
     * writes to them.
     */
    @NonNull
    private final TextView startStationLabel;
    @NonNull
    private final TextView endStationLabel;
    @NonNull
    private final LinearLayout priceLayout;

    /**
     * mapBindings walks root and returns 28 slots, indices 0 to 27, which the private constructor
     * unpacks.
     */
    public PaymentResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, INCLUDES, VIEWS_WITH_IDS));
    }
    /**
     * Each cast must match the view type at that index; for example, slot 0 is the root
     * RelativeLayout and slot 27 is the view registered for R.id.appBar. The 1 passed up is the
     * count of observed LiveData fields and matches local field id 0 in
     * updateLiveDataRegistration.
     */
    private PaymentResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[27]
            , (com.lihang.ShadowLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ScrollView) bindings[13]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[12]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            );
        // Clears the binding tags that mapBindings used on every view with an expression;
        // setRootTag then marks root as belonging to this binding.
        this.dateView.setTag(null);
        this.numberView.setTag(null);
        this.stationLayout = (android.widget.LinearLayout) bindings[1];
        this.stationLayout.setTag(null);
        this.startStationLabel = (android.widget.TextView) bindings[5];
        this.startStationLabel.setTag(null);
        this.endStationLabel = (android.widget.TextView) bindings[6];
        this.endStationLabel.setTag(null);
        this.priceLayout = (android.widget.LinearLayout) bindings[9];
        this.priceLayout.setTag(null);
        this.priceView.setTag(null);
        this.rootLayout.setTag(null);
        this.statusView.setTag(null);
        this.confirmButton.setTag(null);
        this.retryButton.setTag(null);
        this.ticketNumberView.setTag(null);
        this.ticketIdView.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views show values from the model, or defaults when
        // no model is set, before any setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0x4 is the full-rebind bit and falls inside the 0x7 mask in executeBindings, so the
        // next pass rewrites every view. Assigning instead of OR-ing replaces any bits that were
        // already pending, which that full pass covers anyway.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use, so a bit set from another thread is seen; any
        // nonzero bit means the views are stale.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 205, the id setViewModel notifies, is accepted. Any other id returns
        // false so the caller knows this layout does not declare it, and a non-null value of
        // another type for 205 throws ClassCastException at the cast.
        boolean variableSet = true;
        if (205 == variableId) {
            setViewModel((com.fenbetec.mtrmobile.v3.ui.zalvelor.viewModel.ZalveLorViewModel3) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.fenbetec.mtrmobile.v3.ui.zalvelor.viewModel.ZalveLorViewModel3 ViewModel) {
        // The field is assigned first, so the rebind requested below reads the new model. Bit 0x2
        // alone is enough because every view update sits under the 0x7 mask.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells property-change listeners on this binding that variable 205 changed.
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the payResult LiveData registered in executeBindings; it is the only id
        // registered, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onPayResultChanged((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onPayResultChanged(androidx.lifecycle.LiveData PayResult, int fieldId) {
        // fieldId 0 means the LiveData's value changed. Returning true lets the base class
        // schedule a rebind, which picks up bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change that arrives during the pass sets a
        // fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay when the model, its LiveData or the LiveData's value is null:
        // wasSuccess false and every text null, so the views take the wasSuccess-false branches.
        boolean payResultWasSuccess = false;
        String payResultNumber = null;
        String confirmButtonText = null;
        androidx.lifecycle.LiveData payResult = null;
        int payResultWasSuccessViewGONEViewVISIBLE = 0;
        String retryButtonText = null;
        int stationLayoutPayResultWasSuccessViewVISIBLEViewGONE = 0;
        ZalveLorViewModel3 viewModel = mViewModel;
        String payResultDate = null;
        PayResult payResultStyleGetResult = null;
        String payResultStyle = null;
        String payResultStartStation = null;
        String payResultEndStation = null;
        String payResultPrice = null;
        String payResultTicketId = null;
        boolean payResultStyleJavaLangStringEmpty = false;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.payResult
                    payResult = viewModel.getPayResult();
                }
                // Registration runs on every pass. If the model now returns a different LiveData,
                // or null, the old one is dropped and its later changes no longer reach
                // onPayResultChanged. LiveData updates arrive only while a lifecycle owner is set
                // on the binding.
                updateLiveDataRegistration(0, payResult);


                // getValue is read synchronously; a LiveData that holds no value yet yields null
                // and leaves the defaults above in place.
                if (payResult != null) {
                    // read viewModel.payResult.getValue()
                    payResultStyleGetResult = (PayResult) payResult.getValue();
                }

                // All eight properties are read from this one snapshot, so a single pass never
                // mixes fields from two PayResult values.
                if (payResultStyleGetResult != null) {
                    // read viewModel.payResult.getValue().wasSuccess
                    payResultWasSuccess = payResultStyleGetResult.getWasSuccess();
                    // read viewModel.payResult.getValue().number
                    payResultNumber = payResultStyleGetResult.getNumber();
                    // read viewModel.payResult.getValue().ticketId
                    payResultTicketId = payResultStyleGetResult.getTicketId();
                    // read viewModel.payResult.getValue().endStation
                    payResultEndStation = payResultStyleGetResult.getEndStation();
                    // read viewModel.payResult.getValue().startStation
                    payResultStartStation = payResultStyleGetResult.getStartStation();
                    // read viewModel.payResult.getValue().price
                    payResultPrice = payResultStyleGetResult.getPrice();
                    // read viewModel.payResult.getValue().date
                    payResultDate = payResultStyleGetResult.getDate();
                    // read viewModel.payResult.getValue().style
                    payResultStyle = payResultStyleGetResult.getStyle();
                }
            // Everything derived below depends only on wasSuccess. For example, true gives
            // priceLayout GONE, stationLayout VISIBLE, confirm text
            // v3_city_saver_card_action_register_local and retry text
            // v3_city_saver_card_success_button. False flips both visibilities and uses
            // v3_city_saver_card_action_button_7 and v3_city_saver_card_err_button.
            if((dirtyFlags & 0x7L) != 0) {
                if(payResultWasSuccess) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
            }


                // read viewModel.payResult.getValue().wasSuccess ? View.GONE:View.VISIBLE
                payResultWasSuccessViewGONEViewVISIBLE = ((payResultWasSuccess) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModel.payResult.getValue().wasSuccess ? R.string.v3_city_saver_card_action_register_local : R.string.v3_city_saver_card_action_button_7
                confirmButtonText = confirmButton.getResources().getString(((payResultWasSuccess) ? (R.string.v3_city_saver_card_action_register_local) : (R.string.v3_city_saver_card_action_button_7)));
                // read viewModel.payResult.getValue().wasSuccess ? View.VISIBLE : View.GONE
                stationLayoutPayResultWasSuccessViewVISIBLEViewGONE = ((payResultWasSuccess) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.payResult.getValue().wasSuccess ? R.string.v3_city_saver_card_success_button : R.string.v3_city_saver_card_err_button
                retryButtonText = ((payResultWasSuccess) ? (retryButton.getResources().getString(R.string.v3_city_saver_card_success_button)) : (retryButton.getResources().getString(R.string.v3_city_saver_card_err_button)));
                // read android.text.TextUtils.isEmpty(viewModel.payResult.getValue().style)
                payResultStyleJavaLangStringEmpty = android.text.TextUtils.isEmpty(payResultStyle);
            // TextUtils.isEmpty treats null and the empty string alike, so a missing style and an
            // empty style both lead to the default status text.
            if((dirtyFlags & 0x7L) != 0) {
                if(payResultStyleJavaLangStringEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }

        // A non-empty style is shown as it is. For example, style null or "" shows the
        // v3_city_saver_pay_success_style_content string instead.
        String payResultStyleJavaLangStringEmptyStatusViewResourcesViewStatusViewResources = null;
        if ((dirtyFlags & 0x7L) != 0) {

                // read android.text.TextUtils.isEmpty(viewModel.payResult.getValue().style) ? statusView.getResources().getString(R.string.v3_city_saver_pay_success_style_content) : viewModel.payResult.getValue().style
                payResultStyleJavaLangStringEmptyStatusViewResourcesViewStatusViewResources = ((payResultStyleJavaLangStringEmpty) ? (statusView.getResources().getString(R.string.v3_city_saver_pay_success_style_content)) : (payResultStyle));
        }
        // All writes share one block behind the 0x7 mask, so a change to any bit rewrites every
        // bound view, including views whose values did not change.
        if ((dirtyFlags & 0x7L) != 0) {

            TextBindingAdapter.setText(this.dateView, payResultDate);
            TextBindingAdapter.setText(this.numberView, payResultNumber);
            this.stationLayout.setVisibility(stationLayoutPayResultWasSuccessViewVISIBLEViewGONE);
            TextBindingAdapter.setText(this.startStationLabel, payResultStartStation);
            TextBindingAdapter.setText(this.endStationLabel, payResultEndStation);
            this.priceLayout.setVisibility(payResultWasSuccessViewGONEViewVISIBLE);
            TextBindingAdapter.setText(this.priceView, payResultPrice);
            TextBindingAdapter.setText(this.statusView, payResultStyleJavaLangStringEmptyStatusViewResourcesViewStatusViewResources);
            TextBindingAdapter.setText(this.confirmButton, confirmButtonText);
            TextBindingAdapter.setText(this.retryButton, retryButtonText);
            // Gets the same number as numberView, so both views always show one value.
            TextBindingAdapter.setText(this.ticketNumberView, payResultNumber);
            TextBindingAdapter.setText(this.ticketIdView, payResultTicketId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.payResult
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
