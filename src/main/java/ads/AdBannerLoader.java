package ads;

import adloader.AdRequest;
import app.binding.checkbox.PlayerFullscreenListener;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.LSAdvertisingSetting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import android.content.Context;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.ads.AdSize;

import config.AppConfig;

/**
 * The banner loader of the older screens, on top of {@link BannerAdManager}. Its ad unit ids are
 * the ad slot path and environment code followed by the placement name.
 */
public class AdBannerLoader extends BannerAdManager {

    public enum AdBannerType {
        ExitInfoMap, ExitInfoDetails, TicketPurcharse, TouristInfoList, TouristInfoTakingMTR, TouristInfoTickets,
        TouristAttractionsDetail, TouristAboutHK, HeavyRailSearchResult, LightRailSearchResult
    }

    public static String AD_SLOT_BANNER = unit("AD_SLOT_BANNER");
    public static String AD_SLOT_TOP = unit("AD_SLOT_TOP");
    public static String AD_UNIT = unit("AD_UNIT");
    public static String AD_UNIT_BROWSING = unit("AD_UNIT_BROWSING");
    public static String AD_UNIT_HOME = unit("AD_UNIT_HOME");
    public static String AD_UNIT_LANDSCAPE = unit("AD_UNIT_LANDSCAPE");
    public static String AD_UNIT_MAP = unit("AD_UNIT_MAP");
    public static String AD_UNIT_OVERLAY = unit("AD_UNIT_OVERLAY");
    public static String AD_UNIT_PORTRAIT = unit("AD_UNIT_PORTRAIT");
    public static String ALIGHTING_DETAIL_BANNER = unit("ALIGHTING_DETAIL_BANNER");
    public static String ALIGHTING_DETAIL_CELL_AD = unit("ALIGHTING_DETAIL_CELL_AD");
    public static String ALIGHTING_DETAIL_VIDEO_AD = unit("ALIGHTING_DETAIL_VIDEO_AD");
    public static String ALIGHTING_REMINDER_AD_UNIT = unit("ALIGHTING_REMINDER_AD_UNIT");
    public static String ALIGHTING_SUMMARY_BANNER = unit("ALIGHTING_SUMMARY_BANNER");
    public static String ALIGHTING_SUMMARY_CELL_AD = unit("ALIGHTING_SUMMARY_CELL_AD");
    public static String ALIGHTING_SUMMARY_VIDEO_AD = unit("ALIGHTING_SUMMARY_VIDEO_AD");
    public static String BANNER_AD_UNIT = unit("BANNER_AD_UNIT");
    public static String CELL_AD_PRIMARY = unit("CELL_AD_PRIMARY");
    public static String CELL_AD_SECONDARY = unit("CELL_AD_SECONDARY");
    public static String CELL_AD_TERTIARY = unit("CELL_AD_TERTIARY");
    public static String DEFAULT_AD_UNIT_ID = unit("DEFAULT_AD_UNIT_ID");
    public static String DETAIL_BANNER_HR = unit("DETAIL_BANNER_HR");
    public static String DETAIL_BANNER_LR = unit("DETAIL_BANNER_LR");
    public static String DETAIL_BANNER_MAP = unit("DETAIL_BANNER_MAP");
    public static String DETAIL_CELL_AD_HR = unit("DETAIL_CELL_AD_HR");
    public static String DETAIL_CELL_AD_LR = unit("DETAIL_CELL_AD_LR");
    public static String DETAIL_CELL_AD_MAP = unit("DETAIL_CELL_AD_MAP");
    public static String DETAIL_VIDEO_AD_HR = unit("DETAIL_VIDEO_AD_HR");
    public static String DETAIL_VIDEO_AD_LR = unit("DETAIL_VIDEO_AD_LR");
    public static String DETAIL_VIDEO_AD_MAP = unit("DETAIL_VIDEO_AD_MAP");
    public static String EXIT_INFO_UNIT = unit("EXIT_INFO_UNIT");
    public static String FEEDS_AD_UNIT = unit("FEEDS_AD_UNIT");
    public static String HR_STATION_LIST = unit("HR_STATION_LIST");
    public static String HR_SYSTEM_MAP = unit("HR_SYSTEM_MAP");
    public static String LIST_BANNER_UNIT = unit("LIST_BANNER_UNIT");
    public static String LR_STATION_LIST = unit("LR_STATION_LIST");
    public static String LR_SYSTEM_MAP = unit("LR_SYSTEM_MAP");
    public static String MAP_BANNER_UNIT = unit("MAP_BANNER_UNIT");
    public static String MERCHANT_AD_1 = unit("MERCHANT_AD_1");
    public static String MERCHANT_AD_2 = unit("MERCHANT_AD_2");
    public static String MERCHANT_AD_3 = unit("MERCHANT_AD_3");
    public static String PAGE_BANNER_ID = unit("PAGE_BANNER_ID");
    public static String PROMOTION_AD_1 = unit("PROMOTION_AD_1");
    public static String PROMOTION_AD_2 = unit("PROMOTION_AD_2");
    public static String PROMOTION_AD_3 = unit("PROMOTION_AD_3");
    public static String RIDE_AD_1 = unit("RIDE_AD_1");
    public static String RIDE_AD_2 = unit("RIDE_AD_2");
    public static String RIDE_AD_3 = unit("RIDE_AD_3");
    public static String RIDE_BOOKMARK_AD_POSITION = unit("RIDE_BOOKMARK_AD_POSITION");
    public static String RIDE_BOOKMARK_AD_TEMPLATE = unit("RIDE_BOOKMARK_AD_TEMPLATE");
    public static String RIDE_BOOKMARK_AD_UNIT = unit("RIDE_BOOKMARK_AD_UNIT");
    public static String ROUTE_BANNER_ID = unit("ROUTE_BANNER_ID");
    public static String SCENE_TRIP_PLANNER_ROUTE = unit("SCENE_TRIP_PLANNER_ROUTE");
    public static String STATION_FACILITIES_AD_PLACEMENT = unit("STATION_FACILITIES_AD_PLACEMENT");
    public static String STATION_FACILITIES_AD_SLOT = unit("STATION_FACILITIES_AD_SLOT");
    public static String STATION_FACILITIES_AD_UNIT = unit("STATION_FACILITIES_AD_UNIT");
    public static String STOP_BANNER_ID = unit("STOP_BANNER_ID");
    public static String SUMMARY_BANNER_HR = unit("SUMMARY_BANNER_HR");
    public static String SUMMARY_BANNER_LR = unit("SUMMARY_BANNER_LR");
    public static String SUMMARY_BANNER_MAP = unit("SUMMARY_BANNER_MAP");
    public static String SUMMARY_CELL_AD_HR = unit("SUMMARY_CELL_AD_HR");
    public static String SUMMARY_CELL_AD_LR = unit("SUMMARY_CELL_AD_LR");
    public static String SUMMARY_CELL_AD_MAP = unit("SUMMARY_CELL_AD_MAP");
    public static String SUMMARY_VIDEO_AD_HR = unit("SUMMARY_VIDEO_AD_HR");
    public static String SUMMARY_VIDEO_AD_LR = unit("SUMMARY_VIDEO_AD_LR");
    public static String SUMMARY_VIDEO_AD_MAP = unit("SUMMARY_VIDEO_AD_MAP");
    public static String TRIP_PLANNER_HR_AD_UNIT = unit("TRIP_PLANNER_HR_AD_UNIT");
    public static String TRIP_PLANNER_INTERSTITIAL = unit("TRIP_PLANNER_INTERSTITIAL");
    public static String TRIP_PLANNER_LR_AD_UNIT = unit("TRIP_PLANNER_LR_AD_UNIT");
    public static String TRIP_PLANNER_MAP_AD_UNIT = unit("TRIP_PLANNER_MAP_AD_UNIT");
    public static String ZONE_ID = unit("ZONE_ID");

