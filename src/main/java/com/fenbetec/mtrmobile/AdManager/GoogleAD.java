/*
 * Shows Google Mobile Ads banners, interstitials and an expandable banner in containers the caller
 * supplies, but only for ad unit ids found in a white list that AppUpdateManager provides when an
 * instance is built. Every ad unit id below is a public static string: a shared prefix from
 * AppConfig plus a slot suffix. Each show method first runs the white-list check. Banner methods
 * then clear the target layout and put up a 100dp placeholder image, which is replaced by the ad
 * view when onAdLoaded fires. All loads share the one PublisherAdRequest built in the constructor.
 */
package com.fenbetec.mtrmobile.AdManager;

import Util.AccessibilityTool;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.fenbetec.mtrmobile.AppManager.AppConfig;
import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.ArrayList;

public class GoogleAD {
    /**
     * Prefix for every ad unit id below, read once when the class is initialized, so later changes
     * to AppConfig.AdsId or AppConfig.AdsEnv do not reach these ids.
     */
    private  static  String KeyHeader = AppConfig.AdsId + AppConfig.AdsEnv;

    /**
     * Each id is KeyHeader plus a slot suffix. Some names share a suffix and so resolve to the
     * same ad unit, for example JPList and TTPPOIDB, JPResult and TTPC2DB, JPCellAD and TTPC2CA.
     */
    public static String JPExpLREC = KeyHeader + "-MTRMB-TTP-BA-320x100-Map-001";
    public static String JPList = KeyHeader + "-MTRMB-TTP-BA-320x100-list-001";
    public static String JPResult = KeyHeader + "-MTRMB-TTP-BA-320x100-result-001";
    public static String JPCellAD = KeyHeader + "-MTRMB-TTP-LR-300x250-result-001";
    public static String LRExpLREC = KeyHeader + "-MTRMB-LRP-BA-320x100-Map-001";
    public static String LRList = KeyHeader + "-MTRMB-LRP-BA-320x100-list-001";
    public static String LRResult = KeyHeader + "-MTRMB-LRP-BA-320x100-result-001";
    public static String LRCellAD = KeyHeader + "-MTRMB-LRP-LR-300x250-result-001";
    public static String TTPMapPopUp = KeyHeader + "-MTRMB-TTP-PO-Map-001";
    public static String TTPMapExpLREC = KeyHeader + "-MTRMB-TTP-BA-HTML-Map-001";
    public static String TTPPOIDB = KeyHeader + "-MTRMB-TTP-BA-320x100-list-001";
    public static String TTPC2DB = KeyHeader + "-MTRMB-TTP-BA-320x100-result-001";
    public static String TTPC2PopUp = KeyHeader + "-MTRMB-TTP-PO-result-001";
    public static String TTPC2CA = KeyHeader + "-MTRMB-TTP-LR-300x250-result-001";
    public static String TTPC3DB = KeyHeader + "-MTRMB-TTP-BA-320x100-result-002";
    public static String TTPC3PopUp = KeyHeader + "-MTRMB-TTP-PO-result-002";
    public static String TTPC3CA = KeyHeader + "-MTRMB-TTP-LR-300x250-result-002";
    public static String TTPC4DB = KeyHeader + "-MTRMB-TTP-BA-320x100-result-003";
    public static String TTPC4PopUp = KeyHeader + "-MTRMB-TTP-PO-result-003";
    public static String TTPC4CA = KeyHeader + "-MTRMB-TTP-LR-300x250-result-003";

    public static String EISystemMapPopUp = KeyHeader + "-MTRMB-EI-PO-SystemMap-001";
    public static String EISystemMapExpLREC = KeyHeader + "-MTRMB-EI-BA-320x100-SystemMap-001";
    public static String EISortByStationDB = KeyHeader + "-MTRMB-EI-BA-320x100-ListStation-001";
    public static String EISearchByLanmarkDB = KeyHeader + "-MTRMB-EI-BA-320x100-ListLandmark-002";
    public static String EISearchByLanmarkPopUp = KeyHeader + "-MTRMB-EI-PO-ListLandmark-001";
    public static String EISearchByLanmarkCA = KeyHeader + "-MTRMB-EI-LR-300x250-ListLandmark-001";
    public static String EIIndicatingLandmarksDB = KeyHeader + "-MTRMB-EI-BA-320x100-MapLandmark-003";
    public static String EILandmarkDetailsDB = KeyHeader + "-MTRMB-EI-BA-320x100-Content-004";

