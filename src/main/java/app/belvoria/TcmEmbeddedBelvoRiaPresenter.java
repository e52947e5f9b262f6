/*
 * Drives the QR ride screen for a RideMenuCallback view. It listens to TcmGenerateCodeManager's
 * code-generation results, registered in the constructor, and turns them into view calls based on
 * the stored customer-info status. A -40003 generation error triggers a rate-limited token
 * refresh; a successful refresh stores the new access token and regenerates the code, and
 * tokenRefreshed makes a second failure show a dialog instead of looping. Seat-type changes and
 * tap supplements are posted through TcmNetworkCall with default verification and parsing, and
 * their callbacks update the stored fare type, free-trip data and the view. Call order matters:
 * onResume registers for network changes only while the context is alive, onPause unregisters and
 * stops generation, and onDestroy drops the view and context so later callbacks skip every view
 * call.
 */
package app.belvoria;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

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
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;

import app.activity.ActivityStack;
import app.activity.BaseNetworkReceiver;
import app.customerinfo.CustomerInfoFetcher;
import app.dialog.TcmDialogManager;
import app.fundsource.ActivationFundSource;
import app.fundsource.FundSourceOverrider;
import com.fenbetec.mtrmobile.tools.AppUtils;
import app.qrcode.callback.RideMenuCallback;
import app.qrcode.callback.TcmScanCallback;
import app.tcm.parse.TcmResourceUtil;
import app.router.RouterManager;
import tcm.logging.TcmLogger;
import tcm.util.TcmUtil;

public class TcmEmbeddedBelvoRiaPresenter extends BaseNetworkReceiver implements TcmScanCallback {
    private static final String TAG = "TcmEmbeddedBelvoRiaPresenter";

    /**
     * Converts getScanMode's interval to milliseconds in shouldRefreshToken, and is also the
     * one-second fallback when that interval is zero or negative.
     */
    private static final long MILLISECOND_PER_SEC = 1000L;

    /**
     * Target of every UI update; onDestroy sets it to null, so each use is guarded by a null
     * check.
     */
    private RideMenuCallback view;

    /**
     * Weak reference to the constructor's context, used for connectivity checks and the ticket
     * type hint without keeping the context alive; cleared and set to null in onDestroy.
     */
    private WeakReference viewRef;

    /**
     * Set to true only by a successful refresh response, and reset to false by every refresh
     * failure and by the onFailed branch that consumes it.
     */
    private boolean tokenRefreshed = false;

    /**
     * Epoch milliseconds of the last shouldRefreshToken call; 0 means no call yet, which lets the
     * first refresh through without any interval check.
     */
    private long lastRefreshTime = 0L;

    /**
     * Receives each generation result; both branches first record the outcome in TcmDataManager,
     * then use the customer-info status to decide whether the view hears about it.
     */
    private TcmGenerateCodeManager.IGenerateCodeCallback codeCallback = new TcmGenerateCodeManager.IGenerateCodeCallback() {
        @Override
        public void onSuccess(String qrCode) {
            TcmDataManager.getInstance().setReceiveQrCodeSuccess();
            TcmLogger.getLogHelper().info(TAG, "generate qrcode: " + qrCode);
            int status = TcmDataManager.getInstance().getCustomerInfoStatus();
            // Only statuses 0, 1, 2, 4 and 6 pass the code to the view; any other status drops it
            // after it has been recorded and logged.
            if (status != 0 && status != 1
                    && status != 2
                    && status != 4 && status != 6) {
                return;
            }
            if (view != null) {
                view.showWarning(qrCode);
            }
        }

        @Override
        public void onFailed(String errorCode, String msg) {
            TcmDataManager.getInstance().setReceivedQrCodeFailed();
            TcmDataManager.getInstance().setSdkErrorCode(errorCode);
            TcmLogger.getLogHelper().info(TAG, "generate qrcode errorCode: " + errorCode);
            // Statuses 0, 1 and 3 return silently here, after the failure and its error code have
            // already been stored.
            int status = TcmDataManager.getInstance().getCustomerInfoStatus();
            if (status == 0 || status == 1
                    || status == 3) {
                return;
            }
            // Status 4 shows the error code as a title whatever code it is, so -40003 never
            // triggers a refresh in this status.
            if (status == 4) {
                if (view != null) {
                    view.showTitle(errorCode);
                }
            } else if ("-40003".equalsIgnoreCase(errorCode)) {
                // a second token error right after a refresh is reported instead of refreshing again
                if (tokenRefreshed) {
                    tokenRefreshed = false;
                    if (view != null) {
                        view.showDialog(errorCode, msg);
                    }
                } else {
                    // The original msg is kept so a failed refresh can still show it; if
                    // shouldRefreshToken rejects the call, nothing is shown at all.
                    refreshToken(msg);
                }
            } else if (view != null) {
                view.showDialog(errorCode, msg);
            }
        }
    };

