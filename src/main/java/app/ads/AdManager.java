/*
 * Loads Google Ad Manager banner and interstitial ads into the app's views and holds the ad unit
 * ids that screens ask for. A banner request runs showBannerAd → showBannerWithSource →
 * loadBannerAd, which creates an AdManagerAdView and exposes its load outcome as LiveData. An
 * observer then places the view, alone or inside an expandable wrapper, into the caller's
 * container. Every load from an instance reuses one AdManagerAdRequest, built at construction from
 * custom targeting tags plus the app language. Interstitials load only for ids in an allow-list,
 * and popup placements are sorted by priority before a presenter shows them. The context must be a
 * LifecycleOwner for banners and an Activity for interstitials.
 */
package app.ads;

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
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.adManagerV2.ui.LSExpandableBanner;
import com.fenbetec.mtrmobile.tools.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import popup.AdPopupPresenter;

import app.common.time.LiveDataCombiner;

import config.AppConfig;
import app.config.DataUpdateManager;

import callback.AdSelectionCallback;

import utilV2.AccessibilityUtils;
import utilV2.EventTracker;

/**
 * Each instance keeps its own context, allow-list and prebuilt request. The loadResult and
 * loadTrigger fields are overwritten by every banner load, so they only ever describe the most
 * recent one.
 */
public class AdManager {
    /**
     * Receives the view that was actually inserted: the RelativeLayout wrapper when there are two
     * banners, otherwise the banner itself, which can be null.
     */
    public interface AdViewCallback {
        void onAdViewReady(View adView, ViewGroup container);
    }

    /**
     * sortAndShowAds passes this through to AdPopupPresenter; showAds supplies the no-op
     * defaultCallback in its place.
     */
    public interface MessageCallback {
        void onMessage(String message);
    }

    /**
     * These are the placements getAdUnitIdFor resolves. This nested enum is a different type from
     * app.ads.AdPlacement, the priority-carrying type that sortAndShowAds and showAds take.
     */
    public enum AdPlacement {
        ExitInfoMap, ExitInfoDetails, TicketPurcharse, TouristInfoList,
        TouristInfoTakingMTR, TouristInfoTickets, TouristAttractionsDetail, TouristAboutHK,
        HeavyRailSearchResult, LightRailSearchResult
    }

    /**
     * Only the DoubleBanner and CellAd names are produced in this class, as the format tag written
     * by the banner click handler.
     */
    public enum AdFormat {
        DoubleBanner, ExpandableBanner, CellAd, VideoCellAd
    }

    /**
     * Sorts ascending by priority. Integer.compare avoids the overflow that subtracting two ints
     * could hit. Priorities 3, 1, 2 end up as 1, 2, 3.
     */
    private static int compareByPriority(app.ads.AdPlacement a, app.ads.AdPlacement b) {
        return Integer.compare(a.priority, b.priority);
    }

    // Returns null until both the load result and the trigger have a value
    private static List filterLoadedViews(AdManagerAdView adView, Pair pair) {
        // loadBannerAd sets the trigger to false at once, so in practice this waits only for the
        // ad load outcome to arrive.
        if (pair.first == null || pair.second == null) {
            return null;
        }
        List<AdManagerAdView> views = new ArrayList<>();
        // pair.first is the load outcome. true gives a one-element list and false gives an empty
        // list, which the observer in showBannerWithSource ignores.
        if ((Boolean) pair.first) {
            views.add(adView);
        }
        return views;
    }
    public static String homeTag = "Home";
    /**
     * This field must stay above every unit id that uses it. Static initializers run in textual
     * order, and a forward reference from those initializers would not compile.
     */
    private static String adUnitPrefix = AppConfig.adSlotPath + AppConfig.environmentCode;

    //map
    public static String ntMtrMapAdUnit = adUnitPrefix+"-NT-MTR-Map-BA-001";
    /**
     * Each unit id is the prefix followed by a fixed suffix, computed once when the class loads.
     * With a prefix P, this one is P followed by -NT-LR-Map-BA-001. The fields are public and not
     * final, so any code can still reassign them.
     */
    public static String ntLrMapAdUnit = adUnitPrefix+"-NT-LR-Map-BA-001";

    // station list
    public static String ntMtrStationListBaAdUnit = adUnitPrefix+"-NT-MTR-StationList-BA-001";
    public static String ntMtrStationListCaAdUnit = adUnitPrefix+"-NT-MTR-StationList-CA-001";
    public static String ntMtrStationListVcaAdUnit = adUnitPrefix+"-NT-MTR-StationList-VCA-001";
    public static String ntLrStationListBaAdUnit = adUnitPrefix+"-NT-LR-StationList-BA-001";
    public static String ntLrStationListCaAdUnit = adUnitPrefix+"-NT-LR-StationList-CA-001";
    public static String ntLrStationListVcaAdUnit = adUnitPrefix+"-NT-LR-StationList-VCA-001";

    public static String ntMtrSearchResultBaAdUnit = adUnitPrefix+"-NT-MTR-SearchResult-BA-001";
    public static String ntMtrSearchResultCaAdUnit = adUnitPrefix+"-NT-MTR-SearchResult-CA-001";
    public static String ntMtrSearchResultVcaAdUnit = adUnitPrefix+"-NT-MTR-SearchResult-VCA-001";
    public static String ntLrSearchResultBaAdUnit = adUnitPrefix+"-NT-LR-SearchResult-BA-001";
    public static String ntLrSearchResultCaAdUnit = adUnitPrefix+"-NT-LR-SearchResult-CA-001";
    public static String ntLrSearchResultVcaAdUnit = adUnitPrefix+"-NT-LR-SearchResult-VCA-001";

