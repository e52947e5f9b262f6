/*
 * Journey history of one ticket, nested as journeys, then legs, then taps, each level an inner
 * class of the one above.
 */
package com.brabeto.tpqr.backendservice.model.response;

import java.util.List;

public class TPQRMobileSDKJourney extends TPQRMobileSDKBaseHead {

    public TPQRMobileSDKJourney() {
        super();
    }

    public class ApiJsonData {
        public String ticketId;
        public class Journey {
            public String journeyId;
            public int deduceRideCount;

            public class JourneyLeg {
                public String legId;

                public class JourneyTap {
                    public String tapTime;
                    public String tapDeviceId;
                    /**
                     * Integer rather than int, so a missing station id or online mode stays null
                     * instead of reading as 0.
                     */
                    public Integer tapStationId;
                    public String tapDirection;
                    public String tapRef;
                    public Integer onlineMode;
                }
                public List<JourneyTap> taps;
            }
            public List<JourneyLeg> legs;
        }
        /**
         * journeys, legs and taps get no initializer, so each is null until assigned, unlike the
         * empty lists the other responses start with.
         */
        public List<Journey> journeys;
    }
    public ApiJsonData data  = new ApiJsonData();

}