    /**
     * Registers codeCallback with the generation manager, so results reach this presenter from
     * construction on.
     */
    public TcmEmbeddedBelvoRiaPresenter(RideMenuCallback view, Context context) {
        this.view = view;
        this.viewRef = new WeakReference(context);
        TcmGenerateCodeManager.getInstance().setCodeCallback(codeCallback);
    }

    /**
     * Posts a refresh-token request whose response is parsed as TcmRefreshTokenResponseBean; the
     * callback from createRefreshCallback decides what the view shows, and a rejected call only
     * logs a warning.
     */
    private void refreshToken(String msg) {
        if (!shouldRefreshToken()) {
            TcmLogger.getLogHelper().warn(TAG,
                    "repeated requests to the refreshToken interface within the interval, STOP.");
            return;
        }

        RefreshTokenRequestBean refreshTokenRequest = new RefreshTokenRequestBean();
        new TcmNetworkCall().setBaseRequest(refreshTokenRequest)
                .setVerification(new IMtrResponseVerification() {
                    @Override
                    public int verify(BaseTcmResponseBean response) {
                        return TcmNetworkUtil.defaultVerify(response);
                    }
                })
                .setParser(new IMtrResponseParser() {
                    @Override
                    public BaseTcmResponseBean parse(String response) {
                        return TcmNetworkUtil.defaultParse(response, TcmRefreshTokenResponseBean.class);
                    }
                })
                .postRequest(createRefreshCallback(msg));

    }

    // Returns false when called again within the manual refresh interval.
    private boolean shouldRefreshToken() {
        TcmLogger.getLogHelper().debug(TAG, "control refresh token: " + lastRefreshTime);
        // First call ever: record the time and allow the refresh.
        if (lastRefreshTime == 0) {
            lastRefreshTime = System.currentTimeMillis();
            return true;
        }
        // The manager's manual refresh interval is multiplied by 1000 here; for example 5 gives
        // 5000 ms, and 0 or less falls back to 1000 ms.
        long scanMode = getScanMode();
        long interval;
        if (scanMode > 0) {
            interval = scanMode * MILLISECOND_PER_SEC;
        } else {
            interval = MILLISECOND_PER_SEC;
        }
        TcmLogger.getLogHelper().debug(TAG, "control interval " + interval);
        // Uses strictly greater than, so a call exactly interval ms later is still rejected.
        boolean shouldRefresh = (System.currentTimeMillis() - lastRefreshTime) > interval;
        // The timestamp moves on every call, accepted or not, so the window restarts each time.
        // With a 5000 ms interval, calls at t, t+3000 and t+7000 return true, false, false,
        // because t+7000 is only 4000 ms after t+3000.
        lastRefreshTime = System.currentTimeMillis();
        return shouldRefresh;
    }

    /**
     * Posts the new seat type with a loading dialog: true sends "01" and false sends "00". The
     * stored fare type changes only after a successful response in createSeatCallback.
     */
    private void changeSeatType(boolean checked) {
        String seatType = checked ? "01" : "00";

        UpdateSeatRequestBean updateRequest = new UpdateSeatRequestBean();
        updateRequest.getBody().setSeatType(seatType);

        new TcmNetworkCall().setBaseRequest(updateRequest)
                .showLoadingDialog(true)
                .setVerification(new IMtrResponseVerification() {
                    @Override
                    public int verify(BaseTcmResponseBean response) {
                        return TcmNetworkUtil.defaultVerify(response);
                    }
                })
                .setParser(new IMtrResponseParser() {
                    @Override
                    public BaseTcmResponseBean parse(String response) {
                        return TcmNetworkUtil.defaultParse(response, TcmUpdateSeatResponseBean.class);
                    }
                })
                .postRequest(createSeatCallback(checked));

    }