    public static String aflListAdUnit = adUnitPrefix+"-AFL-List-00-BA-001";
    // NF List
    public static String nfListDetailAdUnit = adUnitPrefix+"-NF-List-Detail-BA-001";
    public static String lpListAdUnit = adUnitPrefix+"-LP-List-00-BA-001";

    public static String ttpMtrAddRouteBaAdUnit = adUnitPrefix+"-TTP-MTR-AddSuggestedRoute-BA-001";
    public static String ttpMtrAddRouteCaAdUnit = adUnitPrefix+"-TTP-MTR-AddSuggestedRoute-CA-001";
    public static String ttpMtrAddRouteVcaAdUnit = adUnitPrefix+"-TTP-MTR-AddSuggestedRoute-VCA-001";

    public static String ttpBannerMapAdUnit = adUnitPrefix+"-MTRMB-TTP-BA-320x100-Map-001";

    public static String ttpMtrFastExitBaAdUnit = adUnitPrefix+"-TTP-MTR-FastExit-BA-001";
    public static String ttpMtrFastExitDetailBaAdUnit = adUnitPrefix+"-TTP-MTR-FastExitDetail-BA-001";
    public static String ttpMtrFareBaAdUnit = adUnitPrefix+"-TTP-MTR-Fare-BA-001";
    public static String ttpMtrFareVcaAdUnit = adUnitPrefix+"-TTP-MTR-Fare-VCA-001";
    public static String ttpMtrFareCaAdUnit = adUnitPrefix+"-TTP-MTR-Fare-CA-001";

    public static String whatsappStickersBaAdUnit = adUnitPrefix+"-Set-WhatsappStickers-00-BA-001";
    public static String whatsappStickersVcaAdUnit = adUnitPrefix+"-Set-WhatsappStickers-00-VCA-001";
    public static String whatsappStickersCaAdUnit = adUnitPrefix+"-Set-WhatsappStickers-00-CA-001";

    public static String setListBaAdUnit = adUnitPrefix+"-Set-List-00-BA-001";
    public static String imListBaAdUnit = adUnitPrefix+"-IM-List-00-BA-001";
    public static String imListCaAdUnit = adUnitPrefix+"-IM-List-00-CA-001";
    public static String imListVcaAdUnit = adUnitPrefix+"-IM-List-00-VCA-001";
    /**
     * This holds the same string as imListBaAdUnit, so either name requests the same slot.
     */
    public static String imListBaCopyAdUnit = adUnitPrefix+"-IM-List-00-BA-001";

    public static String imDetailCaAdUnit = adUnitPrefix+"-IM-Detail-00-CA-001";
    public static String imDetailVcaAdUnit = adUnitPrefix+"-IM-Detail-00-VCA-001";
    public static String mpbListBaAdUnit = adUnitPrefix+"-MPB-List-00-BA-001";

    public static String eiMapBaAdUnit = adUnitPrefix+"-EI-Map-00-BA-001";

    /**
     * This holds the same string as eiMapBaAdUnit.
     */
    public static String eiMapBaCopyAdUnit = adUnitPrefix+"-EI-Map-00-BA-001";

    public static String eiSearchLandmarkBaAdUnit = adUnitPrefix+"-EI-SearchbyLandmark-00-BA-001";
    public static String eiLandmarkDetailBaAdUnit = adUnitPrefix+"-EI-Lan-LandmarkDetail-BA-001";
    public static String eiSearchLandmarkCaAdUnit = adUnitPrefix+"-EI-SearchbyLandmark-00-CA-001";
    public static String eiSearchLandmarkVcaAdUnit = adUnitPrefix+"-EI-SearchbyLandmark-00-VCA-001";


    public static String eiStationListBaAdUnit = adUnitPrefix+"-EI-StationList-00-BA-001";

    public static String mtrmbSmLrShopDetailsAdUnit  = adUnitPrefix+"-MTRMB-SM-LR-300x250-SshopDetails-001";
    
    // BUS
    public static String mtrmbBiBusRouteNoAdUnit  = adUnitPrefix+"-MTRMB-BI-BA-320x100-BusRouteNo-001";
    public static String mtrmbBiPoBusRouteNoAdUnit  = adUnitPrefix+"-MTRMB-BI-PO-001-BusRouteNo-001";
    public static String mtrmbBiBusStopAdUnit  = adUnitPrefix+"-MTRMB-BI-BA-320x100-BusStop-001";
    public static String mtrmbBiBusRouteDetailsAdUnit  = adUnitPrefix+"-MTRMB-BI-BA-320x100-BusRouteDetails-001";
    public static String mtrmbBiPoBusRouteDetailsAdUnit  = adUnitPrefix+"-MTRMB-BI-PO-002-BusRouteDetails-001";
    /**
     * This holds the same string as mtrmbBiBusRouteNoAdUnit.
     */
    public static String mtrmbBiBusRouteNoCopyAdUnit  = adUnitPrefix+"-MTRMB-BI-BA-320x100-BusRouteNo-001";
    
    public static String nbAllBusRouteNoBaAdUnit  = adUnitPrefix+"-NB-All-BusRouteNo-BA-001";
    public static String nbMbBusRouteNoBaAdUnit = adUnitPrefix+"-NB-MB-BusRouteNo-BA-001";
    public static String nbBusBusRouteNoBaAdUnit = adUnitPrefix+"-NB-Bus-BusRouteNo-BA-001";
    public static String nbGmbBusRouteNoBaAdUnit = adUnitPrefix+"-NB-GMB-BusRouteNo-BA-001";

