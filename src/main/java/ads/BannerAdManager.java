/*
 * Loads Google Mobile Ads Ad Manager banners and interstitials for app screens, and holds the ad
 * unit ids they request. Nearly every id is a suffix appended to adUnitRoot, and getAdUnitId maps
 * an AdScreen value to one of them. A banner request goes showBanner → loadIntoContainer →
 * loadBannerAd. loadBannerAd starts an AdManagerAdView and exposes its load result as LiveData,
 * filterLoadedViews turns that result into a list, and the observer passes the view to
 * placeBanner, which puts it in the caller's container. The constructor builds one shared
 * AdManagerAdRequest and loads the allowlist that loadInterstitial checks. Banners cast the
 * context to LifecycleOwner and interstitials cast it to Activity, so the context must be both.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.adManagerV2.ui.LSExpandableBanner;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import config.AppConfig;
import app.config.DataUpdateManager;
import barcode.LiveDataCombiner;
import utilV2.AccessibilityUtils;
import utilV2.AnalyticsTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Every instance shares the static id fields, but each instance has its own request, allowlist and
 * most recent load state.
 */
public class BannerAdManager {
    /**
     * This context is used to create views, to observe LiveData as a LifecycleOwner, and to show
     * interstitials as an Activity. It must therefore be an Activity that also implements
     * LifecycleOwner.
     */
    private Context context;

    /**
     * The constructor replaces this initial empty list with the DataUpdateManager allowlist. Only
     * loadInterstitial reads it, comparing ids with contains, which uses equals.
     */
    private ArrayList allowedAdUnitIds = new ArrayList();
    /**
     * When non-empty, this id replaces the caller's id in showBanner and loadInterstitial.
     */
    private String overrideAdUnitId = "";

    public static String homeKey = "Home";
    /** The screen name the all-tools page reports its ad under. */
    public static String ALL_TOOLS_AD_SITE = "All Function List";


    /**
     * These values are read once, when the class loads, so later changes to AppConfig do not
     * affect any id built from this field. The field must stay above every id that uses it,
     * because Java rejects a forward reference by simple name inside a static initializer.
     */
    private static String adUnitRoot = AppConfig.adSlotPath + AppConfig.environmentCode;

    /**
     * Each id below is adUnitRoot followed by a fixed suffix. The fields are public, static and
     * not final, so any code can reassign one, and later requests then use the new value.
     */
    public static String aflListBanner = adUnitRoot + "-AFL-List-00-BA-001";
    public static String nfListDetailBanner = adUnitRoot + "-NF-List-Detail-BA-001";
    public static String lpListBanner = adUnitRoot + "-LP-List-00-BA-001";


