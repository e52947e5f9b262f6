/*
 * Shows the summary of a chosen ticket trip, lets the user pick a payment method or a saved
 * payment token, and runs the purchase. Trip details are copied once from the host activity's view
 * model, and payment method and token cells are built when the fragment's own view model emits
 * content. A footer tap runs guards, refreshes the session if needed, then goes callBuyTicketAPI,
 * issueTickets, checkout(salesId), PaymentManager.startPayment, getTicketsDetail and
 * goToResultPage. Cell click listeners write paymentMethodCode, selectedPaymentToken and
 * selectedTokenExpiry, which the later steps read. The needGoBack and inForeground flags decide
 * whether a station timeout dialog shows at once or on the next resume.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import androidx.activity.result.contract.ActivityResultContracts;

import databinding.CellLsPaymentMethodBinding;
import databinding.LsTicketPurchaseSummaryBinding;

import com.cp.mtrapi.response.HRRoutesResponse;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.LSPrePurchaseItem;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.LSStation;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.SJQRWrapper;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketPurchaseActivityViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.PaymentManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DialogHelper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.HRMobileTicketingContent;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response.LSOPSPaymentSummaryResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.payment.response.LSOPSPaymentTokenResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import viewmodel.LSTicketingSummaryViewModel;

/**
 * Receives the readiness callback through onInitialized from LSSJQRBaseFragment; ticket issuing
 * waits on that result.
 */
public class LSTicketingSummaryFragment extends LSSJQRBaseFragment {
    private static final String TAG = "LRTicketPurchaseSummary";
    private LsTicketPurchaseSummaryBinding binding;
    /**
     * Shared with the host activity; it holds the trip selection, the readiness flag and the
     * timeout signal.
     */
    private LSTicketPurchaseActivityViewModel activityViewModel;
    private LSTicketingSummaryViewModel mViewModel;
    /**
     * These station values are read once in getDataFromViewModel and are not refreshed while the
     * fragment lives.
     */
    private String fromStationName;
    private String fromStationAlias;
    private String toStationName;
    private String toStationAlias;

    /**
     * The counts and prices below are parsed from the activity view model's strings when the view
     * is created.
     */
    private int adultTicketQuantity;
    private float adultTicketPrice;
    private int adultTicketQuantityFirstClass;
    private float adultTicketPriceFirstClass;
    /**
     * Derived as standard price times standard count plus first class count times first class
     * price.
     */
    private float adultTicketTotalPrice;

    private int concessionaryTicketQuantity;
    private float concessionaryTicketPrice;
    private int concessionaryTicketQuantityFirstClass;
    private float concessionaryTicketPriceFirstClass;
    private float concessionaryTicketTotalPrice;

    /**
     * Taken directly from the activity view model rather than summed from the two totals above.
     */
    private float totalPayment;

    /**
     * Stays empty until a payment cell is tapped, and the footer refuses to continue while it is
     * empty.
     */
    private String paymentMethodCode;
    /**
     * Null when a plain method cell was tapped last, and the token key when a saved token cell was
     * tapped last.
     */
    private String selectedPaymentToken;
    private String selectedTokenExpiry;

    /**
     * Receives the result of the completion screen started by goToResultPage.
     */
    private ActivityResultLauncher<Intent> launcher;

    /**
     * Payment method with this code is filtered out of the content list in setObserver.
     */
    private static final String PAYMENT_CODE_APPLE_PAY = "APPLEPAY";

    /**
     * Set when a station timeout arrives, so the timeout dialog can be shown later if the fragment
     * was not visible.
     */
    private boolean needGoBack = false;
    /**
     * True from onResume until onStop.
     */
    private boolean inForeground = false;