    public static String nbRouteInfoBaAdUnit = adUnitPrefix+"-NB-RouteInfo-00-BA-001";

    public static String mtrmbNbBusRouteDetailsAdUnit  = adUnitPrefix+"-MTRMB-NB-BA-320x100-BusRouteDetails-001";
    
    // AEL
    public static String mtrmbAeAelAdUnit = adUnitPrefix+"-MTRMB-AE-BA-320x100-AEL-001";

    
    public static String aelPlaceholderAdUnit = "";

    public static String aelTaxiInterchangeAdUnit = adUnitPrefix+"-AEL-TaxiInterchange-00-BA-001";
    
    public static String blankAdUnit = "";
    
    public static String mtrmbAeAelBusAdUnit = adUnitPrefix+"-MTRMB-AE-BA-320x100-AELBus-001";

    
    public static String mtrmbAeTicketFaresAdUnit = adUnitPrefix+"-MTRMB-AE-BA-320x100-TicketFares-001";
    
    public static String mtrmbAeOtherAdUnit = adUnitPrefix+"-MTRMB-AE-BA-320x100-Other-001";

    public static String emptyAdUnitOne = "";
    public static String emptyAdUnitTwo = "";


    public static String tpListBaAdUnit = adUnitPrefix+"-TP-List-00-BA-001";

    public static String tpListVcaAdUnit = adUnitPrefix+"-TP-List-00-VCA-001";

    public static String tpListCaAdUnit = adUnitPrefix+"-TP-List-00-CA-001";
    
    public static String mtrmbTpListAdUnit = adUnitPrefix+"-MTRMB-TP-BA-320x100-List-001";
    
    public static String tpAelTicketBaAdUnit = adUnitPrefix+"-TP-AELTicket-00-BA-001";

    
    public static String tpAelTicketCaAdUnit = adUnitPrefix+"-TP-AELTicket-00-CA-001";

    public static String tpAelTicketVcaAdUnit = adUnitPrefix+"-TP-AELTicket-00-VCA-001";

    public static String tpTouristTicketBaAdUnit = adUnitPrefix+"-TP-TouristTicket-00-BA-001";

    public static String tpTouristTicketCaAdUnit = adUnitPrefix+"-TP-TouristTicket-00-CA-001";

    public static String tpTouristTicketVcaAdUnit = adUnitPrefix+"-TP-TouristTicket-00-VCA-001";

    public static String tpGarreVioBaAdUnit = adUnitPrefix+"-TP-GarreVio-00-BA-001";

    public static String bmTransportBaAdUnit = adUnitPrefix+"-BM-Transport-00-BA-001";
    public static String bmTransportCaAdUnit = adUnitPrefix+"-BM-Transport-00-CA-001";
    public static String bmTransportVcaAdUnit = adUnitPrefix+"-BM-Transport-00-VCA-001";


    public static String bmPromotionsBaAdUnit = adUnitPrefix+"-BM-Promotions-00-BA-001";
    public static String bmPromotionsCaAdUnit = adUnitPrefix+"-BM-Promotions-00-CA-001";
    public static String bmPromotionsVcaAdUnit = adUnitPrefix+"-BM-Promotions-00-VCA-001";


    public static String bmMerchantOffersBaAdUnit = adUnitPrefix+"-BM-MerchantOffers-00-BA-001";

    public static String bmMerchantOffersCaAdUnit = adUnitPrefix+"-BM-MerchantOffers-00-CA-001";
    public static String bmMerchantOffersVcaAdUnit = adUnitPrefix+"-BM-MerchantOffers-00-VCA-001";

    public static String bmLatestNewsBaAdUnit = adUnitPrefix+"-BM-LatestNews-00-BA-001";

    public static String lyEarnRideBaAdUnit = adUnitPrefix+"-LY-Earn-Ride-BA-001";

    public static String lyEarnSpendingBaAdUnit = adUnitPrefix+"-LY-Earn-Spending-BA-001";

    public static String lyEarnRedeemProgBaAdUnit = adUnitPrefix+"-LY-Earn-RedeemProg-BA-001";

    public static String lyGiftRedeemBaAdUnit = adUnitPrefix+"-LY-GiftRedeem-00-BA-001";
    public static String lyGiftRedeemDetailBaAdUnit = adUnitPrefix+"-LY-GiftRedeem-Detail-BA-001";

    public static String lyRewardActiveBaAdUnit = adUnitPrefix+"-LY-Reward-Active-BA-001";

    public static String lyRewardActiveCaAdUnit = adUnitPrefix+"-LY-Reward-Active-CA-001";
    public static String lyRewardActiveVcaAdUnit = adUnitPrefix+"-LY-Reward-Active-VCA-001";

    public static String lyRewardUsedBaAdUnit = adUnitPrefix+"-LY-Reward-Used-BA-001";
    public static String lyRewardUsedCaAdUnit = adUnitPrefix+"-LY-Reward-Used-CA-001";
    public static String lyRewardUsedVcaAdUnit = adUnitPrefix+"-LY-Reward-Used-VCA-001";

    public static String lyRewardExpiredBaAdUnit = adUnitPrefix+"-LY-Reward-Expired-BA-001";
    public static String lyRewardExpiredCaAdUnit = adUnitPrefix+"-LY-Reward-Expired-CA-001";
    public static String lyRewardExpiredVcaAdUnit = adUnitPrefix+"-LY-Reward-Expired-VCA-001";

