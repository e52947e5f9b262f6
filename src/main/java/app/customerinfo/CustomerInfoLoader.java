/*
 * Requests the customer's information from the server, turns the raw reply into a typed response,
 * caches it, and reacts to its result code with stored status flags, customer notices, queued
 * tasks and error reports. fetchCustomerInfo and requestCustomerInfo both post a TcmNetworkCall
 * that uses parseResponse as its parser. parseResponse stores each response it builds in
 * TcmCustomerInfoManager, and fetchCustomerInfoOrCache can replay that stored response through
 * handleResponse instead of calling the network. handleResponse runs markReceivedResult,
 * shouldClearCustomerInfo, dispatchResultCode and reportFailure in that order. Failure reports
 * made through reportFailure are sent only after enable has set the active flag.
 */
package app.customerinfo;

import android.os.Bundle;
import android.text.TextUtils;

import com.fenbetec.mtrqrcode.R;
import com.fenbetec.mtrqrcode.foundation.network.BaseTcmResponseBean;
import com.fenbetec.mtrqrcode.foundation.network.IMtrResponseParser;
import com.fenbetec.mtrqrcode.foundation.network.IMtrResponseVerification;
import com.fenbetec.mtrqrcode.foundation.network.TcmNetworkCall;
import com.fenbetec.mtrqrcode.foundation.network.TcmNetworkUtil;
import com.fenbetec.mtrqrcode.foundation.network.callback.NetworkCallbackImpl;
import com.fenbetec.mtrqrcode.foundation.network.callback.TcmNetworkFailure;
import com.fenbetec.mtrqrcode.general.data.TcmCustomerInfoData;
import com.fenbetec.mtrqrcode.general.data.TcmCustomerInfoManager;
import com.fenbetec.mtrqrcode.general.data.TcmDataManager;
import com.fenbetec.mtrqrcode.general.data.TcmDeactivateData;
import com.fenbetec.mtrqrcode.general.data.TcmOverrideData;
import com.fenbetec.mtrqrcode.general.data.request.CustomerInfoRequestBean;
import com.fenbetec.mtrqrcode.general.data.response.TcmApimResponseBean;
import com.fenbetec.mtrqrcode.general.data.response.TcmCustomerInfoResponseBean;
import com.fenbetec.mtrqrcode.general.data.response.bodybean.TcmBindingFundSourceBodyBean;
import com.fenbetec.mtrqrcode.general.data.response.bodybean.TcmConfigBodyBean;
import com.fenbetec.mtrqrcode.general.data.response.bodybean.TcmCustomerInfoBodyBean;
import com.fenbetec.mtrqrcode.general.data.response.bodybean.TcmFundSourceListBodyBean;
import com.fenbetec.mtrqrcode.general.data.task.TcmCustomerInfoTask;
import com.fenbetec.mtrqrcode.general.data.task.TcmRemoteMessageTask;

import app.tcm.parse.TcmResourceUtil;
import app.tcm.activities.TcmActivityManager;
import app.belvoria.EmbeddedBelvoRiaManager;
import app.dialog.TcmDialogManager;
import app.taldera.TcmLogger;
import core.error.ErrorReporter;
import app.task.TcmTaskManager;
import tcm.notification.TcmNotificationManager;

/**
 * Loads customer information and activates relevant handlers.
 */
public class CustomerInfoLoader {
    /**
     * The flag indicates that this loader is enabled.
     * Default inactive
     */
    private boolean active;

    /**
     * User in black list.
     *
     * @param response The parsed successful customer info response
     */
    private void notifyBlacklisted(TcmCustomerInfoResponseBean response) {
        // The error code and message come from the response head, so the blacklist notice carries
        // the server's own result code, for example 601002, and its info text; parseResponse
        // parses no body for that code.
        TcmNetworkFailure failedMessage = new TcmNetworkFailure();
        failedMessage.setErrorCode(response.getHeadResultCode());
        failedMessage.setErrorMessage(response.getHeadResultInfo());
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_network_failed_info", failedMessage);

        // The return value tells whether any receiver handled the notice; when none did, only an
        // error log is written and the notice is not sent again.
        boolean isConsumed = TcmNotificationManager.getInstance().sendToCustomerWithBundle(
                "notice_customer_info_user_in_black_list", bundle);
        if (!isConsumed) {
            TcmLogger.getLogger().error(TAG_LOADER, "has not activity consume");
        }
    }