    public static String ttpMtrMapBanner = adUnitRoot + "-TTP-MTR-Map-BA-001";
    public static String ttpMtrAddSuggestedRouteBanner = adUnitRoot + "-TTP-MTR-AddSuggestedRoute-BA-001";
    public static String ttpMtrAddSuggestedRouteCellAd = adUnitRoot + "-TTP-MTR-AddSuggestedRoute-CA-001";
    public static String ttpMtrAddSuggestedRouteVideoCellAd = adUnitRoot + "-TTP-MTR-AddSuggestedRoute-VCA-001";
    public static String ttpMtrStationListBanner = adUnitRoot + "-TTP-MTR-StationList-BA-001";
    public static String ttpMtrStationInfoCellAd = adUnitRoot + "-TTP-MTR-StationInfo-CA-001";
    public static String ttpMtrStationInfoVideoCellAd = adUnitRoot + "-TTP-MTR-StationInfo-VCA-001";
    public static String ttpLrMapBanner = adUnitRoot + "-TTP-LR-Map-BA-001";
    public static String ttpLrAddSuggestedRouteBanner = adUnitRoot + "-TTP-LR-AddSuggestedRoute-BA-001";
    public static String ttpLrAddSuggestedRouteCellAd = adUnitRoot + "-TTP-LR-AddSuggestedRoute-CA-001";
    public static String ttpLrAddSuggestedRouteVideoCellAd = adUnitRoot + "-TTP-LR-AddSuggestedRoute-VCA-001";
    public static String ttpLrStationListBanner = adUnitRoot + "-TTP-LR-StationList-BA-001";
    public static String ttpLrStationInfoCellAd = adUnitRoot + "-TTP-LR-StationInfo-CA-001";
    public static String ttpLrStationInfoVideoCellAd = adUnitRoot + "-TTP-LR-StationInfo-VCA-001";
    public static String ttpLrSuggestedRouteBanner = adUnitRoot + "-TTP-LR-SuggestedRoute-BA-001";
    public static String ttpLrSuggestedRouteCellAd = adUnitRoot + "-TTP-LR-SuggestedRoute-CA-001";
    public static String ttpLrSuggestedRouteVideoCellAd = adUnitRoot + "-TTP-LR-SuggestedRoute-VCA-001";
    public static String ttpMapMapBanner = adUnitRoot + "-TTP-Map-Map-BA-001";
    public static String ttpMapAddSuggestedRouteBanner = adUnitRoot + "-TTP-Map-AddSuggestedRoute-BA-001";
    public static String ttpMapAddSuggestedRouteCellAd = adUnitRoot + "-TTP-Map-AddSuggestedRoute-CA-001";
    public static String ttpMapAddSuggestedRouteVideoCellAd = adUnitRoot + "-TTP-Map-AddSuggestedRoute-VCA-001";
    public static String ttpMapStationListBanner = adUnitRoot + "-TTP-Map-StationList-BA-001";
    public static String ttpMapSuggestedRouteBanner = adUnitRoot + "-TTP-Map-SuggestedRoute-BA-001";
    public static String ttpMapSuggestedRouteCellAd = adUnitRoot + "-TTP-Map-SuggestedRoute-CA-001";
    public static String ttpMapSuggestedRouteVideoCellAd = adUnitRoot + "-TTP-Map-SuggestedRoute-VCA-001";
    public static String ttpMapPoAd = adUnitRoot + "-MTRMB-TTP-PO-Map-001";
    public static String ttpListBanner320 = adUnitRoot + "-MTRMB-TTP-BA-320x100-list-001";
    public static String ttpResultBanner1 = adUnitRoot + "-MTRMB-TTP-BA-320x100-result-001";
    public static String ttpResultPoAd1 = adUnitRoot + "-MTRMB-TTP-PO-result-001";
    public static String ttpResultLargeRectangle1 = adUnitRoot + "-MTRMB-TTP-LR-300x250-result-001";
    public static String ttpResultBanner2 = adUnitRoot + "-MTRMB-TTP-BA-320x100-result-002";
    public static String ttpResultPoAd2 = adUnitRoot + "-MTRMB-TTP-PO-result-002";
    public static String ttpResultLargeRectangle2 = adUnitRoot + "-MTRMB-TTP-LR-300x250-result-002";
    public static String ttpResultBanner3 = adUnitRoot + "-MTRMB-TTP-BA-320x100-result-003";
    public static String ttpResultPoAd3 = adUnitRoot + "-MTRMB-TTP-PO-result-003";
    public static String ttpResultLargeRectangle3 = adUnitRoot + "-MTRMB-TTP-LR-300x250-result-003";
    public static String ttpMtrBfBanner = adUnitRoot + "-TTP-MTR-BF-BA-001";
    public static String ttpLrBfBanner = adUnitRoot + "-TTP-LR-BF-BA-001";
    public static String arMapBanner = adUnitRoot + "-AR-Map-00-BA-001";
    public static String arStationListBanner = adUnitRoot + "-AR-StationList-00-BA-001";
    /**
     * This field holds the same string as arAddSuggestedRouteBanner, so both names request the
     * same unit. The same is true of the next two Alt fields and their plain counterparts further
     * down.
     */
    public static String arAddSuggestedRouteBannerAlt = adUnitRoot + "-AR-AddSuggestedRoute-00-BA-001";
    public static String arAddSuggestedRouteCellAdAlt = adUnitRoot + "-AR-AddSuggestedRoute-00-CA-001";
    public static String arAddSuggestedRouteVideoCellAdAlt = adUnitRoot + "-AR-AddSuggestedRoute-00-VCA-001";
    public static String arSuggestedRouteCellAd = adUnitRoot + "-AR-SuggestedRoute-00-CA-001";
    /**
     * This field has the same value as arAddSuggestedRouteCellAdAlt above.
     */
    public static String arAddSuggestedRouteCellAd = adUnitRoot + "-AR-AddSuggestedRoute-00-CA-001";
    public static String arRouteDetailCellAd = adUnitRoot + "-AR-RouteDetail-00-CA-001";
    public static String arSuggestedRouteBanner = adUnitRoot + "-AR-SuggestedRoute-00-BA-001";
    public static String arAddSuggestedRouteBanner = adUnitRoot + "-AR-AddSuggestedRoute-00-BA-001";
    public static String arRouteDetailBanner = adUnitRoot + "-AR-RouteDetail-00-BA-001";
    public static String arSuggestedRouteVideoCellAd = adUnitRoot + "-AR-SuggestedRoute-00-VCA-001";
    public static String arAddSuggestedRouteVideoCellAd = adUnitRoot + "-AR-AddSuggestedRoute-00-VCA-001";
    public static String arRouteDetailVideoCellAd = adUnitRoot + "-AR-RouteDetail-00-VCA-001";
    public static String inviteFriendsBanner = adUnitRoot + "-Set-InviteFriends-00-BA-001";
    public static String ntMtrMapBanner = adUnitRoot + "-NT-MTR-Map-BA-001";
    public static String ntLrMapBanner = adUnitRoot + "-NT-LR-Map-BA-001";
    public static String ntMtrStationListBanner = adUnitRoot + "-NT-MTR-StationList-BA-001";
    public static String ntMtrStationListCellAd = adUnitRoot + "-NT-MTR-StationList-CA-001";
    public static String ntMtrStationListVideoCellAd = adUnitRoot + "-NT-MTR-StationList-VCA-001";
    public static String ntLrStationListBanner = adUnitRoot + "-NT-LR-StationList-BA-001";
    public static String ntLrStationListCellAd = adUnitRoot + "-NT-LR-StationList-CA-001";
    public static String ntLrStationListVideoCellAd = adUnitRoot + "-NT-LR-StationList-VCA-001";
    public static String ntMtrSearchResultBanner = adUnitRoot + "-NT-MTR-SearchResult-BA-001";
    public static String ntMtrSearchResultCellAd = adUnitRoot + "-NT-MTR-SearchResult-CA-001";
    public static String ntMtrSearchResultVideoCellAd = adUnitRoot + "-NT-MTR-SearchResult-VCA-001";
    public static String ntLrSearchResultBanner = adUnitRoot + "-NT-LR-SearchResult-BA-001";
    public static String ntLrSearchResultCellAd = adUnitRoot + "-NT-LR-SearchResult-CA-001";
    public static String ntLrSearchResultVideoCellAd = adUnitRoot + "-NT-LR-SearchResult-VCA-001";
    public static String ttpMtrFastExitBanner = adUnitRoot + "-TTP-MTR-FastExit-BA-001";
    public static String ttpMtrFastExitDetailBanner = adUnitRoot + "-TTP-MTR-FastExitDetail-BA-001";
    public static String ttpMtrFareBanner = adUnitRoot + "-TTP-MTR-Fare-BA-001";
    public static String ttpMtrFareVideoCellAd = adUnitRoot + "-TTP-MTR-Fare-VCA-001";
    public static String ttpMtrFareCellAd = adUnitRoot + "-TTP-MTR-Fare-CA-001";
    public static String whatsappStickersBanner = adUnitRoot + "-Set-WhatsappStickers-00-BA-001";
    public static String whatsappStickersVideoCellAd = adUnitRoot + "-Set-WhatsappStickers-00-VCA-001";
    public static String whatsappStickersCellAd = adUnitRoot + "-Set-WhatsappStickers-00-CA-001";
    public static String tpListBanner = adUnitRoot + "-TP-List-00-BA-001";
    public static String tpListVideoCellAd = adUnitRoot + "-TP-List-00-VCA-001";
    public static String tpListCellAd = adUnitRoot + "-TP-List-00-CA-001";
    /** The ticket list's banner when the list is opened from another page (intent extra "from"). */
    public static String emptyAdUnitA = adUnitRoot + "-TP-List-01-BA-001";