    /**
     * This holds the same string as aelTaxiInterchangeAdUnit.
     */
    public static String aelTaxiInterchangeBaAdUnit = adUnitPrefix+"-AEL-TaxiInterchange-00-BA-001";

    public static String mtrmbBtOthersAdUnit  = adUnitPrefix+"-MTRMB-BT-EB-320x100-others-001";

    public static String btListCaAdUnit = adUnitPrefix+"-BT-List-00-CA-001";
    public static String btListBaAdUnit = adUnitPrefix+"-BT-List-00-BA-001";
    public static String btListVcaAdUnit = adUnitPrefix+"-BT-List-00-VCA-001";

    
    // Tourist pass
    public static String tpTtTouristDayPassAdUnit = adUnitPrefix+"-TP-TT-TouristDayPass-BA-001";

    public static String sfMapBaAdUnit = adUnitPrefix+"-SF-Map-00-BA-001";
    public static String sfStationListBaAdUnit = adUnitPrefix+"-SF-StationList-00-BA-001";
    public static String sfFacilitiesAvailableBaAdUnit = adUnitPrefix+"-SF-FacilitiesAvailable-00-BA-001";
    public static String sfFacilityTypeBaAdUnit = adUnitPrefix+"-SF-FacilityType-00-BA-001";
    public static String sfFacilityTypeCaAdUnit = adUnitPrefix+"-SF-FacilityType-00-CA-001";
    public static String sfFtStationListBaAdUnit = adUnitPrefix+"-SF-FT-StationList-BA-001";
    public static String sfFtStationListCaAdUnit = adUnitPrefix+"-SF-FT-StationList-CA-001";
    public static String sfFacilitiesAvailableCaAdUnit = adUnitPrefix+"-SF-FacilitiesAvailable-00-CA-001";
    public static String sfFacilitiesAvailableVcaAdUnit = adUnitPrefix+"-SF-FacilitiesAvailable-00-VCA-001";
    public static String sfFtStationListVcaAdUnit = adUnitPrefix+"-SF-FT-StationList-VCA-001";
    public static String sfFacilityTypeVcaAdUnit = adUnitPrefix+"-SF-FacilityType-00-VCA-001";

    /**
     * The six Copy fields below repeat the strings of the matching sfFacilityType and
     * sfFacilitiesAvailable fields above.
     */
    public static String sfFacilityTypeCaCopyAdUnit = adUnitPrefix+"-SF-FacilityType-00-CA-001";
    public static String sfFacilityTypeBaCopyAdUnit = adUnitPrefix+"-SF-FacilityType-00-BA-001";
    public static String sfFacilityTypeVcaCopyAdUnit = adUnitPrefix+"-SF-FacilityType-00-VCA-001";
    public static String sfFacilitiesAvailableCaCopyAdUnit = adUnitPrefix+"-SF-FacilitiesAvailable-00-CA-001";
    public static String sfFacilitiesAvailableBaCopyAdUnit = adUnitPrefix+"-SF-FacilitiesAvailable-00-BA-001";
    public static String sfFacilitiesAvailableVcaCopyAdUnit = adUnitPrefix+"-SF-FacilitiesAvailable-00-VCA-001";
    
    //BF
    public static String bfMapBaAdUnit = adUnitPrefix+"-BF-Map-00-BA-001";
    public static String bfStationListBaAdUnit = adUnitPrefix+"-BF-StationList-00-BA-001";
    public static String bfSelectedStationBaAdUnit = adUnitPrefix+"-BF-SelectedStation-00-BA-001";
    public static String bfFacilityTypeBaAdUnit = adUnitPrefix+"-BF-FacilityType-00-BA-001";

    // TI
    public static String tiListBaAdUnit = adUnitPrefix+"-TI-List-00-BA-001";
    public static String tiTakingMtrBaAdUnit = adUnitPrefix+"-TI-TakingMTR-00-BA-001";
    public static String tiTicketsBaAdUnit = adUnitPrefix+"-TI-Tickets-00-BA-001";
    public static String tiAttractionsBaAdUnit = adUnitPrefix+"-TI-Attractions-00-BA-001";
    public static String tiAttractionDetailBaAdUnit = adUnitPrefix+"-TI-Att-AttractionDetail-BA-001";
    public static String tiAboutHkBaAdUnit = adUnitPrefix+"-TI-AboutHK-00-BA-001";

    public static String pcListBaAdUnit = adUnitPrefix+"-PC-List-00-BA-001";

    public static String pcListCaAdUnit = adUnitPrefix+"-PC-List-00-CA-001";
    public static String pcListVcaAdUnit = adUnitPrefix+"-PC-List-00-VCA-001";

    public static String ttpMapAddRouteBaAdUnit = adUnitPrefix+"-TTP-Map-AddSuggestedRoute-BA-001";
    public static String ttpMapAddRouteCaAdUnit = adUnitPrefix+"-TTP-Map-AddSuggestedRoute-CA-001";
    public static String ttpMapAddRouteVcaAdUnit = adUnitPrefix+"-TTP-Map-AddSuggestedRoute-VCA-001";
    public static String ttpMapStationListAdUnit = adUnitPrefix+"-TTP-Map-StationList-BA-001";
    public static String ttpMtrStationListAdUnit = adUnitPrefix+"-TTP-MTR-StationList-BA-001";
    public static String ttpLrStationListAdUnit = adUnitPrefix+"-TTP-LR-StationList-BA-001";