    public static String BIRouteNoDB = KeyHeader + "-MTRMB-BI-BA-320x100-BusRouteNo-001";
    public static String BIRouteNoPopUp = KeyHeader + "-MTRMB-BI-PO-001-BusRouteNo-001";
    public static String BIBusShopDB = KeyHeader + "-MTRMB-BI-BA-320x100-BusStop-001";
    public static String BIRouteDetailsDB = KeyHeader + "-MTRMB-BI-BA-320x100-BusRouteDetails-001";
    public static String BIRouteDetailsPopUp = KeyHeader + "-MTRMB-BI-PO-002-BusRouteDetails-001";

    public static String AEAboutAELDB = KeyHeader + "-MTRMB-AE-BA-320x100-AEL-001";
    public static String AEAELShuttleBusDB = KeyHeader + "-MTRMB-AE-BA-320x100-AELBus-001";
    public static String AETicketNFaresDB = KeyHeader + "-MTRMB-AE-BA-320x100-TicketFares-001";
    public static String AEOtherServicesDB = KeyHeader + "-MTRMB-AE-BA-320x100-Other-001";

    public static String TPListDB = KeyHeader + "-MTRMB-TP-BA-320x100-List-001";

    public static String BFSystemMapDB = KeyHeader + "-MTRMB-BF-BA-320x100-SystemMap-001";
    public static String BFStationDB = KeyHeader + "-MTRMB-BF-BA-320x100-Station-001";
    public static String BFSelectedStationDB = KeyHeader + "-MTRMB-BF-BA-320x100-SelectedStation-001";
    public static String BFFacilityTypeDB = KeyHeader + "-MTRMB-BF-BA-320x100-FacilityType-001";

    public static String SFSystemMapDB = KeyHeader + "-MTRMB-SF-BA-320x100-SystemMap-001";
    public static String SFStationDB = KeyHeader + "-MTRMB-SF-BA-320x100-Station-001";
    public static String SFSelectedStationDB = KeyHeader + "-MTRMB-SF-BA-320x100-SelectedStation-001";
    public static String SFFacilityTypeDB = KeyHeader + "-MTRMB-SF-BA-320x100-FacilityType-001";

    public static String TIListDB = KeyHeader + "-MTRMB-TI-BA-320x100-List-001";
    public static String TITakingMTRDB = KeyHeader + "-MTRMB-TI-BA-320x100-TakingMTR-001";
    public static String TITicketsDB = KeyHeader + "-MTRMB-TI-BA-320x100-Tickets-001";
    public static String TIAttractionsDB = KeyHeader + "-MTRMB-TI-BA-320x100-Attractions-001";
    public static String TIAboutHKDB = KeyHeader + "-MTRMB-TI-BA-320x100-AboutHK-001";

    public static String SMHomeDB = KeyHeader + "-MTRMB-SM-BA-320x100-Home-001";
    public static String SMHomeCA = KeyHeader + "-MTRMB-SM-LR-300x250-Home-001";
    public static String SMShopsNewOpenDB = KeyHeader + "-MTRMB-SM-BA-320x100-NewlyOpened-001";
    public static String SMShopsSystemMapDB = KeyHeader + "-MTRMB-SM-BA-320x100-SystemMap-001";
    public static String SMShopsListOfStationDB = KeyHeader + "-MTRMB-SM-BA-320x100-ListOfStation-001";
    public static String SMShopsListOfShopTypeDB = KeyHeader + "-MTRMB-SM-BA-320x100-ListofType-001";
    public static String SMShopsSelectedShopDetailsDB = KeyHeader + "-MTRMB-SM-BA-320x100-SshopDetails-001";
    public static String SMShopsSelectedShopDetailsCA = KeyHeader + "-MTRMB-SM-LR-300x250-SshopDetails-001";
    public static String SMMallListDB = KeyHeader + "-MTRMB-SM-BA-320x100-MallList-001";
    public static String SMMallSelectedMallDetailsDB = KeyHeader + "-MTRMB-SM-BA-320x100-SmallDetails-001";
    public static String SMMallSelectedMallDetailsCA = KeyHeader + "-MTRMB-SM-LR-300x250-SmallDetails-001";

