/*
 * Hosts the embedded transit-code page. It inflates one layout, creates a presenter, builds
 * several page views over that layout, and switches between them through viewState, where 0 is the
 * code page and 1 or 4 is the SDK error page. Notices arrive through consume(): the first extras
 * key names the notice, NotificationRules decides whether it is shown and whether it sounds, and
 * the handlers run posted on this view's queue. Presenter callbacks such as showTitle, showDialog,
 * showMessage and openUrl are posted to updateCodeStatus. A Handler message repeats every 10
 * seconds while the view is attached. Attaching registers the receiver, and detaching releases
 * resources only once the manager reports the activity gone.
 */
package com.fenbetec.mtrqrcode.business.belvoria.view.embedded;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.activity.ActivityStack;
import app.qrcode.callback.RideMenuCallback;
import app.qrcode.callback.TcmScanCallback;
import app.task.TcmTaskManager;
import app.belvoria.EmbeddedSettingView;
import app.belvoria.EmbeddedBelvoRiaManager;
import app.belvoria.StationCardView;
import app.belvoria.TcmEmbeddedBelvoRiaPresenter;
import app.belvoria.TopBarView;
import core.manager.ManagerControl;
import notification.NotificationReceiver;
import notification.NotificationReceiverRegistry;
import notification.NotificationRules;
import notification.TcmRemoteMessage;
import tcm.logging.TcmLogger;
import ui.errorview.BaseErrorPageView;
import ui.errorview.TcmErrorPageView;
import util.NetworkErrorParser;
import resource.ResourceStrings;

import com.fenbetec.mtrqrcode.R;
import com.fenbetec.mtrqrcode.foundation.network.callback.TcmNetworkFailure;
import com.fenbetec.mtrqrcode.general.data.TcmBindData;
import com.fenbetec.mtrqrcode.general.data.TcmCustomerInfoManager;
import com.fenbetec.mtrqrcode.general.data.TcmDataManager;

import java.util.Set;

/**
 * 嵌入式二维码页面
 */
public class TcmEmbeddedBelvoRiaView extends FrameLayout implements RideMenuCallback, NotificationReceiver {
    private static final String TAG = "TcmEmbeddedBelvoRiaView";

    private View embeddedLayout;

    /**
     * Created in initLayout and passed to every page view. releaseResources sets it to null, which
     * is why most uses check for null first.
     */
    private TcmScanCallback belvoRiaPresenter = null;

    private EmbeddedQrCodePageView qrCodeView = null;

    private EmbeddedSettingView exitCodeView = null;

    private TcmErrorPageView sdkCodeView = null;

    private StationCardView remoteMessageView = null;

    private EmbeddedNotifyPageView addRecordView = null;

    private BindNoticeView bindNoticeView;

    /**
     * Stays -1 until a state is set. 0 shows the code page and 1 or 4 the error page; other
     * callers compare against these values.
     */
    private int viewState = -1;

    private Context context;

    private TopBarView topBarView;

