/*
 * Holds one ad slot's settings as public mutable fields: unit id, type, size, target layout,
 * priority and two source labels. It gives its type as a name string for click tracking and a
 * readable text form for logs.
 */
package app.ads;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.LSAdvertisingSetting;


public class AdPlacement {
    public String id; // GAM AD ID
    public LSAdvertisingSetting.AdType adType;

    public AdSize adSize;
    public ViewGroup parentLayout;
    public int priority;
    public String mainSource;
    public String secondarySource;

    /**
     * Only DoublerBanner, CellAd and VideoCellAd map to their enum names. Any other type, or a
     * null adType, gives an empty string.
     */
    public String getTypeName() {
        if (LSAdvertisingSetting.AdType.DoublerBanner == adType) {
            return LSAdvertisingSetting.AdType.DoublerBanner.name();
        }

        if (LSAdvertisingSetting.AdType.CellAd == adType) {
            return LSAdvertisingSetting.AdType.CellAd.name();
        }

        if (LSAdvertisingSetting.AdType.VideoCellAd == adType) {
            return LSAdvertisingSetting.AdType.VideoCellAd.name();
        }

        return "";
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("LSAdvertisement{");
        sb.append("id='").append(id).append('\'');
        sb.append(", adType=").append(adType);
        sb.append(", adSize=").append(adSize);
        sb.append(", parentLayout=").append(parentLayout);
        sb.append(", priority=").append(priority);
        sb.append(", mainSource='").append(mainSource).append('\'');
        sb.append(", secondarySource='").append(secondarySource).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