    public static String ttpMtrMapAdUnit = adUnitPrefix+"-TTP-MTR-Map-BA-001";
    public static String ttpLrMapAdUnit = adUnitPrefix+"-TTP-LR-Map-BA-001";
    public static String ttpMapMapAdUnit = adUnitPrefix+"-TTP-Map-Map-BA-001";

    public static String ttpLrAddRouteBaAdUnit = adUnitPrefix+"-TTP-LR-AddSuggestedRoute-BA-001";
    public static String ttpLrAddRouteCaAdUnit = adUnitPrefix+"-TTP-LR-AddSuggestedRoute-CA-001";
    public static String ttpLrAddRouteVcaAdUnit = adUnitPrefix+"-TTP-LR-AddSuggestedRoute-VCA-001";
    public static String ttpLrSuggestedRouteBaAdUnit = adUnitPrefix+"-TTP-LR-SuggestedRoute-BA-001";
    public static String ttpLrSuggestedRouteCaAdUnit = adUnitPrefix+"-TTP-LR-SuggestedRoute-CA-001";
    public static String ttpLrSuggestedRouteVcaAdUnit = adUnitPrefix+"-TTP-LR-SuggestedRoute-VCA-001";

    public static String ttpMapSuggestedRouteBaAdUnit = adUnitPrefix+"-TTP-Map-SuggestedRoute-BA-001";
    public static String ttpMapSuggestedRouteCaAdUnit = adUnitPrefix+"-TTP-Map-SuggestedRoute-CA-001";
    public static String ttpMapSuggestedRouteVcaAdUnit = adUnitPrefix+"-TTP-Map-SuggestedRoute-VCA-001";

    public static String inviteFriendsAdUnit = adUnitPrefix+"-Set-InviteFriends-00-BA-001";

    public static String mtrmbTtpPoMapAdUnit = adUnitPrefix+"-MTRMB-TTP-PO-Map-001";
    public static String mtrmbTtpBannerListAdUnit = adUnitPrefix+"-MTRMB-TTP-BA-320x100-list-001";
    public static String mtrmbTtpBannerResultAdUnit = adUnitPrefix+"-MTRMB-TTP-BA-320x100-result-001";
    public static String mtrmbTtpPoResultAdUnit = adUnitPrefix+"-MTRMB-TTP-PO-result-001";
    public static String mtrmbTtpLrResultAdUnit = adUnitPrefix+"-MTRMB-TTP-LR-300x250-result-001";


    // TTP

    public static String mtrmbTtpBannerResult2AdUnit = adUnitPrefix+"-MTRMB-TTP-BA-320x100-result-002";
    public static String mtrmbTtpPoResult2AdUnit = adUnitPrefix+"-MTRMB-TTP-PO-result-002";
    /**
     * The 002 and 003 result slots differ from the 001 group only in their trailing number.
     */
    public static String mtrmbTtpLrResult2AdUnit = adUnitPrefix+"-MTRMB-TTP-LR-300x250-result-002";
    
    
    public static String mtrmbTtpBannerResult3AdUnit = adUnitPrefix+"-MTRMB-TTP-BA-320x100-result-003";
    public static String mtrmbTtpPoResult3AdUnit = adUnitPrefix+"-MTRMB-TTP-PO-result-003";
    public static String mtrmbTtpLrResult3AdUnit = adUnitPrefix+"-MTRMB-TTP-LR-300x250-result-003";

    // AR
    public static String arAddSuggestedRouteBaAdUnit = adUnitPrefix + "-AR-AddSuggestedRoute-00-BA-001";
    public static String arAddSuggestedRouteCaAdUnit = adUnitPrefix + "-AR-AddSuggestedRoute-00-CA-001";
    public static String arAddSuggestedRouteVcaAdUnit = adUnitPrefix + "-AR-AddSuggestedRoute-00-VCA-001";
    
    public static String ttpMtrStationInfoCaAdUnit = adUnitPrefix + "-TTP-MTR-StationInfo-CA-001";
    public static String ttpMtrStationInfoVcaAdUnit = adUnitPrefix + "-TTP-MTR-StationInfo-VCA-001";
    public static String ttpLrStationInfoCaAdUnit = adUnitPrefix + "-TTP-LR-StationInfo-CA-001";
    public static String ttpLrStationInfoVcaAdUnit = adUnitPrefix + "-TTP-LR-StationInfo-VCA-001";
    
    
    public static String mtrmbEiPoSystemMapAdUnit = adUnitPrefix + "-MTRMB-EI-PO-SystemMap-001";

    public static String arMapAdUnit = adUnitPrefix + "-AR-Map-00-BA-001";
    public static String arStationListAdUnit = adUnitPrefix + "-AR-StationList-00-BA-001";

    public static String tpCsBaAdUnit = adUnitPrefix + "-TP-CS-00-BA-001";
    public static String tpSjqrBaAdUnit = adUnitPrefix + "-TP-SJQR-00-BA-001";


    
    public static String mtrmbEiPoListLandmarkAdUnit = adUnitPrefix + "-MTRMB-EI-PO-ListLandmark-001";
    public static String mtrmbEiMapLandmarkAdUnit = adUnitPrefix + "-MTRMB-EI-BA-320x100-MapLandmark-003";
    public static String mtrmbEiMapLandmarksAdUnit = adUnitPrefix + "-MTRMB-EI-EB-320x100-MapLandmarks-001";
    public static String mtrmbEiContentAdUnit = adUnitPrefix + "-MTRMB-EI-EB-320x100-content-002";