    public static String AD_SLOT_ID = unit("AD_SLOT_ID");
    public static String AD_UNIT_AES_FARE = unit("AD_UNIT_AES_FARE");
    public static String AD_UNIT_AES_OTHER = unit("AD_UNIT_AES_OTHER");
    public static String AD_UNIT_BUS_FINDER = unit("AD_UNIT_BUS_FINDER");
    public static String AD_UNIT_ID = unit("AD_UNIT_ID");
    public static String ALIGHTING_ROUTE_BANNER_AD = unit("ALIGHTING_ROUTE_BANNER_AD");
    public static String ALIGHTING_ROUTE_CELL_AD = unit("ALIGHTING_ROUTE_CELL_AD");
    public static String ALIGHTING_ROUTE_VIDEO_AD = unit("ALIGHTING_ROUTE_VIDEO_AD");
    public static String CELL_AD = unit("CELL_AD");
    public static String CELL_AD_ALIGHTING = unit("CELL_AD_ALIGHTING");
    public static String CELL_AD_HR = unit("CELL_AD_HR");
    public static String CELL_AD_LR = unit("CELL_AD_LR");
    public static String CELL_AD_MAP = unit("CELL_AD_MAP");
    public static String CELL_AD_REMINDER = unit("CELL_AD_REMINDER");
    public static String CELL_AD_TAB_0 = unit("CELL_AD_TAB_0");
    public static String CELL_AD_TAB_1 = unit("CELL_AD_TAB_1");
    public static String CELL_AD_TAB_2 = unit("CELL_AD_TAB_2");
    public static String DOUBLER_AD_ALIGHTING = unit("DOUBLER_AD_ALIGHTING");
    public static String DOUBLER_AD_HR = unit("DOUBLER_AD_HR");
    public static String DOUBLER_AD_LR = unit("DOUBLER_AD_LR");
    public static String DOUBLER_AD_MAP = unit("DOUBLER_AD_MAP");
    public static String DOUBLER_AD_REMINDER = unit("DOUBLER_AD_REMINDER");
    public static String DOUBLER_AD_TAB_0 = unit("DOUBLER_AD_TAB_0");
    public static String DOUBLER_AD_TAB_1 = unit("DOUBLER_AD_TAB_1");
    public static String DOUBLER_AD_TAB_2 = unit("DOUBLER_AD_TAB_2");
    public static String DOUBLER_BANNER = unit("DOUBLER_BANNER");
    public static String HOME_AD = unit("HOME_AD");
    public static String HR_ROUTE_BANNER_AD = unit("HR_ROUTE_BANNER_AD");
    public static String HR_ROUTE_CELL_AD = unit("HR_ROUTE_CELL_AD");
    public static String HR_ROUTE_VIDEO_AD = unit("HR_ROUTE_VIDEO_AD");
    public static String LR_ROUTE_BANNER_AD = unit("LR_ROUTE_BANNER_AD");
    public static String LR_ROUTE_CELL_AD = unit("LR_ROUTE_CELL_AD");
    public static String LR_ROUTE_VIDEO_AD = unit("LR_ROUTE_VIDEO_AD");
    public static String MAP_ROUTE_BANNER_AD = unit("MAP_ROUTE_BANNER_AD");
    public static String MAP_ROUTE_CELL_AD = unit("MAP_ROUTE_CELL_AD");
    public static String MAP_ROUTE_VIDEO_AD = unit("MAP_ROUTE_VIDEO_AD");
    public static String ROUTE_PAGE = unit("ROUTE_PAGE");
    public static String STICKER_PAGE_AD_SIZE = unit("STICKER_PAGE_AD_SIZE");
    public static String STICKER_PAGE_AD_TYPE = unit("STICKER_PAGE_AD_TYPE");
    public static String STICKER_PAGE_AD_UNIT = unit("STICKER_PAGE_AD_UNIT");
    public static String SUGGESTED_ROUTE_PAGE_AD = unit("SUGGESTED_ROUTE_PAGE_AD");
    public static String TRIP_PLANNER_PLACEMENT = unit("TRIP_PLANNER_PLACEMENT");
    public static String VIDEO_AD_ALIGHTING = unit("VIDEO_AD_ALIGHTING");
    public static String VIDEO_AD_HR = unit("VIDEO_AD_HR");
    public static String VIDEO_AD_LR = unit("VIDEO_AD_LR");
    public static String VIDEO_AD_MAP = unit("VIDEO_AD_MAP");
    public static String VIDEO_AD_REMINDER = unit("VIDEO_AD_REMINDER");
    public static String VIDEO_AD_TAB_0 = unit("VIDEO_AD_TAB_0");
    public static String VIDEO_AD_TAB_1 = unit("VIDEO_AD_TAB_1");
    public static String VIDEO_AD_TAB_2 = unit("VIDEO_AD_TAB_2");
    public static String VIDEO_CELL_AD = unit("VIDEO_CELL_AD");