    /**
     * User has been deactivated.
     *
     * @param response The parsed successful customer info response
     */
    private void notifyDeactivated(TcmCustomerInfoResponseBean response) {
        // The deactivation details are copied from the response passed in, not from
        // TcmCustomerInfoManager, so clearing the stored customer data before this runs does not
        // empty them. Unlike the blacklist notice, whether this notice was consumed is not
        // checked.
        TcmDeactivateData deactivateData = new TcmDeactivateData();
        deactivateData.setFromCustomerInfo(response);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_deactivate_data", deactivateData);

        TcmNotificationManager.getInstance().sendToCustomerWithBundle(
                "notice_customer_info_deactivated", bundle);
    }

    /**
     * Report the failure to {@link ErrorReporter}.
     * <p>
     * Does not report failure to {@link ErrorReporter} if this loader is not {@link #active}.
     *
     * @param result The failed response
     * @param fatal  Whether this failure is non-recoverable
     */
    private void reportFailure(BaseTcmResponseBean result, boolean fatal) {
        // The flag starts false and only enable sets it; nothing in this class sets it back, so
        // once enabled, reporting stays on for this loader.
        if (!active) {
            // Does not report failure
            return;
        }

        // A fatal failure is reported as a fixed code and ignores result, which is why the network
        // failure path can pass null; a non-fatal one forwards the whole response.
        if (fatal) {
            ErrorReporter.getInstance()
                    .reportErrorCode("-100003");
        } else {
            ErrorReporter.getInstance().reportResponse(result);
        }
    }

    /**
     * Marks the received result, clears customer data where needed, dispatches the result code
     * to the actual handler and then reports the response.
     *
     * @param response      The response
     * @param cacheLoading  Whether the response is loaded from cache.
     */
    private void handleResponse(BaseTcmResponseBean response, boolean cacheLoading) {
        // A null response or head ends handling with nothing marked, cleared, dispatched or
        // reported.
        if (response == null || response.getHead() == null) {
            return;
        }

        // Logs the response
        TcmLogger.getLogger().info(TAG_LOADER, response.toString());

        // Marks the received result
        String resultCode = response.getHead().getResultCode();
        // Marking comes first, so the receive status in TcmDataManager is set even for codes that
        // no later step acts on, such as 800000.
        markReceivedResult(resultCode);

        // Clears customer data for certain result codes
        boolean clearCustomerInfo = shouldClearCustomerInfo(resultCode);
        // shouldClearCustomerInfo has already cleared the stored data when it returns true; the
        // result here only decides the log line. The clearing happens before dispatch, and the
        // handlers for those codes read from the response, not from the store.
        if (clearCustomerInfo) {
            TcmLogger.getLogger().info(TAG_LOADER, "clear Customer Info. resultCode: " + resultCode);
        }

        // Dispatches the response result code
        TcmCustomerInfoResponseBean parsedResponse = (TcmCustomerInfoResponseBean) response;
        // The cast relies on the response being a TcmCustomerInfoResponseBean; parseResponse
        // builds only that type, and that is the object it stores for fetchCustomerInfoOrCache to
        // replay.
        dispatchResultCode(parsedResponse, cacheLoading);

        // Reports the response
        reportFailure(response, false);
    }

    /**
     * User is overridden.
     *
     * @param response The parsed successful customer info response
     */
    private void notifyOverride(TcmCustomerInfoResponseBean response) {
        // As with the deactivation notice, the override details come from the response and whether
        // the notice was consumed is not checked.
        TcmOverrideData overrideData = new TcmOverrideData();
        overrideData.setFromCustomerInfo(response);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_override_data", overrideData);

        TcmNotificationManager.getInstance().sendToCustomerWithBundle(
                "notice_customer_info_action_override", bundle);
    }

