/*
 * Response listing data version infos, each with a timeline of effective times and versions, plus
 * the time of the next request; both lists start empty.
 */
package com.brabeto.tpqr.backendservice.model.response;

import java.util.ArrayList;
import java.util.List;

public class TPQRMobileSDKDataVersion extends TPQRMobileSDKBaseHead {

    public TPQRMobileSDKDataVersion() {
        super();
    }

    /**
     * Non-static, so an ApiJsonData needs an enclosing response; the field initializer at the end
     * of the class supplies one.
     */
    public class ApiJsonData {
        public String nextRequestTime;

        public class TargetTimeline {
            public String dataEffectiveTime;
            public String dataVersion;
        }

        public class ApiJsonDataVersionInfo {
            public String dataType;
            public String productGroup;
            public String keyType;
            public String productType;
            public int testMode;
            /**
             * These two flat fields sit beside the targetTimeline list, and nothing in this class
             * ties them to any of its entries.
             */
            public String targetTimelineEffectiveTime;
            public String targetTimelineVersion;

            public List<TargetTimeline> targetTimeline = new ArrayList<TargetTimeline>();
        }
        public List<ApiJsonDataVersionInfo> dataVersionInfos = new ArrayList<ApiJsonDataVersionInfo>();
    }
    public ApiJsonData data  = new ApiJsonData();

}