    public static String setListBanner = adUnitRoot + "-Set-List-00-BA-001";
    public static String imListBanner = adUnitRoot + "-IM-List-00-BA-001";
    public static String imListCellAd = adUnitRoot + "-IM-List-00-CA-001";
    public static String imListVideoCellAd = adUnitRoot + "-IM-List-00-VCA-001";
    public static String imDetailBanner = adUnitRoot + "-IM-Detail-00-BA-001";
    public static String imDetailCellAd = adUnitRoot + "-IM-Detail-00-CA-001";
    public static String imDetailVideoCellAd = adUnitRoot + "-IM-Detail-00-VCA-001";
    public static String mpbListBanner = adUnitRoot + "-MPB-List-00-BA-001";


    public static String tpAelTicketBanner = adUnitRoot + "-TP-AELTicket-00-BA-001";
    public static String tpGarreVioBanner = adUnitRoot + "-TP-GarreVio-00-BA-001";
    public static String tpAelTicketCaBanner = adUnitRoot + "-TP-AELTicket-00-CA-001";
    public static String tpAelTicketVideoCellAd = adUnitRoot + "-TP-AELTicket-00-VCA-001";
    public static String tpTouristTicketBanner = adUnitRoot + "-TP-TouristTicket-00-BA-001";
    public static String tpTouristTicketCellAd = adUnitRoot + "-TP-TouristTicket-00-CA-001";
    public static String tpTouristTicketVideoCellAd = adUnitRoot + "-TP-TouristTicket-00-VCA-001";


    public static String bmTransportBanner = adUnitRoot + "-BM-Transport-00-BA-001";
    /**
     * This field has the same value as aelSectionTaxiInterchangeBanner, which is declared further
     * down.
     */
    public static String aelTaxiInterchangeBanner = adUnitRoot + "-AEL-TaxiInterchange-00-BA-001";
    public static String bmTransportCellAd = adUnitRoot + "-BM-Transport-00-CA-001";
    public static String bmTransportVideoCellAd = adUnitRoot + "-BM-Transport-00-VCA-001";
    public static String bmPromotionsBanner = adUnitRoot + "-BM-Promotions-00-BA-001";
    public static String bmPromotionsCellAd = adUnitRoot + "-BM-Promotions-00-CA-001";
    public static String bmPromotionsVideoCellAd = adUnitRoot + "-BM-Promotions-00-VCA-001";
    public static String bmMerchantOffersBanner = adUnitRoot + "-BM-MerchantOffers-00-BA-001";
    public static String bmMerchantOffersCellAd = adUnitRoot + "-BM-MerchantOffers-00-CA-001";
    public static String bmMerchantOffersVideoCellAd = adUnitRoot + "-BM-MerchantOffers-00-VCA-001";
    public static String bmLatestNewsBanner = adUnitRoot + "-BM-LatestNews-00-BA-001";