    /**
     * Ad unit ids that may be shown; a show call whose checked id is not in this list draws
     * nothing and returns null.
     */
    private ArrayList<String> whiteListURLAry = new ArrayList<String> ();
    private Context context;
    private PublisherAdRequest adRequest;
    /**
     * Override for the white-list check only: when non-empty it is tested instead of the requested
     * id, while the ad view still loads the requested id.
     */
    private String TemAdsId = "";
    /**
     * Lets showExpanableBanner tell its caller that the loaded ad has been attached to the layout.
     */
    public interface Callback
    {
        void onLoaded();
    }

    /**
     * Builds the request that every load made through this instance reuses, and takes the white
     * list once, so the list must be ready before construction.
     */
    public GoogleAD(Context context) {
        this.context = context;
        adRequest = new PublisherAdRequest.Builder().addTestDevice("6794120722DF42E0396A675C5FEA88AF").build();
        whiteListURLAry = AppUpdateManager.getAppUpdateManager().getWhiteList();
    }

    /**
     * Overload that always shows the placeholder while the ad loads.
     */
    public PublisherAdView showBanner(final ViewGroup layout, AdSize bannerAdSize, String adId)
    {
        return showBanner(layout, bannerAdSize, adId, true);
    }

    /**
     * Returns the loading ad view, or null after emptying the layout when the id is not
     * white-listed, so the container never keeps an earlier ad in that case.
     */
    public PublisherAdView showBanner(final ViewGroup layout, AdSize bannerAdSize, String adId, boolean isNeedPlaceholder)
    {
        // The white list is checked against TemAdsId when it is set, otherwise against the requested id
        String whiteListId = TextUtils.isEmpty(TemAdsId) ? adId : TemAdsId;

        boolean isShow = false;

        if(whiteListURLAry.contains(whiteListId))
        {
            isShow = true;
        }

        if(isShow) {

            // Clearing first means a reused container ends up with only the new placeholder, never
            // a stale banner beside it.
            layout.removeAllViews();
            if (isNeedPlaceholder)
            {
                // Converts 100dp to pixels for the current screen density, e.g. 100dp becomes 200
                // px at a density of 2.0 and 300 px at 3.0.
                int bannerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100.0F, context.getResources().getDisplayMetrics());
                ImageView placeholderImageView = new ImageView(context);
                RelativeLayout.LayoutParams placeholderParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,bannerHeight);
                placeholderImageView.setLayoutParams(placeholderParam);
                placeholderImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The placeholder artwork follows Tools.getIs360Width, picking the 360 variant
                // when it returns true and the 320 variant otherwise.
                placeholderImageView.setImageResource(Tools.getIs360Width()?R.drawable.mtr_banner_360:R.drawable.mtr_banner_320);
                layout.addView(placeholderImageView);
            }

