// Stand-in for Google Mobile Ads (not served here): loads no ad.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdRequest;
import java.util.List;

public class AdManagerAdRequest extends AdRequest {
    AdManagerAdRequest() {}

    public static class Builder {
        public Builder addCustomTargeting(String key, String value) { return this; }
        public Builder addCustomTargeting(String key, List<String> values) { return this; }
        public AdManagerAdRequest build() { return new AdManagerAdRequest(); }
    }
}
