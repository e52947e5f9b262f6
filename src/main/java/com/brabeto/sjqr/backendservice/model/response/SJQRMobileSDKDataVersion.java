/*
 * Response of the data version query: a next request time plus, per data type, a target timeline
 * version and effective time with a list of data versions and their effective times.
 */
package com.brabeto.sjqr.backendservice.model.response;

import java.util.ArrayList;
import java.util.List;

/**
 * Sjcp download Data API
 */
public class SJQRMobileSDKDataVersion extends SJQRMobileSDKBaseHead{

    public ApiJsonData data = new ApiJsonData();

    /**
     * This ApiJsonData hides the abstract one declared in SJQRMobileSDKBaseHead, so the data field
     * has this concrete type.
     */
    public class ApiJsonData{

        public String nextRequestTime;

        public List<ApiJsonDataVersionInfo> dataVersionInfos = new ArrayList<ApiJsonDataVersionInfo>();

        public class ApiJsonDataVersionInfo{
            public String dataType;
            public String productGroup;
            public String productType;
            public String keyType;
            public String targetTimelineVersion;
            public String targetTimelineEffectiveTime;
            public int testMode;

            public List<TargetTimeline> targetTimeline = new ArrayList<TargetTimeline>();
        }

        public class TargetTimeline{
            public String dataVersion;
            public String dataEffectiveTime;
        }
    }
}
