/*
 * Mutable bean for a journey: an id, an int deduceRideCount and a list of
 * TPQRMobileSDKJourneyLegs, each of which holds its own taps. The fields are public as well as
 * behind getters and setters, so either path changes the same value.
 */
package com.brabeto.tpqr.model.response.journey;

import java.util.List;

public class TPQRMobileSDKJourneyResp {
    public int deduceRideCount;
    public String journeyId;
    public List<TPQRMobileSDKJourneyLegs> legs;

    public int getDeduceRideCount() {
        return deduceRideCount;
    }

    public String getJourneyId() {
        return journeyId;
    }

    public List<TPQRMobileSDKJourneyLegs> getLegs() {
        return legs;
    }

    public void setDeduceRideCount(int deduceRideCount) {
        this.deduceRideCount = deduceRideCount;
    }

    public void setJourneyId(String journeyId) {
        this.journeyId = journeyId;
    }

    public void setLegs(List<TPQRMobileSDKJourneyLegs> legs) {
        this.legs = legs;
    }
}