    public static String eiSystemMapPoAd = adUnitRoot + "-MTRMB-EI-PO-SystemMap-001";
    public static String eiMapBanner = adUnitRoot + "-EI-Map-00-BA-001";
    /**
     * This field holds exactly the eiMapBanner string, which is what getAdUnitId returns for
     * ExitInfoMap.
     */
    public static String eiMapBannerAlt = adUnitRoot + "-EI-Map-00-BA-001";
    public static String eiStationListBanner = adUnitRoot + "-EI-StationList-00-BA-001";
    public static String tpCsBanner = adUnitRoot + "-TP-CS-00-BA-001";
    public static String tpSjqrBanner = adUnitRoot + "-TP-SJQR-00-BA-001";
    public static String eiSearchByLandmarkBanner = adUnitRoot + "-EI-SearchbyLandmark-00-BA-001";
    public static String eiListLandmarkPoAd = adUnitRoot + "-MTRMB-EI-PO-ListLandmark-001";
    public static String eiSearchByLandmarkCellAd = adUnitRoot + "-EI-SearchbyLandmark-00-CA-001";
    public static String eiMapLandmarkBanner320 = adUnitRoot + "-MTRMB-EI-BA-320x100-MapLandmark-003";
    public static String eiLandmarkDetailBanner = adUnitRoot + "-EI-Lan-LandmarkDetail-BA-001";
    public static String eiMapLandmarksExpandableBanner = adUnitRoot + "-MTRMB-EI-EB-320x100-MapLandmarks-001";
    public static String eiContentExpandableBanner = adUnitRoot + "-MTRMB-EI-EB-320x100-content-002";
    public static String eiSearchByLandmarkVideoCellAd = adUnitRoot + "-EI-SearchbyLandmark-00-VCA-001";


    public static String biBusRouteNoBanner = adUnitRoot + "-MTRMB-BI-BA-320x100-BusRouteNo-001";
    public static String biBusRouteNoPoBanner = adUnitRoot + "-MTRMB-BI-PO-001-BusRouteNo-001";
    public static String biBusStopBanner = adUnitRoot + "-MTRMB-BI-BA-320x100-BusStop-001";
    public static String biBusRouteDetailsBanner = adUnitRoot + "-MTRMB-BI-BA-320x100-BusRouteDetails-001";
    public static String biBusRouteDetailsPoBanner = adUnitRoot + "-MTRMB-BI-PO-002-BusRouteDetails-001";


    public static String aelBanner = adUnitRoot + "-MTRMB-AE-BA-320x100-AEL-001";
    public static String aelTaxiInterchangeAltBanner = "";
    public static String aelSectionTaxiInterchangeBanner = adUnitRoot + "-AEL-TaxiInterchange-00-BA-001";
    public static String aelBusAltBanner = "";
    public static String aelBusBanner = adUnitRoot + "-MTRMB-AE-BA-320x100-AELBus-001";
    public static String aelTicketFaresBanner = adUnitRoot + "-MTRMB-AE-BA-320x100-TicketFares-001";
    public static String aelOtherBanner = adUnitRoot + "-MTRMB-AE-BA-320x100-Other-001";

    public static String tpListBanner320 = adUnitRoot + "-MTRMB-TP-BA-320x100-List-001";

    public static String btOthersBanner = adUnitRoot + "-MTRMB-BT-EB-320x100-others-001";
    public static String tpTouristDayPassBanner = adUnitRoot + "-TP-TT-TouristDayPass-BA-001";
    public static String ttpMapSearchResultBanner = adUnitRoot + "-MTRMB-TTP-BA-320x100-Map-001";


    public static String bfMapBanner = adUnitRoot + "-BF-Map-00-BA-001";
    public static String bfStationListBanner = adUnitRoot + "-BF-StationList-00-BA-001";
    public static String bfSelectedStationBanner = adUnitRoot + "-BF-SelectedStation-00-BA-001";
    public static String bfFacilityTypeBanner = adUnitRoot + "-BF-FacilityType-00-BA-001";


    public static String sfMapBanner = adUnitRoot + "-SF-Map-00-BA-001";
    public static String sfStationListBanner = adUnitRoot + "-SF-StationList-00-BA-001";
    public static String sfFacilitiesAvailableBanner = adUnitRoot + "-SF-FacilitiesAvailable-00-BA-001";
    public static String sfFacilityTypeBanner = adUnitRoot + "-SF-FacilityType-00-BA-001";
    public static String sfFacilityTypeCellAd = adUnitRoot + "-SF-FacilityType-00-CA-001";
    public static String sfFtStationListBanner = adUnitRoot + "-SF-FT-StationList-BA-001";
    public static String sfFtStationListCellAd = adUnitRoot + "-SF-FT-StationList-CA-001";
    public static String sfFacilitiesAvailableCellAd = adUnitRoot + "-SF-FacilitiesAvailable-00-CA-001";
    public static String sfFacilitiesAvailableVideoCellAd = adUnitRoot + "-SF-FacilitiesAvailable-00-VCA-001";
    public static String sfFtStationListVideoCellAd = adUnitRoot + "-SF-FT-StationList-VCA-001";
    public static String sfFacilityTypeVideoCellAd = adUnitRoot + "-SF-FacilityType-00-VCA-001";
    /**
     * This field and the five Alt fields after it repeat the strings of the non-Alt SF
     * facility-type and facilities-available ids above.
     */
    public static String sfFacilityTypeCellAdAlt = adUnitRoot + "-SF-FacilityType-00-CA-001";
    public static String sfFacilityTypeBannerAlt = adUnitRoot + "-SF-FacilityType-00-BA-001";
    public static String sfFacilityTypeVideoCellAdAlt = adUnitRoot + "-SF-FacilityType-00-VCA-001";
    public static String sfFacilitiesAvailableCellAdAlt = adUnitRoot + "-SF-FacilitiesAvailable-00-CA-001";
    public static String sfFacilitiesAvailableBannerAlt = adUnitRoot + "-SF-FacilitiesAvailable-00-BA-001";
    public static String sfFacilitiesAvailableVideoCellAdAlt = adUnitRoot + "-SF-FacilitiesAvailable-00-VCA-001";


