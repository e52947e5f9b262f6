/*
 * Shows the ticket purchase summary, lets the user pick one payment method or saved card, and runs
 * checkout. onCreateView reads fares, counts and stations from the activity-wide sharedState into
 * fields, renders them, wires clicks and observes three LiveData sources that build the payment
 * lists and report timeouts. The chosen payment is held in paymentMethodCode, tokenKey and expiry,
 * which the cell click listener and populateSavedCards write. The pay button runs its checks and
 * sets processing. It then goes through an optional session refresh, startPaymentFlow, issueTicket
 * (SJQRWrapper), submitOrder (PaymentFlow) and fetchTicketDetails, and ends on the result
 * activity. Failure callbacks clear processing so the button works again.
 */
package com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import app.binding8.PageLayoutBinding;
import app.deeplink.PaymentFlow;
import androidx.activity.result.contract.ActivityResultContracts;
import app.search3.TicketSummaryViewModel;
import app.search3.TicketingContentViewModel;
import app.viewmodel4.TicketPaymentViewModel;

import com.cp.mtrapi.response.HRRoutesResponse;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.LSPrePurchaseItem;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.LSStation;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.SJQRWrapper;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.ui.LSSJQRBaseFragment;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.HRMobileTicketingContent;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response.LSOPSPaymentSummaryResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response.LSOPSPaymentTokenListResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response.LSOPSPaymentTokenResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.tools.UserTracker;
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.PointsMultipler;
import com.fenbetec.mtrmobile.v3.common.CommonHelper;
import com.fenbetec.mtrmobile.v3.ui.zalvelor.entity.SavedPayment;
import com.fenbetec.mtrmobile.v3.ui.zalvelor.entity.SavedTokenPayment;
import com.fenbetec.mtrmobile.v3.ui.zalvelor.wight.PaymentCell;
import com.fenbetec.mtrmobile.v3.ui.zalvelor.wight.SavePaymentCell;
import com.fenbetec.mtrmobile.v3.utils.AppUtils;
import com.fenbetec.mtrmobile.v3.utils.ViewExtensions;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import ui.dialog.CommonDialog;

import utilV2.AppLogger;

@SuppressWarnings("ALL")
public class LSTicketingSummaryFragment extends LSSJQRBaseFragment {

    /**
     * Inflated in onCreateView. layoutB holds the payment method cells and layoutC holds the saved
     * card cells; both are emptied and rebuilt on each load.
     */
    private PageLayoutBinding binding;
    /**
     * Fragment-scoped. Supplies the ticket content and the enabled/ready toggles. Holds the
     * SavedPayment and SavedTokenPayment lists whose wasSelected flags the click listener keeps in
     * step with the cells.
     */
    private TicketingContentViewModel summaryViewModel;

    /**
     * Taken from the hosting LSTicketPurchaseActivity, so it is shared with the other purchase
     * screens. Every fare, count and station read here comes from it as a string. Clearing
     * selectedTimeLiveData on back or timeout changes what those screens see.
     */
    private TicketSummaryViewModel sharedState;
    /**
     * Fragment-scoped. Provides the saved token list, the method map used to match cards to
     * methods, and the last-train checks used before paying.
     */
    private TicketPaymentViewModel viewModel;
    private ViewGroup container;

    /**
     * Current payment choice. An empty paymentMethodCode means nothing is chosen, and onPayClick
     * refuses to go on. tokenKey and expiry are non-empty only when a saved card is chosen.
     */
    private String paymentMethodCode, tokenKey, expiry;
    private String startStation, destinationStation;



    /**
     * Parsed from sharedState strings in loadFareValues. adultCount and concessionaryCount become
     * the quantities of the two purchase items and decide which summary rows are visible.
     */
    private int concessionaryCount, adultCount, passQuantity, familyQuantity;
    /**
     * Parsed as floats in loadFareValues. adultFare and concessionaryFare are shown and sent as
     * the item fares. A positive couponValue makes renderSummary fill the coupon and total labels.
     */
    private float adultFare, concessionaryFare, groupFare, studentFare, concessionarySubtotal, subtotal, couponValue;
    /**
     * Replaced in loadFareValues by the shared value. renderSummary and buildPurchaseItems unbox
     * it, so that shared value must not be null. It picks the first-class or standard label and
     * seat class.
     */
    private Boolean firstClass = false;

    /**
     * Registered in onCreateView. It opens the result screen, and its callback passes any returned
     * salesId back to submitOrder.
     */
    private ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Parsed from totalPriceLiveData. It falls back to 0 when that string is null or not a number.
     */
    private float totalPrice = 0;
    /**
     * Set on a session timeout that arrives while not resumed; cleared once a timeout dialog is
     * shown or dismissed.
     */
    private boolean timedOut = false;
    /**
     * True between onResume and onStop. It decides whether a timeout dialog can be shown at once
     * or must wait for the next resume.
     */
    private boolean resumed = false;
    /**
     * Blocks a second pay tap while a checkout is running. It is set just before payment starts
     * and cleared by the failure callbacks, the not-ready branch of startPaymentFlow and onResume.
     */
    private boolean processing = false;
    private boolean usingSavedToken = false;


    /**
     * Needs binding to exist, so onCreateView calls it after inflation. It wires the back arrow,
     * the two list toggles and the pay button.
     */
    void bindClickListeners() {
        binding.actionBar.setLeftClickListener(this::onBackClick);
        binding.constraintA.setOnClickListener(this::onToggleAdultSelection);
        binding.constraintB.setOnClickListener(this::onToggleSavedCards);
        binding.contentContainer.setOnClickListener(this::onPayClick);
    }

    /**
     * The observers are tied to the view lifecycle owner, so they stop with the view. Ticket
     * content builds the payment method cells. A true totalDueLiveData value triggers timeout
     * handling. paymentSummaryState reports when saved cards can be built.
     */
    void observeViewModels() {
        summaryViewModel.ticketContentLiveData.observe(getViewLifecycleOwner(), content -> loadPaymentMethods((HRMobileTicketingContent) content));
        sharedState.totalDueLiveData.observe(getViewLifecycleOwner(), initialized -> onSessionTimeout((Boolean) initialized));
        viewModel.paymentSummaryState.observe(getViewLifecycleOwner(), flag -> onTokensLoaded((Boolean) flag));
    }

