/*
 * Handles a ticket-type pick by calling the server, then saves the result locally and tells the
 * screen. A pick equal to the saved type is dropped; otherwise an UpdateTicketTypeRequestBean is
 * posted with a loading dialog, default verification and parsing into
 * TcmUpdateTicketTypeResponseBean. On success it saves the type, calls the view's
 * onTicketTypeUpdated, then sends "notice_customer_info_ticket_type_change" to other screens.
 * Failure callbacks do nothing unless ActivityStack reports TcmTicketTypeActivity as the top
 * activity. onDestroy clears the view so a late response does not call back into the screen.
 */
package com.fenbetec.mtrqrcode.business.tickettype;

import app.activity.ActivityStack;
import app.activity.BaseNetworkReceiver;
import app.dialog.TcmDialogManager;
import com.fenbetec.mtrqrcode.foundation.network.BaseTcmResponseBean;
import com.fenbetec.mtrqrcode.foundation.network.IMtrResponseInterceptor;
import com.fenbetec.mtrqrcode.foundation.network.IMtrResponseParser;
import com.fenbetec.mtrqrcode.foundation.network.IMtrResponseVerification;
import com.fenbetec.mtrqrcode.foundation.network.TcmNetworkCall;
import com.fenbetec.mtrqrcode.foundation.network.TcmNetworkUtil;
import com.fenbetec.mtrqrcode.foundation.network.callback.NetworkCallbackImpl;
import com.fenbetec.mtrqrcode.foundation.network.callback.TcmNetworkFailure;
import com.fenbetec.mtrqrcode.general.data.TcmCustomerInfoManager;
import com.fenbetec.mtrqrcode.general.data.request.UpdateTicketTypeRequestBean;
import com.fenbetec.mtrqrcode.general.data.response.TcmUpdateTicketTypeResponseBean;
import notification.CustomerNotificationManager;
import tcm.logging.TcmLogger;

/**
 * <p>
 * Description: Ticket Type Presenter
 * </p>
 */
public class TicketTypePresenter extends BaseNetworkReceiver implements TicketTypeSelectListener {

    /** view */
    public TicketTypeUpdateListener view;


    /**
     * 构造
     *
     * @param listener
     */
    public TicketTypePresenter(TicketTypeUpdateListener listener) {
        // The view is called only from the response callback and is set to null by onDestroy.
        this.view = listener;
    }

    /**
     * 票种变更
     *
     * @param ticketType
     */
    @Override
    public void onTicketTypeSelected(final String ticketType) {
        //1.当前票种存在不需要切换
        if (ticketType.equalsIgnoreCase(TcmCustomerInfoManager.getInstance().getTicketTypeId())) {
            // Compared case-insensitively with the saved id, so re-picking the current type sends
            // no request and shows no loading dialog.
            return;
        }
        //2.进行接口通信
        UpdateTicketTypeRequestBean requestBean = new UpdateTicketTypeRequestBean();
        //3.填充票种信息
        requestBean.getBody().setTicketType(ticketType);

        //4.进行接口请求
        TcmNetworkCall networkCall = new TcmNetworkCall();
        // The verifier and parser are set before postRequest, which starts the call using them.
        networkCall.setBaseRequest(requestBean).showLoadingDialog(true)
                .setVerification(new IMtrResponseVerification() {
                    @Override
                    public int verify(BaseTcmResponseBean response) {
                        return TcmNetworkUtil.defaultVerify(response);
                    }
                })
                .setParser(new IMtrResponseParser() {
                    @Override
                    public BaseTcmResponseBean parse(String jsonStringData) {
                        // The raw JSON is parsed into the update response type with the shared
                        // default parser.
                        return TcmNetworkUtil.defaultParse(jsonStringData,
                                TcmUpdateTicketTypeResponseBean.class);
                    }
                })
                .postRequest(new NetworkCallbackImpl() {
                    @Override
                    public void onFailure(TcmNetworkFailure networkFailure) {
                        // If the user has left the ticket type screen, the failure is dropped
                        // without a message.
                        if (ActivityStack.getInstance().isTopActivityDifferent("TcmTicketTypeActivity")) {
                            return;
                        }
                        TcmNetworkUtil.handleNetworkError("TcmTicketTypePresenter", networkFailure);
                    }

                    @Override
                    public void onResponse(BaseTcmResponseBean response) {
                        // A null response shows the generic network error dialog and leaves the
                        // saved type unchanged.
                        if (response == null) {
                            TcmDialogManager.getInstance().showNetworkErrorDialog();
                            return;
                        }
                        //保存信息
                        TcmCustomerInfoManager.getInstance().saveTicketType(ticketType);
                        // The new type is saved first, so it is kept even if the screen was
                        // destroyed and the view is now null.
                        if (view != null) {
                            // An empty string is passed; the activity ignores the argument and
                            // just closes.
                            view.onTicketTypeUpdated("");
                        }
                        //发出消息通知
                        boolean isSuccess = CustomerNotificationManager.getInstance()
                                .send("notice_customer_info_ticket_type_change");
                        // When no screen takes the notification, the event is only logged; the
                        // saved type is not rolled back.
                        if (!isSuccess) {
                            //没有通知到界面, 需要做相关的处理
                            TcmLogger.getInstance().logEvent("TcmTicketTypePresenter", "has not activity consume");
                        }
                    }

                    @Override
                    public void onResponseFailure(TcmNetworkFailure networkFailure,
                                                  BaseTcmResponseBean response) {
                        // The same top-activity check as onFailure, so error dialogs show only
                        // while the ticket type screen is in front.
                        if (ActivityStack.getInstance().isTopActivityDifferent("TcmTicketTypeActivity")) {
                            return;
                        }
                        TcmNetworkUtil.handleResponseError("TcmTicketTypePresenter", networkFailure, response, null,
                                new IMtrResponseInterceptor() {
                                    @Override
                                    public boolean intercept(String url, BaseTcmResponseBean response) {
                                        // Result code "403008" shows the invalid-type dialog and
                                        // returns true; any other code returns false and is left
                                        // to handleResponseError.
                                        if ("403008".equalsIgnoreCase(response.getHeadResultCode())) {
                                            TcmDialogManager.getInstance().showInvalidTypeDialog();
                                            return true;
                                        }
                                        return false;
                                    }
                                });
                    }
                });
    }

    @Override
    public boolean onDestroy() {
        // Dropping the view reference stops a response arriving after the screen is destroyed from
        // calling onTicketTypeUpdated on it.
        this.view = null;
        return true;
    }
}