    public static String mtrmbArVcaSearchResultAdUnit = adUnitPrefix + "-MTRMB-AR-VCA-300x250-SearchResult-001";

    public static String mtrmbMppVcaSearchResultAdUnit = adUnitPrefix + "-MTRMB-MPP-VCA-300x250-SearchResult-001";

    public static String ttpMtrSuggestedRouteBaAdUnit = adUnitPrefix + "-TTP-MTR-SuggestedRoute-BA-001";
    public static String ttpMtrSuggestedRouteCaAdUnit = adUnitPrefix + "-TTP-MTR-SuggestedRoute-CA-001";
    public static String ttpMtrSuggestedRouteVcaAdUnit = adUnitPrefix + "-TTP-MTR-SuggestedRoute-VCA-001";
    public static String ttpMtrRouteDetailBaAdUnit = adUnitPrefix + "-TTP-MTR-RouteDetail-BA-001";
    public static String ttpMtrRouteDetailCaAdUnit = adUnitPrefix + "-TTP-MTR-RouteDetail-CA-001";
    public static String ttpMtrRouteDetailVcaAdUnit = adUnitPrefix + "-TTP-MTR-RouteDetail-VCA-001";
    public static String ttpMtrBfBaAdUnit = adUnitPrefix+"-TTP-MTR-BF-BA-001";

    public static String ttpObmeRoDetailBaAdUnit = adUnitPrefix + "-TTP-LR-RouteDetail-BA-001";
    public static String ttpObmeRoDetailCaAdUnit = adUnitPrefix + "-TTP-LR-RouteDetail-CA-001";
    public static String ttpObmeRoDetailVcaAdUnit = adUnitPrefix + "-TTP-LR-RouteDetail-VCA-001";
    public static String ttpMapRouteDetailBaAdUnit = adUnitPrefix + "-TTP-Map-RouteDetail-BA-001";
    public static String ttpMapRouteDetailCaAdUnit = adUnitPrefix + "-TTP-Map-RouteDetail-CA-001";
    public static String ttpMapRouteDetailVcaAdUnit = adUnitPrefix + "-TTP-Map-RouteDetail-VCA-001";
    public static String ttpLrBfBaAdUnit = adUnitPrefix+"-TTP-LR-BF-BA-001";

    public static String mtrmbTtpAdditionalSuggestedRouteAdUnit = adUnitPrefix + "-MTRMB-TTP-VCA-300x250-AdditionalSuggestedRoute-001";

    public static String mtrmbLrpSearchResultAdUnit = adUnitPrefix + "-MTRMB-LRP-VCA-300x250-SearchResult-001";
    
    
    public static String arSuggestedRouteCaAdUnit = adUnitPrefix+"-AR-SuggestedRoute-00-CA-001";
    /**
     * The three Alt fields in this group repeat the strings of the arAddSuggestedRoute fields
     * declared earlier.
     */
    public static String arAddSuggestedRouteCaAltAdUnit = adUnitPrefix+"-AR-AddSuggestedRoute-00-CA-001";
    public static String arRouteDetailCaAdUnit = adUnitPrefix+"-AR-RouteDetail-00-CA-001";
    public static String arSuggestedRouteBaAdUnit = adUnitPrefix+"-AR-SuggestedRoute-00-BA-001";
    public static String arAddSuggestedRouteBaAltAdUnit = adUnitPrefix+"-AR-AddSuggestedRoute-00-BA-001";
    public static String arRouteDetailBaAdUnit = adUnitPrefix+"-AR-RouteDetail-00-BA-001";
    public static String arSuggestedRouteVcaAdUnit = adUnitPrefix+"-AR-SuggestedRoute-00-VCA-001";
    public static String arAddSuggestedRouteVcaAltAdUnit = adUnitPrefix+"-AR-AddSuggestedRoute-00-VCA-001";
    public static String arRouteDetailVcaAdUnit = adUnitPrefix+"-AR-RouteDetail-00-VCA-001";

    /**
     * This context is used to build ad views. It is also cast where it is used: to LifecycleOwner
     * for banner observers and to Activity for showing interstitials.
     */
    private Context context;

    /**
     * An interstitial id must appear in this list to be loaded. The constructor replaces the
     * initial empty list with DataUpdateManager's white list.
     */
    private ArrayList<String> allowedKeys = new ArrayList<>();

    /**
     * Replaced on every loadBannerAd call. Each call's listener keeps its own reference, so a
     * later call cannot redirect an earlier load's result.
     */
    private MutableLiveData<Boolean> loadResult = new MutableLiveData<>();
    private MutableLiveData<Boolean> loadTrigger = new MutableLiveData<>();

    /**
     * Built once in the constructor and reused for every banner and interstitial load from this
     * instance, so targeting changes made after construction are not picked up.
     */
    private AdManagerAdRequest adRequest;

    /**
     * While this is empty, callers' ids are used. A non-empty value replaces the id for every
     * banner and interstitial load from this instance.
     */
    private String overrideAdUnitId = "";

    private HashMap<Context, HashMap<AdFormat, AdManagerAdView>> viewCache = new HashMap<>();

    private HashMap<Object, Boolean> loadedFlags = new HashMap<>();

    /**
     * showAds uses this no-op handler, so any message the presenter reports on that path is
     * dropped.
     */
    private MessageCallback defaultCallback = new MessageCallback() {
        @Override
        public void onMessage(String message) {

        }
    };





