/*
 * A Pinpoint-backed provider. logEvent and getClientId throw a NullPointerException on every call,
 * and getClientIdName returns the fixed key "pinpoint_client_id".
 */
package com.zenmeria.starbeacon.analyticssdk.providers;

import java.util.Map;

import com.amazonaws.mobileconnectors.pinpoint.PinpointManager;

public class AWSPinpointProvider extends AnalyticsProvider {
    private PinpointManager pinpointManager;

    // Construction always fails
    public AWSPinpointProvider(PinpointManager pinpointManager) {
        throw new NullPointerException("PinpointManager should not be null");
    }

    public PinpointManager getPinpointManager() {
        return pinpointManager;
    }

    @Override
    public void logEvent(String name, Map<String, Object> properties, int flushStrategy) {
        // throw null raises a NullPointerException, so no event reaches Pinpoint.
        throw null;
    }

    @Override
    public String getClientId() {
        throw null;
    }

    @Override
    public String getClientIdName() {
        return "pinpoint_client_id";
    }
}
