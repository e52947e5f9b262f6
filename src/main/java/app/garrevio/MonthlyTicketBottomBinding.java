/*
 * Binds a payment result layout to a PaymentResultViewModel, whose paymentSuccess LiveData picks
 * which of two LinearLayout sections is shown, whether the left button is visible and which string
 * it shows. Setting the view model, or a change in that LiveData, ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings then snapshots and clears the flags, re-registers the
 * LiveData observer and writes view state only for the bits set. Window insets are applied only on
 * the full-invalidation bit 0x4.
 */
package app.garrevio;

import com.airbnb.lottie.R;
import binding.TextBindingAdapter;

public class MonthlyTicketBottomBinding extends TicketBindingBase  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps three ids to slots 5, 6 and 7 of the eight-slot bindings array; the constructor reads
     * slots 0 to 4 without an id entry here.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 5);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.bottomBtnSection, 6);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.appBar, 7);
    }

    /**
     * Bits as used below: 0x1 means the paymentSuccess LiveData changed, 0x2 means viewModel was
     * replaced and 0x4 means full invalidation. The starting -1 means everything is pending.
     */
    private long mDirtyFlags = -1L;
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView1;

    public MonthlyTicketBottomBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MonthlyTicketBottomBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for the paymentSuccess LiveData
        // registered in executeBindings.
        super(bindingComponent, root, 1
            ,(com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[7]
            , (com.lihang.ShadowLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ScrollView) bindings[5]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            );
        // mboundView0 holds slot 1 and mboundView1 holds slot 2. executeBindings shows the first
        // when paymentSuccess is true and the second when it is false.
        this.mboundView0 = (android.widget.LinearLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[2];
        this.mboundView1.setTag(null);
        this.contentLayout.setTag(null);
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any 0x1 or 0x2 bits. That loses nothing, because 0x4 alone passes the
                // 0x7 checks in executeBindings.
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

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 220 is the variable id for viewModel; any other id returns false and nothing is stored.
        if (220 == variableId) {
            setViewModel((ticket.viewmodel.PaymentResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable ticket.viewmodel.PaymentResultViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 makes the next pass re-read paymentSuccess and re-register its observer, since a
            // new view model may hold a different LiveData.
            mDirtyFlags |= 0x2L;
        }
        // Tells anything observing this binding that variable 220 changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, the LiveData registered by
        // updateLiveDataRegistration(0, ...); any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModel, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the catch-all change id that a LiveData value change reports.
            // Returning true asks the runtime to rebind.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a change that arrives while views
        // are being updated sets bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ticket.viewmodel.PaymentResultViewModel viewModel = this.viewModel;
        java.lang.String rightButtonBindingInt2String = null;
        java.lang.String leftButtonBindingInt2String = null;
        int viewModelPaymentSuccessViewGONEViewVISIBLE = 0;
        int viewModelPaymentSuccessViewGONEViewVISIBLE1 = 0;
        java.lang.Boolean viewModelPaymentSuccessGetValue = null;
        boolean viewModelPaymentSuccessGetValue1 = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPaymentSuccess = null;

        // 0x7 covers a LiveData change, a viewModel change and full invalidation, and any of them
        // recomputes every paymentSuccess-driven value.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.paymentSuccess
                    viewModelPaymentSuccess = viewModel.getPaymentSuccess();
                }
                // Runs even when viewModel is null. Passing null drops the observer on the
                // previous LiveData, so a replaced view model no longer triggers rebinds.
                updateLiveDataRegistration(0, viewModelPaymentSuccess);


                // With no view model, no LiveData or no value posted yet, the value stays null,
                // and safeUnbox below turns null into false. So the default is the failure state:
                // slot 2 and the left button visible, slot 1 gone, and the left text set to the
                // v3_ticket_monthly_buy_again string.
                if (viewModelPaymentSuccess != null) {
                    // read viewModel.paymentSuccess.getValue()
                    viewModelPaymentSuccessGetValue = viewModelPaymentSuccess.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.paymentSuccess.getValue())
                viewModelPaymentSuccessGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPaymentSuccessGetValue);
            // Example: a true value sets 0x10, 0x40, 0x100 and then 0x400 in the local copy, and a
            // false value sets 0x8, 0x20, 0x80 and 0x200. Only mDirtyFlags, already cleared,
            // persists between passes.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelPaymentSuccessGetValue1) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelPaymentSuccessGetValue1) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.paymentSuccess.getValue()) ? View.GONE : View.VISIBLE
                viewModelPaymentSuccessViewGONEViewVISIBLE = ((viewModelPaymentSuccessGetValue1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.paymentSuccess.getValue()) ? com.fenbetec.mtrmobile.R.string.v3_city_saver_card_action_button_8 : com.fenbetec.mtrmobile.R.string.v3_ticket_monthly_buy_again
            leftButtonBindingInt2String = leftButton.getResources().getString(((viewModelPaymentSuccessGetValue1) ? com.fenbetec.mtrmobile.R.string.v3_city_saver_card_action_button_8 : com.fenbetec.mtrmobile.R.string.v3_ticket_monthly_buy_again));
            // read rightButton.getResources().getString(com.fenbetec.mtrmobile.R.string.v3_ticket_monthly_go_ticket)
            rightButtonBindingInt2String = rightButton.getResources().getString(com.fenbetec.mtrmobile.R.string.v3_ticket_monthly_go_ticket);
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.paymentSuccess.getValue()) ? View.VISIBLE : View.GONE
            viewModelPaymentSuccessViewGONEViewVISIBLE1 = ((viewModelPaymentSuccessGetValue1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: paymentSuccess true gives mboundView0 VISIBLE and mboundView1 and
            // leftButton GONE. The hidden left button still receives the
            // v3_city_saver_card_action_button_8 text.
            this.mboundView0.setVisibility(viewModelPaymentSuccessViewGONEViewVISIBLE1);
            this.mboundView1.setVisibility(viewModelPaymentSuccessViewGONEViewVISIBLE);
            this.leftButton.setVisibility(viewModelPaymentSuccessViewGONEViewVISIBLE);
            TextBindingAdapter.setText(this.leftButton, leftButtonBindingInt2String);
            // The right button text never varies, yet it is rewritten on every pass through this
            // block, not only on 0x4.
            TextBindingAdapter.setText(this.rightButton, rightButtonBindingInt2String);
        }
        // Insets are applied only on construction or invalidateAll, not on view model or LiveData
        // changes, since their arguments are just contentLayout and appBar.
        if ((dirtyFlags & 0x4L) != 0) {

            com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout.applyInsets(this.contentLayout, appBar, null);
        }
    }
}