    /**
     * Logs and toggles the view's loading indicator; once the view is gone it does nothing, not
     * even logging.
     */
    private void refreshTopBar(boolean showLoading) {
        if (view != null) {
            TcmLogger.getLogHelper().info(TAG, "refreshTopBar: " + showLoading);
            view.setLoadingVisible(showLoading);
        }
    }

    /**
     * Stores "0" as the mate tap number, both after a successful tap supplement and on error
     * 601308.
     */
    private void clearMateTapNo() {
        TcmCustomerInfoManager.getInstance().saveMateTapNo("0");
    }

    /**
     * Builds the refresh-token callback; msg is the generation error message shown when the
     * refresh yields no usable response.
     */
    private NetworkCallbackImpl createRefreshCallback(final String msg) {
        return new NetworkCallbackImpl() {
            @Override
            public void onResponseFailure(TcmNetworkFailure error, BaseTcmResponseBean response) {
                // Any refresh failure clears the flag, so the next -40003 tries a refresh again,
                // subject to shouldRefreshToken.
                tokenRefreshed = false;
                if (response == null) {
                    if (view != null) {
                        view.showDialog("-40003", msg);
                    }
                    return;
                }
                // Three head result codes become a view message; every other code is passed to
                // view.openUrl.
                if ("403005".equalsIgnoreCase(response.getHeadResultCode())
                        || "405010".equalsIgnoreCase(response.getHeadResultCode())
                        || "605004".equalsIgnoreCase(response.getHeadResultCode())) {
                    if (view != null) {
                        view.showMessage(response.getHeadResultCode());
                    }
                } else {
                    if (view != null) {
                        view.openUrl(response.getHeadResultCode());
                    }
                }
            }

            @Override
            public void onFailure(TcmNetworkFailure error) {
                tokenRefreshed = false;
                if (view != null) {
                    view.showTitle("1");
                }
            }

            @Override
            public void onResponse(BaseTcmResponseBean response) {
                if (response == null) {
                    tokenRefreshed = false;
                    if (view != null) {
                        view.showDialog("-40003", msg);
                    }
                } else {
                    // Marking the refresh done before regenerating means a -40003 on the new code
                    // is reported through showDialog instead of starting another refresh.
                    tokenRefreshed = true;
                    // The parser set in refreshToken produces this response class.
                    TcmRefreshTokenResponseBean tokenResponse = (TcmRefreshTokenResponseBean) response;
                    TcmCustomerInfoManager.getInstance().getCustomerInfoData()
                            .setAccessToken(tokenResponse.getBody().getAccessToken());
                    // The new access token is stored on the shared customer info before generation
                    // restarts immediately.
                    TcmGenerateCodeManager.getInstance().startGenerateCodeImmediately();
                }
            }
        };

    }

