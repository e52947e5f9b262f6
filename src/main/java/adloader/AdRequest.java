package adloader;

import android.view.ViewGroup;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.LSAdvertisingSetting;
import com.google.android.gms.ads.AdSize;

/** One cell, banner or video ad slot of a page, filled in by the page and read by ads.AdBannerLoader. */
public class AdRequest {
    public LSAdvertisingSetting.AdType adType;
    public int priority;
    public String adUnitId;
    public AdSize adSize;
    public ViewGroup container;
    public String screenName;
    public String sourceName;
    public String pageName;
    public String category;

    @Override
    public String toString() {
        return "AdRequest{adType=" + adType + ", priority=" + priority + ", adUnitId=" + adUnitId
                + ", screenName=" + screenName + ", sourceName=" + sourceName + ", pageName=" + pageName
                + ", category=" + category + "}";
    }
}