    private static String unit(String placement) {
        return AppConfig.adSlotPath + AppConfig.environmentCode + "-" + placement;
    }

    private String scene;

    public AdBannerLoader(Context context) {
        super(context);
    }

    public static String getAdUnitId(AdBannerType type) {
        return getAdUnitId(AdScreen.valueOf(type.name()));
    }

    public static String getUnitId(AdBannerType type) {
        return getAdUnitId(type);
    }

    /** The banner with fixed page texts. */
    public void loadBanner(ViewGroup container, AdSize size, String adId, String pageName, String pageType) {
        showDefaultBanner(container, size, adId, new MutableLiveData<>(pageName), new MutableLiveData<>(pageType));
    }

    /** The same as loadBanner. */
    public void load(ViewGroup container, AdSize size, String adId, LiveData pageName, LiveData pageType) {
        loadBanner(container, size, adId, pageName, pageType);
    }

    public void loadBanner(ViewGroup container, AdSize size, String adId, LiveData pageName, LiveData pageType) {
        showDefaultBanner(container, size, adId, pageName, pageType);
    }

    public void loadBanner(ViewGroup container, AdSize size, String adId, LiveData pageName, LiveData pageType,
            OnBannerPlacedListener placedListener, int colorId) {
        showBanner(container, size, adId, pageName, pageType, placedListener, colorId);
    }