    /**
     * Message 0 drives the 10-second cycle. Each handling reloads the network status, clears the
     * presenter cache when the error page shows its network state and the camera is ready, then
     * schedules the next message.
     */
    private Handler timeoutHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg != null && msg.what == 0) {
                showLoading();
                boolean isReady = belvoRiaPresenter != null && belvoRiaPresenter.isCameraReady();
                if (isCodeShowing() && isReady) {
                    belvoRiaPresenter.clearCache();
                }
                scheduleCodeRefresh();
            }
            return true;
        }
    });

    public TcmEmbeddedBelvoRiaView(Context context) {
        this(context, null);
    }

    public TcmEmbeddedBelvoRiaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The layout and all page views exist once construction returns.
        initLayout();
    }

    private void checkInitialState() {
        if (belvoRiaPresenter.isNetworkAvailable()) {
            if (viewState == -1) {
                setViewState(0);
            }
        }
    }

    private void createSubViews() {
        TcmLogger.getLogHelper().info(TAG, "initView");
        // Each page is built over the same inflated layout with the same presenter. This must run
        // after the presenter is created in initLayout.
        sdkCodeView = new TcmErrorPageView(getContext(), belvoRiaPresenter, embeddedLayout, true);
        qrCodeView = new EmbeddedQrCodePageView(getContext(), belvoRiaPresenter, embeddedLayout, false);
        exitCodeView = new EmbeddedSettingView(getContext(), belvoRiaPresenter, embeddedLayout, false);
        remoteMessageView = new StationCardView(getContext(), belvoRiaPresenter, embeddedLayout, true);
        addRecordView = new EmbeddedNotifyPageView(getContext(), belvoRiaPresenter, embeddedLayout, true);
        topBarView = new TopBarView(getContext(), belvoRiaPresenter, embeddedLayout, true);
        bindNoticeView = new BindNoticeView(getContext(), belvoRiaPresenter, embeddedLayout, true);
        // This runs last because setViewState touches the page views created above.
        checkInitialState();
    }

    private boolean isCodeShowing() {
        // True only when the error page is visible and in its network state.
        return sdkCodeView.isShown() && sdkCodeView.isNetworkState();
    }

    private void processTapSupplementSuccess() {
        TcmLogger.getLogHelper().debug(TAG, "processAddRecordSelectCompleted");
        if (addRecordView == null) {
            return;
        }

        addRecordView.handleStatus(152);
    }

    private void dispatchNotice(String notice, Bundle bundle) {
        // Each known notice name maps to one handler. Handlers that need data read it from a
        // nested bundle stored under the notice name itself, and unknown names are ignored.
        switch (notice) {
            case "notice_change_seat_type_to_transit_code_page":
                processFareTypeChange();
                break;

            case "notice_change_customer_info_to_transit_code_page":
                processCustomerInfoChange();
                break;

            case "notice_customer_info_admittance":
                processCustomerInfoSuccess();
                break;

            case "notice_customer_info_admittance_network_failed":
                processAdmittanceNetworkFailed();
                break;

            case "notice_customer_info_apim_key_failed":
                processApimKeyFailed(bundle.getBundle(notice));
                break;

            case "notice_customer_info_user_in_black_list":
                processUserInBlackList(bundle.getBundle(notice));
                break;

            case "notice_customer_info_admittance_mtr_failed":
                processAdmittanceMtrFailed(bundle.getBundle(notice));
                break;

            case "notice_customer_info_deactivated":
                processCustomerInfoDeactivated(bundle.getBundle(notice));
                break;

            case "notice_change_free_trip_to_transit_code_page":
                processFreeTripChange();
                break;

            case "notice_refresh_code_text":
                processRefreshQrCodeText();
                break;

            case "notice_paybind_result_embedded_view":
                processPayBindResult(bundle.getBundle(notice));
                break;

            case "notice_customer_info_ticket_type_change":
                processRefreshTicketType();
                break;

            case "notice_remote_message_task":
                processRemoteMessage(bundle.getBundle(notice));
                break;

            case "notice_tap_supplement_success":
                processTapSupplementSuccess();
                break;

            case "notice_customer_info_action_override":
                processOverrideNotice(bundle.getBundle(notice));
                break;

            default:
                break;
        }
    }

    private boolean handleNotice(final Bundle bundle) {
        Set<String> keys = bundle.keySet();
        if (keys == null || keys.isEmpty()) {
            return false;
        }

        // Only the first key is used as the notice name. With several keys, which one comes first
        // depends on the bundle's key set order.
        final String noticeName = keys.iterator().next();
        if (TextUtils.isEmpty(noticeName)) {
            return false;
        }

        NotificationRules.Rule rule = NotificationRules.getRule(noticeName);
        // The dispatch is posted so that handlers run on this view's UI thread. The returned sound
        // flag does not depend on whether the notice is shown.
        if (rule.getShowNotice()) {
            post(new Runnable() {
                @Override
                public void run() {
                    dispatchNotice(noticeName, bundle);
                }
            });
        }

        return rule.getPlaySound();
    }

    private void processPayBindResult(Bundle bundle) {
        if (bundle != null && bundle.containsKey("bundle_pay_bind_data")
                && bindNoticeView != null) {
            TcmBindData data = (TcmBindData) bundle.getSerializable("bundle_pay_bind_data");
            if (data == null) {
                return;
            }

            TcmLogger.getLogHelper().debug(TAG, "Receiver bind biz notification. : " + data.getActionType());
            // Action type 3 only updates the code page's refresh text, provided that page exists.
            // Otherwise it falls through to the bind notice, which ignores type 3.
            if (data.getActionType() == 3) {
                if (qrCodeView != null) {
                    qrCodeView.setRefreshRichText(data.getToastTip());
                    return;
                }
            }

            if (belvoRiaPresenter != null) {
                this.belvoRiaPresenter.hideEnterStation();
            }

            // Loading is turned off before the bind notice covers the page.
            setLoadingVisible(false);
            bindNoticeView.showForBindData(data);
        }
    }

    private void processApimKeyFailed(Bundle bundle) {
        TcmLogger.getLogHelper().debug(TAG, "processCustomerInfoApimKeyFailed");
        String errorCode = extractErrorCode(bundle);
        // The error is shown only when the presenter reports no network; with a network this
        // notice changes nothing.
        if (this.belvoRiaPresenter != null && !belvoRiaPresenter.isNetworkAvailable()) {
            showErrorCode(errorCode);
        }
    }

    private void processCustomerInfoChange() {
        TcmLogger.getLogHelper().debug(TAG, "processCustomerInfoChange");
        refreshAllViews();
    }

    private void processCustomerInfoDeactivated(Bundle bundle) {
        TcmLogger.getLogHelper().debug(TAG, "processCustomerInfoDeactivated");

        if (belvoRiaPresenter != null) {
            belvoRiaPresenter.hideEnterStation();
        }

        String errorCode = NetworkErrorParser.parseDeactivatedMessage(bundle);
        if (null != sdkCodeView) {
            // State 1 hides the code page and starts the error page before it is filled.
            setViewState(1);
            sdkCodeView.showErrorByState(
                    "5",
                    "403004", errorCode);
        }
    }

    private void processUserInBlackList(Bundle bundle) {
        TcmLogger.getLogHelper().debug(TAG, "processCustomerInfoMtrBlackList");
        showErrorCode(extractErrorCode(bundle));
    }

    private void processAdmittanceMtrFailed(Bundle bundle) {
        TcmLogger.getLogHelper().debug(TAG, "processCustomerInfoMtrFailed");

        String errorCode = extractErrorCode(bundle);
        if (this.belvoRiaPresenter != null && !belvoRiaPresenter.isNetworkAvailable()) {
            showErrorCode(errorCode);
        } else {
            // With a network, code 500000 depends on the stored QR status: 0 and 1 leave the page
            // alone, 2 shows the SDK's own error code, and any other status shows 500000. Every
            // other code goes through showErrorCode.
            if ("500000".equalsIgnoreCase(errorCode)) {

                int status = TcmDataManager.getInstance().getQrCodeStatus();
                switch (status) {
                    case 0:
                    case 1:
                        break;

                    case 2:
                        if (null != sdkCodeView) {
                            setViewState(1);
                            sdkCodeView.showErrorByState("3", TcmDataManager.getInstance().getSdkErrorCode(), "");
                        }
                        break;

                    default:
                        if (null != sdkCodeView) {
                            setViewState(1);
                            sdkCodeView.showErrorByState("3", errorCode, "");
                        }
                        break;
                }

            } else {
                showErrorCode(errorCode);
            }
        }
    }

    private void processAdmittanceNetworkFailed() {
        TcmLogger.getLogHelper().debug(TAG, "processCustomerInfoNetworkFailed");

        // Without a network the error page is shown; with one, it is shown only when the QR status
        // is neither 0 nor 1.
        if (this.belvoRiaPresenter != null && !belvoRiaPresenter.isNetworkAvailable()) {
            if (null != sdkCodeView) {
                setViewState(1);
                sdkCodeView.showErrorByState("1", "-40002", "");
            }

        } else {
            final int status = TcmDataManager.getInstance().getQrCodeStatus();
            switch (status) {
                case 0:
                case 1:
                    break;

                default:
                    if (null != sdkCodeView) {
                        setViewState(1);
                        sdkCodeView.showErrorByState("1", "-40002", "");
                    }
                    break;
            }
        }
    }

    private void processCustomerInfoSuccess() {
        TcmLogger.getLogHelper().debug(TAG, "processCustomerInfoSuccess");
        // Moves to the code page, then starts the camera if the view is visible and not covered.
        setViewState(0);
        startCodeIfShown();
    }

    private void processFareTypeChange() {
        TcmLogger.getLogHelper().debug(TAG, "processFareTypeChange");
        dismissDialog();
    }

    private void processFreeTripChange() {
        TcmLogger.getLogHelper().debug(TAG, "processFreeTripChange");
        resetFreeTrip();
    }

    private void processRefreshQrCodeText() {
        TcmLogger.getLogHelper().debug(TAG, "GenerateCode: processRefreshQrCodeText(): ");
        if (null != qrCodeView) {
            qrCodeView.onRefreshCompleted();
        }
    }

    private void processRefreshTicketType() {
        TcmLogger.getLogHelper().debug(TAG, "processRefreshTicketType");
        refreshTicketType();

        // Generation restarts only while the code page is showing.
        if (null != qrCodeView && qrCodeView.isShown()) {
            startCodeIfShown();
        }
    }

    /**
     * "belvoRiaExitFailure" goes to the add-record page as status 153; every other type becomes
     * a station card.
     */
    private void processRemoteMessage(final Bundle bundle) {
        if (bundle == null || !bundle.containsKey("bundle_remote_message_data")) {
            return;
        }

        TcmRemoteMessage msg = (TcmRemoteMessage) bundle.getSerializable("bundle_remote_message_data");
        if (msg == null) {
            return;
        }

        if (belvoRiaPresenter != null) {
            belvoRiaPresenter.hideEnterStation();
        }

        TcmLogger.getLogHelper().debug(TAG, "processRemoteMessage()");
        String title = msg.getNotification().getTitle();
        String body = msg.getNotification().getBody();
        String type = msg.getData().getType();

        // Loading is turned off before either page is shown.
        setLoadingVisible(false);

        if ("belvoRiaExitFailure".equals(type)) {
            if (addRecordView != null) {
                addRecordView.handleStatus(153);
            }
        } else if (remoteMessageView != null) {
            remoteMessageView.showStationCard(type, title, body);
        }
    }

    private void processOverrideNotice(Bundle bundle) {
        if (belvoRiaPresenter != null) {
            belvoRiaPresenter.hideEnterStation();
        }

        // The override message is parsed from the bundle and shown as error state "7" with an
        // empty code.
        String errorCode = NetworkErrorParser.parseOverrideMessage(bundle);
        if (null != sdkCodeView) {
            setViewState(1);
            sdkCodeView.showErrorByState(
                    "7",
                    "",
                    errorCode
            );
        }
    }

    private void stopTopBarRefresh() {
    }

    public void resetFreeTrip() {
        if (qrCodeView != null) {
            qrCodeView.updateFreeRide();
        }
    }

    public void refreshQrExit() {
        if (null != exitCodeView) {
            exitCodeView.refresh();
        }
    }

    private void updateExitCodeView() {
        // The exit view follows viewState: it is started only in state 0 and stopped in every
        // other state.
        if (viewState != 0) {
            stopView(exitCodeView);
        } else {
            startView(exitCodeView);
        }
    }

    public void refreshTicketType() {
        if (topBarView != null) {
            topBarView.refreshTicketType();
        }
    }

    private void refreshAllViews() {
        // Updates the seat type, ticket type, free ride, network status and exit view, in that
        // order.
        dismissDialog();
        refreshTicketType();
        resetFreeTrip();
        showLoading();
        refreshQrExit();
    }

    private void scheduleCodeRefresh() {
        // A detached view stops the timer instead of scheduling, so no refresh runs off screen.
        if (!isAttachedToWindow()) {
            stopRefreshTimer();
            return;
        }

        // Removing any pending message first keeps at most one message 0 queued. Two calls 3
        // seconds apart give one refresh, 10 seconds after the second call.
        if (timeoutHandler.hasMessages(0)) {
            stopRefreshTimer();
        }

        timeoutHandler.sendEmptyMessageDelayed(0, 10 * 1000);
    }

    private void setViewState(int state) {
        this.viewState = state;
        // Both main pages are hidden first, so only the page for the new state is started. Any
        // state other than 0, 1 or 4 leaves both hidden.
        stopView(qrCodeView);
        stopView(sdkCodeView);

        switch (state) {
            case 0:
                startView(qrCodeView);
                // In state 0 this posts a top-bar refresh only when no overlay page is showing.
                setLoadingVisible(true);
                refreshAllViews();
                break;

            case 4:
            case 1:
                startView(sdkCodeView);
                setLoadingVisible(false);
                refreshQrExit();
                break;

            default:
                break;
        }

        // The exit view is updated last, from the state stored above.
        updateExitCodeView();
    }

    private void postStatusUpdate(final String status, final String code, final String message) {
        // The status update is posted, so callers may come from any thread.
        post(new Runnable() {
            @Override
            public void run() {
                updateCodeStatus(status, code, message);
            }
        });
    }

    private void showErrorCode(String errorCode) {
        if (belvoRiaPresenter != null) {
            belvoRiaPresenter.hideEnterStation();
        }

        if (null != sdkCodeView) {
            setViewState(1);
            sdkCodeView.showErrorByState(
                    "2",
                    errorCode,
                    ""
            );
        }
    }

    private void startView(BaseErrorPageView view) {
        if (view != null) {
            view.showIfHidden();
        }
    }

    private void startCodeIfShown() {
        // The camera is switched only when this view is visible and no overlay page covers it.
        // isAnyPageShown also counts as covered while the manager has not been requested.
        if (isShown() && !isAnyPageShown()) {
            if (this.belvoRiaPresenter != null) {
                belvoRiaPresenter.switchCamera();
            }
        } else {
            TcmLogger.getLogHelper().warn(TAG, "Not Shown or Other card pages cover.");
        }
    }

    private void updateCodeStatus(String status, String code, String message) {
        // Status "4" selects state 4 and every other status selects state 1. For example,
        // showTitle("x") posts ("1", "x", ""), which sets state 1, fills the error page and hides
        // the exit view.
        if ("4".equalsIgnoreCase(status)) {
            setViewState(4);
        } else {
            setViewState(1);
        }

        if (null != sdkCodeView) {
            sdkCodeView.showErrorByState(status, code, message);
        }

        if ("1".equalsIgnoreCase(status) && null != exitCodeView) {
            exitCodeView.hide();
        }
    }

    private void stopCodeTimers() {

    }

    private void onResumeStartCode() {
        TcmLogger.getLogHelper().verbose(TAG, "onResume: startGenerateCode");
        startCodeIfShown();
    }

    private String extractErrorCode(Bundle bundle) {
        TcmNetworkFailure tcmNetworkFailure = null;
        if (bundle != null && bundle.containsKey("bundle_network_failed_info")) {
            tcmNetworkFailure =
                    (TcmNetworkFailure)
                            bundle.getSerializable("bundle_network_failed_info");
        }

        // Returns an empty string when the bundle carries no failure info.
        return tcmNetworkFailure != null ? tcmNetworkFailure.getErrorCode() : "";
    }

    private void stopView(BaseErrorPageView view) {
        if (view != null) {
            view.hideIfShown();
        }
    }

    public void pauseView() {
        stopRefreshTimer();
        if (this.belvoRiaPresenter != null) {
            belvoRiaPresenter.onPause();
        }

        stopCodeTimers();
    }

    public boolean isAnyPageShown() {
        return (addRecordView != null && addRecordView.isShown()) ||
                (remoteMessageView != null && remoteMessageView.isShown()) ||
                (bindNoticeView != null && bindNoticeView.isShown()) ||
                ((sdkCodeView != null && sdkCodeView.isShown()) || !EmbeddedBelvoRiaManager.getInstance().isRequested());
    }

    protected void initLayout() {
        // Inflated without a parent, then added as this layout's only child on the next lines.
        embeddedLayout = LayoutInflater.from(getContext()).inflate(R.layout.view_mtr_tcm_embed_transit_code, null);
        belvoRiaPresenter = new TcmEmbeddedBelvoRiaPresenter(this, getContext());

        this.addView(embeddedLayout);

        this.createSubViews();
    }

    protected void releaseResources() {
        if (this.belvoRiaPresenter != null) {
            this.belvoRiaPresenter.onDestroy();
            this.belvoRiaPresenter = null;
        }

        // The context is cast to Activity, so this view must be created with an Activity context.
        ActivityStack.getInstance().removeActivity((Activity) context);

        stopCodeTimers();
        ManagerControl.getInstance().shutdown();
    }

    @Override
    public void showMessage(String message) {
        // Messages are shown as error status "4".
        postStatusUpdate("4", message, "");
    }

    @Override
    public void showWarning(final String text) {
        post(new Runnable() {
            @Override
            public void run() {
                // Switches to the code page before building the QR code from the text.
                setViewState(0);
                if (null != qrCodeView) {
                    qrCodeView.buildQrCode(text);
                }
            }
        });
    }

    @Override
    public boolean consume(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            // Intents without extras are not handled and report no sound.
            return handleNotice(intent.getExtras());
        }
        return false;
    }

    @Override
    public void dismissDialog() {
        if (qrCodeView == null) {
            return;
        }

        // The seat type update is posted so that it runs on this view's queue.
        post(new Runnable() {
            @Override
            public void run() {
                qrCodeView.updateSeatType();
            }
        });
    }

    @Override
    public void showLoading() {
        if (null != qrCodeView) {
            qrCodeView.scheduleNetworkStatusRefresh();
        }
    }

    @Override
    public void openUrl(String url) {
        // The URL is passed as the code of error status "2".
        postStatusUpdate("2", url, "");
    }

    @Override
    public void setLoadingVisible(final boolean enabled) {
        TcmLogger.getLogHelper().info(TAG, "refreshTopBarStatus : " + enabled);

        if (enabled) {
            stopTopBarRefresh();
        } else {
            stopCodeTimers();
        }

        // Disabling loading always posts the top-bar update. Enabling it posts only in state 0
        // with no overlay page; otherwise it just logs.
        if (!enabled || (viewState == 0 && !isAnyPageShown())) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (topBarView != null) {
                        topBarView.refreshTopStatus(enabled);
                    }
                }
            });

            return;
        }

        TcmLogger.getLogHelper().info(TAG, "stop refreshTopBarStatus.");
    }

    @Override
    public String getReceiverTag() {
        return TAG;
    }

    @Override
    public void setButtonEnabled(boolean enable) {
        if (addRecordView == null) {
            return;
        }

        // Disabling marks the add-record page with status 151. Enabling marks status 150 and puts
        // the success text on the code page.
        if (!enable) {
            addRecordView.handleStatus(151);
        } else {
            addRecordView.handleStatus(150);
            qrCodeView.setRefreshRichText(ResourceStrings.getString(R.string.QRCode_Card_AddRecord_Success));
        }
    }

    @Override
    public void showTitle(String s) {
        // A title of "-40001" is ignored here and in showDialog.
        if ("-40001".equalsIgnoreCase(s)) {
            return;
        }
        postStatusUpdate("1", s, "");
    }

    @Override
    public void showDialog(String title, String message) {
        if ("-40001".equalsIgnoreCase(title)) {
            return;
        }
        postStatusUpdate("3", title, message);
    }

    public void resumeView() {
        // Restarts the 10-second cycle before the presenter resumes.
        scheduleCodeRefresh();
        if (this.belvoRiaPresenter != null) {
            belvoRiaPresenter.onResume();
        }
        stopTopBarRefresh();

        startCodeIfShown();
    }

    @Override
    public boolean hasPermission() {
        return qrCodeView.isShown();
    }

    public void stopRefreshTimer() {
        timeoutHandler.removeMessages(0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        TcmLogger.getLogHelper().debug(TAG, "onAttachedToWindow()");
        NotificationReceiverRegistry.getInstance().register(this);
        TcmTaskManager.getInstance().onEnterModule();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        TcmLogger.getLogHelper().warn(TAG, "onDetachedFromWindow()");
        // Detaching alone releases nothing. Unregistering and release happen only once the manager
        // reports the activity gone.
        if (!EmbeddedBelvoRiaManager.getInstance().isActivityGone()) {
            return;
        }

        NotificationReceiverRegistry.getInstance().unregister(this);

        releaseResources();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // Any visibility other than VISIBLE counts as hidden.
        if (visibility == VISIBLE) {
            this.onVisible();
        } else {
            this.onHidden();
        }
    }

    protected void onVisible() {
        stopTopBarRefresh();
        if (this.belvoRiaPresenter != null) {
            this.belvoRiaPresenter.onResume();
        }

        // Code generation restarts in state 0, or in state 4 when an access token is stored.
        if (viewState == 0 || (viewState == 4 && !TextUtils.isEmpty(TcmCustomerInfoManager.getInstance().getAccessToken()))) {
            onResumeStartCode();
        }

        scheduleCodeRefresh();

        TcmLogger.getLogHelper().verbose(TAG, "onResume: finish");

        TcmTaskManager.getInstance().onEnterBelvoRiaPage();
    }

    protected void onHidden() {
        // Hiding pauses the presenter, hides the enter-station prompt and stops the refresh timer.
        if (this.belvoRiaPresenter != null) {
            this.belvoRiaPresenter.onPause();
        }

        if (belvoRiaPresenter != null) {
            this.belvoRiaPresenter.hideEnterStation();
        }

        stopRefreshTimer();
    }
}