    /**
     * Single-button dialog used when a seat change fails with 403008; its button only reports the
     * click to analytics.
     */
    private void showTicketClassError() {
        TcmDialogManager.getInstance().showSingleButtonDialog(
                TcmResourceUtil.getString3(R.string.TicketChange_Default_Error_Title),
                TcmResourceUtil.getString3(R.string.TicketChange_Class_Error_Text),
                TcmResourceUtil.getString3(R.string.EMAM_General_Understand_Text),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                });
    }

    /**
     * Single-button network error dialog, used for seat-change transport failures and when
     * setTorchEnabled finds no connectivity.
     */
    private void showNetworkError() {
        TcmDialogManager.getInstance().showSingleButtonDialog(
                TcmResourceUtil.getString3(R.string.EMAM_Network_Error_Title),
                TcmResourceUtil.getString3(R.string.EMAM_Network_Error_Content),
                TcmResourceUtil.getString3(R.string.EMAM_General_Ok_Text),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                });
    }

    /**
     * Calls activateAndOpenAuth for the current channel id and name with true as the third
     * argument; the boolean result is only logged, never acted on.
     */
    private void activateFundSource() {
        boolean result = new ActivationFundSource().activateAndOpenAuth(TcmCustomerInfoManager.getInstance().getChannelId(),
                TcmCustomerInfoManager.getInstance().getUsingChannelName(), true);
        TcmLogger.getLogHelper().info(TAG, "activate fund source: " + result);
    }

    /**
     * Counterpart of activateFundSource that calls openDownloadPage instead; showError picks it
     * when test download is configured.
     */
    private void downloadFundSource() {
        boolean result = new ActivationFundSource().openDownloadPage(TcmCustomerInfoManager.getInstance().getChannelId(),
                TcmCustomerInfoManager.getInstance().getUsingChannelName());
        TcmLogger.getLogHelper().info(TAG, "download fund source: " + result);
    }

    private void updateTapState(boolean isEnabled) {
        if (view != null) {
            view.setButtonEnabled(isEnabled);
        }
    }

    /**
     * On success the callback re-enables the button and refreshes free-trip data; on 601308 it
     * disables the button. Both paths clear the mate tap number.
     */
    private NetworkCallbackImpl createTapSupplementCallback() {
        return new NetworkCallbackImpl() {
            @Override
            public void onResponseFailure(TcmNetworkFailure error, BaseTcmResponseBean response) {
                TcmNetworkUtil.handleResponseError(TAG, error, response, null, new IMtrResponseInterceptor() {
                    @Override
                    public boolean intercept(String headResultCode, BaseTcmResponseBean response) {
                        // Only 601308 is claimed here; any other code returns false and is left to
                        // handleResponseError.
                        if ("601308".equalsIgnoreCase(headResultCode)) {
                            clearMateTapNo();
                            updateTapState(false);
                            return true;
                        }
                        return false;
                    }
                });
            }

            @Override
            public void onFailure(TcmNetworkFailure error) {
                TcmNetworkUtil.handleNetworkError(TAG, error);
            }

            @Override
            public void onResponse(BaseTcmResponseBean response) {
                // A null response is only logged, and the button state stays unchanged.
                if (response == null) {
                    Throwable throwable = new Throwable("tapSupplementResponse failed, error code");
                    TcmLogger.getLogHelper().error(TAG, throwable);
                    return;
                }
                // A non-null response of any other type is ignored.
                if (response instanceof TcmTapSupplementResponseBean) {
                    updateTapState(true);
                    new CustomerInfoFetcher().updateFreeTrip();
                    clearMateTapNo();
                }
            }
        };
    }

    /**
     * checked is the value changeSeatType sent, and on success it is turned back into "01" or "00"
     * for storage.
     */
    private NetworkCallbackImpl createSeatCallback(final boolean checked) {
        return new NetworkCallbackImpl() {
            @Override
            public void onResponseFailure(TcmNetworkFailure error, BaseTcmResponseBean response) {
                TcmNetworkUtil.handleResponseError(TAG, error, response, null, new IMtrResponseInterceptor() {
                    @Override
                    public boolean intercept(String headResultCode, BaseTcmResponseBean response) {
                        // Only 403008 is claimed, showing the ticket class dialog; other codes are
                        // left to handleResponseError.
                        if ("403008".equalsIgnoreCase(response.getHeadResultCode())) {
                            showTicketClassError();
                            return true;
                        }
                        return false;
                    }
                });
            }

            @Override
            public void onFailure(TcmNetworkFailure error) {
                showNetworkError();
            }

            @Override
            public void onResponse(BaseTcmResponseBean response) {
                if (response == null) {
                    TcmDialogManager.getInstance().showNetworkErrorDialog();
                    return;
                }
                String seatType = checked ? "01" : "00";
                // Saving the fare type flips hasCameraPermission, so the next setTorchEnabled call
                // requests the opposite seat type.
                TcmCustomerInfoManager.getInstance().saveFareType(seatType);
                if (view != null) {
                    view.dismissDialog();
                }
                TcmGenerateCodeManager.getInstance().startGenerateCodeImmediately();
            }
        };
    }

    /**
     * Runs on connectivity changes while registered in onResume. Loading is shown first even when
     * the network is down, and without a connection nothing else happens.
     */
    @Override
    public void onNetworkChanged(int networkType) {
        if (view != null) {
            view.showLoading();
        }
        if (!isCameraReady()) {
            return;
        }
        // A view whose hasPermission returns false gets an immediate regeneration; otherwise,
        // including when the view is null, normal generation restarts only if the manager asks for
        // it.
        if (view != null && !view.hasPermission()) {
            startScanner();
        } else {
            // restart the refresh after the network changes if the manager asks for it
            if (TcmGenerateCodeManager.getInstance().isNeedRestartRefresh()) {
                TcmLogger.getLogHelper().info(TAG, "after change network, restart refresh code.");
                switchCamera();
            }
        }
    }

    /**
     * Posts a tap supplement built from the station data's station, seat and ticket type plus a
     * fixed app type; null station data sends nothing.
     */
    @Override
    public void showEnterStation(TcmFixedEnterStationData stationData) {
        if (stationData == null) {
            return;
        }

        TapSupplementRequestBean request = new TapSupplementRequestBean();
        request.getBody().setStationId(stationData.getStationId());
        request.getBody().setSeatType(stationData.getSeatType());
        request.getBody().setTicketType(stationData.getTicketType());
        request.getBody().setAppType("3440");
        new TcmNetworkCall().setBaseRequest(request)
                .showLoadingDialog(true)
                .setVerification(new IMtrResponseVerification() {
                    @Override
                    public int verify(BaseTcmResponseBean response) {
                        return TcmNetworkUtil.defaultVerify(response);
                    }
                })
                .setParser(new IMtrResponseParser() {
                    @Override
                    public BaseTcmResponseBean parse(String response) {
                        return TcmNetworkUtil.defaultParse(response, TcmTapSupplementResponseBean.class);
                    }
                })
                .postRequest(createTapSupplementCallback());
    }

    /**
     * Stops code generation; onPause calls this too.
     */
    @Override
    public void hideEnterStation() {
        TcmLogger.getLogHelper().info(TAG, "GenerateCode: stop");
        TcmGenerateCodeManager.getInstance().stopGenerateCode();
    }

    /**
     * The seat type sent always toggles the stored fare type: fare "00" sends "01", and any other
     * fare sends "00". isChecked only decides whether a confirm dialog comes first, using the
     * free-trip text when a free trip exists. Returns false without connectivity.
     */
    @Override
    public boolean setTorchEnabled(boolean isChecked) {
        TcmLogger.getInstance().logEvent("QR Code > Change Ticket Class", "Flurry");
        if (!isCameraReady()) {
            showNetworkError();
            return false;
        }
        if (isChecked) {
            if (TcmCustomerInfoManager.getInstance().hasFreeTrip()) {
                // The dialog opens on ActivityStack's top activity, and only its confirm button
                // calls changeSeatType.
                TcmDialogManager.showConfirmDialog(ActivityStack.getInstance().getTopActivity(),
                        TcmResourceUtil.getString3(R.string.EMAM_FirstClass_Dialog_Title),
                        TcmResourceUtil.getString3(R.string.EMAM_FirstClassFreeTrip_Dialog_Content),
                        TcmResourceUtil.getString3(R.string.EMAM_General_Confirm_Text),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                changeSeatType(!hasCameraPermission());
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        },
                        TcmResourceUtil.getString3(R.string.EMAM_General_Cancel_Text));
            } else {
                TcmDialogManager.showConfirmDialog(ActivityStack.getInstance().getTopActivity(),
                        TcmResourceUtil.getString3(R.string.EMAM_FirstClass_Dialog_Title),
                        TcmResourceUtil.getString3(R.string.EMAM_FirstClass_Dialog_Content),
                        TcmResourceUtil.getString3(R.string.EMAM_General_Confirm_Text),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                changeSeatType(!hasCameraPermission());
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        },
                        TcmResourceUtil.getString3(R.string.EMAM_General_Cancel_Text));
            }
        } else {
            changeSeatType(!hasCameraPermission());
        }

        // Returns true as soon as the request or dialog has started, not when the seat change
        // succeeds.
        return true;
    }

    /**
     * Logs the event and asks the manager for an immediate code; clearCache and onNetworkChanged
     * reuse it.
     */
    @Override
    public void startScanner() {
        TcmLogger.getInstance().logEvent("QR Code > Refresh QR Code", "Flurry");
        TcmGenerateCodeManager.getInstance().startGenerateCodeImmediately();
    }

    @Override
    public TcmCustomerInfoData getCustomerInfo() {
        return TcmCustomerInfoManager.getInstance().getCustomerInfoData();
    }

    /**
     * Passes the ticket's id, name and balance, in that order, to overrideChannel.
     */
    @Override
    public void showTicketInfo(String ticketName, String balance, String ticketId) {
        FundSourceOverrider fundSourceOverrider = new FundSourceOverrider();
        fundSourceOverrider.overrideChannel(ticketId, ticketName, balance);
    }

    /**
     * Opens the settings screen for result with request code 3, passing the current ticket type id
     * under bundle_ticket_type; without connectivity a network error dialog is shown instead.
     */
    @Override
    public void openActivity(Activity activity) {
        TcmLogger.getInstance().logEvent("QR Code > Settings Button", "Flurry");
        if (!isCameraReady()) {
            TcmDialogManager.getInstance().showNetworkErrorDialog();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("bundle_ticket_type", getTicketTypeId2());
        RouterManager.getInstance().openActivityForResult(activity, TcmSettingActivity.class,
                3, bundle);
    }

    public String getTicketTypeId2() {
        return TcmCustomerInfoManager.getInstance().getTicketTypeId();
    }

    /**
     * True only while the context is still held and the device has a network connection; after
     * onDestroy it always returns false.
     */
    @Override
    public boolean isCameraReady() {
        return viewRef != null && AppUtils.isNetworkConnected((Context) viewRef.get());
    }

    /**
     * shouldRefreshToken treats this value as seconds.
     */
    @Override
    public int getScanMode() {
        return TcmGenerateCodeManager.getInstance().getManualRefreshTimeInterval();
    }

    /**
     * resetScanner and stopScanner behave the same: they show loading and restart normal code
     * generation.
     */
    @Override
    public void resetScanner() {
        refreshTopBar(true);
        switchCamera();
    }

    @Override
    public void stopScanner() {
        refreshTopBar(true);
        switchCamera();
    }

    /**
     * Same as resetScanner, but refreshes free-trip data first.
     */
    @Override
    public void startPreview() {
        refreshTopBar(true);
        new CustomerInfoFetcher().updateFreeTrip();
        switchCamera();
    }

    @Override
    public void onScanFailed() {
        RouterManager.getInstance().openActivity(TcmEntryStationActivity.class);
    }

    @Override
    public void clearCache() {
        TcmLogger.getLogHelper().info(TAG, "Click network error retry");
        startScanner();
    }

    /**
     * Uses the local test-download setting to choose between the download page and activation.
     */
    @Override
    public void showError() {
        if (TcmLocalConfigData.isTestDownload()) {
            downloadFundSource();
        } else {
            activateFundSource();
        }
    }

    /**
     * After this, every callback finds a null view and skips its view calls, and isCameraReady
     * returns false.
     */
    @Override
    public boolean onDestroy() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
        view = null;
        return true;
    }

    /**
     * Stops listening for network changes and stops code generation.
     */
    @Override
    public void onPause() {
        NetworkReceiverManager.getInstance().setListener(null);
        hideEnterStation();
    }

    /**
     * Re-registers for network changes only while the context is still reachable, so a destroyed
     * presenter stays unregistered.
     */
    @Override
    public void onResume() {
        if (viewRef != null && viewRef.get() != null) {
            NetworkReceiverManager.getInstance().setListener(this);
        }
    }

    /**
     * Same as resetScanner, but refreshes the stored fare type first.
     */
    @Override
    public void finishScan() {
        refreshTopBar(true);
        new CustomerInfoFetcher().updateFareType();
        switchCamera();
    }

    /**
     * True for any stored fare type other than "00", compared case-insensitively; setTorchEnabled
     * uses it to pick the opposite seat type.
     */
    @Override
    public boolean hasCameraPermission() {
        return !"00".equalsIgnoreCase(TcmCustomerInfoManager.getInstance().getFareType());
    }

    /**
     * Starts normal rather than immediate generation; the scanner lifecycle methods and
     * onNetworkChanged use it.
     */
    @Override
    public void switchCamera() {
        TcmLogger.getLogHelper().info(TAG, "GenerateCode: start");
        TcmGenerateCodeManager.getInstance().startGenerateCodeNormal();
    }

    /**
     * Null or invalid customer info returns false; any valid data returns true.
     */
    @Override
    public boolean isNetworkAvailable() {
        TcmCustomerInfoData info = TcmCustomerInfoManager.getInstance().getCustomerInfoData();
        if (info == null || !info.isValid()) {
            TcmLogger.getLogHelper().info(TAG, "customer info offline data is null");
            return false;
        }
        return true;
    }

    /**
     * Needs connectivity and a live context, then shows the ticket type hint in that context.
     */
    @Override
    public void showSettings() {
        TcmLogger.getInstance().logEvent("QR Code > Change Ticket Type", "Flurry");
        TcmLogger.getLogHelper().info(TAG, "Click ticket type select");
        if (!isCameraReady()) {
            TcmDialogManager.getInstance().showNetworkErrorDialog();
            return;
        }
        if (viewRef != null && viewRef.get() != null) {
            TcmUtil.showTicketTypeHint((Context) viewRef.get());
        }
    }
}
