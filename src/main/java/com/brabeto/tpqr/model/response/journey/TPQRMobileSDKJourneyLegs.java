/*
 * Mutable bean pairing a leg id with a list of TPQRMobileSDKJourneyTaps through plain getters and
 * setters; the setter stores the given list itself, not a copy.
 */
package com.brabeto.tpqr.model.response.journey;

import java.util.List;

public class TPQRMobileSDKJourneyLegs {
    private String legId;
    private List<TPQRMobileSDKJourneyTaps> taps;

    public String getLegId() {
        return legId;
    }

    public List<TPQRMobileSDKJourneyTaps> getTaps() {
        return taps;
    }

    public void setLegId(String legId) {
        this.legId = legId;
    }

    public void setTaps(List<TPQRMobileSDKJourneyTaps> taps) {
        this.taps = taps;
    }
}