    /**
     * Handles a channel with sign status "04": notifies admittance, queues tasks and shows the
     * first class free trip tips if needed.
     *
     * @param response         The response with channel sign status
     * @param cacheLoading     Whether the response is loaded from cache.
     */
    private void handleSignedChannel(TcmCustomerInfoResponseBean response, boolean cacheLoading) {
        // A response without a customer info body gives a null status, and a null or empty status
        // ends this method with no notice and no task.
        String channelSignStatus = response.getCustomerInfoBody() == null
                ? null : response.getCustomerInfoBody().getChannelSignStatus();
        if (TextUtils.isEmpty(channelSignStatus)) {
            return;
        }
        // Only status "04" acts; any other status, such as "01", does nothing even though the
        // result code was 203002 or 203003.
        switch (channelSignStatus) {
            case "04": {
                // When a cached response is replayed, the admittance notice is skipped; every step
                // after this one runs for cached and fresh responses alike.
                if (!cacheLoading) {
                    boolean isConsumed = TcmNotificationManager.getInstance().
                            sendEmptyToCustomer("notice_customer_info_admittance");
                    if (!isConsumed) {
                        TcmLogger.getLogger().error(TAG_LOADER, "has not activity consume");
                    }
                }
                // When the store reports this flag, a remote message task holding an exit error
                // entry is queued in TcmTaskManager.
                if (TcmCustomerInfoManager.getInstance().getMateTypeNo()) {
                    TcmLogger.getLogger().info(TAG_LOADER, "mateTypeNo is 1, show unable exit gate");
                    TcmRemoteMessageTask searchMessageTask = new TcmRemoteMessageTask();
                    searchMessageTask.addExitErrorTask();
                    TcmTaskManager.getInstance().pushTask(searchMessageTask);
                }
                // All four conditions must hold. Setting the shown flag right after the dialog
                // makes the last condition fail on later calls, so the tip appears once while that
                // flag stays set.
                if (EmbeddedBelvoRiaManager.getInstance().isBelvoRiaShowing()
                        && TcmCustomerInfoManager.getInstance().hasFreeTrip()
                        && TcmCustomerInfoManager.getInstance().isFirstClass()
                        && !TcmDataManager.getInstance().hasBeenShownFirstClassWithFreeTripTips()) {
                    // The dialog is attached to whichever activity TcmActivityManager reports on
                    // top, with title, content and button text taken from string resources.
                    TcmDialogManager.showSimpleDialog(
                            TcmActivityManager.getInstance().getTopActivity(),
                            TcmResourceUtil.getString3(R.string.EMAM_FirstClass_Dialog_Title),
                            TcmResourceUtil.getString3(R.string.EMAM_FirstClassFreeTrip_Dialog_Content),
                            TcmResourceUtil.getString3(R.string.EMAM_General_Understand_Text)
                    );
                    TcmDataManager.getInstance().setShownFirstClassWithFreeTripTips(true);
                }

                // Called on each "04" pass, cached or fresh, after any tasks above are queued.
                TcmTaskManager.getInstance().onCustomerInfoSuccess();
            }
            break;
            default:
                break;
        }
    }


    /**
     * Clears the existing customer info data for result codes that invalidate it.
     *
     * @param resultCode The response result code
     * @return {@code true} if the customer info data was cleared, otherwise {@code false}
     */
    private boolean shouldClearCustomerInfo(String resultCode) {
        // The five codes match the non-success cases of dispatchResultCode. The clearing happens
        // inside this method, not in the caller; for example "203002" falls to default, returns
        // false and leaves the stored data in place.
        switch (resultCode) {
            case "203001":
            case "203010":
            case "203011":
            case "403004":
            case "601002":
                TcmCustomerInfoManager.getInstance().clearCustomerInfoData();
                return true;
            default:
                return false;
        }
    }

