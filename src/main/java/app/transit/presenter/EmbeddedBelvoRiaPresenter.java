/*
 * Presenter for a QR ticket screen. It gives a code-generation singleton a callback and turns each
 * generation result into view calls, chosen by the stored customer-info status. It also sends
 * network requests for seat class changes, tap supplements and access-token refresh. The
 * constructor registers the callback, onResume and onPause attach and detach the presenter as the
 * network-change listener, and pause also stops generation. Most user actions first check
 * connectivity through isTorchOn and then start either a normal or an immediate code generation. A
 * generation failure with "-40003" can trigger a throttled token refresh, coordinated through
 * refreshSucceeded and lastRefreshTime.
 */
package app.transit.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import app.channel.FundSourceHandler;
import app.channel.TicketInfoDisplay;
import app.customerinfo.CustomerInfoLoader;
import app.dialog.TcmDialogManager;
import app.network.OnlineChecker;
import app.router.RouterManager;
import app.tcm.activities.NetworkReceiverAdapter;
import app.tcm.activities.TcmActivityManager;
import app.tcm.parse.TcmResourceUtil;
import app.taldera.TcmLogger;
import app.util.DateUtils2;
import ticket.qrcode.QrCodeScreen;
import ticket.qrcode.QrTicketView;

import com.fenbetec.mtrqrcode.R;
import com.fenbetec.mtrqrcode.business.fixedrecord.TcmEntryStationActivity;
import com.fenbetec.mtrqrcode.business.settings.TcmSettingActivity;
import com.fenbetec.mtrqrcode.foundation.network.BaseTcmResponseBean;
import com.fenbetec.mtrqrcode.foundation.network.IMtrResponseInterceptor;
import com.fenbetec.mtrqrcode.foundation.network.IMtrResponseParser;
import com.fenbetec.mtrqrcode.foundation.network.IMtrResponseVerification;
import com.fenbetec.mtrqrcode.foundation.network.TcmNetworkCall;
import com.fenbetec.mtrqrcode.foundation.network.TcmNetworkUtil;
import com.fenbetec.mtrqrcode.foundation.network.callback.NetworkCallbackImpl;
import com.fenbetec.mtrqrcode.foundation.network.callback.TcmNetworkFailure;
import com.fenbetec.mtrqrcode.general.data.TcmCustomerInfoData;
import com.fenbetec.mtrqrcode.general.data.TcmCustomerInfoManager;
import com.fenbetec.mtrqrcode.general.data.TcmDataManager;
import com.fenbetec.mtrqrcode.general.data.TcmFixedEnterStationData;
import com.fenbetec.mtrqrcode.general.data.TcmLocalConfigData;
import com.fenbetec.mtrqrcode.general.data.request.RefreshTokenRequestBean;
import com.fenbetec.mtrqrcode.general.data.request.TapSupplementRequestBean;
import com.fenbetec.mtrqrcode.general.data.request.UpdateSeatRequestBean;
import com.fenbetec.mtrqrcode.general.data.response.TcmRefreshTokenResponseBean;
import com.fenbetec.mtrqrcode.general.data.response.TcmTapSupplementResponseBean;
import com.fenbetec.mtrqrcode.general.data.response.TcmUpdateSeatResponseBean;
import com.fenbetec.mtrqrcode.general.manager.qrcode.TcmGenerateCodeManager;
import com.fenbetec.mtrqrcode.general.util.network.NetworkReceiverManager;

import java.lang.ref.WeakReference;

public class EmbeddedBelvoRiaPresenter extends NetworkReceiverAdapter implements QrCodeScreen {
    /**
     * Held strongly and set to null by onDestroy, so every use below checks it for null first;
     * callbacks that arrive after destroy still update shared data but touch no UI.
     */
    private QrTicketView view;

    /**
     * Weak so the presenter does not hold the context; isTorchOn passes contextRef.get() on, which
     * can be null once the context is gone, and returns false after onDestroy nulls the reference.
     */
    private WeakReference<Context> contextRef;

    // control to refresh token
    private long lastRefreshTime = 0;