    /**
     * Last tapped cell root, shared by method and token cells, so at most one tick is visible
     * across both containers.
     */
    View selectedCell;
    /**
     * Parent used only for layout parameters when inflating cells; the cells are added to the
     * binding's containers instead.
     */
    private ViewGroup container;
    /**
     * Records whether a saved token was in use when callBuyTicketAPI last ran.
     */
    private boolean selectPaymentToken = false;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.lslrticket_purchase_summary, container,false);
        this.container = container;
        // Requires the host to be LSTicketPurchaseActivity; any other host fails this cast.
        activityViewModel = ((LSTicketPurchaseActivity) getActivity()).mViewModel;
        // Scoped to this fragment, unlike the activity view model above.
        mViewModel = ViewModelProviders.of(this).get(LSTicketingSummaryViewModel.class);

        binding.setViewModel(mViewModel);
        binding.setLifecycleOwner(this);

        // The fields must be filled before initUI reads them; the observers are added after the
        // binding has its lifecycle owner.
        getDataFromViewModel();
        initUI();
        setListeners();
        setObserver();

        // Registered while the view is being created, which is before the fragment is started as
        // AndroidX requires. A returned salesId restarts checkout with that id, and a result
        // without data or without salesId is ignored.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if(result.getData() != null) {
                if(result.getData().getStringExtra("salesId") != null) {
                    checkout(result.getData().getStringExtra("salesId"));
                }
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onInitialized(boolean isSuccess) {
        if(getActivity() != null) {
            getActivity().runOnUiThread(() -> activityViewModel.sjqrReady.setValue(isSuccess));
        }
    }

    /**
     * A non-null groupDestZone replaces the destination station name, while the alias always comes
     * from the destination station. Integer.valueOf and Float.valueOf throw on a null or
     * non-numeric value, so each of these view model strings must hold a number.
     */
    void getDataFromViewModel() {
        fromStationName = activityViewModel.originStationName.getValue();
        fromStationAlias = activityViewModel.originStationAlias.getValue();
        if(activityViewModel.groupDestZone.getValue() == null) {
            toStationName = activityViewModel.destStationName.getValue();
        } else {
            toStationName = activityViewModel.groupDestZone.getValue();
        }
        toStationAlias = activityViewModel.destStationAlias.getValue();

        adultTicketQuantity = Integer.valueOf(activityViewModel.adultTicketQuantity.getValue());
        adultTicketPrice = Float.valueOf(activityViewModel.adultTicketPrice.getValue());
        adultTicketQuantityFirstClass = Integer.valueOf(activityViewModel.adultFirstClassTicketQuantity.getValue());
        adultTicketPriceFirstClass = Float.valueOf(activityViewModel.adultFirstClassTicketPrice.getValue());
        // Example: 2 standard tickets at 10.5 and 1 first class ticket at 20.0 give 41.0.
        adultTicketTotalPrice = adultTicketPrice * adultTicketQuantity + adultTicketQuantityFirstClass * adultTicketPriceFirstClass;

        concessionaryTicketQuantity = Integer.valueOf(activityViewModel.concessionaryTicketQuantity.getValue());
        concessionaryTicketPrice = Float.valueOf(activityViewModel.concessionaryTicketPrice.getValue());
        concessionaryTicketQuantityFirstClass = Integer.valueOf(activityViewModel.concessionaryFirstClassTicketQuantity.getValue());
        concessionaryTicketPriceFirstClass = Float.valueOf(activityViewModel.concessionaryFirstClassTicketPrice.getValue());
        concessionaryTicketTotalPrice = concessionaryTicketPrice * concessionaryTicketQuantity + concessionaryTicketQuantityFirstClass * concessionaryTicketPriceFirstClass;

        totalPayment = Float.valueOf(activityViewModel.totalPayment.getValue());
    }

    /**
     * Each ticket row shows one class only, and standard wins. With 2 standard and 1 first class
     * adult tickets, the row shows "x2" with the standard price. A row is hidden only when both
     * counts are zero.
     */
    void initUI() {
        // An empty station name leaves whatever text the layout already has.
        if(!TextUtils.isEmpty(fromStationName)) {
            binding.fromStationText.setText(fromStationName);
        }
        if(!TextUtils.isEmpty(toStationName)) {
            binding.toStationText.setText(toStationName);
        }

        if (adultTicketQuantity > 0) {
            binding.adultTicketLabel.setText(R.string.lr_ticket_purchase_summary_adult);
            binding.adultTicketCount.setText("x" + Integer.toString(adultTicketQuantity));
            binding.adultTicketPriceText.setText(Float.toString(adultTicketPrice));
        }
        else if(adultTicketQuantityFirstClass > 0) {

            binding.adultTicketLabel.setText(R.string.lr_ticket_purchase_summary_adult_first_class);
            binding.adultTicketCount.setText("x" +Integer.toString(adultTicketQuantityFirstClass));
            binding.adultTicketPriceText.setText(Float.toString(adultTicketPriceFirstClass));
        } else {
            binding.adultTicketRow.setVisibility(View.GONE);
        }

        if (concessionaryTicketQuantity > 0) {
            binding.concessionaryTicketLabel.setText(R.string.lr_ticket_purchase_summary_concessionary);
            binding.concessionaryTicketCount.setText("x" + Integer.toString(concessionaryTicketQuantity));
            binding.concessionaryTicketPriceText.setText(Float.toString(concessionaryTicketPrice));
        }
        else if (concessionaryTicketQuantityFirstClass > 0) {
            binding.concessionaryTicketLabel.setText(R.string.lr_ticket_purchase_summary_concessionary_first_class);
            binding.concessionaryTicketCount.setText("x" + Integer.toString(concessionaryTicketQuantityFirstClass));
            binding.concessionaryTicketPriceText.setText(Float.toString(concessionaryTicketPriceFirstClass));
        } else {
            binding.concessionaryTicketRow.setVisibility(View.GONE);
        }

        // A zero or negative total leaves the layout's own text in place.
        if(totalPayment > 0) {
            binding.totalPaymentText.setText(Float.toString(totalPayment));
        }
    }

    void setListeners() {
        // The journey is reset and the group zone cleared before leaving, so the next screen does
        // not see this selection.
        binding.header.backButton.setOnClickListener(view -> {
            AppUtils.resetJourney(getActivity());
            activityViewModel.groupDestZone.setValue(null);
            getActivity().onBackPressed();
        });

        // Guards run in order, and each one returns early after showing its own dialog: a payment
        // method must be chosen, the app must be present for that code, the last train must not
        // have departed, and the time must not be within the last-train window.
        binding.footer.setFooterButtonOnClickListener(view -> {
            if(TextUtils.isEmpty(paymentMethodCode)) {
                showErrorDialog(null, getString(R.string.ls_ticket_purchase_no_select_payment_msg), null);
                return;
            }
            // Analytics Tracking
            logCheckoutEvent();

            if("WECHATPAYWAP".equals(paymentMethodCode)) {
                if(!checkInstalledWechat()) {
                    return;
                }
            }

            // check is last train has departed
            if(checkLastTrainDepartureTime(activityViewModel.lastRoute.getValue())) {
                return;
            }

            // check is within five minutes of the last train departure time
            if(checkBeforeLastTrainDepartureTime(activityViewModel.lastRoute.getValue())) {
                return;
            }

            // Proceed to checkout
            ((baseActivity)getActivity()).showLoading(getString(R.string.loading));

            if (SessionManager.getInstance().isLoggedIn()) {

                // refresh session as needed
                if (LsSessionManager.getMember() != null && !TextUtils.isEmpty(LsSessionManager.getMember().thirdPartyID)) {
                    callBuyTicketAPI((selectedPaymentToken != null) ? true : false, selectedPaymentToken);
                } else {
                    LsSessionManager.getInstance().refreshIfLoggedIn(true);
                    // Clearing earlier observers first stops repeated taps from stacking observers
                    // that would each start a purchase.
                    LsSessionManager.getInstance().loginResult.removeObservers(getViewLifecycleOwner());
                    LsSessionManager.getInstance().loginResult.observe(getViewLifecycleOwner(), (androidx.lifecycle.Observer<LsSessionManager.SessionState>) SessionInfo -> {
                        // Only SUCCESS and ERROR remove the observer; any other state keeps it
                        // waiting with the loading indicator shown.
                        if( SessionInfo != null && SessionInfo.resource != null && SessionInfo.resource.status == Resource.Status.SUCCESS) {
                            LsSessionManager.getInstance().loginResult.removeObservers(getViewLifecycleOwner());
                            callBuyTicketAPI(selectedPaymentToken != null, selectedPaymentToken);
                        } else if (SessionInfo != null && SessionInfo.resource != null && SessionInfo.resource.status == Resource.Status.ERROR) {
                            LsSessionManager.getInstance().loginResult.removeObservers(getViewLifecycleOwner());
                            ((baseActivity)getActivity()).dismissLoading();
                            String msg = getString(R.string.ls_error_msg_response_invalid);
                            new DialogHelper.AlertDialogBuilder(getActivity())
                                    .setMessage(msg)
                                    .setPositiveButton(R.string.dialog_login_ok, null).show();
                        }
                    });
                }
            } else {
                // A guest purchase never uses a saved token.
                callBuyTicketAPI(false, null);
            }

        });
    }

    /**
     * Tickets are issued only when sjqrReady is exactly true; null or false shows the transaction
     * failure dialog instead.
     */
    private void callBuyTicketAPI(boolean b, String k) {
        selectPaymentToken = b;
        if (Boolean.TRUE.equals(activityViewModel.sjqrReady.getValue())) {
            issueTickets();
        } else {
            getActivity().runOnUiThread(() -> {
                ((baseActivity)getActivity()).dismissLoading();
                showErrorDialog(getString(R.string.error_dialog_title_transaction_fail),getString(R.string.error_dialog_message_transaction_fail), null);
            });
        }
    }

    void setObserver() {
        // Keeps only methods that support this ticketing flow and are not APPLEPAY, writes the
        // filtered list back onto the emitted content, then builds the cells. Each emission
        // appends another set of cells.
        mViewModel.ticketContent.observe(getViewLifecycleOwner(), mobileTicket -> {
                List<HRMobileTicketingContent.PaymentMethod> paymentMethodList = new ArrayList<>();
                for(int i = 0; i < mobileTicket.payment_method.size(); i++) {
                    HRMobileTicketingContent.PaymentMethod paymentMethod = mobileTicket.payment_method.get(i);
                    if(paymentMethod.isSupportSJQR() && !paymentMethod.payment_method_code.equals(PAYMENT_CODE_APPLE_PAY)) {
                        paymentMethodList.add(paymentMethod);
                    }
                }
                mobileTicket.payment_method = paymentMethodList;
                addPaymentMethodCells(mobileTicket);
        });

        // A timeout always flags the origin for reset and marks needGoBack. If the fragment is
        // visible the dialog shows now; otherwise onResume shows it later.
        activityViewModel.isStationTimeout.observe(getViewLifecycleOwner(), isStationTimeout -> {
            if(Boolean.TRUE.equals(isStationTimeout)) {
                activityViewModel.needResetOrigin.setValue(true);
                needGoBack = true;
                if(inForeground) {
                    new DialogHelper.AlertDialogBuilder(getActivity())
                            .setMessage("Timeout")
                            .setCancelable(false)
                            .setPositiveButton(R.string.dialog_login_ok, (dialog, which) -> {
                                // Cleared here so onResume does not show a second timeout dialog.
                                needGoBack = false;
                                activityViewModel.groupDestZone.setValue(null);
                                if (getActivity() != null) {
                                    AppUtils.resetJourney(getActivity());
                                    getActivity().onBackPressed();
                                }
                            }).show();
                }
            }
        });

        // Token cells are built only when loading finished with a non-empty list, and the header
        // stays hidden otherwise.
        mViewModel.paymentTokensLoaded.observe(getViewLifecycleOwner(), loaded -> {
            if(loaded) {
                if(mViewModel.paymentTokenList.getValue().list.size() > 0) {
                    binding.paymentTokenHeader.setVisibility(View.VISIBLE);
                    addPaymentToken(mViewModel.paymentTokenList.getValue().list, mViewModel.paymentTokenMap.getValue());
                } else {
                    binding.paymentTokenHeader.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Skips methods that do not support this flow or have no code. Every cell starts unticked.
     */
    private void addPaymentMethodCells(HRMobileTicketingContent content) {
        if(content != null) {
            for(int i = 0; i < content.payment_method.size(); i++) {
                HRMobileTicketingContent.PaymentMethod paymentMethod = content.payment_method.get(i);
                if(!paymentMethod.isSupportSJQR() || TextUtils.isEmpty(paymentMethod.payment_method_code)) {
                    continue;
                }

                CellLsPaymentMethodBinding cell = DataBindingUtil.inflate(
                        LayoutInflater.from(getContext()), R.layout.cell_ls_payment_method, container,false);

                View tickBox = cell.cell.findViewById(R.id.ivTickIcon);
                tickBox.setVisibility(View.INVISIBLE);

                if(paymentMethod.payment_method_icon != null) {
                    ImageView iconImageView = cell.cell.findViewById(R.id.ivPaymentServiceIcon);
                    Picasso.get().load(paymentMethod.payment_method_icon.url).into(iconImageView);
                }

                TextView paymentMethodCodeTextView = cell.cell.findViewById(R.id.tvPaymentMethodCode);
                paymentMethodCodeTextView.setText(paymentMethod.payment_method_code);

                // Moves the tick from the previous cell to this one and takes the code from the
                // cell's text. The token fields are cleared, so a plain method replaces an earlier
                // token choice.
                cell.cell.setOnClickListener(view -> {
                    if(selectedCell != null) {
                        selectedCell.findViewById(R.id.ivTickIcon).setVisibility(View.INVISIBLE);
                    }
                    cell.cell.findViewById(R.id.ivTickIcon).setVisibility(View.VISIBLE);
                    selectedCell = cell.getRoot();
                    paymentMethodCode = paymentMethodCodeTextView.getText().toString();
                    selectedPaymentToken = null;
                    selectedTokenExpiry = null;
                });

                binding.paymentMethodContainer.addView(cell.getRoot());
            }
        }
    }

    /**
     * Each token finds its payment method through getPaymentMethod(cardType). Tokens with no
     * matching method, an unsupported method or an empty code get no cell.
     */
    private void addPaymentToken(List<LSOPSPaymentTokenResponse> tokenList, HashMap<String, HRMobileTicketingContent.PaymentMethod> paymentCodeMap) {
        if(tokenList != null) {
            for(int i = 0; i < tokenList.size(); i++) {
                LSOPSPaymentTokenResponse token = tokenList.get(i);
                HRMobileTicketingContent.PaymentMethod paymentMethod = paymentCodeMap.get(getPaymentMethod(token.cardType));
                if(paymentMethod == null || !paymentMethod.isSupportSJQR() || TextUtils.isEmpty(paymentMethod.payment_method_code)) {
                    continue;
                }

                CellLsPaymentMethodBinding cell = (CellLsPaymentMethodBinding) DataBindingUtil.inflate(
                        LayoutInflater.from(this.getContext()), R.layout.cell_ls_payment_method, container,false);

                View tickBox = cell.cell.findViewById(R.id.ivTickIcon);
                tickBox.setVisibility(View.INVISIBLE);

                if(paymentMethod.payment_method_icon != null) {
                    ImageView iconImageView = cell.cell.findViewById(R.id.ivPaymentServiceIcon);
                    Picasso.get().load(paymentMethod.payment_method_icon.url).into(iconImageView);
                }

                TextView paymentMethodCodeTextView = cell.cell.findViewById(R.id.tvPaymentMethodCode);
                paymentMethodCodeTextView.setText(paymentMethod.payment_method_code);

                // Like a method cell, but also stores this token's key and expiry for payment and
                // for token renewal.
                cell.cell.setOnClickListener(view -> {
                    if(selectedCell != null) {
                        selectedCell.findViewById(R.id.ivTickIcon).setVisibility(View.INVISIBLE);
                    }
                    cell.cell.findViewById(R.id.ivTickIcon).setVisibility(View.VISIBLE);
                    selectedCell = cell.getRoot();
                    paymentMethodCode = paymentMethod.payment_method_code;
                    selectedPaymentToken = token.tokenKey;
                    selectedTokenExpiry = token.expiry;
                });

                // Shows the first and last four characters of the key. Example: "1234567890123456"
                // becomes "1234-xxxx-xxxx-3456". The key needs at least four characters or
                // substring throws.
                String creditCard = String.format("%s-xxxx-xxxx-%s", token.tokenKey.substring(0, 4), token.tokenKey.substring(token.tokenKey.length() - 4));

                cell.tokenNumber.setVisibility(View.VISIBLE);
                cell.tokenNumber.setText(creditCard);

                binding.paymentTokenContainer.addView(cell.getRoot());
            }
        }
    }



    /**
     * A null cardType throws here, because equals is called on it.
     */
    private String getPaymentMethod(String cardType) {
        return cardType.equals("MASTERCARD") ? "Master" : cardType; // payment methods key MasterCard as "Master"
    }

    /**
     * Does nothing once the fragment is detached. The order remark uses both station names, and
     * falls back to a fixed string when either name is empty.
     */
    private void checkout(String salesId) {
        Activity activity = getActivity();

        if(activity == null) {
            return;
        }

        String orderDescription;
        if(!TextUtils.isEmpty(fromStationName) && !TextUtils.isEmpty(toStationName)) {
            orderDescription = String.format(getString(R.string.ticket_default_remark_eng_only), fromStationName, toStationName);
        } else {
            orderDescription = "eZalveLor";
        }

        checkout(selectedPaymentToken, paymentMethodCode, orderDescription, salesId, new PaymentManager.PaymentCallback() {
            @Override
            public void success(String sjqrOrderId) {
                ((baseActivity)getActivity()).dismissLoading();
                // Fetches the issued tickets by order id; no summary message is passed along.
                getTicketsDetail(sjqrOrderId, null);
            }

            @Override
            public void failed(String code, String msg) {
                ((baseActivity)getActivity()).dismissLoading();

                // These three codes show the timeout dialog, CANCEL_PAYMENT shows nothing, and any
                // other code shows the generic failure dialog. A null code throws on equals.
                if (code.equals("ERR_OP_006") || code.equals("SUC_OP_002") || code.equals("ERR_OP_001")) {
                    showErrorDialog(getString(R.string.error_dialog_title_transaction_timeout), getString(R.string.error_dialog_message_transaction_timeout), null);
                } else if(!code.equals("CANCEL_PAYMENT")) {
                    showErrorDialog(getString(R.string.error_dialog_title_transaction_fail), getString(R.string.error_dialog_message_transaction_fail), null);
                }
            }

            @Override
            public void renewToken(String orderReferenceId, String ackUrl) {
                ((baseActivity)getActivity()).dismissLoading();
                // Tapping OK opens the web payment page with the current token and expiry fields,
                // which are read at tap time.
                showErrorDialog(getString(R.string.error_dialog_title_payment_token_expired), getString(R.string.error_dialog_message_payment_token_expired), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openWebviewPayment(orderReferenceId, ackUrl, selectedPaymentToken, selectedTokenExpiry);
                    }
                });
            }

            // Supplies the host activity's launcher, so the host must be LSTicketPurchaseActivity.
            public ActivityResultLauncher<Intent> getWebChatPaymentResult() {
                return ((LSTicketPurchaseActivity)getActivity()).getActivityResultLauncher();
            }
        });
    }

    /**
     * The host's launcher is handed to PaymentManager only for that activity type. The purchase
     * items are rebuilt from the current fields.
     */
    private void checkout(String token, String method, String remark, String salesId, PaymentManager.PaymentCallback callback) {
        if (getActivity() instanceof LSTicketPurchaseActivity) {
            PaymentManager.getInstance().setActivityResultLauncher(((LSTicketPurchaseActivity) getActivity()).getActivityResultLauncher());
        }
        PaymentManager.getInstance().startPayment(
                getActivity(), createPrePurchaseItems(),
                method, token, remark, salesId, callback);
    }

    /**
     * Always returns two items, adult first and concessionary second, even when a count is zero.
     * In that case the item has fare 0, seat class Unknown and quantity 0. First class takes
     * precedence here, so with 2 standard and 1 first class adult tickets, the item carries
     * quantity 1 at the first class price.
     */
    private List<LSPrePurchaseItem> createPrePurchaseItems() {
        LSStation fromStation = new LSStation();
        // The origin carries a zone and a station id, and the destination carries only an id; both
        // items share these two instances.
        fromStation.setZone(activityViewModel.originZoneId.getValue());
        fromStation.setStationId(activityViewModel.originStationId.getValue());

        LSStation toStation = new LSStation();
        toStation.setStationId(activityViewModel.destStationId.getValue());

        List<LSPrePurchaseItem> prePurchaseItems = new ArrayList<>();
        LSPrePurchaseItem prePurchaseAdultItem = new LSPrePurchaseItem();
        float fare = adultTicketQuantityFirstClass > 0 ? adultTicketPriceFirstClass : adultTicketQuantity > 0 ? adultTicketPrice : 0;

        LSTicket.LSTicketsSeatClass ticketsSeatClass = LSTicket.LSTicketsSeatClass.Unknown;
        if (adultTicketQuantityFirstClass > 0) {
            ticketsSeatClass = LSTicket.LSTicketsSeatClass.FirstClass;
        } else if (adultTicketQuantity > 0) {
            ticketsSeatClass = LSTicket.LSTicketsSeatClass.StandardClass;
        }
        prePurchaseAdultItem.fare = fare;
        prePurchaseAdultItem.ticketClass = LSTicket.LSTicketSeatType.Adult;
        prePurchaseAdultItem.ticketSeatClass = ticketsSeatClass;
        // Currency is fixed for every item.
        prePurchaseAdultItem.currencyCode = "HKD";
        prePurchaseAdultItem.from = fromStation;
        prePurchaseAdultItem.to = toStation;
        prePurchaseAdultItem.quantity = adultTicketQuantityFirstClass > 0 ? adultTicketQuantityFirstClass : adultTicketQuantity;

        prePurchaseItems.add(prePurchaseAdultItem);

        LSPrePurchaseItem prePurchaseConcessionaryItem = new LSPrePurchaseItem();
        fare = concessionaryTicketQuantityFirstClass > 0 ? concessionaryTicketPriceFirstClass : concessionaryTicketQuantity > 0 ? concessionaryTicketPrice : 0;

        ticketsSeatClass = LSTicket.LSTicketsSeatClass.Unknown;
        if (concessionaryTicketQuantityFirstClass > 0) {
            ticketsSeatClass = LSTicket.LSTicketsSeatClass.FirstClass;
        } else if (concessionaryTicketQuantity > 0) {
            ticketsSeatClass = LSTicket.LSTicketsSeatClass.StandardClass;
        }

        prePurchaseConcessionaryItem.fare = fare;
        prePurchaseConcessionaryItem.ticketClass = LSTicket.LSTicketSeatType.Concessionary;
        prePurchaseConcessionaryItem.ticketSeatClass = ticketsSeatClass;
        prePurchaseConcessionaryItem.currencyCode = "HKD";
        prePurchaseConcessionaryItem.from = fromStation;
        prePurchaseConcessionaryItem.to = toStation;
        prePurchaseConcessionaryItem.quantity = concessionaryTicketQuantityFirstClass > 0 ? concessionaryTicketQuantityFirstClass : concessionaryTicketQuantity;


        prePurchaseItems.add(prePurchaseConcessionaryItem);

        return prePurchaseItems;
    }


    /**
     * The fund source comes from the selected method code. The string returned on success is
     * passed to checkout as the sales id, on the UI thread. Failures show the returned error code
     * in the failure message.
     */
    private void issueTickets() {

        List<LSPrePurchaseItem> prePurchaseItems = createPrePurchaseItems();

        SJQRWrapper.getInstance().issueTicket(getFundSourceId(paymentMethodCode), prePurchaseItems, new SJQRWrapper.SJQRWrapperCallback<String>() {
            @Override
            public void onFailed(SJQRWrapper.SJQRError error) {
                getActivity().runOnUiThread(() -> {
                    ((baseActivity)getActivity()).dismissLoading();
                    showErrorDialog(
                            getString(R.string.error_dialog_title_transaction_fail),
                            String.format(getString(R.string.error_dialog_message_sjqr_fail), error.getErrorCode()), null);
                });
            }

            @Override
            public void onResult(String result) {
                getActivity().runOnUiThread(() -> checkout(result));
            }
        });
    }

    /**
     * A null or empty ticket list counts as failure and reports the code "S001"; any other list
     * opens the result page.
     */
    private void getTicketsDetail(String orderFulfillId, final String summaryMessage) {
        SJQRWrapper.getInstance().getTicketsDetailWithOrder(orderFulfillId,new SJQRWrapper.SJQRWrapperCallback<List<LSTicket>>() {
            @Override
            public void onFailed(SJQRWrapper.SJQRError error) {
                runOnUIThread(() -> showErrorDialog(getString(R.string.error_dialog_title_transaction_fail), String.format(getString(R.string.error_dialog_message_transaction_fail_2), error.getErrorCode()), null));
            }

            @Override
            public void onResult(List<LSTicket> result) {
                if (result == null || result.isEmpty()) {
                    runOnUIThread(() -> showErrorDialog(getString(R.string.error_dialog_title_transaction_fail), String.format(getString(R.string.error_dialog_message_transaction_fail_2), "S001"), null));

                } else {
                    goToResultPage(result, summaryMessage);
                }
            }
        });
    }

    /**
     * The runnable is dropped without running when the fragment is detached.
     */
    private void runOnUIThread(Runnable runnable) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(runnable);
        }

    }

    /**
     * The list is copied into an ArrayList because the parcelable extra needs that type, and the
     * source is sent as the enum's ordinal. The launcher handler registered in onCreateView gets
     * the result.
     */
    private void goToResultPage(List<LSTicket> list, String summaryMessage) {
        Intent intent = new Intent(getActivity(), LSTicketPurchaseCompleteActivity.class );
        intent.putParcelableArrayListExtra("intent.extra.ticketDetail", new ArrayList<>(list));
        intent.putExtra("intent.extra.paymentSummarySource", LSOPSPaymentSummaryResponse.PaymentSummarySource.MPGS.ordinal());

        if (summaryMessage != null) {
            intent.putExtra("intent.extra.createTokenExtraMessage", summaryMessage);
        }

        launcher.launch(intent);
    }

    /**
     * VISA or MASTERCARD gives 2, UNIONPAY gives 4, and any other code gives 1. A null code
     * throws, which the footer's empty check prevents.
     */
    private int getFundSourceId(String paymentMethodCode) {
        if (paymentMethodCode.equals("VISA") || paymentMethodCode.equals("MASTERCARD")) {
            return 2;
        } else if (paymentMethodCode.equals("UNIONPAY")) {
            return 4;
        } else {
            return 1;
        }
    }

    /**
     * Sends one property, mapped by PaymentManager from the method code, and does nothing when no
     * method is chosen.
     */
    private void logCheckoutEvent() {
        if (TextUtils.isEmpty(paymentMethodCode)) {
            return;
        }
        String paymentType = PaymentManager.getAnalyticsPaymentMethod(paymentMethodCode);
        Map<String, String> eventProperties = new HashMap<>(1);
        eventProperties.put("paymentmethod", paymentType);
        AnalyticsTracker.getInstance().trackEvent("MTRHRSJT_Checkout", eventProperties);
    }

    /**
     * The app counts as installed when the package manager has a launch intent for that package.
     * When it does not, a dialog is shown and false returned; a detached fragment returns false
     * with no dialog.
     */
    private boolean checkInstalledWechat() {
        if(getActivity() == null) {
            return false;
        }
        Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent != null) {
            return true;
        } else {
            new DialogHelper.AlertDialogBuilder(getActivity())
                    .setCancelable(true)
                    .setMessage(R.string.ls_ticket_purchase_wechat_not_installed_msg)
                    .setPositiveButton(getString(R.string.dialog_login_ok), (dialog, which) -> { }).show();
            return false;
        }
    }

    /**
     * Returns true only after showing the departed dialog, and a null route always gives false.
     */
    private boolean checkLastTrainDepartureTime(HRRoutesResponse routesResponse) {

        if (routesResponse != null && mViewModel.isLastTrainDeparted(routesResponse)) {
            new DialogHelper.AlertDialogBuilder(getActivity())
                    .setCancelable(true)
                    .setMessage(R.string.ls_ticket_purchase_last_train_departed_popup)
                    .setPositiveButton(getString(R.string.dialog_login_ok), (dialog, which) -> { }).show();
            return true;
        }
        return false;
    }

    /**
     * Same contract as the departed check, using the view model's five-minute test.
     */
    private boolean checkBeforeLastTrainDepartureTime( HRRoutesResponse routesResponse) {

        if (routesResponse != null && mViewModel.isBeforeLastTrainFiveMinutes(routesResponse)) {
            new DialogHelper.AlertDialogBuilder(getActivity())
                    .setCancelable(true)
                    .setMessage(R.string.ls_ticket_purchase_last_train_before_five_mins_popup)
                    .setPositiveButton(getString(R.string.dialog_login_ok), (dialog, which) -> { }).show();
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        inForeground = true;
        if(needGoBack) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (getActivity() == null || !inForeground) {
                        return;
                    }
                    needGoBack = false;
                    new DialogHelper.AlertDialogBuilder(getActivity())
                            .setMessage("Timeout")
                            .setCancelable(false)
                            .setPositiveButton(R.string.dialog_login_ok, (dialog, which) -> {
                                activityViewModel.groupDestZone.setValue(null);
                                if (getActivity() != null) {
                                    AppUtils.resetJourney(getActivity());
                                    getActivity().onBackPressed();
                                }
                            }).show();
                }
            }, 1000);
        }
    }

    @Override
    public void onStop() {
        // While stopped, a timeout only marks needGoBack and waits for the next resume.
        super.onStop();
        inForeground = false;
    }

    /**
     * The token and expiry come from the arguments, not the fields. The page is launched only when
     * the host is LSTicketPurchaseActivity; any other host starts nothing.
     */
    private void openWebviewPayment(String orderReferenceId, String ackUrl, String selectedPaymentToken, String selectedTokenExpiry) {
        Intent intent = new Intent(getActivity(), LSTicketPurchaseWebViewActivity.class  );
        intent.putExtra("intent.extra.url", ackUrl);
        intent.putExtra("intent.extra.orderRefId", orderReferenceId);
        intent.putExtra("intent.extra.renewToken", true);
        intent.putExtra("intent.extra.tokenId", selectedPaymentToken);
        intent.putExtra("intent.extra.expiry", selectedTokenExpiry);
        if (getActivity() instanceof LSTicketPurchaseActivity) {
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            ((LSTicketPurchaseActivity)getActivity()).getActivityResultLauncher().launch(intent);
        }
    }

    /**
     * Title and callback may be null. The OK button dismisses the dialog before running the
     * callback.
     */
    private void showErrorDialog(String title, String message, DialogInterface.OnClickListener callback) {
        DialogHelper.AlertDialogBuilder builder = new DialogHelper.AlertDialogBuilder(getActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.dialog_ok, (dialog, w) -> {
            dialog.dismiss();
            if (callback != null) {
                callback.onClick(dialog, w);
            }
        });
        builder.show();
    }
}