    private void addBannerViews(ViewGroup container, final AdManagerAdView firstView, AdManagerAdView secondView, AdViewCallback callback) {
        // Removes whatever the container held, including an earlier banner. It also makes the
        // container visible even when firstView is null.
        container.removeAllViews();
        container.setVisibility(View.VISIBLE);
        // The wrapper is attached only in the two-view case; a single banner goes straight into
        // the container.
        RelativeLayout view = new RelativeLayout(context);
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        if (secondView != null) {
            // With two views, LSExpandableBanner receives both, and the callback gets the wrapper
            // rather than either banner.
            LSExpandableBanner expView = new LSExpandableBanner(container.getContext());
            expView.showAds(firstView, secondView);
            view.addView(expView);
            container.addView(view);
            if (callback != null) {
                callback.onAdViewReady(view, container);
            }
        } else {
            if (firstView != null) {
                container.addView(firstView);
            }
            // The callback still runs when firstView is null; it then receives null and an empty
            // container.
            if (callback != null) {
                callback.onAdViewReady(firstView, container);
            }
        }

    }





    /**
     * Each call replaces the loadResult and loadTrigger fields with new LiveData, and the listener
     * below writes to the loadResult created by its own call.
     */
    private LiveData<List<AdManagerAdView>> loadBannerAd(String adUnitId, AdSize adSize, LiveData<String> tagSource, LiveData<String> tagSource2) {
        // Fresh LiveData on each call lets one instance run overlapping loads without their
        // outcomes mixing.
        loadResult = new MutableLiveData<>();
        loadTrigger = new MutableLiveData<>();
        // Giving the trigger a value at once lets the combined LiveData emit as soon as the load
        // outcome arrives.
        loadTrigger.setValue(false);
        // Captured in a local variable so the listener writes to this call's LiveData even after a
        // later call replaces the field.
        final MutableLiveData<Boolean> result = loadResult;
        AdManagerAdView firstView = new AdManagerAdView(context);
        firstView.setAdUnitId(adUnitId);
        firstView.setAdSizes(adSize);
        firstView.loadAd(adRequest);
        firstView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.e("bannerLoadFail", adUnitId + "---" + loadAdError.toString());
                // Failure publishes false, which maps to an empty list, and the view is destroyed.
                // The container keeps its background but gets no ad.
                result.setValue(false);
                firstView.destroy();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                // Tags are read at click time, so they reflect each source's current value, and
                // are null when a source was not given.
                String mainTag = tagSource != null ? tagSource.getValue() : null;
                String subTag = tagSource2 != null ? tagSource2.getValue() : null;
                // AdSize is compared by reference here. Only the AdSize.LARGE_BANNER constant maps
                // to DoubleBanner; any other size, such as MEDIUM_RECTANGLE, is logged as CellAd.
                String adSizeTag = adSize == AdSize.LARGE_BANNER ? AdFormat.DoubleBanner.name() : AdFormat.CellAd.name();
                // The same three tags are sent to both loggers, so their click records line up.
                HockeyAppLogManager.getInstance().logGamAd(mainTag, subTag, adSizeTag);
                EventTracker.logGamCellVideoAd(mainTag, subTag, adSizeTag);
            }

