/*
 * Fetches one ticket by id through a lazily created singleton, choosing the member or non-member
 * endpoint from the current login state and wrapping the request in a TicketLiveData.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ticketing.response.LSLRTicketGetTicketByIDResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ticketing.result.TicketLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;

import app.common2.AppConfig;
import network2.QueryParamsRequest;

import java.util.HashMap;

public class TicketManager {

    private static final String secondaryDeviceKey = AppConfig.secondaryDeviceKey;
    private static TicketManager instance;

    /**
     * synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized TicketManager getInstance() {
        if (instance == null) {
            instance = new TicketManager();
        }
        return instance;
    }

    private TicketManager() {
    }

    /**
     * A logged-in user's request also sends the access token and device session ID. Example: id 42
     * while logged out requests tickets/ticket-nonmember/42 with an empty parameter map.
     */
    public synchronized TicketLiveData<LSLRTicketGetTicketByIDResponse> getTicket(String id) {
        QueryParamsRequest request = new QueryParamsRequest();
        if (SessionManager.getInstance().isLoggedIn()) {
            request.setUseAccessToken(true);
            request.setUseDeviceSessionID(true);
        }
        HashMap<String, String> map = new HashMap<>();
        request.setMethod(buildMethodPath("tickets/ticket", SessionManager.getInstance().isLoggedIn()) + "/" + id);
        request.setParams(map);


        return TicketLiveData.create(request, LSLRTicketGetTicketByIDResponse.class);
    }

    private String buildMethodPath(String baseMethod, boolean isMember) {
        return baseMethod + (isMember ? "-member" : "-nonmember");
    }
}