    /**
     * Calls the appropriate handler based on the result code.
     * Handlers: {@link #notifyDeactivated}, {@link #notifyBlacklisted},
     * {@link #handleSignedChannel}, {@link #notifyOverride}, {@link #reportNoAccess}
     *
     * @param parsedResponse  The parsed response
     * @param cacheLoading    Whether the response is loaded from cache.
     */
    private void dispatchResultCode(TcmCustomerInfoResponseBean parsedResponse, boolean cacheLoading) {
        String resultCode = parsedResponse.getHead().getResultCode();
        // 203001 and 203010 both lead to reportNoAccess, which reports directly and ignores the
        // active flag. Unlisted codes do nothing here, though handleResponse still passes them to
        // reportFailure.
        switch (resultCode) {
            case "203001": {
                reportNoAccess();
                break;
            }
            case "203002":
            case "203003": {
                handleSignedChannel(parsedResponse, cacheLoading);
                break;
            }
            case "203010": {
                reportNoAccess();
                break;
            }
            case "203011": {
                notifyOverride(parsedResponse);
                break;
            }
            case "403004": {
                notifyDeactivated(parsedResponse);
                break;
            }
            case "601002": {
                notifyBlacklisted(parsedResponse);
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Parses the customer info response head, config and body, and caches the result.
     *
     * @param response The response
     * @return a parsed customer info response, or {@code null} if not available.
     */
    private BaseTcmResponseBean parseResponse(String response) {
        // Only the head is parsed first; a missing head or an empty result code returns null, so
        // nothing is cached for a malformed reply.
        BaseTcmResponseBean tcmBaseResponse = TcmNetworkUtil.parseResponseHead(response, BaseTcmResponseBean.class);
        if (tcmBaseResponse == null || TextUtils.isEmpty(tcmBaseResponse.getHeadResultCode())) {
            // Invalid response head
            return null;
        }
        TcmCustomerInfoResponseBean responseBean = new TcmCustomerInfoResponseBean();
        responseBean.setHead(tcmBaseResponse.getHead());

        // Parsing the body of all config
        TcmConfigBodyBean configBody = TcmNetworkUtil.parseResponseConfigBody(response, TcmConfigBodyBean.class);
        // The config body is attached for every result code, even when parsing it gives null.
        responseBean.setConfigBodyBean(configBody);
        String resultCode = tcmBaseResponse.getHeadResultCode();
        // The body class depends on the result code; 601002 and unlisted codes get no body,
        // leaving only head and config set.
        switch (resultCode) {
            case "203002"://customer info
            case "203003":
                TcmCustomerInfoBodyBean customerInfoBody = TcmNetworkUtil.parseResponseBody(response, TcmCustomerInfoBodyBean.class);
                if (customerInfoBody != null) {
                    responseBean.setCustomerInfoBody(customerInfoBody);
                    String signStatus = customerInfoBody.getChannelSignStatus();
                    if (!TextUtils.isEmpty(signStatus)) {
                        // Only sign status "04" stores transit code data, and it does so during
                        // parsing, before verification or any callback runs.
                        if ("04".equals(signStatus)) {
                            saveBelvoRia(responseBean);
                        }
                    }
                }
                break;
            case "203001":
                TcmCustomerInfoResponseBean.MtrSignBodyBean deactivateSignResponseBean = TcmNetworkUtil.parseResponseBody(response, TcmCustomerInfoResponseBean.MtrSignBodyBean.class);
                responseBean.setMtrSignBodyBean(deactivateSignResponseBean);
                break;
            case "203011":
                TcmBindingFundSourceBodyBean bindingFundSourceBodyBean = TcmNetworkUtil.parseResponseBody(response, TcmBindingFundSourceBodyBean.class);
                responseBean.setBindingFundSourceBean(bindingFundSourceBodyBean);

                break;
            case "203010":
                TcmFundSourceListBodyBean listBodyBean = TcmNetworkUtil.parseResponseBody(response, TcmFundSourceListBodyBean.class);
                responseBean.setFundSourceListBodyBean(listBodyBean);
                break;
            case "403004":
                TcmCustomerInfoResponseBean.DeactivateBodyBean deactivateBodyBean = TcmNetworkUtil.parseResponseBody(response, TcmCustomerInfoResponseBean.DeactivateBodyBean.class);
                responseBean.setDeactivateBodyBean(deactivateBodyBean);
                break;
            default:
                break;
        }
        // Each response that passed the head check is stored whatever its code, so a later cached
        // replay may hand a 601002 or 403004 response to handleResponse again. Replies to
        // requestCustomerInfo are stored here too.
        TcmCustomerInfoManager.getInstance().saveCustomerInfoResponseBean(responseBean);
        return responseBean;
    }

    /**
     * Saves the transit code data built from the response in {@link TcmCustomerInfoManager}.
     *
     * @param response The customer info response
     */
    private void saveBelvoRia(TcmCustomerInfoResponseBean response) {
        // setFromCustomerInfo fills the data from the whole response, and setAndSaveBelvoRiaData
        // replaces the stored transit code data with it.
        TcmCustomerInfoData infoData = new TcmCustomerInfoData();
        infoData.setFromCustomerInfo(response);
        TcmCustomerInfoManager.getInstance().setAndSaveBelvoRiaData(infoData);
    }

    /**
     * Marks the received result in {@link TcmDataManager}.
     *
     * @param resultCode The response result code
     */
    private void markReceivedResult(String resultCode) {

        // 203002, 203003 and 800000 all mark QR code success, 601002 marks an MTR failure, and
        // every other code, including 203001, 203010, 203011 and 403004, counts as other success.
        switch (resultCode) {
            case "203002":
            case "203003":
                TcmDataManager.getInstance().setReceiveCustomerInfoQrCodeSuccess();
                break;
            case "800000":
                TcmDataManager.getInstance().setReceiveCustomerInfoQrCodeSuccess();
                break;
            case "601002":
                TcmDataManager.getInstance().setReceiveCustomerInfoMTRFailed();
                break;
            default:
                TcmDataManager.getInstance().setReceiveCustomerInfoOtherSuccess();
                break;
        }
    }

    /**
     * Reports error code -100002 to {@link ErrorReporter}.
     */
    private void reportNoAccess() {
        // Reported whenever called, with null as the first argument; unlike reportFailure, the
        // active flag is not consulted.
        ErrorReporter.getInstance().reportError(null, "-100002");
    }

    /**
     * Enables failure reporting, see {@link #active}.
     */
    public void enable() {
        // A one-way switch; see reportFailure.
        active = true;
    }

    /**
     * Used as the log tag and as the class name given to each network call.
     */
    private static final String TAG_LOADER = "TcmCustomerInfo";

    /**
     * Fetches Customer info via Http
     *
     * @param showLoading whether to show the loading dialog
     * @return {@code true} if the call's result code is 200000
     */
    public boolean fetchCustomerInfo(boolean showLoading) {
        //Build Customer Info Request
        CustomerInfoRequestBean requestBean = new CustomerInfoRequestBean();
        // The stored data may be null, for example after one of the clearing codes; the body is
        // then sent without channel id or config version.
        TcmCustomerInfoData infoData = TcmCustomerInfoManager.getInstance().getCustomerInfoData();
        CustomerInfoRequestBean.BodyBean bodyBean = new CustomerInfoRequestBean.BodyBean();
        if (infoData != null) {
            bodyBean.setChannelId(infoData.getChannelId());
            if (infoData.getConfig() != null) {
                bodyBean.setConfigVersion(infoData.getConfig().getConfigVersion());
            }
        }
        requestBean.setBody(bodyBean);
        TcmNetworkCall tcmNetworkCall = new TcmNetworkCall();
        // The call is wired with parseResponse as parser, verifyResultCode as verification, and
        // the callback below for the outcome.
        tcmNetworkCall.setBaseRequest(requestBean)
                .setClassName(TAG_LOADER)
                .showLoadingDialog(showLoading)
                .setParser(new IMtrResponseParser() {
                    @Override
                    public BaseTcmResponseBean parse(String response) {
                        return parseResponse(response);
                    }
                })
                .setVerification(new IMtrResponseVerification() {
                    @Override
                    public int verify(BaseTcmResponseBean response) {
                        // The seven codes accepted here are those that parseResponse and
                        // dispatchResultCode handle.
                        return verifyResultCode(response);
                    }
                })
                .postRequest(new NetworkCallbackImpl() {

                    @Override
                    public void onFailure(TcmNetworkFailure failedMessage) {
                        // A network failure marks the receive status as network failed before any
                        // notice is sent.
                        TcmLogger.getLogger().info(TAG_LOADER, "customer failed: " + failedMessage.getErrorMessage());
                        // Marks customer info has been retrieved, but failed from network error
                        TcmDataManager.getInstance().setReceiveCustomerInfoNetworkFailed();
                        // Try to parse an APIM response from the failure message
                        TcmApimResponseBean apimResponseBean = TcmNetworkUtil.
                                parseResponse(failedMessage.getErrorMessage(), TcmApimResponseBean.class);
                        // Reported before the branch, so both APIM and plain network failures
                        // count as fatal, provided the loader is active.
                        reportFailure(null, true);
                        if (apimResponseBean != null
                                && !TextUtils.isEmpty(apimResponseBean.getStatusCode())) {
                            // The error code is replaced with the APIM status code so the notice
                            // carries it.
                            failedMessage.setErrorCode(apimResponseBean.getStatusCode());
                            notifyApimKeyFailed(failedMessage);
                        } else {
                            notifyAdmittanceNetworkFailed(failedMessage);
                            // Only the plain network failure branch queues a customer info task of
                            // type "task_network_online"; the APIM branch queues nothing.
                            TcmCustomerInfoTask customerInfoTask = new TcmCustomerInfoTask();
                            customerInfoTask.addTaskType("task_network_online");
                            TcmTaskManager.getInstance().pushTask(customerInfoTask);
                        }
                    }

                    @Override
                    public void onResponseFailure(TcmNetworkFailure failedMessage, BaseTcmResponseBean rawResponse) {
                        TcmLogger.getLogger().info(TAG_LOADER, "customer failed: " + failedMessage.getErrorMessage());
                        // Marks customer info has been retrieved, but failed from server or MTR service
                        if (rawResponse != null && rawResponse.getHead() != null
                                && "500000".equalsIgnoreCase(
                                rawResponse.getHead().getResultCode())) {
                            // Result code 500000, compared ignoring case, marks a server failure;
                            // any other code, or a raw response without head, marks an MTR
                            // failure.
                            TcmDataManager.getInstance().setReceiveCustomerInfoServerFailed();
                        } else {
                            TcmDataManager.getInstance().setReceiveCustomerInfoMTRFailed();
                        }
                        notifyAdmittanceMtrFailed(failedMessage);
                        // Reported as non-fatal, forwarding rawResponse, which may be null.
                        reportFailure(rawResponse, false);
                    }

                    @Override
                    public void onResponse(BaseTcmResponseBean response) {
                        // Fresh responses pass false, so a status "04" reply does send the
                        // admittance notice.
                        handleResponse(response, false);
                    }

                    private void notifyApimKeyFailed(TcmNetworkFailure tcmFailure) {
                        sendFailureNotice("notice_customer_info_apim_key_failed", tcmFailure);
                    }

                    private void notifyAdmittanceMtrFailed(TcmNetworkFailure tcmFailure) {
                        sendFailureNotice("notice_customer_info_admittance_mtr_failed", tcmFailure);
                    }

                    private void notifyAdmittanceNetworkFailed(TcmNetworkFailure tcmFailure) {
                        sendFailureNotice("notice_customer_info_admittance_network_failed", tcmFailure);
                    }

                    // Shared by the three failure notices; the failure goes in under the same
                    // bundle key that notifyBlacklisted uses.
                    private void sendFailureNotice(String noticeName, TcmNetworkFailure tcmFailure) {

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bundle_network_failed_info", tcmFailure);
                        boolean isConsumed = TcmNotificationManager.getInstance().sendToCustomerWithBundle(
                                noticeName, bundle);
                        if (!isConsumed) {
                            TcmLogger.getLogger().error(TAG_LOADER, "has not activity consume");
                        }
                    }
                });
        // Reads the result code held by tcmNetworkCall once postRequest has returned; true only
        // when it equals 200000 ignoring case, a code verifyResultCode does not list.
        return "200000".equalsIgnoreCase(tcmNetworkCall.getResultCode());
    }

    /**
     * Handle Customer Info Response
     * If cacheData is true and a cached response exists, use it and not Http
     *
     * @param showLoading showLoading or not
     * @param cacheData   whether to use the cached response if available
     */
    public boolean fetchCustomerInfoOrCache(boolean showLoading, boolean cacheData) {
        // The network is used when cacheData is false or no response is stored. Otherwise the
        // stored response is replayed with cacheLoading true and true is returned whatever its
        // code; a stored 403004, for example, sends the deactivation notice again.
        if (!cacheData) {
            return fetchCustomerInfo(showLoading);
        } else {
            BaseTcmResponseBean cacheResponse = TcmCustomerInfoManager.getInstance().getCustomerInfoResponseBean();
            if (cacheResponse == null) {
                return fetchCustomerInfo(showLoading);
            } else {
                TcmLogger.getLogger().debug(TAG_LOADER, "Use cached customer information : " + cacheResponse.getHeadResultCode());
                handleResponse(cacheResponse, true);
                return true;
            }
        }
    }

    /**
     * Verifies the result code of a customer info response.
     *
     * @return {@code 2} for the result codes handled by this loader, otherwise {@code 0}
     */
    private int verifyResultCode(BaseTcmResponseBean response) {
        // Returns 2 for the seven listed codes; every other code, including 200000, 500000 and
        // 800000, returns 0.
        String resultCode = response.getHeadResultCode();
        switch (resultCode) {
            case "203001":
            case "203002":
            case "203003":
            case "203010":
            case "203011":
            case "403004":
            case "601002":

                return 2;
            default:
                return 0;
        }
    }

    /**
     * Update fare type from customer info
     */
    public void updateFareType() {
        TcmLogger.getLogger().info(TAG_LOADER, "updateFareType");
        TcmCustomerInfoData customerInfoData = TcmCustomerInfoManager.getInstance().getCustomerInfoData();
        // Only fare type "01", compared ignoring case, triggers a refresh; null data or any other
        // fare type is only logged.
        if (customerInfoData != null && "01"
                .equalsIgnoreCase(customerInfoData.getFareType())) {
            requestCustomerInfo();
        } else {
            TcmLogger.getLogger().info(TAG_LOADER, "updateFareType return null");
        }
    }

    /**
     * Update freeTrip from customer info
     */
    public void updateFreeTrip() {
        TcmCustomerInfoData customerInfoData = TcmCustomerInfoManager.getInstance().getCustomerInfoData();
        // A refresh needs stored data with a free trip whose hasFreeTrip value is "1".
        if (customerInfoData != null
                && customerInfoData.getFreeTrip() != null
                && "1".equalsIgnoreCase(customerInfoData.getFreeTrip().getHasFreeTrip())) {
            TcmLogger.getLogger().info(TAG_LOADER, "updateFreeTrip");
            requestCustomerInfo();
        } else {
            TcmLogger.getLogger().info(TAG_LOADER, "updateFreeTrip return null");
        }
    }

    /**
     * Refreshes customer info without a loading dialog and with its own verification. Its success
     * path skips handleResponse, so no receive marks, clearing, dispatch or reports happen; the
     * reply still goes through parseResponse and is therefore cached.
     */
    private void requestCustomerInfo() {
        //Build Customer Info Request
        CustomerInfoRequestBean requestBean = new CustomerInfoRequestBean();
        TcmCustomerInfoData customerInfoData = TcmCustomerInfoManager.getInstance().getCustomerInfoData();
        if (customerInfoData != null) {
            // Unlike fetchCustomerInfo, this fills the body that requestBean.getBody() returns
            // rather than a new BodyBean.
            requestBean.getBody().setChannelId(customerInfoData.getChannelId());
            if (customerInfoData.getConfig() != null) {
                requestBean.getBody().setConfigVersion(customerInfoData.getConfig().getConfigVersion());
            }
        }
        TcmNetworkCall tcmNetworkCall = new TcmNetworkCall();
        tcmNetworkCall.setBaseRequest(requestBean)
                .setClassName(TAG_LOADER)
                .showLoadingDialog(false)
                .setParser(new IMtrResponseParser() {
                    @Override
                    public BaseTcmResponseBean parse(String response) {
                        return parseResponse(response);
                    }
                })
                .setVerification(new IMtrResponseVerification() {
                    @Override
                    public int verify(BaseTcmResponseBean response) {
                        String resultCode = response.getHeadResultCode();
                        // Only the two customer info codes return 2; blacklist, deactivation and
                        // override codes return 0 here.
                        if (resultCode.equals("203002") || resultCode.equals("203003")) {
                            return 2;
                        } else {
                            return 0;
                        }
                    }
                })
                .postRequest(new NetworkCallbackImpl() {

                    @Override
                    public void onFailure(TcmNetworkFailure failedMessage) {
                        // Failures are only logged: no receive status, notice or report is made.
                        TcmLogger.getLogger().error(TAG_LOADER, "customer failed: " + failedMessage.getErrorMessage());
                    }

                    @Override
                    public void onResponse(BaseTcmResponseBean response) {
                        if (response == null) {
                            TcmLogger.getLogger().info(TAG_LOADER, "customer response is null");
                        } else {
                            TcmLogger.getLogger().info(TAG_LOADER, "customer info success");
                            TcmCustomerInfoData infoData = new TcmCustomerInfoData();
                            // The cast relies on parseResponse having built a
                            // TcmCustomerInfoResponseBean; the new data replaces the stored
                            // transit code data before the page change notice goes out.
                            infoData.setFromCustomerInfo((TcmCustomerInfoResponseBean) response);
                            TcmCustomerInfoManager.getInstance().setAndSaveBelvoRiaData(infoData);
                            boolean isConsumed = TcmNotificationManager.getInstance().sendEmptyToCustomer("notice_change_customer_info_to_transit_code_page");
                            if (!isConsumed) {
                                TcmLogger.getLogger().error(TAG_LOADER, "has not activity consume");
                            }
                        }
                    }
                });
    }

}
