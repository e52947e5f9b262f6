/*
 * Shows the user's travel tickets as a stack of expandable cards, gathered from several sources:
 * heavy-rail QR tickets from the SJQR SDK, AEL QR tickets checked by local validation threads,
 * ZalveLor tickets from the TPQR SDK and, when the linkup config is "1" and the user is linked, an
 * Alipay code view. onCreate starts all of these at once, and each source ends by setting its own
 * finishLoad flag on the view model; a 10-second timer calls forceFinishAllTicket, and callbacks
 * that check checkLoadFinish return early once the view model reports force-finished. When
 * finishLoadAllTicket emits true, setNearbyStation records where the user is, and loadAllTicket
 * rebuilds dataList from ticketsInWallet, appends a cover card, sorts it with a location-dependent
 * priority table, picks the card to open, hands the list to the adapter and runs a clock check.
 * Ride broadcasts, card taps and returns from purchase or settings screens re-enter parts of the
 * same path.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.ui;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Size;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import actionbar.ActionBarItemBuilder;

import app.cache2.PreferenceStore;

import app.binding8.TicketListCellBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cp.mtrapi.object.HRStation;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.MobileConfig.LSMobileConfigManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.alipay.AlipayManager;
import com.fenbetec.mtrmobile.cardstack.CardStackView;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.databinding.LSTicketListBinding;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.helper.LSMyTicketBannerHelper;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.LSStation;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.TPQRTicket;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.MyTicketWrapper;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.SJQRPayload;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.SJQRWrapper;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.TPQRPayload;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.TPQRWrapper;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter.AlertBanner;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter.LSTicketAlertTopBannerAdapter;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter.LSTicketListStackAdapter;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter.object.AlipayCardHeaderViewInstance;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter.object.LSTicketListStackObject;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter.object.TicketListCellViewHolder;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketListViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.ShortcutMenuManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.Image;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.LSCopies;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MobileFunction;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.group.LinkConfig;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSCopiesResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMMemberHeaderResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.EncryptedCrmResourceAlt;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;
import com.fenbetec.mtrmobile.ticket.data.QRTicket;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.fenbetec.mtrmobile.v3.backendservice.cms.model.MyTicketCustomisedPopup;
import com.fenbetec.mtrmobile.v3.common.CommonHelper;
import com.fenbetec.mtrmobile.v3.common.TimeCheckHelper;
import com.fenbetec.mtrmobile.v3.ui.zalvelor.V3ZalveLorBuyActivity;
import com.fenbetec.mtrmobile.v3.ui.main.MenuActivity;
import com.fenbetec.mtrmobile.v3.ui.ticketpurchase.V3ZalveLorDetailPageActivity;
import com.fenbetec.mtrmobile.v3.ui.ticketpurchase.V3TicketBannerBottomSheetDialogFragment;
import com.fenbetec.mtrmobile.v3.ui.ticketpurchase.V3TicketHistoryActivity;
import com.fenbetec.mtrmobile.v3.ui.minoLix.V3NextBusBannerBottomSheetDialogFragment;
import com.fenbetec.mtrmobile.v3.utils.HtmlUtils;
import com.fenbetec.mtrmobile.v3.utils.MtrLog;
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils;
import com.brabeto.sjqr.SJQRMobileSDK;
import com.brabeto.tpqr.TPQRMobileSDK;
import com.brabeto.tpqr.callback.TPQRMobileSDKCallback;
import com.brabeto.tpqr.model.response.other.TPQRMobileSDKRefreshTicketResp;
import com.brabeto.tpqr.model.response.ticket.TPQRMobileSDKProductTicket;
import com.pierfrancescosoffritti.androidyoutubeplayer.utils.NetworkReceiver;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import push.FcmHelper;

import app.deeplink.DeepLinkHandler;

import ui.dialog.CommonDialog;

import app.image.ImageLoaderFacade;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

import app.carbon.SpUtils;

import app.common2.AppConfig;

import utilV2.AnalyticsTracker;
import utilV2.AppLogger;

import app.ticket.validation.ValidateTicketThread;

import app.format.AutoScrollHelper;
import app.binding.checkbox.ViewVisibilityUtils;


public class LSTicketListActivity extends LSSJQRBaseLocationActivity {
    private static final int COMPLETE_VALIDATE_TICKET = 1;
    /**
     * Intent extra read in onCreate. When true, the clock check's success path opens the history
     * page, and the flag is also copied into the bundle sent to that page.
     */
    public static final String IS_GO_TO_HISTORY_BY_TPQR_PUSH = "is_go_to_history_by_tpqr_push";
    public static final String KEY_NON_LINKED_CASE = "isNonLinkedCase";
    /**
     * Parcelable extra carried by the "action.sjqr.ride.update" broadcast handled in
     * rideStatusReceiver.
     */
    public static final String KEY_SJQR_PAYLOAD = "SJQRPayload";
    /**
     * Parcelable extra carried by the "action.tpqr.ride.update" broadcast. It is read only when
     * the SJQR extra is absent.
     */
    public static final String KEY_TPQR_PAYLOAD = "TPQRPayload";
    /**
     * Request code used for every purchase screen this page opens. onActivityResult matches it to
     * reload the SDK tickets when the user comes back.
     */
    private static final int REQUEST_CODE_PURCHASE_TICKET = 999999;
    private static final String TAG = "LSTicketListActivity";
    /**
     * Preference key in the "TICKET_INFO" store. onAELTicketsValidated writes a JSON object here
     * that maps each usable AEL ticket number to its state.
     */
    public static final String TICKET_STATE = "ticket_state";
    public static Exception hadException;
    private LSTicketListStackAdapter adapter;
    private LSTicketAlertTopBannerAdapter alertBannerAdapter;
    private ValueAnimator arrowAnimator;
    private LSTicketListBinding binding;
    private View btnHistory;
    private View btnHome;
    private View btnInfo;
    /**
     * Sized to the number of AEL tickets and handed to each ValidateTicketThread. A helper thread
     * in checkQrCodeCards waits on it and then posts onAELTicketsValidated.
     */
    private CountDownLatch countDownLatch;
    /**
     * The member-header LiveData observed right now. refreshMemberHeader detaches the observer
     * from the old call before it starts a new one, so only one call is observed at a time.
     */
    private EncryptedCrmResourceAlt<LSCRMMemberHeaderResponse> getMemberHeaderCall;
    /**
     * Holder of the card most recently opened or closed in onItemExpand. The QR-code refresh and
     * the timer handling in onPause, onResume and onDestroy act on this holder.
     */
    private TicketListCellViewHolder mViewHolder;
    private NetworkReceiver networkReceiver;
    private AlertDialog ticketExpiredAlertDialog;
    private LSTicketListViewModel viewModel;
    /**
     * Ticket id from the "openCardId" extra. When it is not empty, the first load opens the card
     * whose ticket id matches. TextUtils.isEmpty also treats a null extra as empty.
     */
    private String openCardId = "";
    private LiveData<Object> userHasKicked = new MutableLiveData<>();
    private LiveData<Object> tokenExpired = new MutableLiveData<>();
    private LiveData<Object> refreshTokenExpired = new MutableLiveData<>();
    /**
     * Cards in display order, rebuilt from scratch by every loadAllTicket call, with the cover
     * card as the last entry. Positions in this list are the positions used by the adapter, by
     * expandedIndex and by viewModel.expandIndex.
     */
    private List<LSTicketListStackObject> dataList = new ArrayList<>();
    private boolean memberWasChanged = false;
    private List<HRStation> stations = new ArrayList<>();
    /**
     * Latest ticket list from each source, keyed by type. The SDK callbacks and AEL validation
     * write their lists here, and loadAllTicket reads the HeavyRail, AEL and ZalveLor entries.
     */
    private HashMap<LSTicket.LSTicketType, List<LSTicket>> ticketsInWallet = new HashMap<>();
    /**
     * While true, loadAllTicket chooses a card to open automatically. It becomes false once a card
     * has been toggled by the back arrow, a swipe, a push or the clock check, so later reloads
     * leave every card closed.
     */
    private boolean isFirstEnterPage = true;
    /**
     * Passed to TimeCheckHelper. It is cleared after the first result and set again only when the
     * settings request (888888) returns.
     */
    private boolean isNeedLoadCheck = true;
    /**
     * Makes banners load once per activity, even though loadAllTicket runs again after each
     * refresh.
     */
    private boolean isAlertBannerInitialized = false;
    private boolean isInitData = true;
    private boolean isEmptyCase = false;
    /**
     * True unless Alipay reports a linked account. It changes the sort in compareTicketPriority
     * and the choice of card to open, and onDestroy hides the Alipay view only when it is false.
     */
    private boolean isNonLinkCase = true;
    private boolean isGoToHistoryByTPQRPush = false;
    /**
     * Passed to queryTravelTickets. It is cleared after the first result and set again after a
     * purchase returns.
     */
    private boolean isFirstEnterRefreshTicket = true;
    /**
     * Set when the history page opens. The next Alipay code callback then skips re-wrapping the
     * view and clears this flag.
     */
    private boolean backFromHistory = false;
    /**
     * Created while the activity is constructed on the main thread, so runnables posted from the
     * latch-waiting thread run on the UI thread.
     */
    private final Handler mHandler = new Handler();
    /**
     * Position of the open card in dataList, or -1 when every card is closed.
     */
    private int expandedIndex = -1;
    /**
     * Copied from the holder in onPause. When it is true, onResume redraws the open card's QR
     * code.
     */
    private Boolean needRefresh = Boolean.FALSE;
    private final Runnable finishValidateAELTicket;
    private final Runnable refreshMemberHeader;
    private final Handler timeoutHandler;
    private final Runnable timeoutRunnable;
    private final LSTicketListStackAdapter.TicketListener ticketListener;
    private final LSTicketListStackAdapter.ZalveLorTicketListener zalveLorTicketListener;
    private final LSTicketListStackAdapter.ZalveLorOnExitListener zalveLorOnExitListener;
    private final LSTicketListStackAdapter.OnItemExpandListener onItemExpandListener;
    /**
     * Card that wraps the Alipay code view. It stays null until onAlipayQRCodeLoaded receives a
     * detached view, and loadAllTicket inserts it at index 0 when PAYG is enabled.
     */
    private LSTicketListStackObject aliPlayTicketStackObject;
    /**
     * Registered in onStart for both ride-update actions and unregistered in onDestroy.
     */
    public BroadcastReceiver rideStatusReceiver;
    private Observer<Resource2> getMemberHeaderObserver;
    private Observer<Object> userKickedObserver;
    private Observer<Object> tokenExpiredObserver;
    private Observer<Object> refreshTokenExpiredObserver;

    /**
     * The listeners are built here as final fields, so they already exist when onCreate builds the
     * adapter and registers receivers. Method references bind them to this instance.
     */
    public LSTicketListActivity() {
        finishValidateAELTicket = this::onAELTicketsValidated;
        // Posted on every onResume, and removed again in onPause, removeObserver and finish.
        refreshMemberHeader = new Runnable() {
            @Override
            public void run() {
                if (getMemberHeaderCall != null) {
                    getMemberHeaderCall.removeObserver(getMemberHeaderObserver);
                }
                getMemberHeaderCall = CrmApi.getInstance().getMemberHeader();
                // observeForever is not tied to the activity lifecycle, which is why the observer
                // must be removed by hand before each new call and when leaving.
                getMemberHeaderCall.observeForever(getMemberHeaderObserver);
            }
        };
        timeoutHandler = new Handler();
        // Posted 10 seconds after loading starts by startTimeCheck. onAllTicketsLoaded removes it
        // once every source has reported.
        timeoutRunnable = this::onLoadTimeout;
        ticketListener = this::onTicketUsed;
        zalveLorTicketListener = new LSTicketListStackAdapter.ZalveLorTicketListener() {
            @Override
            public void onPtfssClickListener(LSTicket ticket) {
                Intent intent = new Intent(LSTicketListActivity.this, V3ZalveLorDetailPageActivity.class);
                // Opens the ZalveLor detail page for this ticket id, with source value 1.
                intent.putExtra(V3ZalveLorDetailPageActivity.Companion.getTicketInfoKey(), ticket.getTicketId());
                intent.putExtra(V3ZalveLorDetailPageActivity.EXTRA_SOURCE, 1);
                startActivity(intent);
            }

            @Override
            public void onTicketBannerListener(LSTicket ticket, TicketListCellViewHolder holder) {
                // Shows the ticket banner sheet. The ticket and holder arguments are not passed on
                // to it.
                V3TicketBannerBottomSheetDialogFragment fragment = new V3TicketBannerBottomSheetDialogFragment();
                fragment.show(getSupportFragmentManager(), fragment.getTag());
            }
        };
        zalveLorOnExitListener = this::onZalveLorExit;
        onItemExpandListener = this::onItemExpand;
        aliPlayTicketStackObject = null;
        rideStatusReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                // Only the two ride-update actions are handled. If an intent carries both
                // payloads, the SJQR one wins and the TPQR branch is skipped.
                if (intent != null && ("action.sjqr.ride.update".equals(intent.getAction())
                        || "action.tpqr.ride.update".equals(intent.getAction()))) {
                    if (intent.getParcelableExtra(KEY_SJQR_PAYLOAD) != null) {
                        SJQRPayload sjqrPayload = intent.getParcelableExtra(KEY_SJQR_PAYLOAD);
                        if (sjqrPayload != null) {
                            // Setting the payload here reaches the open card through the
                            // sjqrPayload observer in setObserve.
                            viewModel.sjqrPayload.setValue(sjqrPayload);
                        }
                    } else if (intent.getParcelableExtra(KEY_TPQR_PAYLOAD) != null) {
                        TPQRPayload tpqrPayload = intent.getParcelableExtra(KEY_TPQR_PAYLOAD);
                        if (tpqrPayload != null) {
                            // A payload of type 5 that arrives while a card is open toggles that
                            // card, the same call the back arrow uses to close it. It also stops
                            // any automatic opening on later loads.
                            if (tpqrPayload.getType() == 5 && expandedIndex != -1) {
                                binding.stackViewMain.toggleItem(expandedIndex);
                                isFirstEnterPage = false;
                            }
                            viewModel.tpqrPayload.setValue(tpqrPayload);
                            // The backend refresh is asked for only when the payload names a user.
                            // The current access and refresh tokens are sent with it.
                            if (tpqrPayload.getMtrUserID() != null) {
                                TPQRMobileSDK.refreshTicketFromBackendByNotification(tpqrPayload.getTicketID(),
                                        tpqrPayload.getMtrUserID(),
                                        AuthSession.getInstance().getAccessToken(),
                                        AuthSession.getInstance().getRefreshToken(),
                                        tpqrPayload.getSalesId(), tpqrPayload.getSdkAction(),
                                        new TPQRMobileSDKCallback<TPQRMobileSDKRefreshTicketResp>() {
                                            @Override
                                            public void onResponse(TPQRMobileSDKRefreshTicketResp resp) {
                                                // With no card open, the ZalveLor list is reloaded
                                                // on the UI thread. Otherwise only the open card's
                                                // QR code is redrawn, and refreshQRCode posts itself
                                                // to the view, so it also runs on the UI thread.
                                                if (expandedIndex == -1) {
                                                    runOnUiThread(() -> refreshZalveLorTickets());
                                                } else {
                                                    refreshQRCode();
                                                }
                                            }
                                        });
                            }
                        }
                    }
                }
            }
        };
        getMemberHeaderObserver = resource -> {
            if (resource != null && resource.status == Resource2.Status.SUCCESS) {
                // the member header result is not used on this page
            }
        };
        userKickedObserver = result -> {
        };
        tokenExpiredObserver = result -> {
        };
        refreshTokenExpiredObserver = result -> {
        };
    }

    // The last card in the stack is an empty cover card
    private void addCoverCard() {
        QRTicket ticket = new QRTicket();
        ticket.setFlagged(true);
        ticket.setTicketType(LSTicket.LSTicketType.Unknown);
        LSTicketListStackObject coverObject = new LSTicketListStackObject(ticket, null);
        coverObject.setLSTicketType(LSTicket.TicketEnum.Unknown.name());
        dataList.add(coverObject);
    }

    private void backToHomePage() {
        Intent intent = new Intent(this, MenuActivity.class);
        // CLEAR_TOP brings an existing menu activity forward and drops the activities above it.
        // finish then removes this page as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private boolean checkAlipayFinish() {
        return viewModel.isAlipayDataLoaded();
    }

    private void checkClockDiff() {
        showLoading();
        AppLogger.logDebug("stackViewMain", "checkCmsdataList" + dataList.size());
        // Arguments: whether a check is still pending, whether any real ticket exists (more than
        // just the cover card), and whether the network is up. The result is observed with this
        // activity's lifecycle.
        new TimeCheckHelper().checkTime(isNeedLoadCheck, dataList.size() > 1,
                AppUtils.isNetworkAvailable(this))
                .observe(this, result -> onClockDiffChecked(result));
    }

    private void onClockDiffChecked(TimeCheckHelper.TimeCheckResult result) {
        // A refused check blocks the page behind a dialog that cannot be dismissed by touching
        // outside. Both its confirm button and the back key lead home.
        if (!result.isAllowed()) {
            isNeedLoadCheck = false;
            dismissLoading();
            CommonDialog.Builder builder = new CommonDialog.Builder(this);
            builder.setConfirmText(getString(R.string.v3_pro_account_cancellation_dialog_btn));
            builder.setCanceledOnTouchOutside(false);
            builder.setMessage(result.getNote());
            builder.setOnActionListener((commonDialog, action) -> {
                commonDialog.dismiss();
                if (action.equals(CommonDialog.ButtonAction.Confirm)) {
                    backToHomePage();
                }
            });
            Dialog dialog = builder.build();
            dialog.show();
            // The key listener is added after show(). It catches back only on key up and returns
            // true to consume it, so the dialog never closes without leaving the page.
            dialog.setOnKeyListener((dialogInterface, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    dialogInterface.dismiss();
                    backToHomePage();
                    return true;
                }
                return false;
            });
        } else {
            isNeedLoadCheck = false;
            dismissLoading();
            // Posted to the stack view so the toggle runs after the adapter has laid out the cards
            // it was just given.
            binding.stackViewMain.post(() -> {
                if (isGoToHistoryByTPQRPush) {
                    goToHistoryPage();
                }
                // The index chosen by handleWhichTicketIndexExpand is applied only here, after the
                // clock check passes, so no card opens behind the blocking dialog. It is -1 when
                // nothing should open.
                if ((Integer) viewModel.expandIndex.getValue() >= 0) {
                    binding.stackViewMain.toggleItem((Integer) viewModel.expandIndex.getValue());
                    isFirstEnterPage = false;
                }
            });
        }
    }

    /**
     * Callers pass isNonLinkCase, so the link button shows only to non-linked users and only when
     * the PAYG linkup config is "1". Otherwise it is always hidden.
     */
    private void checkLink(boolean showButton) {
        if (Objects.equals(LSMobileConfigManager.getInstance()
                .getMobileConfig(LSMobileConfigManager.ConfigType.PAYG_LINKUP_ENABLE), "1")) {
            if (showButton) {
                binding.btnView.setVisibility(View.VISIBLE);
            } else {
                binding.btnView.setVisibility(View.GONE);
            }
            binding.btnView.setOnClickListener(view -> {
                AlipayManager.getInstance(MTRMobileApplication.authHandler).bindOrPromptLogin(this);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        } else {
            binding.btnView.setVisibility(View.GONE);
        }
    }

    private boolean checkLoadFinish() {
        return viewModel.isForceFinished();
    }

    private void checkMyTicketPopup() {
        LSMyTicketBannerHelper.checkAndShowMyTicketPopup(new LSMyTicketBannerHelper.PopupCallback() {
            @Override
            public void onPopupAvailable(MyTicketCustomisedPopup popup) {
                showPopupMsgDialog(popup.getTitle(), popup.getMessage());
            }

            @Override
            public void onNoPopup() {
            }
        });
    }

    /**
     * The AEL list is stored in ticketsInWallet before validation. onAELTicketsValidated later
     * replaces it with the usable tickets only.
     */
    private void checkQrCodeCards() {
        List<LSTicket> qrTicketList = MyTicketWrapper.getInstance().getQrTicketList();
        if (qrTicketList != null && qrTicketList.size() > 0) {
            countDownLatch = new CountDownLatch(qrTicketList.size());
            for (LSTicket ticket : qrTicketList) {
                if (ticket instanceof QRTicket) {
                    // One validation thread starts for each QRTicket, and each receives the shared
                    // latch.
                    new ValidateTicketThread(countDownLatch, (QRTicket) ticket).start();
                }
            }
            ticketsInWallet.put(LSTicket.LSTicketType.AEL, qrTicketList);
            // Wait for all validations before finishing the AEL load
            new Thread(() -> {
                try {
                    countDownLatch.await();
                    mHandler.post(finishValidateAELTicket);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    mHandler.post(finishValidateAELTicket);
                }
            }).start();
        } else {
            // With no AEL tickets the finish step is still posted, so the AEL flag is set and the
            // page does not wait for the timeout.
            mHandler.post(finishValidateAELTicket);
        }
    }

    /**
     * Matches the station's alias against the alias list first, then its station id against the id
     * groups. A match in either list makes setNearbyStation set isNearZalveLor.
     */
    private Boolean checkWasZalveLorStation(HRStation station) {
        if (collectZalveLorStationByAlias().contains(station.getAlias())) {
            return Boolean.TRUE;
        }
        return collectZalveLorStation().contains(station.getStationId());
    }

    /**
     * A new list is built on every call. Some ids appear in more than one group (for example "41",
     * "53" and "21"), which does not affect the contains check.
     */
    private List<String> collectZalveLorStation() {
        List<String> list = new ArrayList<>();
        ArrayList<String> firstGroup = new ArrayList<>(Arrays.asList("44", "45", "41", "53", "21", "46"));
        ArrayList<String> secondGroup = new ArrayList<>(Arrays.asList("2", "95", "64", "65", "8"));
        ArrayList<String> thirdGroup = new ArrayList<>(Arrays.asList("39", "40", "41", "53", "21", "42"));
        ArrayList<String> fourthGroup = new ArrayList<>(Arrays.asList("11", "91", "92", "93", "85", "64", "80", "3",
                "111", "53", "20", "114"));
        list.addAll(firstGroup);
        list.addAll(secondGroup);
        list.addAll(thirdGroup);
        list.addAll(fourthGroup);
        return list;
    }

    private List<String> collectZalveLorStationByAlias() {
        List<String> list = new ArrayList<>();
        list.add("KTL");
        list.add("TWL");
        list.add("ISL");
        list.add("SIL");
        list.add("TKL");
        return list;
    }

    private LSTicketListStackAdapter createListStackAdapter() {
        LSTicketListStackAdapter stackAdapter = new LSTicketListStackAdapter(this, onItemExpandListener, ticketListener,
                zalveLorTicketListener, zalveLorOnExitListener);
        binding.flBottomViewMore.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        binding.flBottomViewMore.getMeasuredHeight();
        int space = MtrUtils.dpToPx(18);
        // The adapter calls checkOverSize to ask whether a card is taller than the space left
        // below the action bar. That space is the root height minus the bar height, 20dp and
        // another 18dp. For example, with a 2000px root, a 150px bar and a density of 3, the limit
        // is 2000 - 150 - 60 - 54 = 1736px.
        stackAdapter.ticketUIListener = new LSTicketListStackAdapter.TicketUIListener() {
            @Override
            public boolean checkOverSize(int height) {
                return height > binding.rootView.getHeight() - binding.actionBar.getHeight()
                        - MtrUtils.dpToPx(20) - space;
            }

            @Override
            public void onShowTicketInfo(boolean isShow, int position) {
                int index = position + 1;
                int childCount = binding.stackViewMain.getChildCount();
                if (childCount > index) {
                    for (; index < childCount; index++) {
                        binding.stackViewMain.getChildAt(index);
                    }
                }
            }
        };
        return stackAdapter;
    }

    /**
     * SJQR receives this activity as its callback, so its result arrives in onInitialized, which
     * then fetches heavy-rail tickets. TPQR is fetched at once if it is already initialized;
     * otherwise it is initialized first. If TPQR initialization fails, the ZalveLor flag is still
     * set so loading can finish.
     */
    private void doInitializeSdk() {
        MtrLog.Companion.logInfo("My Ticket List doInitializeSdk");
        SJQRWrapper.getInstance().forceInitialize(this, LsSessionManager.getThirdPartyNo(), MtrUtils.getDeviceId(),
                FcmHelper.getPushToken(), this);
        if (TPQRWrapper.getInstance().isInitialized()) {
            getZalveLorTickets(true);
        } else {
            TPQRWrapper.getInstance().initialize(this, LsSessionManager.getThirdPartyNo(), MtrUtils.resolveDeviceId(this),
                    FcmHelper.getPushToken(), AuthSession.getInstance().getAccessToken(),
                    AuthSession.getInstance().getRefreshToken(), false,
                    new TPQRWrapper.TPQRWrapperInitializedCallback() {
                        @Override
                        public void onInitialized(boolean isInitialized) {
                            if (isInitialized) {
                                getZalveLorTickets(true);
                            } else {
                                runOnUiThread(() -> {
                                    if (checkLoadFinish()) {
                                        return;
                                    }
                                    viewModel.finishLoadZalveLor.setValue(Boolean.TRUE);
                                });
                            }
                        }
                    });
        }
    }

    /**
     * Counts the ZalveLor cards now in dataList. loadAllTicket has already dropped terminated,
     * expired and voided ones, so this is the number of ZalveLor cards actually shown.
     */
    private int getAvailableZalveLorTicketCount() {
        int count = 0;
        for (int i = 0; i < dataList.size(); i++) {
            LSTicket ticketObj = dataList.get(i).getTicketObj();
            if (ticketObj != null && ticketObj.getTicketType() == LSTicket.LSTicketType.ZalveLor) {
                count++;
            }
        }
        return count;
    }

    /**
     * isInitialized is true for the first load, so a result that comes after the timeout is
     * dropped. Refreshes pass false, so their results are always applied.
     */
    private void getZalveLorTickets(boolean isInitialized) {
        TPQRWrapper.getInstance().queryTravelTickets(isFirstEnterRefreshTicket,
                new TPQRWrapper.TPQRWrapperCallback<List<TPQRMobileSDKProductTicket>>() {
                    @Override
                    public void onFailed(TPQRWrapper.TPQRError e) {
                        // A failure is handled as an empty result, so the ZalveLor entry becomes
                        // empty and its flag is still set.
                        runOnUiThread(() -> onResult(new ArrayList<>()));
                    }

                    @Override
                    public void onResult(List<TPQRMobileSDKProductTicket> list) {
                        isFirstEnterRefreshTicket = false;
                        runOnUiThread(() -> {
                            if (isInitialized && checkLoadFinish()) {
                                return;
                            }
                            // The SDK tickets are packed into the list stored as the ZalveLor
                            // entry. Setting finishLoadZalveLor afterwards sends the result down
                            // the same path as the first load.
                            ArrayList zalveLorTickets = TPQRWrapper.getInstance().packSalesTicketData(list);
                            AppLogger.logDebug(TAG, "queryTravelTickets" + new Gson().toJson(zalveLorTickets));
                            ticketsInWallet.put(LSTicket.LSTicketType.ZalveLor, zalveLorTickets);
                            viewModel.finishLoadZalveLor.setValue(Boolean.TRUE);
                        });
                    }
                });
    }

    private int getFirstAELTicketIndex() {
        return getFirstTicketBy(LSTicket.LSTicketType.AEL);
    }

    /**
     * Only the Alipay stack object carries a ticket view; loadAllTicket creates every other card,
     * the cover card included, with a null view. The first non-null view therefore marks the
     * Alipay card.
     */
    private int getFirstAliPlayTicketIndex() {
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getTicketView() != null) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Free-ride heavy-rail cards only. getFirstPayHRTicketIndex below finds the first non-free
     * one.
     */
    private int getFirstFreeHRTicketIndex() {
        for (int i = 0; i < dataList.size(); i++) {
            LSTicket ticketObj = dataList.get(i).getTicketObj();
            if (ticketObj != null && ticketObj.getIsFreeRide()
                    && ticketObj.getTicketType() == LSTicket.LSTicketType.HeavyRail) {
                return i;
            }
        }
        return -1;
    }

    private int getFirstPayHRTicketIndex() {
        for (int i = 0; i < dataList.size(); i++) {
            LSTicket ticketObj = dataList.get(i).getTicketObj();
            if (ticketObj != null && !ticketObj.getIsFreeRide()
                    && ticketObj.getTicketType() == LSTicket.LSTicketType.HeavyRail) {
                return i;
            }
        }
        return -1;
    }

    private int getFirstTicketBy(LSTicket.LSTicketType type) {
        for (int i = 0; i < dataList.size(); i++) {
            LSTicket ticketObj = dataList.get(i).getTicketObj();
            if (ticketObj != null && ticketObj.getTicketType() == type) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Follows the same pattern as getZalveLorTickets. A failure becomes an empty list, and only
     * the first load (isInitialized true) is dropped after a timeout.
     */
    private void getHRTickets(boolean isInitialized) {
        SJQRWrapper.getInstance().getActiveTickets(false, new SJQRWrapper.SJQRWrapperCallback<List<LSTicket>>() {
            @Override
            public void onFailed(SJQRWrapper.SJQRError e) {
                runOnUiThread(() -> onResult(new ArrayList<>()));
            }

            @Override
            public void onResult(List<LSTicket> list) {
                runOnUiThread(() -> {
                    if (isInitialized && checkLoadFinish()) {
                        return;
                    }
                    // Replaces the heavy-rail entry completely, so a ticket that was used
                    // disappears on the next loadAllTicket.
                    ticketsInWallet.put(LSTicket.LSTicketType.HeavyRail, list);
                    viewModel.finishLoadHRTickets.setValue(Boolean.TRUE);
                });
            }
        });
    }

    /**
     * Scans from the end, so when there are several ZalveLor cards the one lowest in the current
     * order is returned.
     */
    private int getLastZalveLorTicketIndex() {
        for (int i = dataList.size() - 1; i >= 0; i--) {
            LSTicket ticketObj = dataList.get(i).getTicketObj();
            if (ticketObj != null && ticketObj.getTicketType() == LSTicket.LSTicketType.ZalveLor) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Turns off the base class's enable-location dialog for this page. If location is off, the
     * location step is marked finished at once, so loading does not wait for a fix.
     */
    private void getLocation() {
        setEnableLocationDialog(false);
        if (isLocationEnabled()) {
            AppLogger.logDebug(TAG, "location is enabled");
            requestLocation(0L, 10);
        } else {
            AppLogger.logDebug(TAG, "location is not enabled");
            setLocationTag();
        }
    }

    /**
     * Returns the index of the first card whose departure station is the nearest station, or -1
     * when there is no location or no station is close enough. Only the From station is compared.
     */
    private int getNearbyTicketIndex() {
        Location location = MtrUtils.currentLocation;
        if (location == null) {
            return -1;
        }
        HRStation nearestStation = getNearestStation(location);
        if (nearestStation == null) {
            return -1;
        }
        return getNearbyTicketIndex(nearestStation.getStationId());
    }

    /**
     * A station counts only if getDistance returns less than 2.0, and the closest such station
     * wins. For distances 3.1, 1.4 and 0.8, the first is skipped, 1.4 is taken and 0.8 then
     * replaces it. Equal distances keep the earlier station, and null is returned when none is
     * under 2.0.
     */
    private HRStation getNearestStation(Location location) {
        double minDistance = 2.0;
        HRStation nearest = null;
        for (HRStation station : stations) {
            double distance = station.getDistance(location);
            if (distance < minDistance) {
                nearest = station;
                minDistance = distance;
            }
        }
        return nearest;
    }

    /**
     * Opens the first card whose ticket id equals openCardId. With no match, expandIndex keeps the
     * -1 that loadAllTicket set.
     */
    private void handleAssignTicketIndexExpand() {
        for (int i = 0; i < dataList.size(); i++) {
            LSTicketListStackObject stackObject = dataList.get(i);
            if (stackObject.getTicketObj() != null) {
                LSTicket ticketObj = stackObject.getTicketObj();
                if ((ticketObj instanceof QRTicket || ticketObj instanceof LSTicket)
                        && openCardId.equals(ticketObj.getTicketId())) {
                    viewModel.expandIndex.setValue(i);
                    return;
                }
            }
        }
    }

    /**
     * Runs only on a first load, on the sorted list. Intent extras take precedence over
     * openCardId, and openCardId takes precedence over the list-size rules. Both index LiveData
     * values are reset to -1 first.
     */
    private void handleWhichTicketIndexExpand() {
        MutableLiveData<Integer> alipayIndex = viewModel.alipayIndex;
        Integer noIndex = -1;
        alipayIndex.setValue(noIndex);
        viewModel.firstAelTicketIndex.setValue(noIndex);
        String freeRideQRCode = getIntent().getStringExtra("freeRideQRCode");
        String zalveLorPurchaseSuccess = getIntent().getStringExtra("zalveLorPurchaseSuccess");
        String zalveLorShortcut = getIntent().getStringExtra("zalveLorShortcut");
        // The free-ride extra stays on the intent. It is not removed, unlike the two ZalveLor
        // extras below.
        if ("freeRideQRCode".equals(freeRideQRCode)) {
            int firstFreeHRTicketIndex = getFirstFreeHRTicketIndex();
            viewModel.expandIndex.setValue(firstFreeHRTicketIndex);
            AppLogger.logDebug("stackViewMain", "expand:freeRideQRCode");
            return;
        }
        if ("zalveLorPurchaseSuccess".equalsIgnoreCase(zalveLorPurchaseSuccess)) {
            // The extra is removed so a later rebuild does not open the new ticket again.
            getIntent().removeExtra("zalveLorPurchaseSuccess");
            int lastZalveLorTicketIndex = getLastZalveLorTicketIndex();
            viewModel.expandIndex.setValue(lastZalveLorTicketIndex);
            return;
        }
        if ("zalveLorShortcut".equalsIgnoreCase(zalveLorShortcut)) {
            getIntent().removeExtra("zalveLorShortcut");
            int availableZalveLorTicketCount = getAvailableZalveLorTicketCount();
            // Opens the ZalveLor card only when there is exactly one. With none or several,
            // nothing opens.
            if (availableZalveLorTicketCount != 0) {
                if (availableZalveLorTicketCount != 1) {
                    viewModel.expandIndex.setValue(noIndex);
                } else {
                    viewModel.expandIndex.setValue(getLastZalveLorTicketIndex());
                }
            } else {
                viewModel.expandIndex.setValue(noIndex);
            }
            return;
        }
        if (!TextUtils.isEmpty(openCardId)) {
            handleAssignTicketIndexExpand();
            AppLogger.logDebug("stackViewMain", "expand:openCardId");
        } else {
            // Sizes include the cover card. Three or more entries means at least two real tickets,
            // so the user chooses and nothing opens.
            if (dataList.size() >= 3) {
                viewModel.expandIndex.setValue(noIndex);
                AppLogger.logDebug("stackViewMain", "expand:List dataList.size()>=3 dataList.size" + dataList.size());
                return;
            }
            // A single entry is only the cover card, so there is nothing to open.
            if (dataList.size() <= 1) {
                viewModel.expandIndex.setValue(noIndex);
                AppLogger.logDebug("stackViewMain", "expand:List");
                return;
            }
            boolean isNearAir = Boolean.TRUE.equals(viewModel.isNearAir.getValue());
            boolean isNearMTR = Boolean.TRUE.equals(viewModel.isNearMTR.getValue());
            // With exactly two entries (one real ticket plus the cover card), index 0 opens.
            if (dataList.size() == 2 || MtrUtils.currentLocation == null || !isNearMTR && !isNearAir) {
                int size = dataList.size();
                AppLogger.logDebug("stackViewMain", "expand:first or no");
                viewModel.expandIndex.setValue(size == 2 ? 0 : -1);
                return;
            }
            if (isNearAir) {
                AppLogger.logDebug("stackViewMain", "expand:isNearAir");
                showTicketNearbyAir();
                return;
            }
            if (isNearMTR) {
                AppLogger.logDebug("stackViewMain", "expand:isNearByMTR");
                showTicketNearbyMTR();
                return;
            }
            viewModel.expandIndex.setValue(noIndex);
        }
    }

    /**
     * Called from loadAndShowBanners before addCoverCard runs, so the cover card is not counted
     * here.
     */
    private boolean hasAnyTickets() {
        List<LSTicketListStackObject> dataList = this.dataList;
        return dataList != null && dataList.size() > 0;
    }

    private void initUI() {
        // Fallback that marks the location step finished after 3 seconds even if no location
        // answer arrives. setLocationTag acts only while finishGetLocation is FALSE, so a second
        // call does nothing.
        new Handler().postDelayed(() -> setLocationTag(), 3000L);
        showLoading(getResources().getString(R.string.Loading));
        adapter = createListStackAdapter();
        binding.stackViewMain.setAdapter(adapter);
        binding.stackViewMain.setItemExpendListener(isExpand -> {
        });
        binding.stackViewMain.setItemExpendSlipDistanceListener(distance -> {
            // A downward slide past 600 on an open card toggles it, the same call the back arrow
            // uses to close the open card.
            if (distance > 100 && distance > 600) {
                binding.stackViewMain.toggleItem(expandedIndex);
                isFirstEnterPage = false;
            }
        });
        // The link-payment entry is shown only when the PAYG linkup config is "1".
        if (Objects.equals(LSMobileConfigManager.getInstance()
                .getMobileConfig(LSMobileConfigManager.ConfigType.PAYG_LINKUP_ENABLE), "1")) {
            binding.slQRCodeLinkPayment.setVisibility(View.VISIBLE);
        } else {
            binding.slQRCodeLinkPayment.setVisibility(View.GONE);
        }
    }

    private void initializeSdk() {
        doInitializeSdk();
    }

    private boolean isLocationEnabled() {
        return CommonHelper.Companion.isLocationEnabled2(this);
    }

    /**
     * Runs on the UI thread through mHandler. It keeps only usable QR tickets, saves their states,
     * sorts them newest first through setRecordList and then sets the AEL flag.
     */
    private void onAELTicketsValidated() {
        if (checkLoadFinish()) {
            return;
        }
        JSONObject ticketStates = new JSONObject();
        List<LSTicket> aelTickets = new ArrayList<>();
        HashMap<LSTicket.LSTicketType, List<LSTicket>> ticketsInWallet = this.ticketsInWallet;
        LSTicket.LSTicketType type = LSTicket.LSTicketType.AEL;
        if (ticketsInWallet.get(type) != null) {
            aelTickets.addAll(this.ticketsInWallet.get(type));
        }
        List<LSTicket> validTickets = new ArrayList<>();
        for (LSTicket ticket : aelTickets) {
            if (ticket instanceof QRTicket) {
                QRTicket qrTicket = (QRTicket) ticket;
                if (qrTicket.isUsable()) {
                    validTickets.add(qrTicket);
                    try {
                        ticketStates.put(qrTicket.getTicketNo(), qrTicket.getTicketState());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // States are saved only when there were AEL tickets, so an empty wallet leaves the
        // previously saved JSON unchanged. Keys are ticket numbers, and only tickets that passed
        // isUsable() are written.
        if (!aelTickets.isEmpty()) {
            SpUtils.factory.getInstance(this, "TICKET_INFO").putString2(TICKET_STATE, ticketStates.toString());
        }
        this.ticketsInWallet.put(LSTicket.LSTicketType.AEL, validTickets);
        setRecordList();
        viewModel.finishLoadAEL.setValue(Boolean.TRUE);
    }

    private void onLoadTimeout() {
        AppLogger.logDebug("forceFinish", "\u5012\u8ba1\u65f6\u52a0\u8f7d\u5b8c\u6210");
        // Forces every load flag finished so the page can build with whatever has arrived. Sources
        // that check checkLoadFinish then ignore late results.
        viewModel.forceFinishAllTicket();
    }

    /**
     * Only a terminated ticket is acted on. Its card is removed at once, and 500ms later the
     * padding is reset and the ZalveLor list reloaded.
     */
    private void onZalveLorExit(LSTicket ticket, TicketListCellViewHolder holder) {
        if (ticket.getTpqrTicket().getTicketStatus() == TPQRTicket.TPQRTicketStatus.Terminated) {
            binding.stackViewMain.post(() -> {
                binding.stackViewMain.removeItem(holder);
                binding.stackViewMain.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.stackViewMain.setPadding(0, 0, 0, 0);
                        refreshZalveLorTickets();
                    }
                }, 500L);
            });
        }
    }

    /**
     * The used card is removed at once, and 200ms later the heavy-rail list is reloaded.
     */
    private void onTicketUsed(LSTicket ticket, TicketListCellViewHolder holder) {
        binding.stackViewMain.post(() -> {
            binding.stackViewMain.removeItem(holder);
            binding.stackViewMain.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshHRTickets();
                }
            }, 200L);
        });
    }

    private void applyItemExpandState(boolean isExpand, int index, TicketListCellBinding cellBinding,
                                      LSTicketListStackObject stackObject) {
        // When a card closes, the stored ride payloads are cleared only if it was the open card.
        // Closing some other card therefore leaves the open card's payload in place.
        if (isExpand) {
            this.expandedIndex = index;
        } else {
            if (this.expandedIndex == index) {
                viewModel.sjqrPayload.setValue(null);
                viewModel.tpqrPayload.setValue(null);
            }
            this.expandedIndex = -1;
        }
        // The open state is passed to disableCaptureScreen on each toggle.
        disableCaptureScreen(isExpand);
        if (isExpand) {
            binding.slBottomPurchaseTicket.setVisibility(View.GONE);
            binding.tvBottomViewMore.setVisibility(View.VISIBLE);
            updateViewMorePosition(index);
            // In the Alipay-only case the bottom view stays visible while the card is open;
            // otherwise it is hidden so the "view more" label can take the space.
            if (Boolean.TRUE.equals(viewModel.isOnlyAlipayCase.getValue())) {
                binding.flBottomView.setVisibility(View.VISIBLE);
            } else {
                binding.flBottomView.setVisibility(View.GONE);
            }
        } else {
            binding.tvBottomViewMore.setVisibility(View.GONE);
            binding.flBottomView.setVisibility(View.VISIBLE);
            binding.slBottomPurchaseTicket.setVisibility(View.VISIBLE);
        }
        setWillExpandTicketHeader(cellBinding, stackObject, isExpand);
    }

    private void onItemExpand(TicketListCellBinding cellBinding, LSTicketListStackObject stackObject, int index,
                              boolean isExpand) {
        // Closing a card stops any arrow animation that is running.
        if (!isExpand) {
            ValueAnimator arrowAnimator = this.arrowAnimator;
            if (arrowAnimator != null) {
                arrowAnimator.cancel();
                this.arrowAnimator = null;
            }
        }
        // The opening or collapsing card's holder is kept as mViewHolder. onPause, onResume,
        // onDestroy and refreshQRCode use it.
        if (isExpand && cellBinding.getRoot().getTag() instanceof TicketListCellViewHolder) {
            this.mViewHolder = (TicketListCellViewHolder) cellBinding.getRoot().getTag();
        }
        if (!isExpand) {
            Object tag = cellBinding.getRoot().getTag();
            this.mViewHolder = (TicketListCellViewHolder) tag;
            if (tag instanceof TicketListCellViewHolder) {
                ((TicketListCellViewHolder) tag).setShowMore(false);
            }
            // When the PAYG card closes, the holder's Alipay screenshot is refreshed from the
            // card's ticket view.
            if (stackObject != null && stackObject.getLSTicketType().equals(LSTicket.TicketEnum.PAYG.name())) {
                TicketListCellViewHolder mViewHolder = this.mViewHolder;
                mViewHolder.updateAlipayScreenShot(mViewHolder.getTicketData().getTicketView());
            }
        }
        // Posted so the bottom views and header change after the stack has handled the toggle.
        binding.stackViewMain.post(() -> applyItemExpandState(isExpand, index, cellBinding, stackObject));
        binding.stackViewMain.setOnClickListener(view -> SensorsDataAutoTrackHelper.trackViewOnClick(view));
    }

    private void onCopiesChanged(Resource resource) {
        Resource.Status status = resource.status;
        // LOADING is ignored, and non-success results change nothing. Only the first entry of a
        // successful response is shown.
        if (status == Resource.Status.LOADING) {
            return;
        }
        if (status == Resource.Status.SUCCESS) {
            Object data = resource.data;
            if (data != null && ((LSCMSCopiesResponse) data).entries.size() > 0) {
                LSCopies copies = ((LSCMSCopiesResponse) resource.data).entries.get(0);
                if (copies != null) {
                    Image image = copies.image;
                    if (image != null) {
                        ImageLoaderFacade.requestFor(image.url).into(binding.imageMap);
                    }
                    WebView webview = binding.webview;
                    // The content is loaded into the web view as UTF-8 HTML after link colours
                    // have been applied.
                    String html = HtmlUtils.applyLinkColor(copies.content, "rgb(0, 95, 191)");
                    JSHookAop.loadData(webview, html, "text/html", "UTF-8");
                    webview.loadData(html, "text/html", "UTF-8");
                }
            }
        }
    }

    private void onAllTicketsLoaded(Boolean finished) {
        if (finished != null && finished) {
            runOnUiThread(() -> {
                AppLogger.logDebug("forceFinish", "\u52a0\u8f7d\u5b8c\u6210");
                // The timeout is no longer needed once every source has reported.
                timeoutHandler.removeCallbacks(timeoutRunnable);
                // setNearbyStation must run before loadAllTicket, because sortDataList reads the
                // isNearAir, isNearMTR and isNearZalveLor values it sets.
                setNearbyStation();
                loadAllTicket();
            });
        }
    }

    private void onAlertBannerClick(BaseQuickAdapter bannerAdapter, View view, int position) {
        AlertBanner item = (AlertBanner) bannerAdapter.getItem(position);
        if (item != null) {
            // Banners that DeepLinkHandler can open follow their link. Any other banner shows its
            // message in a bottom sheet.
            if (DeepLinkHandler.canOpenLink(item.getMobileFunction(), item.getUrl(), item.getLinkType())) {
                openBannerLink(item.getMobileFunction(), item.getUrl(), item.getLinkType());
            } else {
                V3NextBusBannerBottomSheetDialogFragment fragment = new V3NextBusBannerBottomSheetDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("msg", item.getMsg());
                fragment.setArguments(bundle);
                fragment.show(getSupportFragmentManager(), fragment.getTag());
            }
        }
    }

    private void onAlipayQRCodeLoaded(View view, String resultCode) {
        if (checkLoadFinish()) {
            return;
        }
        // A view with no parent is wrapped in a new Alipay card. A view that is already attached
        // keeps the existing card. When coming back from history, the view is left alone.
        if (view != null && !backFromHistory) {
            if (view.getParent() == null) {
                aliPlayTicketStackObject = new LSTicketListStackObject(null, view);
            }
            // Replays the push kept while this page was not in front (e.g. a code refresh), now
            // that the code view is shown.
            AlipayManager.getInstance(MTRMobileApplication.authHandler).flushPendingMessage(this);
        }
        // The Alipay flag is set before the result codes are checked, so loading finishes even on
        // the error codes below.
        viewModel.finishLoadAlipay.setValue(Boolean.TRUE);
        if (backFromHistory) {
            backFromHistory = false;
        }
        // This code is passed to the shared auth handler's failure path, and nothing else is done.
        if ("-100001".equals(resultCode)) {
            MTRMobileApplication.authHandler.onFailure(resultCode, null);
            return;
        }
        // This code closes the page and then starts the Alipay bind-or-login flow.
        if ("-100002".equals(resultCode)) {
            finish();
            AlipayManager.getInstance(MTRMobileApplication.authHandler).bindOrPromptLogin(this);
        }
    }

    /**
     * Comparator over stack cards. Used QR tickets go last. In the linked case, cards without a
     * ticket (such as Alipay) go before AEL, heavy-rail and other ticketless cards; otherwise
     * ticketless cards go last. Between tickets of different types, a ticket whose From or To is
     * the nearest station comes first, and AEL goes before heavy rail only near stations "47" or
     * "56". Anything else compares equal.
     */
    private int compareTicketPriority(LSTicketListStackObject first, LSTicketListStackObject second) {
        if (first.getTicketObj() instanceof QRTicket && ((QRTicket) first.getTicketObj()).isUsed()) {
            return 1;
        }
        if (second.getTicketObj() instanceof QRTicket && ((QRTicket) second.getTicketObj()).isUsed()) {
            return -1;
        }
        if (!isNonLinkCase) {
            if (first.getTicketObj() == null && (second.getTicketObj() == null
                    || second.getTicketObj().getTicketType() == LSTicket.LSTicketType.AEL
                    || second.getTicketObj().getTicketType() == LSTicket.LSTicketType.HeavyRail)) {
                return -1;
            }
            if (second.getTicketObj() == null && (first.getTicketObj() == null
                    || first.getTicketObj().getTicketType() == LSTicket.LSTicketType.AEL
                    || first.getTicketObj().getTicketType() == LSTicket.LSTicketType.HeavyRail)) {
                return 1;
            }
        }
        if (first.getTicketObj() == null) {
            return 1;
        }
        if (second.getTicketObj() == null) {
            return -1;
        }
        if (first.getTicketObj().getTicketType() != second.getTicketObj().getTicketType()) {
            // The nearest station is worked out again on every comparison, from the current
            // location.
            Location location = MtrUtils.currentLocation;
            HRStation nearestStation;
            if (location != null) {
                nearestStation = getNearestStation(location);
            } else {
                nearestStation = null;
            }
            boolean isNearAirport = nearestStation != null
                    && (nearestStation.getStationId().equals("47") || nearestStation.getStationId().equals("56"));
            if (nearestStation != null && (first.getTicketObj().getFrom() != null
                    && nearestStation.getID().equals(first.getTicketObj().getFrom().getStationId())
                    || first.getTicketObj().getTo() != null
                    && nearestStation.getID().equals(first.getTicketObj().getTo().getStationId()))) {
                return -1;
            }
            if (nearestStation != null && (second.getTicketObj().getFrom() != null
                    && nearestStation.getID().equals(second.getTicketObj().getFrom().getStationId())
                    || second.getTicketObj().getTo() != null
                    && nearestStation.getID().equals(second.getTicketObj().getTo().getStationId()))) {
                return 1;
            }
            LSTicket.LSTicketType firstType = first.getTicketObj().getTicketType();
            LSTicket.LSTicketType type = LSTicket.LSTicketType.AEL;
            // For AEL against heavy rail, AEL comes first near stations "47" or "56" and second
            // everywhere else. The reverse pairing below returns the opposite sign.
            if (firstType == type && second.getTicketObj().getTicketType() == LSTicket.LSTicketType.HeavyRail) {
                return isNearAirport ? -1 : 1;
            }
            if (first.getTicketObj().getTicketType() == LSTicket.LSTicketType.HeavyRail
                    && second.getTicketObj().getTicketType() == type) {
                return isNearAirport ? 1 : -1;
            }
        }
        return 0;
    }

    /**
     * Must run on the UI thread, as onAllTicketsLoaded arranges. Before sorting, the order is paid
     * heavy rail, free heavy rail, AEL, active ZalveLor, with Alipay inserted at the front. For
     * example, one paid ticket, one AEL ticket and Alipay give [PAYG, ESJT, AEL, cover]. The
     * normal Alipay table (ESJT 1, PAYG 2, AEL 4, Unknown 6) then sorts this to [ESJT, PAYG, AEL,
     * cover].
     */
    private void loadAllTicket() {
        // Starting at -1 means nothing opens unless handleWhichTicketIndexExpand picks a card on a
        // first load.
        viewModel.expandIndex.setValue(-1);
        viewModel.isOnlyAlipayCase.setValue(Boolean.FALSE);
        dataList.clear();
        List<LSTicket> hrTickets = ticketsInWallet.get(LSTicket.LSTicketType.HeavyRail);
        if (hrTickets != null) {
            List<LSTicketListStackObject> paidTickets = new ArrayList<>();
            List<LSTicketListStackObject> freeTickets = new ArrayList<>();
            for (LSTicket ticket : hrTickets) {
                if (ticket != null) {
                    LSTicketListStackObject stackObject = new LSTicketListStackObject(ticket, null);
                    if (ticket.getIsFreeRide()) {
                        stackObject.setLSTicketType(LSTicket.TicketEnum.ESJTFREE.name());
                        freeTickets.add(stackObject);
                        continue;
                    }
                    stackObject.setLSTicketType(LSTicket.TicketEnum.ESJT.name());
                    paidTickets.add(stackObject);
                }
            }
            dataList.addAll(paidTickets);
            dataList.addAll(freeTickets);
        }
        List<LSTicket> aelTickets = ticketsInWallet.get(LSTicket.LSTicketType.AEL);
        if (aelTickets != null) {
            for (LSTicket ticket : aelTickets) {
                LSTicketListStackObject stackObject = new LSTicketListStackObject(ticket, null);
                stackObject.setLSTicketType(LSTicket.TicketEnum.AEL.name());
                dataList.add(stackObject);
            }
        }
        List<LSTicket> zalveLorTickets = ticketsInWallet.get(LSTicket.LSTicketType.ZalveLor);
        if (zalveLorTickets != null) {
            for (LSTicket ticket : zalveLorTickets) {
                TPQRTicket tpqrTicket = ticket.getTpqrTicket();
                // ZalveLor tickets with no TPQR data, or that are terminated, expired or voided,
                // get no card.
                if (tpqrTicket == null || tpqrTicket.getTicketStatus() == TPQRTicket.TPQRTicketStatus.Terminated
                        || tpqrTicket.getTicketStatus() == TPQRTicket.TPQRTicketStatus.Expired
                        || tpqrTicket.getTicketStatus() == TPQRTicket.TPQRTicketStatus.Voided) {
                    continue;
                }
                LSTicketListStackObject stackObject = new LSTicketListStackObject(ticket, null);
                stackObject.setLSTicketType(LSTicket.TicketEnum.ZalveLor.name());
                dataList.add(stackObject);
            }
        }
        boolean paygEnabled = Objects.equals(LSMobileConfigManager.getInstance()
                .getMobileConfig(LSMobileConfigManager.ConfigType.PAYG_LINKUP_ENABLE), "1");
        if (paygEnabled) {
            LSTicketListStackObject aliPlayTicketStackObject = this.aliPlayTicketStackObject;
            if (aliPlayTicketStackObject != null) {
                aliPlayTicketStackObject.setLSTicketType(LSTicket.TicketEnum.PAYG.name());
                dataList.add(0, this.aliPlayTicketStackObject);
                // A size of one here means Alipay is the only card, because the cover card has not
                // been added yet.
                if (dataList.size() == 1) {
                    viewModel.isOnlyAlipayCase.setValue(Boolean.TRUE);
                }
            }
        }
        // These checks run before addCoverCard, so the cover card never counts as a ticket for the
        // purchase button or for choosing the list over the empty view.
        binding.tvPurchaseBtn.setEnabled(dataList.size() > 0);
        setTicketListViewVisible(dataList.size() > 0);
        loadAndShowBanners();
        addCoverCard();
        dismissLoading();
        // Sorting, choosing the card to open and updating the adapter happen in one posted block.
        // The chosen index therefore refers to the same sorted order that the adapter receives.
        binding.stackViewMain.post(() -> {
            sortDataList(aliPlayTicketStackObject, dataList);
            if (isFirstEnterPage) {
                handleWhichTicketIndexExpand();
            }
            adapter.updateData((List) dataList);
            AppLogger.logDebug("stackViewMain", "expand:willExpand" + viewModel.expandIndex.getValue() + "dataList"
                    + dataList.size());
            checkClockDiff();
        });
    }

    private void loadAndShowBanners() {
        // The flag is set as soon as the request is made, not in the callback. Reloads that happen
        // before the first answer therefore do not ask again.
        if (!isAlertBannerInitialized) {
            LSMyTicketBannerHelper.loadMyTicketBanners(hasAnyTickets(), new LSMyTicketBannerHelper.BannerCallback() {
                @Override
                public void onBannersAvailable(List<AlertBanner> list) {
                    showAlertBanners(list);
                }

                @Override
                public void onNoBanners() {
                    binding.alertContainer.setVisibility(View.GONE);
                }
            });
            isAlertBannerInitialized = true;
        }
    }

    /**
     * Empty URLs are ignored. External-browser and in-app web view links go through openLink with
     * a LinkConfig, in-app functions through openInAppFunction, and any other type is opened as a
     * URI.
     */
    private void openBannerLink(MobileFunction function, String url, String linkType) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!"external_browser".equals(linkType) && !"in_app_web_view".equals(linkType)) {
            if ("in_app_function".equals(linkType)) {
                DeepLinkHandler.openInAppFunction(this, function, url);
                return;
            }
            Uri uri = Uri.parse(url);
            DeepLinkHandler.getInstance().openUri(this, uri);
            return;
        }
        LinkConfig config = new LinkConfig();
        config.link_type = linkType;
        config.url = url;
        DeepLinkHandler.getInstance().openLink(this, config);
    }

    private void reSetMargin(CardStackView view) {
        // Full-size frame parameters with no margins. setMargin below uses the same parameters
        // with a 180dp top margin.
        ViewGroup.MarginLayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 0, 0);
        view.setLayoutParams(params);
    }

    private void refreshQRCode() {
        // After 200ms, the holder redraws the QR code for the ticket at the open index, if a card
        // is open. needRefresh is cleared either way.
        binding.stackViewMain.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (expandedIndex >= 0) {
                    mViewHolder.refreshQRCodeOnResume(dataList.get(expandedIndex).getTicketObj());
                }
                needRefresh = Boolean.FALSE;
            }
        }, 200L);
    }

    private void registerNetChange() {
        // Network changes are forwarded to the view model as a Boolean. The receiver is kept so
        // onDestroy can unregister it.
        NetworkReceiver receiver = new NetworkReceiver(new NetworkReceiver.NetworkListener() {
            @Override
            public void onNetworkAvailable() {
                viewModel.setNetStatus(Boolean.TRUE);
            }

            @Override
            public void onNetworkUnavailable() {
                viewModel.setNetStatus(Boolean.FALSE);
            }
        });
        networkReceiver = receiver;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"),
                    Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }
    }

    /**
     * Detaches the forever observers and cancels a pending member-header refresh. finish does the
     * same work.
     */
    private void removeObserver() {
        mHandler.removeCallbacks(refreshMemberHeader);
        userHasKicked.removeObserver(userKickedObserver);
        tokenExpired.removeObserver(tokenExpiredObserver);
        refreshTokenExpired.removeObserver(refreshTokenExpiredObserver);
    }

    private void setExpandPadding() {
        // A card opening adds 20dp of top padding. The closing paths in setWillExpandTicketHeader
        // and onZalveLorExit reset it to zero after 500ms.
        binding.stackViewMain.setPadding(0, MtrUtils.dpToPx(20), 0, 0);
    }

    private void setListener() {
        viewModel.copiesObservable.subscribe(this, resource -> onCopiesChanged((Resource) resource));
        // With a card open, the back arrow only closes it and stops later automatic opening and
        // clock checks. Only when every card is closed does it leave the page.
        binding.actionBar.setLeftClickListener(view -> {
            int expandedIndex = this.expandedIndex;
            if (expandedIndex != -1) {
                binding.stackViewMain.toggleItem(expandedIndex);
                isFirstEnterPage = false;
                isNeedLoadCheck = false;
            } else {
                onBackPressed();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        binding.vBottomView.setOnClickListener(view -> SensorsDataAutoTrackHelper.trackViewOnClick(view));
        // Every purchase entry starts the purchase menu for a result, so returning to this page
        // reloads the SDK tickets.
        binding.tvPurchaseBtn.setOnClickListener(view -> {
            Intent intent = new Intent(this, LSTicketPurchaseMenuActivity.class);
            AnalyticsTracker.trackBuyTickets("my tickets");
            startActivityForResult(intent, REQUEST_CODE_PURCHASE_TICKET);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        binding.vBottomView.setOnClickListener(view -> SensorsDataAutoTrackHelper.trackViewOnClick(view));
        binding.llMoreTicketRoundCorner.setOnClickListener(view -> SensorsDataAutoTrackHelper.trackViewOnClick(view));
        binding.slQRCodeLinkPayment.setOnClickListener(view -> {
            AlipayManager.getInstance(MTRMobileApplication.authHandler).bindOrPromptLogin(this);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        binding.slGotoTicketPurchase.setOnClickListener(view -> {
            startActivityForResult(new Intent(this, LSTicketPurchaseMenuActivity.class), REQUEST_CODE_PURCHASE_TICKET);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        binding.btnPurchaseTicket.setOnClickListener(view -> {
            startActivityForResult(new Intent(this, LSTicketPurchaseMenuActivity.class), REQUEST_CODE_PURCHASE_TICKET);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        binding.flBottomViewMore.setOnClickListener(view -> SensorsDataAutoTrackHelper.trackViewOnClick(view));
    }

    private void setLocationTag() {
        if (Boolean.FALSE.equals(viewModel.finishGetLocation.getValue())) {
            if (checkLoadFinish()) {
                return;
            }
            viewModel.finishGetLocation.setValue(Boolean.TRUE);
            AppLogger.logDebug(TAG, "finished location");
        }
    }

    private void setMargin(CardStackView view) {
        ViewGroup.MarginLayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(0, MtrUtils.dpToPx(180), 0, 0);
        view.setLayoutParams(params);
    }

    /**
     * Refreshes the station list from the view model and sets the three nearby flags. isNearMTR is
     * true whenever any station is under the distance limit; isNearAir needs the station id "47"
     * or "56", and isNearZalveLor needs a match in checkWasZalveLorStation. Without a location or
     * a close station, all three flags are false.
     */
    private void setNearbyStation() {
        AppLogger.logDebug(TAG, "setNearbyStation");
        if (MtrUtils.currentLocation != null) {
            stations = viewModel.stationBaseInfo.getHRStationsResponse().getStations();
            HRStation nearestStation = getNearestStation(MtrUtils.currentLocation);
            if (nearestStation == null) {
                viewModel.isNearMTR.setValue(Boolean.FALSE);
                viewModel.isNearAir.setValue(Boolean.FALSE);
                viewModel.isNearAir.setValue(Boolean.FALSE);
                viewModel.isNearZalveLor.setValue(Boolean.FALSE);
                AppLogger.logDebug(TAG, "nearby station is null");
            } else {
                if (!"47".equals(nearestStation.getID()) && !"56".equals(nearestStation.getID())) {
                    viewModel.isNearAir.setValue(Boolean.FALSE);
                } else {
                    viewModel.isNearAir.setValue(Boolean.TRUE);
                }
                if (checkWasZalveLorStation(nearestStation)) {
                    viewModel.isNearZalveLor.setValue(Boolean.TRUE);
                } else {
                    viewModel.isNearZalveLor.setValue(Boolean.FALSE);
                }
                viewModel.isNearMTR.setValue(Boolean.TRUE);
                AppLogger.logDebug(TAG, "nearby station : " + nearestStation.getName());
                AppLogger.logDebug(TAG, "nearby station id : " + nearestStation.getID());
            }
        } else {
            viewModel.isNearAir.setValue(Boolean.FALSE);
            viewModel.isNearMTR.setValue(Boolean.FALSE);
            viewModel.isNearZalveLor.setValue(Boolean.FALSE);
        }
    }

    private void setObserve() {
        // When all sources report, the page is built through onAllTicketsLoaded.
        viewModel.finishLoadAllTicket.observe(binding.getLifecycleOwner(),
                finished -> onAllTicketsLoaded((Boolean) finished));
        viewModel.sjqrPayload.observe(binding.getLifecycleOwner(), new Observer<SJQRPayload>() {
            @Override
            public void onChanged(SJQRPayload sjqrPayload) {
                // A null payload, which is set when the open card closes, is not forwarded. A
                // non-null one is copied to payload on the next UI pass.
                if (sjqrPayload != null) {
                    binding.stackViewMain.post(new Runnable() {
                        @Override
                        public void run() {
                            viewModel.payload.setValue(sjqrPayload);
                        }
                    });
                }
            }
        });
        viewModel.tpqrPayload.observe(binding.getLifecycleOwner(), new Observer<TPQRPayload>() {
            @Override
            public void onChanged(TPQRPayload tpqrPayload) {
                if (tpqrPayload != null) {
                    binding.stackViewMain.post(new Runnable() {
                        @Override
                        public void run() {
                            viewModel.payloadTpqr.setValue(tpqrPayload);
                        }
                    });
                }
            }
        });
    }

    /**
     * Sorts the AEL tickets by getPurchaseOn, newest first. goToHistoryPage sends this same sorted
     * list as "recordList".
     */
    private void setRecordList() {
        HashMap<LSTicket.LSTicketType, List<LSTicket>> ticketsInWallet = this.ticketsInWallet;
        LSTicket.LSTicketType type = LSTicket.LSTicketType.AEL;
        List<LSTicket> list = ticketsInWallet.get(type);
        if (list != null) {
            Collections.sort(list, new Comparator<LSTicket>() {
                @Override
                public int compare(LSTicket ticket, LSTicket otherTicket) {
                    if (ticket.getPurchaseOn() != otherTicket.getPurchaseOn()) {
                        return otherTicket.getPurchaseOn().compareTo(ticket.getPurchaseOn());
                    }
                    return 0;
                }
            });
            this.ticketsInWallet.put(type, list);
        }
    }

    private void setTicketListViewVisible(boolean visible) {
        // The empty-state view and the ticket list are shown in turn, never both.
        ViewVisibilityUtils.setVisible(binding.slOriginateView, !visible);
        ViewVisibilityUtils.setVisible(binding.flTicketListView, visible);
    }

    /**
     * Priorities sort in ascending order. With Alipay the order is AEL 1, ESJT 2, PAYG 3, ESJTFREE
     * 4, ZalveLor 5, anything else 6. Without Alipay, PAYG has no number and the later types move
     * up by one.
     */
    private void setUPNearAir(Boolean hasAlipay, List<LSTicketListStackObject> list) {
        if (hasAlipay) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getLSTicketType().equals(LSTicket.TicketEnum.AEL.name())) {
                    list.get(i).setPriority(1);
                } else if (list.get(i).getLSTicketType().equals(LSTicket.TicketEnum.ESJT.name())) {
                    list.get(i).setPriority(2);
                } else if (list.get(i).getLSTicketType().equals(LSTicket.TicketEnum.PAYG.name())) {
                    list.get(i).setPriority(3);
                } else if (list.get(i).getLSTicketType().equals(LSTicket.TicketEnum.ESJTFREE.name())) {
                    list.get(i).setPriority(4);
                } else if (list.get(i).getLSTicketType().equals(LSTicket.TicketEnum.ZalveLor.name())) {
                    list.get(i).setPriority(5);
                } else {
                    list.get(i).setPriority(6);
                }
            }
        } else {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getLSTicketType().equals(LSTicket.TicketEnum.AEL.name())) {
                    list.get(i).setPriority(1);
                } else if (list.get(i).getLSTicketType().equals(LSTicket.TicketEnum.ESJT.name())) {
                    list.get(i).setPriority(2);
                } else if (list.get(i).getLSTicketType().equals(LSTicket.TicketEnum.ESJTFREE.name())) {
                    list.get(i).setPriority(3);
                } else if (list.get(i).getLSTicketType().equals(LSTicket.TicketEnum.ZalveLor.name())) {
                    list.get(i).setPriority(4);
                } else {
                    list.get(i).setPriority(5);
                }
            }
        }
        // Collections.sort is stable, so cards with the same priority, such as two ESJT tickets,
        // keep the order loadAllTicket gave them.
        Collections.sort(list, new PriorityComparator());
    }

    /**
     * With Alipay the order is ESJT 1, PAYG 2, ESJTFREE 3, AEL 4, ZalveLor 5, others 6. Without
     * it: ESJT 1, ESJTFREE 2, AEL 3, ZalveLor 4, others 5.
     */
    private void setUPNearByMTR(Boolean hasAlipay, List<LSTicketListStackObject> list) {
        if (hasAlipay) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getLSTicketType().equals(LSTicket.TicketEnum.AEL.name())) {
                    list.get(i).setPriority(4);
                } else if (list.get(i).getLSTicketType().equals(LSTicket.TicketEnum.ESJT.name())) {
                    list.get(i).setPriority(1);
                } else if (list.get(i).getLSTicketType().equals(LSTicket.TicketEnum.PAYG.name())) {
                    list.get(i).setPriority(2);
                } else if (list.get(i).getLSTicketType().equals(LSTicket.TicketEnum.ESJTFREE.name())) {
                    list.get(i).setPriority(3);
                } else if (list.get(i).getLSTicketType().equals(LSTicket.TicketEnum.ZalveLor.name())) {
                    list.get(i).setPriority(5);
                } else {
                    list.get(i).setPriority(6);
                }
            }
        } else {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getLSTicketType().equals(LSTicket.TicketEnum.AEL.name())) {
                    list.get(i).setPriority(3);
                } else if (list.get(i).getLSTicketType().equals(LSTicket.TicketEnum.ESJT.name())) {
                    list.get(i).setPriority(1);
                } else if (list.get(i).getLSTicketType().equals(LSTicket.TicketEnum.ESJTFREE.name())) {
                    list.get(i).setPriority(2);
                } else if (list.get(i).getLSTicketType().equals(LSTicket.TicketEnum.ZalveLor.name())) {
                    list.get(i).setPriority(4);
                } else {
                    list.get(i).setPriority(5);
                }
            }
        }
        // Same table as setUpNormal, so being near a station that is not an airport or ZalveLor
        // station does not change the order.
        Collections.sort(list, new PriorityComparator());
    }

    /**
     * With Alipay the order is ESJT 1, ZalveLor 2, PAYG 3, ESJTFREE 4, AEL 5, others 6. Without
     * it: ESJT 1, ZalveLor 2, ESJTFREE 3, AEL 4, others 5.
     */
    private void setUPNearZalveLor(Boolean hasAlipay, List<LSTicketListStackObject> list) {
        if (hasAlipay) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getLSTicketType().equals(LSTicket.TicketEnum.AEL.name())) {
                    list.get(i).setPriority(5);
                } else if (list.get(i).getLSTicketType().equals(LSTicket.TicketEnum.ESJT.name())) {
                    list.get(i).setPriority(1);
                } else if (list.get(i).getLSTicketType().equals(LSTicket.TicketEnum.PAYG.name())) {
                    list.get(i).setPriority(3);
                } else if (list.get(i).getLSTicketType().equals(LSTicket.TicketEnum.ESJTFREE.name())) {
                    list.get(i).setPriority(4);
                } else if (list.get(i).getLSTicketType().equals(LSTicket.TicketEnum.ZalveLor.name())) {
                    list.get(i).setPriority(2);
                } else {
                    list.get(i).setPriority(6);
                }
            }
        } else {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getLSTicketType().equals(LSTicket.TicketEnum.AEL.name())) {
                    list.get(i).setPriority(4);
                } else if (list.get(i).getLSTicketType().equals(LSTicket.TicketEnum.ESJT.name())) {
                    list.get(i).setPriority(1);
                } else if (list.get(i).getLSTicketType().equals(LSTicket.TicketEnum.ESJTFREE.name())) {
                    list.get(i).setPriority(3);
                } else if (list.get(i).getLSTicketType().equals(LSTicket.TicketEnum.ZalveLor.name())) {
                    list.get(i).setPriority(2);
                } else {
                    list.get(i).setPriority(5);
                }
            }
        }
        // Applied when the nearest station is on the ZalveLor lists and is not "47" or "56".
        Collections.sort(list, new PriorityComparator());
    }

    private void setUpContentDescription() {
        if (MTRMobileApplication.getTopActivity() != null) {
            MTRMobileApplication.getTopActivity().isFinishing();
        }
    }

    /**
     * Default table, used when no nearby flag is set. With Alipay the order is ESJT 1, PAYG 2,
     * ESJTFREE 3, AEL 4, ZalveLor 5, others 6. Without it: ESJT 1, ESJTFREE 2, AEL 3, ZalveLor 4,
     * others 5.
     */
    private void setUpNormal(Boolean hasAlipay, List<LSTicketListStackObject> list) {
        if (hasAlipay) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getLSTicketType().equals(LSTicket.TicketEnum.AEL.name())) {
                    list.get(i).setPriority(4);
                } else if (list.get(i).getLSTicketType().equals(LSTicket.TicketEnum.ESJT.name())) {
                    list.get(i).setPriority(1);
                } else if (list.get(i).getLSTicketType().equals(LSTicket.TicketEnum.PAYG.name())) {
                    list.get(i).setPriority(2);
                } else if (list.get(i).getLSTicketType().equals(LSTicket.TicketEnum.ESJTFREE.name())) {
                    list.get(i).setPriority(3);
                } else if (list.get(i).getLSTicketType().equals(LSTicket.TicketEnum.ZalveLor.name())) {
                    list.get(i).setPriority(5);
                } else {
                    list.get(i).setPriority(6);
                }
            }
        } else {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getLSTicketType().equals(LSTicket.TicketEnum.AEL.name())) {
                    list.get(i).setPriority(3);
                } else if (list.get(i).getLSTicketType().equals(LSTicket.TicketEnum.ESJT.name())) {
                    list.get(i).setPriority(1);
                } else if (list.get(i).getLSTicketType().equals(LSTicket.TicketEnum.ESJTFREE.name())) {
                    list.get(i).setPriority(2);
                } else if (list.get(i).getLSTicketType().equals(LSTicket.TicketEnum.ZalveLor.name())) {
                    list.get(i).setPriority(4);
                } else {
                    list.get(i).setPriority(5);
                }
            }
        }
        Collections.sort(list, new PriorityComparator());
    }

    /**
     * Rewrites the header of the card that is opening or closing according to its ticket type, and
     * shows or hides the home button to match. An opening card gets the 20dp padding at once. A
     * closing card resets the padding after 500ms.
     */
    private void setWillExpandTicketHeader(TicketListCellBinding cellBinding, LSTicketListStackObject stackObject,
                                           boolean isExpand) {
        boolean isLSTicket = stackObject != null && stackObject.getTicketObj() instanceof LSTicket;
        if (stackObject != null && stackObject.getTicketObj() != null) {
            if (stackObject.getTicketObj().getTicketType() == LSTicket.LSTicketType.AEL) {
                ViewGroup productHeader = cellBinding.cardContent.findViewById(R.id.ll_productHeader);
                TextView productName = cellBinding.cardContent.findViewById(R.id.tv_productName);
                TextView stationSummary = cellBinding.cardContent.findViewById(R.id.tv_station_summary);
                LinearLayout stationSummaryRjLayout = cellBinding.cardContent.findViewById(R.id.lay_station_summary_rj);
                TextView stationSummaryRj = cellBinding.cardContent.findViewById(R.id.tv_station_summary_rj);
                QRTicket qrTicket;
                if (stackObject.getTicketObj() instanceof QRTicket) {
                    qrTicket = (QRTicket) stackObject.getTicketObj();
                } else {
                    qrTicket = null;
                }
                if (qrTicket != null && productName != null) {
                    if (!isExpand) {
                        productHeader.setBackgroundResource(R.drawable.shape_ticket_card_header_corner);
                        // A closed round-trip AEL card shows its station in the round-trip layout.
                        // A closed single-journey card shows a single line made from the airport
                        // text, the to/from text and the station name.
                        if (qrTicket.isAelRt()) {
                            productName.setText(getString(R.string.v3_ael_productName_round_2));
                            stationSummary.setVisibility(View.GONE);
                            stationSummaryRjLayout.setVisibility(View.VISIBLE);
                            stationSummaryRj.setText(qrTicket.getStationName());
                        } else if (qrTicket.isAelSj()) {
                            productName.setText(getString(R.string.v3_ael_productName_single_2));
                            stationSummaryRjLayout.setVisibility(View.GONE);
                            stationSummary.setVisibility(View.VISIBLE);
                            stationSummary.setText(getString(R.string.airport) + getString(R.string.tp_to_from)
                                    + qrTicket.getStationName());
                        }
                        btnHome.setVisibility(View.GONE);
                        binding.stackViewMain.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                binding.stackViewMain.setPadding(0, 0, 0, 0);
                            }
                        }, 500L);
                    } else {
                        productHeader.setBackgroundResource(R.drawable.shape_ticket_card_header_corner_open);
                        stationSummary.setVisibility(View.VISIBLE);
                        stationSummaryRjLayout.setVisibility(View.GONE);
                        String summary;
                        // An open AEL card shows the station in the app language; the English name
                        // gets a trailing space.
                        if (MtrUtils.isEnglish()) {
                            summary = qrTicket.getStationEnglish() + " ";
                        } else {
                            summary = qrTicket.getStationChinese();
                        }
                        if (qrTicket.isAelRt()) {
                            stationSummary.setText(summary);
                            productName.setText(getString(R.string.v3_ael_productName_round_2));
                        } else if (qrTicket.isAelSj()) {
                            stationSummary.setText(summary);
                            productName.setText(getString(R.string.v3_ael_productName_single_2));
                        }
                        setExpandPadding();
                        btnHome.setVisibility(View.VISIBLE);
                    }
                }
            } else if (isLSTicket) {
                if (stackObject.getTicketObj().getTicketType() == LSTicket.LSTicketType.ZalveLor) {
                    TPQRTicket tpqrTicket = stackObject.getTicketObj().getTpqrTicket();
                    LinearLayout linearLayout6 = cellBinding.cardContent.findViewById(R.id.linearLayout6);
                    ConstraintLayout linearLayout5 = cellBinding.cardContent.findViewById(R.id.linearLayout5);
                    ConstraintLayout layoutTitle = cellBinding.cardContent.findViewById(R.id.layoutTitle);
                    ConstraintLayout linearLayout3 = cellBinding.cardContent.findViewById(R.id.linearLayout3);
                    TextView tvStatus = cellBinding.cardContent.findViewById(R.id.tvStatus);
                    if (isExpand) {
                        setExpandPadding();
                        btnHome.setVisibility(View.VISIBLE);
                        linearLayout6.setVisibility(View.GONE);
                        linearLayout5.setVisibility(View.GONE);
                        layoutTitle.setVisibility(View.VISIBLE);
                        linearLayout3.setVisibility(View.GONE);
                    } else {
                        btnHome.setVisibility(View.GONE);
                        linearLayout5.setVisibility(View.VISIBLE);
                        layoutTitle.setVisibility(View.GONE);
                        linearLayout6.setVisibility(View.VISIBLE);
                        linearLayout3.setVisibility(View.VISIBLE);
                        // The status text comes from the ticket status and the rides left.
                        tvStatus.setText(AppUtils.getTicketStatusText(tpqrTicket.getTicketStatus(),
                                tpqrTicket.getRemainRides()));
                        // && binds tighter than ||, so this reads Used, or Transfer with rides
                        // left. A Used ticket therefore always shows the active text with its ride
                        // count; a Transfer ticket shows it only when more than zero rides remain.
                        if (tpqrTicket.getTicketStatus() == TPQRTicket.TPQRTicketStatus.Used
                                || tpqrTicket.getTicketStatus() == TPQRTicket.TPQRTicketStatus.Transfer
                                && tpqrTicket.getRemainRides() > 0) {
                            tvStatus.setText(String.format(getResources().getString(R.string.v3_city_saver_status_active),
                                    tpqrTicket.getRemainRides().toString()));
                        }
                        binding.stackViewMain.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                binding.stackViewMain.setPadding(0, 0, 0, 0);
                                // A ZalveLor card that closes also reloads the ZalveLor list after
                                // the 500ms delay, so its status is current.
                                refreshZalveLorTickets();
                            }
                        }, 500L);
                    }
                } else {
                    TextView productName = cellBinding.cardContent.findViewById(R.id.tv_productName);
                    TextView stationSummary = cellBinding.cardContent.findViewById(R.id.tv_station_summary);
                    if (isExpand) {
                        // An open heavy-rail card shows the free-ride name or the info title. The
                        // summary says adult or concessionary and is hidden for free rides.
                        productName.setText(getString(stackObject.getTicketObj().getIsFreeRide()
                                ? R.string.hr_free_ticket_header_name : R.string.ls_sjqr_ticket_info_title));
                        stationSummary.setText(stackObject.getTicketObj().getTicketSeatType() == LSTicket.LSTicketSeatType.Adult
                                ? R.string.hr_ticket_header_summary_adult
                                : R.string.hr_ticket_header_summary_concessionary);
                        ViewVisibilityUtils.setVisible(stationSummary, !stackObject.getTicketObj().getIsFreeRide());
                        setExpandPadding();
                        btnHome.setVisibility(View.VISIBLE);
                    } else {
                        productName.setText(getString(stackObject.getTicketObj().getIsFreeRide()
                                ? R.string.hr_free_ticket_header_name : R.string.hr_ticket_header_name));
                        // A closed card shows departure and destination in the app language,
                        // joined around the separator, and shows an empty summary when either
                        // station is missing.
                        if (stackObject.getTicketObj().getFrom() != null && stackObject.getTicketObj().getTo() != null) {
                            String fromName = MtrUtils.isEnglish() ? stackObject.getTicketObj().getFrom().getName()
                                    : stackObject.getTicketObj().getFrom().getNameTC();
                            boolean isEnglish = MtrUtils.isEnglish();
                            LSStation to = stackObject.getTicketObj().getTo();
                            stationSummary.setText(String.format("%s %s %s", fromName, " \u2794 ",
                                    isEnglish ? to.getName() : to.getNameTC()));
                        } else {
                            stationSummary.setText("");
                        }
                        btnHome.setVisibility(View.GONE);
                        binding.stackViewMain.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                binding.stackViewMain.setPadding(0, 0, 0, 0);
                            }
                        }, 500L);
                    }
                }
            }
        } else if (stackObject != null && stackObject.getTicketView() != null) {
            // The Alipay card has no header text to change; only the home button and padding
            // follow the open state.
            if (isExpand) {
                btnHome.setVisibility(View.VISIBLE);
                setExpandPadding();
            } else {
                btnHome.setVisibility(View.GONE);
                binding.stackViewMain.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.stackViewMain.setPadding(0, 0, 0, 0);
                    }
                }, 500L);
            }
        }
    }

    private void setupActionBar() {
        // Each icon is 20dp square. The home icon starts hidden and appears only while a card is
        // open, as setWillExpandTicketHeader controls.
        int iconSize = ScreenUtils.dpToPx(this, 20);
        btnHome = binding.actionBar.addIconView(new ActionBarItemBuilder(R.drawable.v3_ticket_home)
                .setClickListener(view -> {
                    DeepLinkHandler.getInstance().handleMenuAction(this, ShortcutMenuManager.MenuAction.GO_TO_HOME);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                })
                .setIconSize(new Size(iconSize, iconSize))
                .setContentDescription(getString(R.string.ls_header_home_button_vi)));
        btnHome.setVisibility(View.GONE);
        btnInfo = binding.actionBar.addIconView(new ActionBarItemBuilder(R.drawable.v3_icon_header_help)
                .setClickListener(view -> {
                    // The tutorial URL is picked by app language.
                    MtrUtils.openInAppWeb(this, MtrUtils.isEnglish() ? AppConfig.ticketTutorialUrlEn : AppConfig.ticketTutorialUrlZh,
                            getString(R.string.ls_ticket_purchase_tutorial));
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                })
                .setIconSize(new Size(iconSize, iconSize))
                .setContentDescription(getString(R.string.ls_ticket_purchase_tutorial)));
        btnHistory = binding.actionBar.addIconView(new ActionBarItemBuilder(R.drawable.v3_icon_header_ticket_history)
                .setClickListener(view -> {
                    goToHistoryPage();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                })
                .setIconSize(new Size(iconSize, iconSize))
                .setContentDescription(getString(R.string.ls_ticket_transaction_record_title)));
    }

    private void setupAlertBanner() {
        alertBannerAdapter = new LSTicketAlertTopBannerAdapter();
        binding.alertBanner.setAdapter(alertBannerAdapter);
        // Item-child clicks go to onAlertBannerClick with the clicked position.
        alertBannerAdapter.setOnItemChildClickListener((bannerAdapter, view, position) ->
                onAlertBannerClick(bannerAdapter, view, position));
    }

    private void setupAlipayData() {
        // Alipay is checked only for a logged-in user with the PAYG linkup config set to "1".
        // Every other case is handled as non-linked, and the Alipay flag is set at once.
        if (AuthSession.getInstance().isLoggedIn()
                && Objects.equals(LSMobileConfigManager.getInstance()
                .getMobileConfig(LSMobileConfigManager.ConfigType.PAYG_LINKUP_ENABLE), "1")) {
            AlipayManager.getInstance(MTRMobileApplication.authHandler).fetchCustomerInfoWithResult(this,
                    new AlipayManager.GroupCallback() {
                        @Override
                        public void onError() {
                            if (checkLoadFinish()) {
                                return;
                            }
                            isNonLinkCase = true;
                            viewModel.isNonLinkCase.setValue(Boolean.TRUE);
                            checkLink(isNonLinkCase);
                            viewModel.finishLoadAlipay.setValue(Boolean.TRUE);
                        }

                        @Override
                        public void onResult(boolean isLinked) {
                            // Ignored after a timeout, or if Alipay data was already loaded. For a
                            // linked user the flag is set later by the QR code callback, not here.
                            if (!checkLoadFinish() && !checkAlipayFinish()) {
                                isNonLinkCase = !isLinked;
                                viewModel.isNonLinkCase.setValue(isNonLinkCase);
                                if (!isNonLinkCase) {
                                    setupAlipayQRCode();
                                    viewModel.setAlipayDataLoaded(true);
                                } else {
                                    viewModel.finishLoadAlipay.setValue(Boolean.TRUE);
                                }
                                checkLink(isNonLinkCase);
                            }
                        }
                    });
        } else {
            if (checkLoadFinish()) {
                return;
            }
            this.isNonLinkCase = true;
            viewModel.isNonLinkCase.setValue(Boolean.TRUE);
            checkLink(this.isNonLinkCase);
            viewModel.finishLoadAlipay.setValue(Boolean.TRUE);
        }
    }

    private void setupAlipayQRCode() {
        if (AuthSession.getInstance().isLoggedIn()) {
            // The code view arrives in onAlipayQRCodeLoaded together with a result code.
            AlipayManager.getInstance(MTRMobileApplication.authHandler)
                    .showBelvoRia2(this, (view, resultCode) -> onAlipayQRCodeLoaded(view, resultCode));
        } else {
            if (checkLoadFinish()) {
                return;
            }
            viewModel.finishLoadAlipay.setValue(Boolean.TRUE);
        }
    }

    private void showAlertBanners(List<AlertBanner> list) {
        // A null or empty list hides the whole banner area.
        if (list != null && !list.isEmpty()) {
            binding.alertContainer.setVisibility(View.VISIBLE);
            alertBannerAdapter.setNewData(list);
            new AutoScrollHelper(binding.alertBanner).start();
            // Page dots are attached only when there is more than one banner.
            if (list.size() > 1) {
                new TabLayoutMediator(binding.tabDots, binding.alertBanner, (tab, position) -> {
                }).attach();
                binding.tabDots.setVisibility(View.VISIBLE);
            } else {
                binding.tabDots.setVisibility(View.GONE);
            }
        } else {
            binding.alertContainer.setVisibility(View.GONE);
        }
    }

    private void showNoAvailableZalveLorPopup() {
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setTitle(getString(R.string.v3_city_saver_expired_title));
        builder.setMessage(getString(R.string.v3_city_saver_expired_description));
        builder.setConfirmText(getString(R.string.v3_city_saver_expired_button_buy));
        builder.setCancelText(getString(R.string.v3_city_saver_expired_button_close));
        // Confirm opens the ZalveLor buy screen with the purchase request code, so returning
        // reloads the tickets. Both buttons dismiss the dialog, which cannot be cancelled any
        // other way.
        builder.setOnActionListener(new CommonDialog.ActionListener() {
            @Override
            public void onAction(CommonDialog commonDialog, CommonDialog.ButtonAction action) {
                if (action == CommonDialog.ButtonAction.Confirm) {
                    Intent intent = new Intent(LSTicketListActivity.this, V3ZalveLorBuyActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_PURCHASE_TICKET);
                }
                commonDialog.dismiss();
            }
        });
        builder.setCancelable(false);
        builder.build().show();
    }

    private void showPopupMsgDialog(String title, String message) {
        // The popup callback can arrive after the page has closed, so no dialog is built then.
        // Null title or message becomes empty text.
        if (!isFinishing() && !isDestroyed()) {
            CommonDialog.Builder builder = new CommonDialog.Builder(this);
            builder.setTitle(title == null ? "" : title);
            builder.setMessage(message == null ? "" : message);
            builder.setConfirmText(getString(R.string.v3_confirm));
            builder.setCancelable(true);
            builder.build().show();
        }
    }

    /**
     * Choice order near stations "47" or "56": first AEL, then first paid heavy rail, then Alipay
     * (linked users only), then first free heavy rail. If none of these exists, expandIndex
     * becomes -1.
     */
    private void showTicketNearbyAir() {
        int firstAELTicketIndex = getFirstAELTicketIndex();
        if (firstAELTicketIndex != -1) {
            viewModel.expandIndex.setValue(firstAELTicketIndex);
            return;
        }
        int firstPayHRTicketIndex = getFirstPayHRTicketIndex();
        if (firstPayHRTicketIndex != -1) {
            viewModel.expandIndex.setValue(firstPayHRTicketIndex);
            return;
        }
        if (!isNonLinkCase) {
            int firstAliPlayTicketIndex = getFirstAliPlayTicketIndex();
            if (firstAliPlayTicketIndex != -1) {
                viewModel.expandIndex.setValue(firstAliPlayTicketIndex);
                return;
            }
        }
        int firstFreeHRTicketIndex = getFirstFreeHRTicketIndex();
        viewModel.expandIndex.setValue(firstFreeHRTicketIndex);
    }

    /**
     * Choice order near other stations: first paid heavy rail, then Alipay (linked users only),
     * then first free heavy rail, then first AEL, which may be -1.
     */
    private void showTicketNearbyMTR() {
        int firstPayHRTicketIndex = getFirstPayHRTicketIndex();
        if (firstPayHRTicketIndex != -1) {
            viewModel.expandIndex.setValue(firstPayHRTicketIndex);
            return;
        }
        if (!isNonLinkCase) {
            int firstAliPlayTicketIndex = getFirstAliPlayTicketIndex();
            if (firstAliPlayTicketIndex != -1) {
                viewModel.expandIndex.setValue(firstAliPlayTicketIndex);
                return;
            }
        }
        int firstFreeHRTicketIndex = getFirstFreeHRTicketIndex();
        if (firstFreeHRTicketIndex != -1) {
            viewModel.expandIndex.setValue(firstFreeHRTicketIndex);
            return;
        }
        int firstAELTicketIndex = getFirstAELTicketIndex();
        viewModel.expandIndex.setValue(firstAELTicketIndex);
    }

    /**
     * The location tables are tried in this order: airport ids, then City Saver stations, then any
     * nearby station, then the default table. setNearbyStation sets isNearMTR whenever isNearAir
     * or isNearZalveLor is set, so the more specific checks must come first.
     */
    private void sortDataList(LSTicketListStackObject alipayObject, List<LSTicketListStackObject> list) {
        boolean isNearAir = Boolean.TRUE.equals(viewModel.isNearAir.getValue());
        boolean isNearMTR = Boolean.TRUE.equals(viewModel.isNearMTR.getValue());
        boolean isNearZalveLor = Boolean.TRUE.equals(viewModel.isNearZalveLor.getValue());
        // Whether the Alipay card exists decides which variant of each table is used, the one with
        // a PAYG slot or the one without.
        boolean hasAlipay = alipayObject != null;
        if (isNearAir) {
            setUPNearAir(hasAlipay, list);
        } else if (isNearZalveLor) {
            setUPNearZalveLor(hasAlipay, list);
        } else if (isNearMTR) {
            setUPNearByMTR(hasAlipay, list);
        } else {
            setUpNormal(hasAlipay, list);
        }
    }

    private void sortTicketByPriority() {
        // Orders the list with the rules in compareTicketPriority. Collections.sort keeps equal
        // cards in their current order.
        Collections.sort(dataList, this::compareTicketPriority);
    }

    private void startTimeCheck() {
        AppLogger.logDebug("forceFinish", "\u52a0\u8f7d\u5f00\u59cb");
        // Gives the sources 10 seconds before onLoadTimeout forces the build.
        timeoutHandler.postDelayed(timeoutRunnable, 10000L);
    }

    /**
     * Centres the "view more" label in the gap between the open card's bottom and the container's
     * bottom, with at least 16px. For a container bottom of 2000, a card bottom of 1500 and a
     * 100px label, the margin is (2000 - 1500 - 100) / 2 = 200. A gap that is too small gives 16.
     */
    private void updateViewMorePosition(int index) {
        // Posted so the card's screen position is read after layout. If the stack has no child at
        // that index, nothing changes.
        binding.flCardStackView.post(() -> {
            View childAt = binding.stackViewMain.getChildAt(index);
            if (childAt == null) {
                return;
            }
            int[] containerLocation = new int[2];
            binding.flCardStackView.getLocationOnScreen(containerLocation);
            int containerBottom = containerLocation[1] + binding.flCardStackView.getHeight();
            int[] childLocation = new int[2];
            childAt.getLocationOnScreen(childLocation);
            int margin = (containerBottom - (childLocation[1] + childAt.getHeight())
                    - binding.tvBottomViewMore.getHeight()) / 2;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.tvBottomViewMore.getLayoutParams();
            layoutParams.bottomMargin = Math.max(margin, 16);
            binding.tvBottomViewMore.setLayoutParams(layoutParams);
        });
    }

    @Override
    public void finish() {
        // The forever observers are not bound to the lifecycle, so they and any pending
        // member-header refresh are removed before the page finishes.
        userHasKicked.removeObserver(userKickedObserver);
        tokenExpired.removeObserver(tokenExpiredObserver);
        refreshTokenExpired.removeObserver(refreshTokenExpiredObserver);
        Handler mHandler = this.mHandler;
        if (mHandler != null) {
            Runnable refreshMemberHeader = this.refreshMemberHeader;
            if (refreshMemberHeader != null) {
                mHandler.removeCallbacks(refreshMemberHeader);
            }
        }
        super.finish();
    }

    public void goToHistoryPage() {
        Intent intent = new Intent(this, V3TicketHistoryActivity.class);
        Bundle bundle = new Bundle();
        List<LSTicket> list = ticketsInWallet.get(LSTicket.LSTicketType.AEL);
        // Sends the AEL list, or an empty list, as "recordList". setRecordList has already sorted
        // it newest first.
        bundle.putParcelableArrayList("recordList", (ArrayList) (list == null ? new ArrayList<>() : list));
        if (isGoToHistoryByTPQRPush) {
            bundle.putBoolean(IS_GO_TO_HISTORY_BY_TPQR_PUSH, true);
        }
        intent.putExtras(bundle);
        // backFromHistory makes the next Alipay callback keep its current card. Clearing the push
        // flag means a push opens history only once.
        backFromHistory = true;
        isGoToHistoryByTPQRPush = false;
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the settings request (888888) runs the clock check again, with the
        // check re-enabled.
        if (requestCode == 888888) {
            AppLogger.logDebug("stackViewMain", "Settings page finished with resultCode: " + resultCode);
            isNeedLoadCheck = true;
            checkClockDiff();
        } else if (requestCode == REQUEST_CODE_PURCHASE_TICKET) {
            AppLogger.logDebug("stackViewMain", "Returning from purchase ticket page, reloading all tickets");
            // After a purchase, both SDKs are initialized again. Their callbacks fetch the
            // heavy-rail and ZalveLor tickets, and the TPQR query is told this is a first refresh.
            isFirstEnterRefreshTicket = true;
            initializeSdk();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // If the member changed since the last visit, the SDK is asked to remove that member's
        // free-ride tickets before the page is set up. The preference is then reset to false.
        memberWasChanged = PreferenceStore.getInstance().getBoolean("KEY_LS_MEMBER_WAS_CHANGE", false);
        if (memberWasChanged) {
            SJQRMobileSDK.removeSJQRMemberFreeRideTickets(resp -> {
            });
        }
        super.onCreate(savedInstanceState);
        PreferenceStore.getInstance().putBoolean("KEY_LS_MEMBER_WAS_CHANGE", false);
        viewModel = ViewModelProviders.of(this).get(LSTicketListViewModel.class);
        // The view model is kept across configuration changes, so its force-finished state is
        // reset before a new load begins.
        viewModel.resetForceFinished();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ls_ticket_list);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        if (getIntent() != null) {
            // The intent extras are read before any load starts, because the card choice and the
            // clock check depend on them.
            openCardId = getIntent().getStringExtra("openCardId");
            isGoToHistoryByTPQRPush = getIntent().getBooleanExtra(IS_GO_TO_HISTORY_BY_TPQR_PUSH, false);
        }
        setupActionBar();
        initUI();
        setListener();
        setObserve();
        // Location, Alipay, AEL validation and SDK initialization all start here and run at the
        // same time. The timeout starts after they have been started.
        getLocation();
        setupAlipayData();
        checkQrCodeCards();
        setUpContentDescription();
        userHasKicked.observeForever(userKickedObserver);
        tokenExpired.observeForever(tokenExpiredObserver);
        refreshTokenExpired.observeForever(refreshTokenExpiredObserver);
        initializeSdk();
        registerNetChange();
        startTimeCheck();
        setupAlertBanner();
        checkMyTicketPopup();
    }

    @Override
    protected void onDestroy() {
        // The Alipay code view is hidden, and the manager told the list is gone, only when the
        // user was linked.
        if (!isNonLinkCase) {
            AlipayManager.getInstance(MTRMobileApplication.authHandler).hideBelvoRia2();
            AlipayManager.getInstance(MTRMobileApplication.authHandler).ticketListShown = false;
        }
        TicketListCellViewHolder mViewHolder = this.mViewHolder;
        if (mViewHolder != null && mViewHolder instanceof TicketListCellViewHolder) {
            mViewHolder.removeTimer();
        }
        AlipayCardHeaderViewInstance.clearInstance();
        unregisterReceiver(rideStatusReceiver);
        // Unregistering the network receiver can throw; any exception is caught and ignored, so
        // onDestroy still reaches super.
        try {
            unregisterReceiver(networkReceiver);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    protected void onGetLocationFailed() {
        setLocationTag();
        AppLogger.logDebug(TAG, "onGetLocationFailed");
    }

    @Override
    protected void onGetLocationSuccess() {
        setLocationTag();
        AppLogger.logDebug(TAG, "onGetLocationSuccess");
    }

    @Override
    public void onInitialized(boolean isInitialized) {
        if (isInitialized) {
            getHRTickets(true);
        } else {
            runOnUiThread(() -> {
                if (checkLoadFinish()) {
                    return;
                }
                binding.slOriginateView.setVisibility(View.VISIBLE);
                binding.flTicketListView.setVisibility(View.GONE);
                viewModel.finishLoadHRTickets.setValue(Boolean.TRUE);
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsTracker.getInstance().setCurrentPage("");
        TicketListCellViewHolder mViewHolder = this.mViewHolder;
        if (mViewHolder != null && mViewHolder instanceof TicketListCellViewHolder) {
            // Stores whether the open card's QR code must be redrawn, then stops its timer and
            // cancels the pending member-header call.
            needRefresh = mViewHolder.getIfNeedToRefreshQRCode();
            this.mViewHolder.removeTimer();
        }
        mHandler.removeCallbacks(refreshMemberHeader);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance().setCurrentPage("my_ticket");
        TicketListCellViewHolder mViewHolder = this.mViewHolder;
        // The QR code is redrawn only when a card holder exists and onPause reported that a
        // refresh is needed.
        if (mViewHolder != null && mViewHolder instanceof TicketListCellViewHolder && needRefresh) {
            refreshQRCode();
        }
        mHandler.post(refreshMemberHeader);
    }

    @Override
    @SuppressLint("WrongConstant")
    protected void onStart() {
        super.onStart();
        // Listens for both ride-update actions. The receiver is registered as not exported on API
        // 26 and later.
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.sjqr.ride.update");
        filter.addAction("action.tpqr.ride.update");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(rideStatusReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(rideStatusReceiver, filter);
        }
    }

    /**
     * Closes any automatic choice and shows loading, then fetches with isInitialized false so the
     * result is applied even after the timeout. The result goes through finishLoadZalveLor like
     * the first load.
     */
    public void refreshZalveLorTickets() {
        viewModel.expandIndex.setValue(-1);
        showLoading(getResources().getString(R.string.Loading));
        getZalveLorTickets(false);
    }

    /**
     * Same as refreshZalveLorTickets, for heavy-rail tickets.
     */
    public void refreshHRTickets() {
        viewModel.expandIndex.setValue(-1);
        showLoading(getResources().getString(R.string.Loading));
        getHRTickets(false);
    }

    /**
     * Public setter for the push flag. The clock check's success path and goToHistoryPage read it.
     */
    public void setIsGoToHistoryByTpqrPush(boolean isGoToHistoryByTPQRPush) {
        this.isGoToHistoryByTPQRPush = isGoToHistoryByTPQRPush;
    }

    /**
     * Returns the first card whose departure station id equals the given id, or -1. Cards with no
     * ticket or no From station are skipped.
     */
    private int getNearbyTicketIndex(String stationId) {
        for (int i = 0; i < dataList.size(); i++) {
            LSTicket ticketObj = dataList.get(i).getTicketObj();
            if (ticketObj != null && ticketObj.getFrom() != null && stationId.equals(ticketObj.getFrom().getStationId())) {
                return i;
            }
        }
        return -1;
    }

    private void startArrowAnimation() {
    }

    @Override
    protected boolean shouldInitializeSJQROnCreate() {
        return false;
    }

    @Override
    protected boolean shouldSuppressForceLogout() {
        return true;
    }

    /**
     * Ascending order, so a lower priority number puts a card nearer index 0, the front of the
     * stack.
     */
    class PriorityComparator implements Comparator<LSTicketListStackObject> {
        @Override
        public int compare(LSTicketListStackObject first, LSTicketListStackObject second) {
            return Integer.compare(first.getPriority(), second.getPriority());
        }
    }
}