            final PublisherAdView adView = new PublisherAdView(context);
            adView.setAdSizes(bannerAdSize);
            adView.setAdUnitId(adId);
            // The listener is attached after loadAd; the placeholder stays until onAdLoaded runs.
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // The placeholder is removed only on success. onAdFailedToLoad is empty, so a
                    // failed load leaves the placeholder, or an empty layout when none was asked
                    // for.
                    layout.removeAllViews();
                    layout.addView(adView);
                    AccessibilityTool.disableGroupAccessibility(layout, true);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                }
            });

            return adView;
        }
        else
        {
            layout.removeAllViews();
            return null;
        }
    }

    /**
     * The interstitial is shown as soon as it loads, with no step left to the caller. Unlike the
     * banner methods, it touches no layout and returns null when the id is not white-listed.
     */
    public PublisherInterstitialAd showFullScreenBanner(String AdsId)
    {
        String whiteListId = TextUtils.isEmpty(TemAdsId) ? AdsId : TemAdsId;

        boolean isShow = false;

        if(whiteListURLAry.contains(whiteListId))
        {
            isShow = true;
        }

        if(isShow) {
            // A new interstitial object is made per call, so each call makes its own load and
            // show.
            final PublisherInterstitialAd mPublisherInterstitialAd = new PublisherInterstitialAd(context);
            mPublisherInterstitialAd.setAdUnitId(AdsId);
            mPublisherInterstitialAd.loadAd(adRequest);
            mPublisherInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    mPublisherInterstitialAd.show();
                }
            });

            return mPublisherInterstitialAd;
        }
        return null;
    }

    /**
     * Shows a LARGE_BANNER centred inside a new RelativeLayout wrapper. Tapping the close icon
     * shrinks it to BANNER size. callback runs after the wrapper is attached, and onClose runs
     * either on a close tap or on a failed load, each time with a null view argument.
     */
    public PublisherAdView showExpanableBanner(final ViewGroup layout, String adId, final Callback callback, final View.OnClickListener onClose)
    {
        String whiteListId = TextUtils.isEmpty(TemAdsId) ? adId : TemAdsId;

        boolean isShow = false;

        if(whiteListURLAry.contains(whiteListId))
        {
            isShow = true;
        }

        if(isShow){

            final Boolean isNeedClose = false;

            // Wrapper that holds the ad view and, when added, the close icon. It is added to the
            // layout only after a successful load.
            final RelativeLayout relativeLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams relativeParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            relativeLayout.setLayoutParams(relativeParam);

            final PublisherAdView adView = new PublisherAdView(context);
            // Wrap-content sizing with CENTER_IN_PARENT keeps the ad centred in the full-width
            // wrapper whatever size it is set to.
            RelativeLayout.LayoutParams adViewParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            adViewParam.addRule(RelativeLayout.CENTER_IN_PARENT);
            adView.setLayoutParams(adViewParam);
            adView.setAdSizes(AdSize.LARGE_BANNER);
            adView.setAdUnitId(adId);

            final ImageView imageView = new ImageView(context);
            // The close icon's size and margins are raw pixels, not dp, so its on-screen size
            // depends on the screen density.
            RelativeLayout.LayoutParams imageParam = new RelativeLayout.LayoutParams(60,60);
            imageParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            imageParam.setMargins(0,10,48,0);
            imageView.setLayoutParams(imageParam);
            imageView.setImageResource(R.drawable.adv_banner_icon_close);
            // Starts invisible and is made visible only at the point where onAdLoaded adds it to
            // the wrapper.
            imageView.setVisibility(View.INVISIBLE);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switching the ad size to BANNER collapses the expanded ad. Using GONE rather
                    // than INVISIBLE frees the icon's space in the wrapper.
                    adView.setAdSizes(AdSize.BANNER);
                    imageView.setVisibility(View.GONE);
                    if( onClose!=null ) {
                        onClose.onClick(null);
                    }
                }
            });

            layout.removeAllViews();

            // Same 100dp placeholder as showBanner, but here it is always shown, with no flag to
            // turn it off.
            int bannerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100.0F, context.getResources().getDisplayMetrics());
            ImageView placeholderImageView = new ImageView(context);
            RelativeLayout.LayoutParams placeholderParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,bannerHeight);
            placeholderImageView.setLayoutParams(placeholderParam);
            placeholderImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            placeholderImageView.setImageResource(Tools.getIs360Width()?R.drawable.mtr_banner_360:R.drawable.mtr_banner_320);
            layout.addView(placeholderImageView);

            // The load starts only after the placeholder is in place, so the layout is never empty
            // while the request is in flight.
            adView.loadAd(adRequest);

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Removes the placeholder before the wrapper goes in, so the layout holds
                    // exactly one child after a successful load.
                    layout.removeAllViews();
                    if( isNeedClose ) {
                        imageView.setVisibility(View.VISIBLE);
                        relativeLayout.addView(imageView);
                    }
                    relativeLayout.addView(adView);
                    layout.addView(relativeLayout);
                    AccessibilityTool.disableGroupAccessibility(layout, true);

                    // callback is optional; a null callback is skipped.
                    if( callback!=null )
                        callback.onLoaded();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    // A failed load is reported through the same onClose listener as a close tap,
                    // and the placeholder is left in the layout.
                    if( onClose!=null ) {
                        onClose.onClick(null);
                    }
                }
            });

            return adView;
        }
        else
        {
            // Not white-listed: the container is emptied so no placeholder or earlier ad remains,
            // and null tells the caller nothing is loading.
            layout.removeAllViews();
            return null;
        }
    }
}
