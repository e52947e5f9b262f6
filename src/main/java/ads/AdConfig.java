package ads;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.LSAdvertisingSetting;

/**
 * One ad slot of the advertising priority list: its kind, its place in the order, the ad unit id,
 * the size and the layout it is shown in, and the screen/source names reported with it.
 */
public class AdConfig {
    public LSAdvertisingSetting.AdType type;
    public int priority;
    public String id;
    public AdSize adSize;
    public ViewGroup parentLayout;
    public String analyticsScreen;
    public String analyticsSource;

    public AdConfig() {
    }
}