    /** Banners are requested when shown; these only name the unit a screen will show. */
    public void preload(String adId) {
        scene = adId;
    }

    public void preloadAd(String adId) {
        scene = adId;
    }

    public void prepare(String adId) {
        scene = adId;
    }

    public void requestAd(String adId) {
        scene = adId;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    /**
     * Loads each slot into its container, lowest priority value first. Cell and banner slots show
     * a banner of their unit; video cell slots (which need the player listener) are left empty.
     */
    public void loadAds(List<AdRequest> requests, PlayerFullscreenListener fullscreenListener) {
        if (requests == null) {
            return;
        }
        List<AdRequest> sorted = new ArrayList<>(requests);
        Collections.sort(sorted, (a, b) -> Integer.compare(a.priority, b.priority));
        for (AdRequest request : sorted) {
            if (request.container == null || request.adUnitId == null
                    || request.adType == LSAdvertisingSetting.AdType.VideoCellAd) {
                continue;
            }
            AdSize size = request.adSize != null ? request.adSize : AdSize.MEDIUM_RECTANGLE;
            showDefaultBanner(request.container, size, request.adUnitId,
                    new MutableLiveData<>(request.pageName), new MutableLiveData<>(request.category));
        }
    }

    public void preloadAds(String placement) {
        scene = placement;
    }

    public void setPlacement(String placement) {
        scene = placement;
    }

    public void loadAd(String adId) {
        scene = adId;
    }
}