    public static String tiListBanner = adUnitRoot + "-TI-List-00-BA-001";
    public static String tiTakingMtrBanner = adUnitRoot + "-TI-TakingMTR-00-BA-001";
    public static String tiTicketsBanner = adUnitRoot + "-TI-Tickets-00-BA-001";
    public static String tiAttractionsBanner = adUnitRoot + "-TI-Attractions-00-BA-001";
    public static String tiAttractionDetailBanner = adUnitRoot + "-TI-Att-AttractionDetail-BA-001";
    public static String tiAboutHkBanner = adUnitRoot + "-TI-AboutHK-00-BA-001";


    // HeavyRail
    public static String ttpMtrSuggestedRouteCellAd = adUnitRoot + "-TTP-MTR-SuggestedRoute-CA-001";
    public static String ttpMtrRouteDetailCellAd = adUnitRoot + "-TTP-MTR-RouteDetail-CA-001";
    public static String ttpMtrSuggestedRouteBanner = adUnitRoot + "-TTP-MTR-SuggestedRoute-BA-001";
    public static String ttpMtrRouteDetailBanner = adUnitRoot + "-TTP-MTR-RouteDetail-BA-001";
    public static String arSearchResultVideoCellAd = adUnitRoot + "-MTRMB-AR-VCA-300x250-SearchResult-001";
    public static String mppSearchResultVideoCellAd = adUnitRoot + "-MTRMB-MPP-VCA-300x250-SearchResult-001";
    public static String ttpMtrSuggestedRouteVideoCellAd = adUnitRoot + "-TTP-MTR-SuggestedRoute-VCA-001";


    // lightRail
    public static String ttpObmeRoDetailBanner = adUnitRoot + "-TTP-LR-RouteDetail-BA-001";
    public static String ttpObmeRoDetailCellAd = adUnitRoot + "-TTP-LR-RouteDetail-CA-001";
    public static String ttpObmeRoDetailVideoCellAd = adUnitRoot + "-TTP-LR-RouteDetail-VCA-001";


    public static String smLrSshopDetailsBanner = adUnitRoot + "-MTRMB-SM-LR-300x250-SshopDetails-001";


    public static String takeTrainFastExit = "";
    public static String fastFareCalAlt = "";


    // pcList
    public static String pcListBanner = adUnitRoot + "-PC-List-00-BA-001";
    public static String pcListCellAd = adUnitRoot + "-PC-List-00-CA-001";
    public static String pcListVideoCellAd = adUnitRoot + "-PC-List-00-VCA-001";

    public static String btListCellAd = adUnitRoot + "-BT-List-00-CA-001";
    public static String btListBanner = adUnitRoot + "-BT-List-00-BA-001";
    public static String btListVideoCellAd = adUnitRoot + "-BT-List-00-VCA-001";


    //BusNo
    public static String biBusRouteNoBannerAlt = adUnitRoot + "-MTRMB-BI-BA-320x100-BusRouteNo-001";
    public static String nbAllBusRouteNoBanner = adUnitRoot + "-NB-All-BusRouteNo-BA-001";
    public static String nbMbBusRouteNoBanner = adUnitRoot + "-NB-MB-BusRouteNo-BA-001";
    public static String nbBusBusRouteNoBanner = adUnitRoot + "-NB-Bus-BusRouteNo-BA-001";
    public static String nbGmbBusRouteNoBanner = adUnitRoot + "-NB-GMB-BusRouteNo-BA-001";
    public static String nbRouteInfoBanner = adUnitRoot + "-NB-RouteInfo-00-BA-001";
    public static String nbBusRouteDetailsBanner = adUnitRoot + "-MTRMB-NB-BA-320x100-BusRouteDetails-001";


    public static String ttpMapRouteDetailBanner = adUnitRoot + "-TTP-Map-RouteDetail-BA-001";
    public static String ttpMapRouteDetailCellAd = adUnitRoot + "-TTP-Map-RouteDetail-CA-001";
    public static String ttpMapRouteDetailVideoCellAd = adUnitRoot + "-TTP-Map-RouteDetail-VCA-001";
    public static String ttpMtrRouteDetailVideoCellAd = adUnitRoot + "-TTP-MTR-RouteDetail-VCA-001";
    public static String ttpAdditionalSuggestedRouteBanner = adUnitRoot + "-MTRMB-TTP-VCA-300x250-AdditionalSuggestedRoute-001";
    public static String lrpSearchResultVideoCellAd = adUnitRoot + "-MTRMB-LRP-VCA-300x250-SearchResult-001";

    public static String lyEarnRideBanner = adUnitRoot + "-LY-Earn-Ride-BA-001";
    public static String lyEarnSpendingBanner = adUnitRoot + "-LY-Earn-Spending-BA-001";