    /**
     * Set true by a successful token refresh and read in codeCallback.onFailed: if the retried
     * generation fails with "-40003" again, the flag is cleared and the error is shown instead of
     * refreshing a second time.
     */
    private boolean refreshSucceeded = false;

    /**
     * Both methods read getCustomerInfoStatus and pick a view action by that status; both go
     * through the shared view field, so after onDestroy they only record state in the data
     * manager.
     */
    private TcmGenerateCodeManager.IGenerateCodeCallback codeCallback =
            new TcmGenerateCodeManager.IGenerateCodeCallback() {
        @Override
        public void onFailed(String errorCode, String msg) {
            // Failure and error code are stored before the status check, so they are kept even
            // when the status suppresses all UI.
            TcmDataManager.getInstance().setReceivedQrCodeFailed();
            TcmDataManager.getInstance().setSdkErrorCode(errorCode);
            TcmLogger.getLogger()
                .info("TcmEmbeddedBelvoRiaPresenter", "generate qrcode errorCode: " + errorCode);
            int status = TcmDataManager.getInstance().getCustomerInfoStatus();
            // Statuses 0, 1 and 3 show nothing, 4 shows only the subtitle, and every other value,
            // including 2 and 6, reaches the default branch with the token-refresh logic.
            switch (status) {
                case 0:
                case 1:
                case 3:
                    break;
                case 4:
                    if (view != null) {
                        view.showSubtitle(errorCode);
                    }
                    break;
                default:
                    // Example: status 2, code "-40003", refreshSucceeded false, so
                    // requestTokenRefresh(msg) runs; if that refresh succeeds and generation fails
                    // with "-40003" again, the flag is true, so it is reset and showDetail is
                    // called instead of another refresh.
                    if ("-40003".equalsIgnoreCase(errorCode)) {
                        if (refreshSucceeded) {
                            refreshSucceeded = false;
                            if (view != null) {
                                view.showDetail(errorCode, msg);
                            }
                        } else {
                            requestTokenRefresh(msg);
                        }
                    } else {
                        if (view != null) {
                            view.showDetail(errorCode, msg);
                        }
                    }
                    break;
            }
        }

        @Override
        public void onSuccess(String srcData) {
            // Success is recorded before the status check, so it is kept even when the status
            // hides the code.
            TcmDataManager.getInstance().setReceiveQrCodeSuccess();
            TcmLogger.getLogger()
                .info("TcmEmbeddedBelvoRiaPresenter", "generate qrcode: " + srcData);
            int status = TcmDataManager.getInstance().getCustomerInfoStatus();
            // Only statuses 0, 1, 2, 4 and 6 pass the generated data to showTitle; 3, 5 and any
            // other value leave the view unchanged.
            switch (status) {
                case 0:
                case 1:
                case 2:
                case 4:
                case 6:
                    if (view != null) {
                        view.showTitle(srcData);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public EmbeddedBelvoRiaPresenter(QrTicketView view, Context context) {
        this.view = view;
        contextRef = new WeakReference<>(context);
        // Generation results reach this presenter only through this registration, so it happens
        // before any refreshCode or startScan call can be made on this instance.
        TcmGenerateCodeManager.getInstance().setCodeCallback(codeCallback);
    }

    private void requestTokenRefresh(final String msg) {
        // A refused refresh gives the view no update at all, only the warning log, so the failure
        // that triggered it stays unshown.
        if (!shouldRefreshToken()) {
            TcmLogger.getLogger()
                .warn("TcmEmbeddedBelvoRiaPresenter",
                    "repeated requests to the refreshToken interface within the interval, STOP.");
            return;
        }
        RefreshTokenRequestBean refreshTokenRequestBean = new RefreshTokenRequestBean();
        // The parser fixes the response type to TcmRefreshTokenResponseBean, which
        // createRefreshCallback relies on when it casts the body; msg is passed on so refresh
        // failures can show the original generation message.
        new TcmNetworkCall().setBaseRequest(refreshTokenRequestBean)
            .setVerification(new IMtrResponseVerification() {
                @Override
                public int verify(BaseTcmResponseBean response) {
                    return TcmNetworkUtil.defaultVerify(response);
                }
            }).setParser(new IMtrResponseParser() {
            @Override
            public BaseTcmResponseBean parse(String response) {
                return TcmNetworkUtil.defaultParse(response, TcmRefreshTokenResponseBean.class);
            }
        }).postRequest(createRefreshCallback(msg));
    }

    // control to refresh token
    private boolean shouldRefreshToken() {
        // The first call only stamps the time and allows the refresh; later calls allow it only
        // when more than getBrightness() seconds have passed since the previous call.
        TcmLogger.getLogger()
            .debug("TcmEmbeddedBelvoRiaPresenter", "control refresh token: " + lastRefreshTime);
        if (0 == lastRefreshTime) {
            lastRefreshTime = System.currentTimeMillis();
            return true;
        }
        long lastInterval = getBrightness();
        // Example: getBrightness() returns 5, giving a 5000 ms window; a call 3000 ms after the
        // last one is refused, one 6000 ms after is allowed; zero or a negative value gives a 1000
        // ms floor.
        lastInterval = lastInterval <= 0 ? 1000L : (lastInterval * 1000L);
        TcmLogger.getLogger()
            .debug("TcmEmbeddedBelvoRiaPresenter", "control interval " + lastInterval);
        boolean shouldRefresh = (System.currentTimeMillis() - lastRefreshTime) > lastInterval;
        // The stamp moves on every call, refused ones included, so attempts spaced closer than the
        // interval keep restarting the window and keep being refused.
        lastRefreshTime = System.currentTimeMillis();
        return shouldRefresh;
    }

    @Override
    public void onNetworkChanged(int curNetworkStatus) {
        // Progress is shown before the connectivity check, so it appears even when the device is
        // offline and nothing else follows.
        if (view != null) {
            view.showProgress();
        }
        if (!isTorchOn()) {
            return;
        }
        // A view that is not ready gets an immediate generation; otherwise the code is regenerated
        // only when the manager reports that its refresh must restart.
        if (view != null && !view.isReady()) {
            startScan();
        } else {
            if (TcmGenerateCodeManager.getInstance().isNeedRestartRefresh()) {
                TcmLogger.getLogger().info("TcmEmbeddedBelvoRiaPresenter", "after change network, restart refresh code.");
                refreshCode();
            }
        }
    }

    @Override
    public void onResume() {
        // Without a live context the presenter is not registered as the network listener.
        if (contextRef == null || contextRef.get() == null) {
            return;
        }
        NetworkReceiverManager.getInstance().setListener(this);
    }

    @Override
    public void onPause() {
        // Pausing both detaches network listening and stops code generation through
        // hideEnterStation; the generation callback itself stays registered.
        NetworkReceiverManager.getInstance().setListener(null);
        hideEnterStation();
    }

    @Override
    public boolean onDestroy() {
        // After this, isTorchOn returns false and onResume returns early, so every
        // connectivity-guarded action treats the device as offline.
        if (contextRef != null) {
            contextRef.clear();
            contextRef = null;
        }
        this.view = null;
        return true;
    }

    @Override
    public boolean isConnected() {
        // True for any saved fare type other than "00"; since createFareTypeCallback saves "01"
        // for first class and "00" otherwise, this reports whether the class saved here is first
        // class.
        return !"00".equalsIgnoreCase(TcmCustomerInfoManager.getInstance().getFareType());
    }

    @Override
    public boolean isEnabled() {
        TcmCustomerInfoData data = TcmCustomerInfoManager.getInstance().getCustomerInfoData();
        // Both a missing record and one that fails isValid give false.
        if (data != null && data.isValid()) {
            return true;
        }
        TcmLogger.getLogger()
            .info("TcmEmbeddedBelvoRiaPresenter", "customer info offline data is null");
        return false;
    }

    @Override
    public void refreshCode() {
        TcmLogger.getLogger()
            .info("TcmEmbeddedBelvoRiaPresenter", "GenerateCode: start");
        // Normal start; startScan instead uses startGenerateCodeImmediately and also reports an
        // event.
        TcmGenerateCodeManager.getInstance().startGenerateCodeNormal();
    }

    private void updateSeat(boolean isFirstClass) {
        // "01" for first class, "00" otherwise; createFareTypeCallback applies the same mapping,
        // so the saved fare type matches what was sent.
        String seatType = isFirstClass ? "01" : "00";
        UpdateSeatRequestBean updateSeatRequestBean = new UpdateSeatRequestBean();
        updateSeatRequestBean.getBody().setSeatType(seatType);
        new TcmNetworkCall().setBaseRequest(updateSeatRequestBean)
            .showLoadingDialog(true)
            .setVerification(new IMtrResponseVerification() {
            @Override
            public int verify(BaseTcmResponseBean response) {
                return TcmNetworkUtil.defaultVerify(response);
            }
        }).setParser(new IMtrResponseParser() {
            @Override
            public BaseTcmResponseBean parse(String response) {
                return TcmNetworkUtil.defaultParse(response, TcmUpdateSeatResponseBean.class);
            }
        }).postRequest(createFareTypeCallback(isFirstClass));
    }

    private void refreshTopBar(boolean isLoading) {
        // The log and the loading change both sit inside the null check, so nothing happens after
        // onDestroy.
        if (view != null) {
            TcmLogger.getLogger().info("TcmEmbeddedBelvoRiaPresenter", "refreshTopBar: " + isLoading);
            view.setLoading(isLoading);
        }
    }

    @Override
    public void showCustomerInfo() {
        TcmLogger.getReporter().report("QR Code > Change Ticket Type", "Flurry");
        TcmLogger.getLogger().info("TcmEmbeddedBelvoRiaPresenter", "Click ticket type select");
        // Offline users get the network error dialog instead of the selection screen.
        if (!isTorchOn()) {
            TcmDialogManager.getInstance().showNetworkError();
            return;
        }
        if (contextRef != null && contextRef.get() != null) {
            DateUtils2.showTicketTypeSelection(contextRef.get());
        }
    }

    @Override
    public TcmCustomerInfoData getCustomerInfo() {
        return TcmCustomerInfoManager.getInstance().getCustomerInfoData();
    }

    @Override
    public void showEnterStation(TcmFixedEnterStationData fixedPriceData) {
        // Null data sends no request and shows nothing.
        if (fixedPriceData == null) {
            return;
        }
        TapSupplementRequestBean tapSupplementRequestBean = new TapSupplementRequestBean();
        // Station, seat type and ticket type are copied from the fixed-price data; the app type is
        // a fixed literal.
        tapSupplementRequestBean.getBody().setStationId(fixedPriceData.getStationId());
        tapSupplementRequestBean.getBody().setSeatType(fixedPriceData.getSeatType());
        tapSupplementRequestBean.getBody().setTicketType(fixedPriceData.getTicketType());
        tapSupplementRequestBean.getBody().setAppType("3440");
        new TcmNetworkCall().setBaseRequest(tapSupplementRequestBean)
            .showLoadingDialog(true)
            .setVerification(new IMtrResponseVerification() {
            @Override
            public int verify(BaseTcmResponseBean response) {
                return TcmNetworkUtil.defaultVerify(response);
            }
        }).setParser(new IMtrResponseParser() {
            @Override
                public BaseTcmResponseBean parse(String response) {
                    return TcmNetworkUtil.defaultParse(response, TcmTapSupplementResponseBean.class);
                }
        }).postRequest(createTapSupplementCallback());
    }

    @Override
    public void hideEnterStation() {
        TcmLogger.getLogger().info("TcmEmbeddedBelvoRiaPresenter", "GenerateCode: stop");
        // Also reached from onPause, so leaving the screen stops generation.
        TcmGenerateCodeManager.getInstance().stopGenerateCode();
    }

    @Override
    public boolean setScanning(boolean isFirstClass) {
        TcmLogger.getReporter().report("QR Code > Change Ticket Class", "Flurry");
        if (!isTorchOn()) {
            showNetworkErrorDialog();
            return false;
        }
        // A false argument sends the request without a dialog, and true asks for confirmation
        // first; both paths send updateSeat(!isConnected()), which toggles the saved class.
        // Example: saved fare "00", isConnected false, updateSeat(true) sends seat "01".
        if (!isFirstClass) {
            updateSeat(!this.isConnected());
            return true;
        }
        int titleRes;
        int contentRes;
        // Only the dialog content differs with a free trip; the title is the same.
        if (TcmCustomerInfoManager.getInstance().hasFreeTrip()) {
            titleRes = R.string.EMAM_FirstClass_Dialog_Title;
            contentRes = R.string.EMAM_FirstClassFreeTrip_Dialog_Content;
        } else {
            titleRes = R.string.EMAM_FirstClass_Dialog_Title;
            contentRes = R.string.EMAM_FirstClass_Dialog_Content;
        }
        TcmDialogManager
            .showDialogWithCancel(TcmActivityManager.getInstance().getTopActivity(),
                TcmResourceUtil.getString3(titleRes),
                TcmResourceUtil.getString3(contentRes),
                TcmResourceUtil.getString3(R.string.EMAM_General_Confirm_Text),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        updateSeat(!isConnected());
                    }
                }, TcmResourceUtil.getString3(R.string.EMAM_General_Cancel_Text));
        // Returns true as soon as the dialog is shown; the seat request only goes out if the user
        // confirms.
        return true;
    }

    @Override
    public void startScan() {
        TcmLogger.getReporter().report("QR Code > Refresh QR Code", "Flurry");
        TcmGenerateCodeManager.getInstance().startGenerateCodeImmediately();
    }

    @Override
    public void showTicketInfo(String status, String isSingleTicket, String deviceNumber) {
        // Note the argument order differs from this method's parameters: deviceNumber is passed
        // first.
        new TicketInfoDisplay().show(deviceNumber, status, isSingleTicket);
    }

    private void clearMateTapNo() {
        // Reset to "0" after a successful tap supplement and when the server returns "601308".
        TcmCustomerInfoManager.getInstance().saveMateTapNo("0");
    }

    @Override
    public int getBrightness() {
        // shouldRefreshToken reads this value as seconds.
        return TcmGenerateCodeManager.getInstance().getManualRefreshTimeInterval();
    }

    @Override
    public boolean isTorchOn() {
        // False after onDestroy; otherwise OnlineChecker decides, given a context that may already
        // have been cleared.
        if (contextRef == null) {
            return false;
        }
        return OnlineChecker.isOnline(contextRef.get());
    }

    @Override
    public void showLoading() {
        // Sets loading, refreshes free-trip data, then starts a normal generation; showCodeExpired
        // differs only by updating the fare type instead.
        refreshTopBar(true);
        new CustomerInfoLoader().updateFreeTrip();
        refreshCode();
    }

    @Override
    public void hideLoading() {
        RouterManager.getInstance()
            .startActivity(TcmEntryStationActivity.class);
    }

    @Override
    public void showCodeExpired() {
        refreshTopBar(true);
        // Fare type is reloaded here rather than free trip, then generation restarts normally.
        new CustomerInfoLoader().updateFareType();
        refreshCode();
    }

    @Override
    public void showCamera() {
        TcmLogger.getLogger().info("TcmEmbeddedBelvoRiaPresenter", "Click network error retry");
        // Retry from the network error goes through startScan, so it generates immediately and
        // reports the event.
        startScan();
    }

    @Override
    public void hideCamera() {
        // The local config flag picks download or activation; the result is only logged.
        if(TcmLocalConfigData.isTestDownload()){
            downloadFundSource();
        }else{
            activateFundSource();
        }
    }

    @Override
    public void resetView() {
        // resetView and showError run the same two steps: mark loading, then normal generation.
        refreshTopBar(true);
        refreshCode();
    }

    @Override
    public void showError() {
        refreshTopBar(true);
        refreshCode();
    }

    public String getTicketType() {
        // Passed to the settings screen by openScanner.
        return TcmCustomerInfoManager.getInstance().getTicketTypeId();
    }

    @Override
    public void openScanner(Activity activity) {
        TcmLogger.getReporter().report("QR Code > Settings Button", "Flurry");
        // Offline users get the network error dialog and the settings screen is not opened.
        if (!isTorchOn()) {
            TcmDialogManager.getInstance().showNetworkError();
            return;
        }
        Bundle bundle = new Bundle();
        // The ticket type id goes under "bundle_ticket_type", and the router receives request code
        // 3.
        bundle.putString("bundle_ticket_type", getTicketType());
        RouterManager.getInstance().startActivityForResultDefault(
            activity, TcmSettingActivity.class, 3, bundle);
    }

    private NetworkCallbackImpl createTapSupplementCallback() {
        return new NetworkCallbackImpl() {
            @Override
            public void onFailure(TcmNetworkFailure networkFailure) {
                TcmNetworkUtil.handleNetworkError("TcmEmbeddedBelvoRiaPresenter", networkFailure);
            }

            @Override
            public void onResponse(BaseTcmResponseBean responseBean) {
                // A null response is only logged; the tap state and stored data stay unchanged.
                if (responseBean == null) {
                    Throwable throwable =
                        new Throwable("tapSupplementResponse failed, error code");
                    TcmLogger.getLogger()
                        .error("TcmEmbeddedBelvoRiaPresenter", throwable);
                } else if (responseBean instanceof TcmTapSupplementResponseBean) {
                    // Only a response of the tap supplement type enables tapping, refreshes
                    // free-trip data and clears the mate tap number; other types are ignored.
                    updateTapState(true);
                    new CustomerInfoLoader().updateFreeTrip();
                    clearMateTapNo();
                }
            }

            @Override
            public void onResponseFailure(TcmNetworkFailure networkFailure,
                BaseTcmResponseBean failureResponseBean) {
                TcmNetworkUtil.handleResponseError("TcmEmbeddedBelvoRiaPresenter", networkFailure,
                    failureResponseBean, null, new IMtrResponseInterceptor() {
                        @Override
                        public boolean intercept(String errorCode, BaseTcmResponseBean responseBean) {
                            // Only "601308" clears the mate tap number and disables tapping,
                            // returning true; every other code returns false.
                            if ("601308".equalsIgnoreCase(errorCode)) {
                                clearMateTapNo();
                                updateTapState(false);
                                return true;
                            }
                            return false;
                        }
                    });
            }
        };
    }

    private NetworkCallbackImpl createFareTypeCallback(final boolean isFirstClass) {
        return new NetworkCallbackImpl() {
            @Override
            public void onResponse(BaseTcmResponseBean responseBean) {
                // A null response is treated as a network error and leaves the saved fare type
                // unchanged.
                if (responseBean == null) {
                    TcmDialogManager.getInstance().showNetworkError();
                } else {
                    // The fare type is saved only after the server accepts, then the view is told
                    // and an immediate generation makes the code reflect the new class.
                    String fareType = isFirstClass ? "01" : "00";
                    TcmCustomerInfoManager.getInstance().saveFareType(fareType);
                    if (view != null) {
                        view.onFareTypeChanged();
                    }
                    TcmGenerateCodeManager.getInstance().startGenerateCodeImmediately();
                }
            }

            @Override
            public void onFailure(TcmNetworkFailure networkFailure) {
                showNetworkErrorDialog();
            }

            @Override
            public void onResponseFailure(TcmNetworkFailure networkFailure, BaseTcmResponseBean failureResponseBean) {
                TcmNetworkUtil.handleResponseError("TcmEmbeddedBelvoRiaPresenter", networkFailure, failureResponseBean,
                    null, new IMtrResponseInterceptor() {
                    @Override
                    public boolean intercept(String errorCode, BaseTcmResponseBean responseBean) {
                        // This checks the response's head result code, not the errorCode argument.
                        if ("403008".equalsIgnoreCase(responseBean.getHeadResultCode())) {
                            showTicketClassError();
                            return true;
                        }
                        return false;
                    }
                });
            }
        };
    }

    private NetworkCallbackImpl createRefreshCallback(final String msg) {
        return new NetworkCallbackImpl() {
            @Override
            public void onResponse(BaseTcmResponseBean responseBean) {
                // A null response counts as failure and shows the same "-40003" detail and message
                // that triggered the refresh.
                if (responseBean == null) {
                    refreshSucceeded = false;
                    if (view != null) {
                        view.showDetail("-40003", msg);
                    }
                    return;
                }
                // The flag is set before regeneration so that a renewed "-40003" failure is shown
                // rather than refreshed again.
                refreshSucceeded = true;
                // The cast relies on the parser set in requestTokenRefresh; the new token is
                // written onto the stored customer data before generation restarts.
                TcmCustomerInfoManager.getInstance().getCustomerInfoData()
                    .setAccessToken(((TcmRefreshTokenResponseBean) responseBean).getBody().getAccessToken());
                TcmGenerateCodeManager.getInstance().startGenerateCodeImmediately();
            }

            @Override
            public void onFailure(TcmNetworkFailure networkFailure) {
                // A transport failure shows subtitle "1" instead of the detail view.
                refreshSucceeded = false;
                if (view != null) {
                    view.showSubtitle("1");
                }
            }

            @Override
            public void onResponseFailure(TcmNetworkFailure networkFailure, BaseTcmResponseBean failureResponseBean) {
                // Any server-side failure clears the flag, so a later "-40003" may trigger another
                // refresh if the throttle allows.
                refreshSucceeded = false;
                if (failureResponseBean == null) {
                    if (view != null) {
                        view.showDetail("-40003", msg);
                    }
                    return;
                }
                // Three head result codes go to showMessage; every other code goes to showAlert.
                if ("403005".equalsIgnoreCase(failureResponseBean.getHeadResultCode()) ||
                    "405010".equalsIgnoreCase(failureResponseBean.getHeadResultCode()) ||
                    "605004".equalsIgnoreCase(failureResponseBean.getHeadResultCode())) {
                    if (view != null) {
                        view.showMessage(failureResponseBean.getHeadResultCode());
                    }
                } else {
                    if (view != null) {
                        view.showAlert(failureResponseBean.getHeadResultCode());
                    }
                }
            }
        };
    }

    private void updateTapState(boolean enable) {
        if (view != null) {
            // Skipped after onDestroy, so late tap-supplement callbacks change only stored data.
            view.setEnabled(enable);
        }
    }

    private void showTicketClassError() {
        TcmDialogManager.getInstance().showAlertDialog(
            TcmResourceUtil.getString3(R.string.TicketChange_Default_Error_Title),
            TcmResourceUtil.getString3(R.string.TicketChange_Class_Error_Text),
            TcmResourceUtil.getString3(R.string.EMAM_General_Understand_Text),
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
    }

    private void showNetworkErrorDialog() {
        // Used by setScanning and by the fare-type transport failure; the listener adds no action
        // of its own.
        TcmDialogManager.getInstance().showAlertDialog(
            TcmResourceUtil.getString3(R.string.EMAM_Network_Error_Title),
            TcmResourceUtil.getString3(R.string.EMAM_Network_Error_Content),
            TcmResourceUtil.getString3(R.string.EMAM_General_Ok_Text),
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
    }

    private void activateFundSource() {
        // The last argument is fixed to true; the result is only logged, and no view update
        // follows.
        boolean success = new FundSourceHandler().activate(TcmCustomerInfoManager.getInstance().getChannelId(), TcmCustomerInfoManager.getInstance().getUsingChannelName(), true);
        TcmLogger.getLogger()
            .info("TcmEmbeddedBelvoRiaPresenter", "activate fund source: " + success);
    }

    private void downloadFundSource() {
        // Same channel id and name as activation; the result is only logged.
        boolean success = new FundSourceHandler().download(TcmCustomerInfoManager.getInstance().getChannelId(), TcmCustomerInfoManager.getInstance().getUsingChannelName());
        TcmLogger.getLogger()
                .info("TcmEmbeddedBelvoRiaPresenter", "download fund source: " + success);
    }
}