    // Keeps at most one payment option selected across the payment method and saved card lists.
    private View.OnClickListener cellClickListener = new View.OnClickListener() {
        // A tap toggles the tapped cell. Selecting clears every selection in the other list, both
        // the cell views and the model flags, and records the new payment fields. Deselecting
        // empties the fields. Then, in the tapped list, cells that match take the new state, and
        // the others are deselected only when selecting. Example: tapping an unselected saved card
        // fills tokenKey and expiry from it, and unselects every payment method cell and its
        // SavedPayment flag.
        @Override
        public void onClick(View v) {
            if (v instanceof PaymentCell) {
                PaymentCell cell = (PaymentCell) v;
                // A cell with no data only records the click and changes no selection.
                if (cell.getSavedPayment() == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The current state is read from the model's wasSelected flag, not from the view,
                // so the tap flips whatever the model last recorded.
                boolean isSelect = !cell.getSavedPayment().getWasSelected();
                if (isSelect) {
                    clearSavedCardSelections();
                    clearSavedTokenSelections();
                    // A plain payment method has no token, so tokenKey and expiry are emptied even
                    // when a saved card was chosen before.
                    paymentMethodCode = cell.getSavedPayment().getPayment().payment_method_code;
                    tokenKey = "";
                    expiry = "";
                } else {
                    paymentMethodCode = "";
                    tokenKey = "";
                    expiry = "";
                }

                List<SavedPayment> savePaymentList = (List<SavedPayment>) summaryViewModel.savePayments.getValue();

                for (int i = 0, count = binding.layoutB.getChildCount(); i < count; i++) {
                    View view = binding.layoutB.getChildAt(i);
                    if (view instanceof PaymentCell) {
                        PaymentCell aCell = (PaymentCell) view;
                        // Method cells are matched by payment method code, so all cells with the
                        // tapped code take its new state together.
                        if (!Objects.equals(aCell.getSavedPayment().getPayment().payment_method_code, cell.getSavedPayment().getPayment().payment_method_code)) {
                            if (isSelect) aCell.setSelect(false);
                        } else {
                            aCell.setSelect(isSelect);
                        }
                    }
                }

                // Updates the view model's list the same way as the views, so the flags agree with
                // the cells on the next tap.
                if (savePaymentList != null) {
                    for (int i = 0, count = savePaymentList.size(); i < count; i++) {
                        if (!Objects.equals(savePaymentList.get(i).getPayment().payment_method_code, cell.getSavedPayment().getPayment().payment_method_code)) {
                            if (isSelect) savePaymentList.get(i).setWasSelected(false);
                        } else {
                            savePaymentList.get(i).setWasSelected(isSelect);
                        }
                    }
                }
            } else if (v instanceof SavePaymentCell) {
                SavePaymentCell cell = (SavePaymentCell) v;
                if (cell.getSavedPayment() == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Same toggle as above, read from the saved card's own flag.
                boolean isSelect = !cell.getSavedPayment().getWasSelected();
                if (isSelect) {
                    clearPaymentSelections();
                    clearSavedPaymentSelections();
                    // A saved card fills all three fields, so submitOrder and openWebPayment can
                    // send its token and expiry.
                    paymentMethodCode = cell.getSavedPayment().getPayment_method_code();
                    tokenKey = cell.getSavedPayment().getTokenKey();
                    expiry = cell.getSavedPayment().getExpiry();
                } else {
                    paymentMethodCode = "";
                    tokenKey = "";
                    expiry = "";
                }

                List<SavedTokenPayment> savedTokenPaymentList = (List<SavedTokenPayment>) summaryViewModel.savedTokenPayments.getValue();


                for (int i = 0, count = binding.layoutC.getChildCount(); i < count; i++) {
                    View view = binding.layoutC.getChildAt(i);
                    if (view instanceof SavePaymentCell) {
                        SavePaymentCell aCell = (SavePaymentCell) view;
                        // Saved cards are matched by tokenKey instead of method code, because
                        // several cards can map to the same method.
                        if (!Objects.equals(aCell.getSavedPayment().getTokenKey(), cell.getSavedPayment().getTokenKey())) {
                            if (isSelect) aCell.setSelect(false);
                        } else {
                            aCell.setSelect(isSelect);
                        }
                    }
                }

                if (savedTokenPaymentList != null) {
                    for (int i = 0, count = savedTokenPaymentList.size(); i < count; i++) {
                        if (!Objects.equals(savedTokenPaymentList.get(i).getTokenKey(), cell.getSavedPayment().getTokenKey())) {
                            if (isSelect) savedTokenPaymentList.get(i).setWasSelected(false);
                        } else {
                            savedTokenPaymentList.get(i).setWasSelected(isSelect);
                        }
                    }
                }
            }
            // Click tracking runs once per tap, after the selection has been updated.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle savedInstanceState) {
        // Order matters here. The view models must exist before setViewModel. Fare fields must be
        // loaded before renderSummary reads them. The binding must be ready before listeners and
        // observers attach. The loading indicator shown below stays up until onTokensLoaded
        // dismisses it.
        binding = DataBindingUtil.inflate(inflater, R.layout.v3_lslrticket_purchase_summary, group, false);
        container = group;
        // The cast requires the host activity to be LSTicketPurchaseActivity. The same object is
        // then shared with that activity's other screens.
        sharedState = ((LSTicketPurchaseActivity) getActivity()).viewModel;
        viewModel = ViewModelProviders.of(this).get(TicketPaymentViewModel.class);
        summaryViewModel = ViewModelProviders.of(this).get(TicketingContentViewModel.class);
        binding.setViewModel(summaryViewModel);
        binding.setLifecycleOwner(this);
        ((LSTicketPurchaseActivity) requireActivity()).showLoading();
        loadFareValues();
        renderSummary();
        bindClickListeners();
        observeViewModels();
        // Registered during view creation, before the fragment is started, as the activity result
        // API requires.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onPaymentResult(result));
        return binding.getRoot();
    }

    @Override
    public void onInitialized(final boolean flag) {
        // May be called off the main thread. The flag is posted to the UI thread because
        // LiveData.setValue must run there, and it is dropped once the fragment is detached.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> setInitialized(flag));
    }

    /**
     * Action handler for confirm dialogs. Any button closes the dialog, but only Confirm runs the
     * action. A null action just closes it.
     */
    private static void runOnConfirm(Runnable action, CommonDialog dialog, CommonDialog.ButtonAction buttonAction) {
        dialog.dismiss();
        if (buttonAction == CommonDialog.ButtonAction.Confirm) {
            if (action != null) action.run();
        }
    }

    /**
     * Closes the dialog whatever button was pressed; the button is ignored.
     */
    private void dismissDialog(CommonDialog passwordRecommendDialog, CommonDialog.ButtonAction buttonAction) {
        passwordRecommendDialog.dismiss();
    }

    /**
     * isCancelable only controls dismissal by tapping outside. Button handling goes through
     * runOnConfirm, so only Confirm runs the runnable.
     */
    private void showConfirmDialog(String title, String message, Runnable runnable, boolean isCancelable) {

        CommonDialog.Builder builder = new CommonDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setConfirmText(getString(R.string.Button_Confirm));
        builder.setCanceledOnTouchOutside(isCancelable);
        builder.setOnActionListener((dialog, buttonAction) -> runOnConfirm(runnable, dialog, buttonAction));
        CommonDialog confirmDialog = builder.build();
        confirmDialog.show();
    }

    @Override
    public void onResume() {
        // Clearing processing here lets the pay button work again after the user comes back from
        // another screen. A timeout that arrived while away is shown after a one-second delay.
        // showTimeoutDialog checks again that the fragment is still resumed.
        super.onResume();
        resumed = true;
        processing = false;
        if (timedOut) {
            // Created in onResume on the main thread, so the delayed dialog runs on the main
            // looper.
            Handler h = new Handler();
            h.postDelayed(this::showTimeoutDialog, 1000);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        resumed = false;
    }

    private void showTimeoutDialog() {
        // If the fragment was detached or paused during the delay, timedOut stays set and the next
        // onResume tries again.
        if (getContext() == null || !resumed) return;
        timedOut = false;
        CommonDialog.Builder builder = new CommonDialog.Builder(requireContext());
        builder.setImageResId(R.drawable.v3_dialog_warn_icon);
        builder.setMessage("Timeout");
        builder.setCancelable(false);
        builder.setConfirmText(requireContext().getString(R.string.dialog_login_ok));
        // Confirming clears the shared selection and goes back, like the back button. The dialog
        // cannot be cancelled, so this is the only way out.
        builder.setOnActionListener((dialog, buttonAction) -> {
            dialog.dismiss();
            sharedState.selectedTimeLiveData.setValue(null);
            if (getActivity() != null) {
                MtrUtils.hideKeyboardActivity(getActivity());
                requireActivity().getOnBackPressedDispatcher().onBackPressed();
            }
        });
        builder.build().show();
    }

    /**
     * Null or false values are ignored. A true value sets balanceLiveData. If resumed, the timeout
     * dialog is shown now; otherwise timedOut is set for onResume. Example: a true value while
     * stopped sets timedOut to true, and nothing is shown until the fragment resumes.
     */
    private void onSessionTimeout(Boolean isInitialized) {
        if (!Boolean.TRUE.equals(isInitialized)) return;
        sharedState.balanceLiveData.setValue(true);
        timedOut = !resumed;
        if (resumed) {
            CommonDialog.Builder builder = new CommonDialog.Builder(requireContext());
            builder.setImageResId(R.drawable.v3_dialog_warn_icon);
            builder.setMessage("Timeout");
            builder.setCancelable(false);
            builder.setConfirmText(requireContext().getString(R.string.dialog_login_ok));
            builder.setOnActionListener((dialog, buttonAction) -> onTimeoutDismiss(dialog, buttonAction));
            builder.build().show();
        }
    }

    /**
     * Clears timedOut so a later resume does not show the dialog twice, then clears
     * selectedTimeLiveData and navigates back.
     */
    private void onTimeoutDismiss(CommonDialog dialog, CommonDialog.ButtonAction buttonAction) {
        dialog.dismiss();
        timedOut = false;
        sharedState.selectedTimeLiveData.setValue(null);
        if (getActivity() != null) {
            MtrUtils.hideKeyboardActivity(getActivity());
            requireActivity().getOnBackPressedDispatcher().onBackPressed();
        }
    }

    /**
     * selectedTimeLiveData is cleared before going back. If this screen is built again,
     * loadFareValues then takes the destination from selectedPassengerLiveData.
     */
    private void onBackClick(View view) {
        MtrUtils.hideKeyboardActivity(getActivity());
        sharedState.selectedTimeLiveData.setValue(null);
        requireActivity().getOnBackPressedDispatcher().onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onToggleAdultSelection(View view) {
        // The unboxing requires enabled to hold a value already; a null would throw here.
        boolean isEnabled = !(Boolean) summaryViewModel.enabled.getValue();
        summaryViewModel.setEnabled(isEnabled);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Flips ready. When expanding, every saved card is shown. When collapsing, only the selected
     * card stays visible. populateSavedCards reads the same flag for every card after the first.
     */
    private void onToggleSavedCards(View view) {
        boolean isEnabled = !(Boolean) summaryViewModel.ready.getValue();
        summaryViewModel.setReady(isEnabled);

        for (int i = 0, count = binding.layoutC.getChildCount(); i < count; i++) {
            View cell = binding.layoutC.getChildAt(i);
            if (cell instanceof SavePaymentCell) {
                // The visibility rule is read from each card's model flag, so it follows the last
                // selection made by the click listener.
                boolean isSelect = ((SavePaymentCell) cell).getSavedPayment().getWasSelected();
                if (isEnabled) ViewExtensions.setVisible(cell, true);
                else ViewExtensions.setVisible(cell, isSelect);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void setInitialized(boolean flag) {
        // loadingLiveData carries the readiness flag that startPaymentFlow checks before issuing
        // tickets.
        sharedState.loadingLiveData.setValue(flag);
    }

    void loadFareValues() {
        // Every value arrives as a string. A null or non-numeric string makes Integer.valueOf or
        // Float.valueOf throw, so sharedState must be filled before this screen is created. Only
        // totalPrice has a fallback.
        startStation = (String) sharedState.selectedStationLiveData.getValue();

        // A chosen time takes precedence. Without one, the destination comes from
        // selectedPassengerLiveData.
        if (sharedState.selectedTimeLiveData.getValue() == null) {
            destinationStation = (String) sharedState.selectedPassengerLiveData.getValue();
        } else {
            destinationStation = (String) sharedState.selectedTimeLiveData.getValue();
        }

        adultCount = Integer.valueOf((String) sharedState.childQuantity.getValue());
        adultFare = Float.valueOf((String) sharedState.adultQuantity.getValue());

        familyQuantity = Integer.valueOf((String) sharedState.familyQuantity.getValue());

        studentFare = Float.valueOf((String) sharedState.studentQuantity.getValue());

        subtotal = adultFare * adultCount + familyQuantity * studentFare;

        concessionaryCount = Integer.valueOf((String) sharedState.disabledQuantity.getValue());
        concessionaryFare = Float.valueOf((String) sharedState.seniorQuantity.getValue());

        passQuantity = Integer.valueOf((String) sharedState.passQuantity.getValue());

        groupFare = Float.valueOf((String) sharedState.groupQuantity.getValue());

        concessionarySubtotal = concessionaryFare * concessionaryCount + passQuantity * groupFare;

        couponValue = Float.valueOf((String) sharedState.couponQuantity.getValue());

        try {
            // parseFloat throws on null and on text that is not a number. Both cases fall back to
            // 0.
            totalPrice = Float.parseFloat((String) sharedState.totalPriceLiveData.getValue());
        } catch (Exception e) {
            totalPrice = 0.0F;
        }

        firstClass = (Boolean) sharedState.confirmEnabledLiveData.getValue();
    }

    void renderSummary() {
        // An empty station name leaves the label's layout default in place.
        if (!TextUtils.isEmpty(this.startStation)) {
            this.binding.labelB.setText(this.startStation);
        }

        if (!TextUtils.isEmpty(this.destinationStation)) {
            this.binding.labelC.setText(this.destinationStation);
        }

        if (!this.firstClass) {
            this.binding.statusB.setText(R.string.lr_ticket_purchase_summary_adult);
        } else {
            this.binding.statusB.setText(R.string.lr_ticket_purchase_summary_adult_first_class);
        }

        // The count is shown with an x prefix, for example x2 for two adults.
        this.binding.statusD.setText("x" + Integer.toString(this.adultCount));

        this.binding.statusC.setText(Float.toString(this.adultFare));

        // The adult row is hidden when adultCount is 0, but its text is still set.
        this.binding.rowContainer.setVisibility(this.adultCount > 0 ? View.VISIBLE : View.GONE);

        String titleB = getString(R.string.lr_ticket_purchase_summary_concessionary_first_class);

        if (!this.firstClass) {
            titleB = getString(R.string.lr_ticket_purchase_summary_concessionary);
        }
        // Title and count share one label. Example: standard class with concessionaryCount 3 gives
        // the concessionary title, three spaces, then x3.
        String countText = "x" + this.concessionaryCount;

        this.binding.labelA.setText(titleB + "   " + countText);
        this.binding.statusF.setText(Float.toString(this.concessionaryFare));
        this.binding.layoutA.setVisibility(this.concessionaryCount > 0 ? View.VISIBLE : View.GONE);
        // Coupon and total labels are written only for a positive coupon; otherwise the layout
        // values stay.
        if (this.couponValue > 0.0F) {
            this.binding.labelD.setText(Float.toString(this.couponValue));
            this.binding.titleText.setText((String) sharedState.totalPriceLiveData.getValue());
        }

        // Content description for the points row: the earn tip text followed by the total price
        // string.
        this.binding.layoutD.setContentDescription(getString(R.string.v3_earn_tip) + sharedState.totalPriceLiveData.getValue());
        updatePointsVisibility(CommonHelper.Companion.getPointsMultipliers());
    }

    /**
     * The points row shows only when some multiplier is both enabled and in the Transport
     * category. A null list hides it. Only whether a match exists matters, not which one.
     */
    private void updatePointsVisibility(List<PointsMultipler> multiplier) {
        if (multiplier == null) {
            binding.layoutD.setVisibility(View.GONE);
        } else {
            PointsMultipler m = null;
            for (PointsMultipler pointsMultipler : CommonHelper.Companion.getPointsMultipliers()) {
                if (pointsMultipler.getEnable() && pointsMultipler.getCategory().equals("Transport")) {
                    m = pointsMultipler;
                }
            }
            binding.layoutD.setVisibility(m != null ? View.VISIBLE : View.GONE);
        }
    }

    private void loadPaymentMethods(HRMobileTicketingContent content) {
        List<HRMobileTicketingContent.PaymentMethod> localList = new ArrayList<>();
        // Keeps only methods that support SJQR, excluding APPLEPAY. populatePaymentCells then also
        // drops methods with an empty code.
        for (int i = 0; i < content.payment_method.size(); i++) {
            HRMobileTicketingContent.PaymentMethod payment = content.payment_method.get(i);
            if (payment.isSupportSJQR() && !payment.payment_method_code.equals("APPLEPAY")) {
                localList.add(payment);
            }
        }
        populatePaymentCells(localList);
    }

    private void populatePaymentCells(List<HRMobileTicketingContent.PaymentMethod> paymentMethods) {
        if (paymentMethods == null) return;
        // Rebuilds layoutB and publishes a SavedPayment list in the same order as the cells, all
        // unselected. A null list leaves both untouched. An empty list clears the cells and
        // publishes an empty list.
        binding.layoutB.removeAllViews();
        List<SavedPayment> localList = new ArrayList<>();
        for (int i = 0, max = paymentMethods.size(); i < max; i++) {
            HRMobileTicketingContent.PaymentMethod pay = paymentMethods.get(i);
            if (!pay.isSupportSJQR() || TextUtils.isEmpty(pay.payment_method_code)) continue;
            SavedPayment savedPayment = new SavedPayment(false, pay);
            localList.add(savedPayment);
            PaymentCell cell = new PaymentCell(requireContext());
            cell.setUpPayment(savedPayment);
            cell.setOnClickListener(cellClickListener);
            // Tagged with the method code so the cell can be found by code.
            cell.setTag(pay.payment_method_code);
            binding.layoutB.addView(cell);
        }
        summaryViewModel.savePayment((ArrayList) localList);
    }

    private void onTokensLoaded(Boolean flag) {
        // The loading indicator from onCreateView is always dismissed here. Saved cards are built
        // only when the flag is true.
        LSTicketPurchaseActivity activity = (LSTicketPurchaseActivity) requireActivity();
        activity.dismissLoading();
        if (flag) {
            populateSavedCards(viewModel.paymentTokens.getValue().list, viewModel.paymentMethodMap.getValue());
        }
    }

    private void populateSavedCards(List<LSOPSPaymentTokenResponse> paymentTokens, HashMap<String, HRMobileTicketingContent.PaymentMethod> paymentMethodMap) {
        // Only tokens whose card type maps to a known SJQR method become cards. j counts accepted
        // tokens only. The first accepted card is selected, shown, and written into the payment
        // fields, replacing any method chosen before. Later cards are visible only while the list
        // is expanded. A null token list keeps the old cells but publishes an empty list.
        List<SavedTokenPayment> localList = new ArrayList<>();
        if (paymentTokens != null) {
            binding.layoutC.removeAllViews();
            for (int i = 0, j = 0, max = paymentTokens.size(); i < max; i++) {
                LSOPSPaymentTokenResponse token = paymentTokens.get(i);
                // Card types go through mapCardType first; for example MASTERCARD is looked up as
                // Master.
                HRMobileTicketingContent.PaymentMethod method = paymentMethodMap.get(mapCardType(token.cardType));
                if (method == null || !method.isSupportSJQR() || TextUtils.isEmpty(method.payment_method_code)) continue;
                // Counted after the skip, so j == 1 means the first accepted token even when
                // earlier tokens were dropped. For example, tokens [unsupported, A, B] make A the
                // selected card.
                j++;
                final SavePaymentCell cell = new SavePaymentCell(requireContext());
                // Only the first and last four characters of the token are shown.
                SavedTokenPayment localToken = new SavedTokenPayment(j == 1, method.payment_method_icon.url,
                        method.payment_method_code, token.tokenKey.substring(0, 4) + "-xxxx-xxxx-" + token.tokenKey.substring(token.tokenKey.length() - 4), token.tokenKey, token.cardType, token.expiry);
                localList.add(localToken);
                cell.setUpPayment(localToken);
                cell.setTag(localToken.getTokenKey());
                cell.setOnClickListener(cellClickListener);
                // The last-item style uses i, which counts every token including skipped ones.
                cell.applyDisabledStyle(i == paymentTokens.size() - 1);
                binding.layoutC.addView(cell);
                if (j == 1) {
                    ViewExtensions.setVisible(cell, true);
                    paymentMethodCode = localToken.getPayment_method_code();
                    tokenKey = localToken.getTokenKey();
                    expiry = localToken.getExpiry();
                } else {
                    // A non-true or null ready value hides the card.
                    ViewExtensions.setVisible(cell, Boolean.TRUE.equals(summaryViewModel.ready.getValue()));
                }
            }
            summaryViewModel.saveTokenPayment((ArrayList) localList);
        } else {
            summaryViewModel.saveTokenPayment((ArrayList) localList);
        }
    }


    private String mapCardType(final String cardType) {
        // Only MASTERCARD is renamed. Any other value, null included, passes through unchanged.
        return ("MASTERCARD".equals(cardType) ? "Master" : cardType);
    }

    /**
     * Clears only the views in layoutB. clearSavedPaymentSelections clears the matching model
     * flags, and the click listener calls both.
     */
    private void clearPaymentSelections() {
        for (int i = 0, count = binding.layoutB.getChildCount(); i < count; i++) {
            View view = binding.layoutB.getChildAt(i);
            if (view instanceof PaymentCell) {
                PaymentCell cell = (PaymentCell) view;
                cell.setSelect(false);
            }
        }
    }

    /**
     * Model side of clearPaymentSelections. A list not yet published is skipped.
     */
    private void clearSavedPaymentSelections() {
        List<SavedPayment> list = (List<SavedPayment>) summaryViewModel.savePayments.getValue();
        if (list != null) {
            for (int i = 0, max = list.size(); i < max; i++) {
                list.get(i).setWasSelected(false);
            }
        }
    }

    /**
     * Clears only the card views in layoutC. clearSavedTokenSelections clears their model flags.
     */
    private void clearSavedCardSelections() {
        for (int i = 0, count = binding.layoutC.getChildCount(); i < count; i++) {
            View view = binding.layoutC.getChildAt(i);
            if (view instanceof SavePaymentCell) {
                SavePaymentCell cell = (SavePaymentCell) view;
                cell.setSelect(false);
            }
        }
    }

    /**
     * Model side of clearSavedCardSelections. A list not yet published is skipped.
     */
    private void clearSavedTokenSelections() {
        List<SavedTokenPayment> list = (List<SavedTokenPayment>) summaryViewModel.savedTokenPayments.getValue();
        if (list != null) {
            for (int i = 0, max = list.size(); i < max; i++) {
                list.get(i).setWasSelected(false);
            }
        }
    }

    private void onPayClick(View view) {
        // The checks run in order, and each early return comes before processing is set: the
        // in-flight guard, a chosen method, presence of the app needed by the method, then the two
        // last-train checks on the stored route schedule. Every path records the click once.
        if (processing) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (TextUtils.isEmpty(paymentMethodCode)) {
            showAlertDialog(null, getString(R.string.ls_ticket_purchase_no_select_payment_msg), null);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        // Logged before the app checks, so the checkout event is sent even when a missing app
        // stops the flow.
        logCheckoutEvent();

        if ("WECHATPAYWAP".equals(paymentMethodCode)) {
            if (!checkWeChatInstalled()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }

        if ("OCTOPUS".equals(paymentMethodCode)) {
            if (!checkOctopusInstalled(requireActivity())) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }

        if (checkLastTrainDeparted((HRRoutesResponse) sharedState.errorLiveData.getValue())) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        if (checkLastTrainWarning((HRRoutesResponse) sharedState.errorLiveData.getValue())) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        ((baseActivity) getActivity()).showLoading(getString(R.string.loading));
        processing = true;
        // A logged-in member without a member record or thirdPartyID is refreshed first, and
        // payment waits on loginResult. A guest goes straight to payment with no token.
        if (AuthSession.getInstance().isLoggedIn()) {
            if (LsSessionManager.getMember() == null || TextUtils.isEmpty(LsSessionManager.getMember().thirdPartyID)) {
                LsSessionManager.getInstance().refreshIfLoggedIn(true);
                // Old observers are removed first, so repeated refreshes do not stack observers
                // that would each start a payment.
                LsSessionManager.getInstance().loginResult.removeObservers(getViewLifecycleOwner());
                LsSessionManager.getInstance().loginResult.observe(getViewLifecycleOwner(), state -> handleSessionState((LsSessionManager.SessionState) state));
            } else {
                startPaymentFlow(tokenKey != null, tokenKey);
            }
        } else {
            startPaymentFlow(false, null);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void logCheckoutEvent() {
        // Nothing is sent without a method. Otherwise the provider name from PaymentFlow is sent
        // under one key.
        if (TextUtils.isEmpty(paymentMethodCode)) return;

        String providerName = PaymentFlow.getProviderName(paymentMethodCode);
        Map<String, String> paralaMap = new HashMap<>(1);
        paralaMap.put("paymentmethod", providerName);
        UserTracker.getInstance().logEvent("MTRHRSJT_Checkout", paralaMap);
    }

    private void handleSessionState(LsSessionManager.SessionState sessionState) {
        // Only SUCCESS and ERROR are handled. Any other state keeps the observer, so the final
        // state still arrives. Both handled states remove the observer, so one refresh starts at
        // most one payment.
        if (sessionState != null && sessionState.resource != null && sessionState.resource.status == Resource.Status.SUCCESS) {
            LsSessionManager.getInstance().loginResult.removeObservers(getViewLifecycleOwner());
            startPaymentFlow(tokenKey != null, tokenKey);
        } else if (sessionState != null && sessionState.resource != null && sessionState.resource.status == Resource.Status.ERROR) {
            LsSessionManager.getInstance().loginResult.removeObservers(getViewLifecycleOwner());
            ((baseActivity) getActivity()).dismissLoading();
            CommonDialog.Builder builder = new CommonDialog.Builder(requireContext());
            builder.setImageResId(R.drawable.v3_dialog_warn_icon);
            builder.setMessage(requireContext().getString(R.string.ls_error_msg_response_invalid));
            builder.setCancelable(false);
            builder.setConfirmText(requireContext().getString(R.string.dialog_login_ok));
            builder.setOnActionListener((dialog, buttonAction) -> dismissDialog(dialog, buttonAction));
            builder.build().show();
            // Cleared last, after the error dialog is shown, so the pay button works again.
            processing = false;
        }
    }

    private void startPaymentFlow(boolean useSavedToken, String tokenKey) {
        // Tickets are issued only when loadingLiveData is true, which setInitialized writes from
        // onInitialized. Otherwise processing is cleared and the transaction error is shown on the
        // UI thread.
        usingSavedToken = useSavedToken;
        if (Boolean.TRUE.equals(sharedState.loadingLiveData.getValue())) {
            issueTicket();
        } else {
            processing = false;
            getActivity().runOnUiThread(this::showTransactionError);
        }
    }

    private void showTransactionError() {
        ((baseActivity) getActivity()).dismissLoading();
        showAlertDialog(getString(R.string.error_dialog_title_transaction_fail), getString(R.string.error_dialog_message_transaction_fail), null);
    }

    private void issueTicket() {
        // First step of checkout. It asks SJQRWrapper to issue tickets with the number from
        // getPaymentTypeCode. The returned sales id is handed to submitOrder on the UI thread.
        List<LSPrePurchaseItem> tickets = buildPurchaseItems();

        SJQRWrapper.getInstance().issueTicket(getPaymentTypeCode(paymentMethodCode), tickets, new SJQRWrapper.SJQRWrapperCallback<String>() {
            @Override
            public void onFailed(SJQRWrapper.SJQRError sjqrError) {
                processing = false;
                // The callback may arrive on another thread, so the UI work is posted to the UI
                // thread. The error code is shown in the failure message.
                getActivity().runOnUiThread(() -> {
                    ((baseActivity) getActivity()).dismissLoading();
                    showAlertDialog(getString(R.string.error_dialog_title_transaction_fail),
                            String.format(getString(R.string.error_dialog_message_sjqr_fail), sjqrError.getErrorCode()), null);
                });
            }

            @Override
            public void onResult(String salesId) {
                getActivity().runOnUiThread(() -> handleSales(salesId));
            }
        });
    }

    private void handleSales(String salesId) {
        submitOrder(salesId);
    }

    private void submitOrder(String salesId) {
        // Builds a remark from both station names, or an empty one if either is missing, then
        // starts payment. Also reached from onPaymentResult with a sales id returned by another
        // activity.
        if (getActivity() == null) return;
        String remark;
        if (TextUtils.isEmpty(startStation) || TextUtils.isEmpty(destinationStation)) {
            remark = "";
        } else {
            remark = String.format(getString(R.string.ticket_default_remark_eng_only), startStation, destinationStation);
        }

        startPayment(tokenKey, paymentMethodCode, remark, salesId, new PaymentFlow.PaymentListener() {
            @Override
            public void onSuccess(String salesId) {
                ((baseActivity) getActivity()).dismissLoading();
                // On success, loading is closed and the issued tickets are fetched by sales id.
                // processing stays set, because the screen is about to be left.
                fetchTicketDetails(salesId, null);
            }

            @Override
            public void onError(final String orderRefId, final String url) {
                ((baseActivity) getActivity()).dismissLoading();
                processing = false;
                // Offers the web payment page. Confirming it opens the page with the stored
                // tokenKey and expiry, and other buttons only close the alert.
                showAlertDialog(getString(R.string.error_dialog_title_payment_token_expired),
                        getString(R.string.error_dialog_message_payment_token_expired),
                        (dialog, which) -> {
                            openWebPayment(orderRefId, url, tokenKey, expiry);
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        });
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                processing = false;
                ((baseActivity) getActivity()).dismissLoading();
                // These three codes give the timeout alert. CANCEL_PAYMENT shows nothing. Any
                // other code, for example ERR_OP_002, gives the generic failure alert.
                if (errorCode.equals("ERR_OP_006") || errorCode.equals("SUC_OP_002") || errorCode.equals("ERR_OP_001")) {
                    showAlertDialog(getString(R.string.error_dialog_title_transaction_timeout),
                            getString(R.string.error_dialog_message_transaction_timeout), null);
                } else if (!errorCode.equals("CANCEL_PAYMENT")) {
                    showAlertDialog(getString(R.string.error_dialog_title_transaction_fail),
                            getString(R.string.error_dialog_message_transaction_fail), null);
                }
            }
        });
    }

    private void startPayment(String tokenKey, String paymentType, String remarks, String salesId, PaymentFlow.PaymentListener paymentListener) {
        // The host's launcher is given to PaymentFlow before submitting, so screens it opens
        // report back to the activity. With another host, PaymentFlow's launcher is left as it
        // was.
        if (getActivity() instanceof LSTicketPurchaseActivity) {
            LSTicketPurchaseActivity activity = (LSTicketPurchaseActivity) getActivity();
            ActivityResultLauncher<Intent> launcher = activity.getActivityResultLauncher();
            PaymentFlow.getInstance().setResultLauncher(launcher);
        }

        // Purchase items are rebuilt from the current fields, the same way as in issueTicket.
        List<LSPrePurchaseItem> tickets = buildPurchaseItems();
        PaymentFlow.getInstance().submitHrPrePurchase(getActivity(), tickets, paymentType, tokenKey, remarks, salesId, paymentListener);
    }

    private void onPaymentResult(ActivityResult result) {
        AppLogger.logErrorMessage("goToResultPage", "goToResultPage" + result.getData());
        // Only a result with a salesId extra goes on; that id is submitted again through
        // submitOrder.
        if (null != result.getData() && result.getData().getStringExtra("salesId") != null) {
            submitOrder(result.getData().getStringExtra("salesId"));
        }
    }

    private List<LSPrePurchaseItem> buildPurchaseItems() {
        // Always returns two items, adult first and concessionary second, even when a quantity is
        // 0. Both share the same origin and destination objects and seat class, and are priced in
        // HKD. Only the origin carries a zone.
        LSStation origin = new LSStation();
        origin.setZone((String) sharedState.selectedTicketLiveData.getValue());
        origin.setStationId(sharedState.fromStationId.getValue());

        LSStation destination = new LSStation();
        destination.setStationId(sharedState.toStationId.getValue());

        List<LSPrePurchaseItem> tickets = new ArrayList<>();

        LSPrePurchaseItem adultItem = new LSPrePurchaseItem();
        adultItem.fare = adultFare;
        adultItem.ticketClass = LSTicket.LSTicketSeatType.Adult;
        adultItem.ticketSeatClass = firstClass ? LSTicket.LSTicketsSeatClass.FirstClass : LSTicket.LSTicketsSeatClass.StandardClass;
        adultItem.currencyCode = "HKD";
        adultItem.from = origin;
        adultItem.to = destination;
        adultItem.quantity = adultCount;
        tickets.add(adultItem);

        LSPrePurchaseItem seniorItem = new LSPrePurchaseItem();
        seniorItem.fare = concessionaryFare;
        seniorItem.ticketClass = LSTicket.LSTicketSeatType.Concessionary;
        seniorItem.ticketSeatClass = firstClass ? LSTicket.LSTicketsSeatClass.FirstClass : LSTicket.LSTicketsSeatClass.StandardClass;
        seniorItem.currencyCode = "HKD";
        seniorItem.from = origin;
        seniorItem.to = destination;
        seniorItem.quantity = concessionaryCount;
        tickets.add(seniorItem);
        return tickets;
    }

    private boolean checkWeChatInstalled() {

        if (getActivity() == null) return false;

        PackageManager pm = getActivity().getPackageManager();

        // The package is detected by asking PackageManager for a launch intent. If there is none,
        // a notice is shown and false stops the payment.
        if (pm.getLaunchIntentForPackage("com.tencent.mm") == null) {
            CommonDialog.Builder builder = new CommonDialog.Builder(requireContext());
            builder.setImageResId(R.drawable.v3_dialog_warn_icon);
            builder.setMessage(requireContext().getString(R.string.ls_ticket_purchase_wechat_not_installed_msg));
            builder.setConfirmText(requireContext().getString(R.string.dialog_login_ok));
            builder.setOnActionListener((dialog, buttonAction) -> dialog.dismiss());
            builder.build().show();
            return false;
        }

        return true;
    }

    private boolean checkLastTrainDeparted(HRRoutesResponse schedule) {
        // Needs a stored schedule. If the last train has departed, a popup appears whose Confirm
        // returns to the start of the purchase flow, and the payment stops either way.
        if (schedule != null && viewModel.isLastTrainDeparted(schedule)) {
            showPopupDialog(getString(R.string.ls_ticket_purchase_last_train_departed_popup), () -> returnToHomeAfterDeparture());
            return true;
        }
        return false;
    }

    private void returnToHomeAfterDeparture() {
        returnToTicketPurchase();
    }

    private boolean checkLastTrainWarning(HRRoutesResponse schedule) {
        // Same pattern as checkLastTrainDeparted, for a schedule where isBeforeLastTrain is true.
        if (schedule != null && viewModel.isBeforeLastTrain(schedule)) {
            showPopupDialog(getString(R.string.ls_ticket_purchase_last_train_before_five_mins_popup), () -> returnToHomeAfterWarning());
            return true;
        }
        return false;
    }

    private void returnToHomeAfterWarning() {
        returnToTicketPurchase();
    }

    private void showPopupDialog(String message, Runnable onConfirm) {
        // Can be dismissed by tapping outside. Only Confirm runs onConfirm.
        showConfirmDialog(getString(R.string.v3_ticket_no_sjqr_tip_title), message, onConfirm, true);
    }

    private void returnToTicketPurchase() {
        if (getActivity() != null) {
            // Clears the selection on the purchase fragment if it is found by its class-name tag.
            // Then it pops the entire back stack at once, removing every screen pushed on top.
            FragmentManager manager = getActivity().getSupportFragmentManager();
            LSHRTicketPurchaseFragment fragment = (LSHRTicketPurchaseFragment) manager.findFragmentByTag(LSHRTicketPurchaseFragment.class.getSimpleName());
            if (fragment != null) {
                AppLogger.logErrorMessage("====", "findFragment");
                fragment.clearSelection();
            }
            manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    private void showAlertDialog(String title, String message, DialogInterface.OnClickListener listener) {
        // Title and listener may be null. The listener runs only on Confirm and receives
        // BUTTON_POSITIVE.
        CommonDialog.Builder builder = new CommonDialog.Builder(requireContext());
        builder.setImageResId(R.drawable.v3_dialog_warn_icon);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setConfirmText(requireContext().getString(R.string.dialog_ok));
        builder.setOnActionListener(new CommonDialog.ActionListener() {
            @Override
            public void onAction(CommonDialog commonDialog, CommonDialog.ButtonAction buttonAction) {
                commonDialog.dismiss();
                if (buttonAction == CommonDialog.ButtonAction.Confirm) {
                    if (listener != null) {
                        listener.onClick(commonDialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            }
        });
        builder.build().show();
    }

    private boolean checkOctopusInstalled(Context context) {
        // If the package is missing, the store page opens and false stops the payment.
        if (AppUtils.isAppInstalled(context, "com.brabeto.nfc_reader")) {
            return true;
        }
        openOctopusStore(context);
        return false;
    }

    private void goToSuccessResult(List<LSTicket> tickets, String errorCouponMessage) {
        // Passes the tickets, a success flag and the MPGS source ordinal. The coupon message extra
        // is added only when present. The host activity is finished right after launching.
        Intent intent = new Intent(getActivity(), V3PaymentResultActivity.class);
        intent.putParcelableArrayListExtra("intent.extra.ticketDetail", new ArrayList(tickets));
        intent.putExtra("intent.extra.payResult", true);
        intent.putExtra("intent.extra.paymentSummarySource",
                LSOPSPaymentSummaryResponse.PaymentSummarySource.MPGS.ordinal());
        if (errorCouponMessage != null) {
            intent.putExtra("intent.extra.createTokenExtraMessage", errorCouponMessage);
        }
        AppLogger.logErrorMessage("goToResultPage", "goToResultPage success");
        resultLauncher.launch(intent);
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private void goToFailedResult(String errorMessage) {
        // Passes a failure flag and the message built by fetchTicketDetails, then finishes the
        // host activity.
        Intent intent = new Intent(getActivity(), V3PaymentResultActivity.class);
        intent.putExtra("intent.extra.payResult", false);
        intent.putExtra("intent.extra.errorMessage", errorMessage);
        resultLauncher.launch(intent);
        if (getActivity() != null) {
            getActivity().finish();
        }
        AppLogger.logErrorMessage("goToResultPage", "goToResultPage error");
    }

    // Payment type code expected by the SJQR ticket issuing service.
    private int getPaymentTypeCode(String paymentMethodCode) {
        // Example: VISA and MASTERCARD both give 2, UNIONPAY gives 4, OCTOPUS gives 12, and any
        // other code, WECHATPAYWAP included, gives 1.
        if (paymentMethodCode.equals("VISA") || paymentMethodCode.equals("MASTERCARD")) {
            return 2;
        }
        if (paymentMethodCode.equals("UNIONPAY")) {
            return 4;
        }
        if (paymentMethodCode.equals("OCTOPUS")) {
            return 12;
        }
        return 1;
    }

    private void openWebPayment(String orderRefId, String url, String tokenId, String expiry) {
        // Opens the web payment page with renewToken set, passing the order reference, the URL and
        // the saved card's token and expiry. It launches only when hosted by
        // LSTicketPurchaseActivity, whose launcher gets the result.
        Intent intent = new Intent(getActivity(), LSTicketPurchaseWebViewActivity.class);
        intent.putExtra("intent.extra.url", url);
        intent.putExtra("intent.extra.orderRefId", orderRefId);
        intent.putExtra("intent.extra.renewToken", true);
        intent.putExtra("intent.extra.tokenId", tokenId);
        intent.putExtra("intent.extra.expiry", expiry);
        if (getActivity() instanceof LSTicketPurchaseActivity) {
            LSTicketPurchaseActivity activity = (LSTicketPurchaseActivity) getActivity();
            activity.getActivityResultLauncher().launch(intent);
        }
    }

    private void fetchTicketDetails(String ref, String errorCouponMessage) {
        // Last step of checkout: loads the issued tickets by reference. A callback failure puts
        // its error code into the failure message. A null or empty list counts as failure with
        // code S001. Otherwise the success screen opens.
        SJQRWrapper.getInstance().getTicketsDetailWithOrder(ref, new SJQRWrapper.SJQRWrapperCallback<List<LSTicket>>() {
            @Override
            public void onFailed(SJQRWrapper.SJQRError sjqrError) {
                goToFailedResult(String.format(getString(R.string.error_dialog_message_transaction_fail_2), sjqrError.getErrorCode()));
            }

            @Override
            public void onResult(List<LSTicket> tickets) {
                if (tickets == null || tickets.isEmpty()) {
                    goToFailedResult(String.format(getString(R.string.error_dialog_message_transaction_fail_2), "S001"));
                } else {
                    goToSuccessResult(tickets, errorCouponMessage);
                }
            }
        });
    }

    private void openOctopusStore(Context context) {
        // Opens the store listing for the same package checkOctopusInstalled looks for.
        AppUtils.openUrl(context, "https://play.google.com/store/apps/details?id=com.brabeto.nfc_reader");
    }
}