            @Override
            public void onAdLoaded() {
                // Success publishes true. Because the trigger is already false, filterLoadedViews
                // returns a list holding just this view.
                result.setValue(true);
            }
        });

        // Trace: the trigger is false from the start, so before the load finishes the pair is
        // (null, false), which maps to null. When onAdLoaded runs, (true, false) maps to
        // [firstView]. When the load fails, (false, false) maps to [].
        return LiveDataCombiner.combine2(loadResult, loadTrigger, pair -> filterLoadedViews(firstView, pair));
    }

    public AdManager(Context context) {
        this.context = context;
        // Applies a default-built RequestConfiguration process-wide each time an instance is
        // created.
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().build());
        // Targeting tags are read only here, once per instance.
        adRequest = buildAdRequest(AdLoaderHelper.getTagList());
        allowedKeys = DataUpdateManager.getInstance().getWhiteListUrls();
    }

    private AdManagerAdRequest buildAdRequest(List<Map<String, List<String>>> tags) {
        AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
        // A null or empty tag list leaves only the language targeting on the request.
        if (tags != null && tags.size() > 0) {
            for (Map<String, List<String>> item : tags) {
                for (String key : item.keySet()) {
                    // Keys whose value list is null or empty are skipped. For example, [{line: [A,
                    // B], x: []}] adds line=[A, B] and drops x.
                    if (item.get(key) != null && (item.get(key).size() > 0)) {
                        builder.addCustomTargeting(key, item.get(key));
                    }
                }
            }

        }
        // Language is added after all tags: en_hk when the app is in English, zh_hk otherwise.
        String lang = AppUtils.isEnglish() ? "en_hk" : "zh_hk";
        builder.addCustomTargeting("language", lang);
        return builder.build();
    }

    private void showBannerWithSource(ViewGroup container, String adUnitId, AdSize adSize, LiveData<String> tagSource,
                                      LiveData<String> tagSource2, AdViewCallback callback, int backgroundRes) {
        // Clearing first means the container shows only its background until the new banner
        // arrives.
        container.removeAllViews();
        // backgroundRes is a resource id passed to setBackgroundResource, so callers pass values
        // such as R.color.white, not a colour int.
        container.setBackgroundResource(backgroundRes);
        // This line dereferences both tag sources, so this path needs non-null sources even though
        // the click handler tolerates null.
        Log.e("AdVideoOrOtherLog", "adId---" + adUnitId + "-----mainSource----" + tagSource.getValue() + "----secondSource-----" + tagSource2.getValue());
        LiveData<List<AdManagerAdView>> adViews = loadBannerAd(adUnitId, adSize, tagSource, tagSource2);
        // context must be a LifecycleOwner. LiveData also drops this observer when that owner is
        // destroyed.
        adViews.observe((LifecycleOwner) context, new Observer<List<AdManagerAdView>>() {
            @Override
            public void onChanged(List<AdManagerAdView> adManagerAdViews) {
                // A null list (load pending) or an empty list (load failed) is ignored, and the
                // observer stays registered.
                if (adManagerAdViews != null && adManagerAdViews.size() > 0) {
                    int secondIndex = 0;
                    // With two entries, the second is shown as the main banner and the first
                    // becomes the expandable second view. A one-entry list keeps index 0 and has
                    // no second view.
                    if (adManagerAdViews.size() == 2) {
                        secondIndex = 1;
                    }
                    AdManagerAdView firstView = adManagerAdViews.get(secondIndex);
                    AdManagerAdView secondView = null;
                    if (secondIndex != 0) {
                        secondView = adManagerAdViews.get(0);
                    }
                    addBannerViews(container, firstView, secondView, callback);
                    // The observer is removed after the first non-empty list, so the banner is
                    // inserted only once per call.
                    adViews.removeObserver(this);
                    AccessibilityUtils.setAdVisible(container,true);
                }
            }
        });

    }

    public void sortAndShowAds(List<app.ads.AdPlacement> placements, AdSelectionCallback adCallback, MessageCallback messageCallback) {
        // An empty list returns early, so no presenter is created for it.
        if (placements.size() == 0) {
            return;
        }

        // Sorts the caller's list in place, so the caller also sees the new order.
        Collections.sort(placements, (a, b) -> compareByPriority(a, b));

        AdPopupPresenter presenter = new AdPopupPresenter();
        presenter.show(context, placements, adCallback, messageCallback);
    }

    public AdManagerInterstitialAd loadInterstitialAd(String adUnitId) {
        // A non-empty override replaces the caller's id for the allow-list check and the load.
        String code = TextUtils.isEmpty(overrideAdUnitId) ? adUnitId : overrideAdUnitId;
        // An id not in the allow-list returns null without starting any load.
        if (allowedKeys.contains(code)) {
            // The one-element array lets the anonymous callback store a result that the enclosing
            // method can read.
            AdManagerInterstitialAd[] source = new AdManagerInterstitialAd[1];
            AdManagerInterstitialAd.load(context, code, adRequest, new AdManagerInterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
                    source[0] = interstitialAd;
                    // The ad is shown as soon as it loads. context must be an Activity, or this
                    // cast throws ClassCastException.
                    interstitialAd.show((Activity) context);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    source[0] = null;
                }
            });
            // Returns the slot as it stands when the method exits. The ad is displayed from the
            // load callback, not by the caller.
            return source[0];
        }
        return null;
    }

    /**
     * Covers each of the ten nested placements with one unit id. A null placement throws
     * NullPointerException from the switch.
     */
    public static String getAdUnitIdFor(AdPlacement placement) {

        // Both rail search results share ttpBannerMapAdUnit.
        switch (placement) {
            case ExitInfoMap:
                return eiMapBaAdUnit;
            case ExitInfoDetails:
                return eiLandmarkDetailBaAdUnit;
            case TicketPurcharse:
                return mtrmbBtOthersAdUnit;
            case TouristInfoList:
                return tiListBaAdUnit;
            case TouristInfoTakingMTR:
                return tiTakingMtrBaAdUnit;
            case TouristInfoTickets:
                return tiTicketsBaAdUnit;
            case TouristAttractionsDetail:
                return tiAttractionDetailBaAdUnit;
            case TouristAboutHK:
                return tiAboutHkBaAdUnit;
            case HeavyRailSearchResult:

                return ttpBannerMapAdUnit;
            case LightRailSearchResult:
                return ttpBannerMapAdUnit;
            default:
                return null;
        }

    }

    /**
     * Convenience path with a white background and no ready callback.
     */
    public void showDefaultBannerAd(ViewGroup container, AdSize adSize, String localAdUnitId, LiveData<String> tagSource, LiveData<String> tagSource2) {
        showDefaultBannerWithColor(container, adSize, localAdUnitId, tagSource, tagSource2, R.color.white);
    }

    /**
     * color is a resource id and is passed on as the container background.
     */
    public void showDefaultBannerWithColor(ViewGroup container, AdSize adSize, String localAdUnitId, LiveData<String> tagSource, LiveData<String> tagSource2, int color) {
        showBannerAd(container, adSize, localAdUnitId, tagSource, tagSource2, null, color);
    }

    public void showBannerAd(ViewGroup container, AdSize adSize, String localAdUnitId, LiveData<String> tagSource, LiveData<String> tagSource2, AdViewCallback callback, int color) {
        // A non-empty overrideAdUnitId replaces localAdUnitId here, the same rule
        // loadInterstitialAd applies.
        showBannerWithSource(container, TextUtils.isEmpty(overrideAdUnitId) ? localAdUnitId : overrideAdUnitId, adSize, tagSource, tagSource2, callback, color);
    }

    public void showAds(List<app.ads.AdPlacement> activePlacements, AdSelectionCallback callback){
        // Uses the no-op defaultCallback, so presenter messages are discarded. The caller's list
        // is sorted in place before the presenter shows it.
        sortAndShowAds(activePlacements,callback,defaultCallback);
    }
}