   public static String lyEarnRedeemProgBanner = adUnitRoot + "-LY-Earn-RedeemProg-BA-001";
    public static String lyGiftRedeemBanner = adUnitRoot + "-LY-GiftRedeem-00-BA-001";
    public static String lyGiftRedeemDetailBanner = adUnitRoot + "-LY-GiftRedeem-Detail-BA-001";
    public static String lyRewardUsedBanner = adUnitRoot + "-LY-Reward-Used-BA-001";
    public static String lyRewardUsedCellAd = adUnitRoot + "-LY-Reward-Used-CA-001";
    public static String lyRewardUsedVideoCellAd = adUnitRoot + "-LY-Reward-Used-VCA-001";
    public static String lyRewardExpiredBanner = adUnitRoot + "-LY-Reward-Expired-BA-001";
    public static String lyRewardExpiredCellAd = adUnitRoot + "-LY-Reward-Expired-CA-001";
    public static String lyRewardExpiredVideoCellAd = adUnitRoot + "-LY-Reward-Expired-VCA-001";
    public static String lyRewardActiveBanner = adUnitRoot + "-LY-Reward-Active-BA-001";
    public static String lyRewardActiveCellAd = adUnitRoot + "-LY-Reward-Active-CA-001";
    public static String lyRewardActiveVideoCellAd = adUnitRoot + "-LY-Reward-Active-VCA-001";


    /**
     * The constructor does three things in order: it sets the global ad configuration, builds the
     * shared request, and loads the allowlist.
     */
    public BannerAdManager(Context context) {
        this.context = context;
        // An empty Builder produces a default configuration. Because
        // MobileAds.setRequestConfiguration is process-wide, each new instance overwrites any
        // configuration that other code has set.
        RequestConfiguration configuration = new RequestConfiguration.Builder().build();
        MobileAds.setRequestConfiguration(configuration);
        // The request is built once, here. Targeting and the language flag are captured at
        // construction, so a later language switch only reaches requests from instances created
        // after it.
        AdManagerAdRequest adRequest = buildAdRequest(MemberTagsStore.getCustomTargeting());
        this.adRequest = adRequest;
        // This replaces the initial ArrayList with whatever getWhiteListUrls returns.
        allowedAdUnitIds = DataUpdateManager.getInstance().getWhiteListUrls();
    }

    /**
     * An empty marker type; placeholderTag below is an anonymous instance of it.
     */
    public interface AdTag {
    }

    /**
     * placeBanner calls this after it attaches a banner. container is the view it added: the
     * RelativeLayout wrapper for an expandable pair, or the ad view itself for a single banner.
     * parent is the caller's container.
     */
    public interface OnBannerPlacedListener {
        void onBannerPlaced(View container, ViewGroup parent);
    }

    /**
     * These are the screens that getAdUnitId can resolve without the caller naming an id.
     */
    public enum AdScreen {
        ExitInfoMap,
        ExitInfoDetails,
        TicketPurcharse,
        TouristInfoList,
        TouristInfoTakingMTR,
        TouristInfoTickets,
        TouristAttractionsDetail,
        TouristAboutHK,
        HeavyRailSearchResult,
        LightRailSearchResult
    }

    /**
     * onAdClicked uses the name of a value from this enum as the ad type string in click tracking.
     */
    public enum AdFormat {
        DoubleBanner,
        ExpandableBanner,
        CellAd,
        VideoCellAd
    }

    /**
     * The constructor assigns this request. Field initializers run before the constructor body, so
     * declaring the field below the constructor does not matter. loadBannerAd and loadInterstitial
     * both send this one request.
     */
    private AdManagerAdRequest adRequest;
    private HashMap targetingMap = new HashMap();
    private HashMap adViewCache = new HashMap();
    /**
     * This field and visibleState are replaced on every loadBannerAd call, so they always refer to
     * the states of the most recent banner load.
     */
    private MutableLiveData loadingState = new MutableLiveData();
    private MutableLiveData visibleState = new MutableLiveData();
    private AdTag placeholderTag = new AdTag() {
    };

    /**
     * Starts one banner load and returns LiveData of a list of views. The list is null while the
     * load is still pending, holds the ad view after a successful load, and is empty after a
     * failure.
     */
    private LiveData loadBannerAd(final String adUnitId, final AdSize adSize, final LiveData mainTargetValue, final LiveData keyTargetValue) {

        // New LiveData objects are created per call, so concurrent loads do not share state. Only
        // the fields at 362–363 point to the latest pair.
        final MutableLiveData loadingState = new MutableLiveData();
        final MutableLiveData visibleState = new MutableLiveData();
        this.loadingState = loadingState;
        this.visibleState = visibleState;
        // visibleState is set to false rather than left unset, because filterLoadedViews needs
        // both values to be non-null. The outcome therefore depends only on loadingState.
        visibleState.setValue(false);

        final AdManagerAdView adView = new AdManagerAdView(context);
        adView.setAdUnitId(adUnitId);
        adView.setAdSizes(adSize);
        // The request is sent before the listener is attached. The callbacks below are the only
        // code that sets loadingState.
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // On failure, loadingState becomes false, which makes filterLoadedViews emit an
                // empty list. The observer ignores an empty list, so the container keeps only its
                // background.
                super.onAdFailedToLoad(adError);
                Log.e("bannerLoadFail", adUnitId + "---" + adError.toString());
                loadingState.setValue(false);
                // The view is destroyed once the load fails. Because the list from a failed load
                // is empty, the destroyed view is never handed to placeBanner.
                adView.destroy();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                // The comparison is by reference, so only the AdSize.LARGE_BANNER constant itself
                // gives DoubleBanner. Any other size, including an equal-sized AdSize built
                // separately, gives CellAd.
                String adType = (adSize == AdSize.LARGE_BANNER ? AdFormat.DoubleBanner : AdFormat.CellAd).name();
                // The two targeting values are read when the click happens, not when the ad
                // loaded. A null LiveData sends null for that value.
                HockeyAppLogManager.getInstance().trackGamO2o(mainTargetValue!=null?(String)mainTargetValue.getValue():null,keyTargetValue!=null?(String)keyTargetValue.getValue():null,adType);

                // The same three values go to the analytics tracker as well, so the two tracking
                // calls stay consistent.
                AnalyticsTracker.trackGamCellAdVideoAd(mainTargetValue!=null?(String)mainTargetValue.getValue():null,keyTargetValue!=null?(String)keyTargetValue.getValue():null,adType);
            }

            @Override
            public void onAdLoaded() {
                // Setting true here, with visibleState already false, makes filterLoadedViews
                // return a list containing this ad view.
                loadingState.setValue(true);
            }

        });

        // combinePair pairs the two states, and each pair is mapped through filterLoadedViews with
        // this adView captured.
        return LiveDataCombiner.combinePair(loadingState, visibleState, pair -> filterLoadedViews(adView, (Pair) pair));
    }


    /**
     * Returns the prefix that every id built from adUnitRoot starts with, such as ttpMtrMapBanner.
     */
    public static String getAdUnitPrefix() {
        return BannerAdManager.adUnitRoot + "-";
    }

    /**
     * Maps a screen to its banner id. Both search-result screens share ttpMapSearchResultBanner.
     * A null screen throws NullPointerException at the switch.
     */
    public static String getAdUnitId(AdScreen screen) {
        switch (screen) {
            case ExitInfoMap:
                return eiMapBanner;
            case ExitInfoDetails:
                return eiLandmarkDetailBanner;
            case TicketPurcharse:
                return btOthersBanner;
            case TouristInfoList:
                return tiListBanner;
            case TouristInfoTakingMTR:
                return tiTakingMtrBanner;
            case TouristInfoTickets:
                return tiTicketsBanner;
            case TouristAttractionsDetail:
                return tiAttractionDetailBanner;
            case TouristAboutHK:
                return tiAboutHkBanner;
            case HeavyRailSearchResult:
                return ttpMapSearchResultBanner;
            case LightRailSearchResult:
                return ttpMapSearchResultBanner;
        }
        return null;
    }




    /**
     * Builds a request from a list of maps, where each map goes from a targeting key to a list of
     * values. Example: [{"tier": ["gold"], "x": []}] adds tier=[gold], skips x because its list is
     * empty, and then adds the language key.
     */
    private AdManagerAdRequest buildAdRequest(List list) {
        AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
        // A null or empty list skips straight to the language key, so every request carries at
        // least that one key.
        if (list != null && list.size() > 0)
            for (Iterator iterator = list.iterator(); iterator.hasNext();) {
                // Each element is cast to Map, each key to String and each value to List. Any
                // other type throws ClassCastException and the request is not built.
                Map targeting = (Map) iterator.next();
                Iterator keyIterator = targeting.keySet().iterator();
                while (keyIterator.hasNext()) {
                    String key = (String) keyIterator.next();
                    // Keys whose value is null or an empty list are skipped, so no key is sent
                    // without values.
                    if (targeting.get(key) != null && ((List)targeting.get(key)).size() > 0)
                        builder.addCustomTargeting(key, (List)targeting.get(key));
                }
            }
        // The language is read when the request is built: en_hk if MtrUtils.isEnglish() is true,
        // otherwise zh_hk.
        builder.addCustomTargeting("language", MtrUtils.isEnglish() ? "en_hk" : "zh_hk");
        return builder.build();
    }



    /**
     * There are three outcomes. If either value in the pair is null, it returns null. If first is
     * true, it returns a list holding adView. If first is false, it returns an empty list.
     * Example: Pair(true, false) gives [adView], and Pair(false, false) gives [].
     */
    private static List filterLoadedViews(AdManagerAdView adView, Pair pair) {
        Object first = pair.first;
        if (first != null && pair.second != null) {
            ArrayList arrayList = new ArrayList();
            // Only pair.first is checked for true; second only has to be non-null.
            if ((Boolean)first)
                arrayList.add(adView);
            return arrayList;
        }
        return null;
    }




    /**
     * Clears the container, paints its background, starts the load, and places the banner once a
     * non-empty view list arrives.
     */
    private void loadIntoContainer(final ViewGroup container,
                                   String adId,
                                   final AdSize size,
                                   final LiveData mainTargetValue,
                                   final LiveData keyTargetValue,
                                   final OnBannerPlacedListener placedListener,
                                   int colorId) {
        // Views left from an earlier banner are removed before the new load starts, so a container
        // never shows two banners at once.
        container.removeAllViews();
        // colorId is a resource id passed to setBackgroundResource, not a color value.
        container.setBackgroundResource(colorId);
        // This line calls getValue on both LiveData arguments, so both must be non-null here, even
        // though onAdClicked tolerates null ones.
        Log.e("AdVideoOrOtherLog", "adId---" + adId + "-----mainSource----" + mainTargetValue.getValue() + "----secondSource-----" + keyTargetValue.getValue());
        final LiveData adLiveData = loadBannerAd(adId, size, mainTargetValue, keyTargetValue);
        // The observer is bound to the context's lifecycle, so it stops receiving updates when
        // that owner is destroyed. The cast fails if the context is not a LifecycleOwner.
        adLiveData.observe((LifecycleOwner) context, new Observer() {
            public void onAdsLoaded(List adViews) {
                if (adViews != null && !adViews.isEmpty()) {
                    // two views mean an expandable pair: index 1 is the main banner, index 0 the expanded one
                    int i = 1;
                    // The list from loadBannerAd holds one view, so i becomes 0, mainADM is that
                    // view and keyADM is null. placeBanner then adds the view directly.
                    if (adViews.size() != 2) i = 0;
                    AdManagerAdView mainADM = (AdManagerAdView) adViews.get(i);
                    AdManagerAdView keyADM = i != 0 ? (AdManagerAdView) adViews.get(0) : null;
                    placeBanner(container, mainADM, keyADM, placedListener);
                    // The observer removes itself after the first placement, so later emissions
                    // from the combined LiveData do not add the banner again.
                    adLiveData.removeObserver(this);
                    // Accessibility is set on the container only after a banner is placed. On a
                    // failed load this line never runs.
                    AccessibilityUtils.setAccessibility(container, true);
                }
            }

            @Override
            public void onChanged(Object value) {
                onAdsLoaded((List) value);
            }

        });

    }


    /**
     * Uses a white background and no placement listener.
     */
    public void showDefaultBanner(ViewGroup container, AdSize size, String adId, LiveData mainSource, LiveData secondSource) {
        showBanner(container, size, adId, mainSource, secondSource, null, R.color.white);
    }


    /**
     * Like showDefaultBanner, but with a caller-chosen background resource.
     */
    public void showBannerWithColor(ViewGroup container, AdSize size, String adId, LiveData mainSource, LiveData secondSource, int colorId) {
        showBanner(container, size, adId, mainSource, secondSource, null, colorId);
    }


    public void showBanner(ViewGroup container,
                           AdSize size,
                           String adId,
                           LiveData mainSource,
                           LiveData secondSource,
                           final OnBannerPlacedListener placedListener,
                           int colorId) {
        // A non-empty overrideAdUnitId wins over every id the caller passes in.
        if (!TextUtils.isEmpty(overrideAdUnitId))
            adId = overrideAdUnitId;
        loadIntoContainer(container, adId, size, mainSource, secondSource, placedListener, colorId);
    }

    /**
     * Attaches either an expandable pair or a single banner to the container, then tells the
     * listener which view it added.
     */
    private void placeBanner(ViewGroup container, AdManagerAdView mainAdView, AdManagerAdView expandedAdView, final OnBannerPlacedListener placedListener) {
        container.removeAllViews();
        // The container is made visible here, so a caller can keep it hidden until an ad is ready.
        // After a failed load it stays as the caller left it.
        container.setVisibility(View.VISIBLE);
        RelativeLayout mainContainer = new RelativeLayout(context);
        mainContainer.setLayoutParams(
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT));

        // Only this branch uses the RelativeLayout wrapper. It holds an LSExpandableBanner that
        // shows mainAdView together with expandedAdView.
        if (expandedAdView != null) {
            LSExpandableBanner expandableBanner = new LSExpandableBanner(container.getContext());
            expandableBanner.showAds(mainAdView, expandedAdView);
            mainContainer.addView(expandableBanner);
            container.addView(mainContainer);
            if (placedListener != null) {
                placedListener.onBannerPlaced(mainContainer, container);
                return;
            }
        } else {
            // A single banner is added directly to the container, without the wrapper.
            if (mainAdView != null) {
                container.addView(mainAdView);
            }
            if (placedListener != null) {
                // In this case the listener receives the ad view itself as container.
                placedListener.onBannerPlaced(mainAdView, container);
                return;
            }
        }


    }

    /**
     * Loads a full-screen ad for an id on the allowlist. The ad is shown from the load callback as
     * soon as the SDK delivers it.
     */
    public AdManagerInterstitialAd loadInterstitial(String adId) {
        // The override is applied before the allowlist check, so the override id must itself be on
        // the allowlist.
        String checkedAdId = TextUtils.isEmpty(overrideAdUnitId) ? adId : overrideAdUnitId;
        // An id missing from the allowlist returns null and sends no request at all.
        if (!allowedAdUnitIds.contains(checkedAdId))
            return null;

        // Hold a reference to the full screen ad.
        final AdManagerInterstitialAd[] adManagerInterstitialAd = new AdManagerInterstitialAd[1];

        // The shared request is used, so interstitials carry the same targeting and language as
        // banners.
        AdManagerInterstitialAd.load(context, checkedAdId, this.adRequest,
                new AdManagerInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AdManagerInterstitialAd it) {
                        adManagerInterstitialAd[0] = it;
                        it.show(
                                (Activity) context
                        );
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // A failed load leaves the holder at null.
                        adManagerInterstitialAd[0] = null;
                    }
                }
        );
        // Returns whatever the holder contains at the moment load returns. The callbacks write to
        // the holder whenever the SDK reports back.
        return adManagerInterstitialAd[0];
    }
}
