/*
 * Builds the Airport Express home screen: a looping banner pager filled from locally stored
 * images, a list of promotions from the CMS, a taxi button and section titles driven by remote
 * content, and buttons and cards that open ticketing, taxi, trip-planning, connectivity and
 * service screens. onCreateView runs initUI to find views and attach handlers, then loadData to
 * start the network requests, then loadBanners to swap in the image-backed banner adapter.
 * loadBanners depends on the adapter that loadData creates. Network results arrive through
 * observers and are applied by showPromotions and showTaxiInfo. taxiInfo is the state shared
 * between showTaxiInfo and the taxi button's handler.
 */
package com.fenbetec.mtrmobile.airportExpressV2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogger;
import com.fenbetec.mtrmobile.MTRClubV2.activity.MCWebViewActivity;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BannerResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;
import com.fenbetec.mtrmobile.MTRClubV2.widget.LoopViewPager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.airportExpressV2.dao.AELTaxi;
import com.fenbetec.mtrmobile.airportExpressV2.hkTaxiV2.HKTaxiMainFragment;
import com.fenbetec.mtrmobile.airportExpressV2.network.response.AELTaxiResponse;
import com.fenbetec.mtrmobile.common.network.resource.Resource3;
import com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.ui.LSMainMenuActivity;
import com.fenbetec.mtrmobile.v3.ui.garreVio.view.LSTicketPurchaseActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.DialogHelper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApiManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.AELPromotion;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.fieldType.Link;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSAELPromotionResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.CmsResult;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tools.AnalyticsTracker;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import adapter.BannerPagerAdapter;
import app.analytics2.AnalyticsEvent;
import com.fenbetec.mtrmobile.MTRClubV2.helper.ImageScaleManager;
import app.push.PushManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData;
import com.fenbetec.mtrmobile.MTRClubV2.widget.PageIndicatorHelper;
import livedata.Resource3Source;
import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;
import utilV2.ClickHelper;

public class AirportExpressFragment extends AESBaseFragment {

    final String logTag = "AirportExpressActivity";
    View rootView;
    LinearLayout mainInfoCell;
    ImageView homeButton;
    CardView leftInfoCard;
    CardView rightInfoCard;
    CardView midInfoCard;
    Button ticketsButton;
    Button taxiButton;
    TextView informationTitle;
    TextView promotionTitle;
    TextView selectTicketTitle;

    LoopViewPager bannerPager;
    LinearLayout dotsLayout;
    BannerPagerAdapter bannerAdapter;

    RecyclerView latestOfferList;
    AirportExpressLatestOfferAdapter latestOfferAdapter;

    /**
     * Content from the latest successful taxi response; while it is null, the taxi button shows
     * the network error dialog instead of opening the taxi screen.
     */
    private AELTaxi taxiInfo;

    public final Resource3Source resultObserver = new Resource3Source();

    /**
     * Banner images are read as consecutively numbered PNG files in the banner folder, and the
     * number of entries in the folder decides how many paths are built. For example, three files
     * give paths ending in 1.png, 2.png and 3.png, and each path fills both language fields of
     * LangResponse.
     */
    public void loadBanners() {
        String targetDirectory = Tools.getHtmlAelBannerFolderPath();
        int imageNum = 0;
        try {
            File targetDirObject = new File(targetDirectory);
            // If the folder is missing or unreadable, listFiles returns null and the resulting
            // exception is swallowed, leaving imageNum at 0 and an empty banner list.
            imageNum = targetDirObject.listFiles().length;
        } catch (Exception ignored) {

        }

        List<BannerResponse> imageList = new ArrayList<>();
        for (int i=0; i < imageNum; i++) {
            BannerResponse bannerResponse = new BannerResponse();
            // The number is appended straight to the folder path with no separator added here, so
            // any separator has to come from the path Tools returns.
            String filePath = targetDirectory + String.valueOf(i + 1) + ".png";
            bannerResponse.promotion_image = new LangResponse(filePath, filePath);
            imageList.add(bannerResponse);
        }
        // Relies on bannerAdapter already existing from loadData; the old adapter is flagged
        // released before the pager receives the new one.
        bannerAdapter.released = true;
        bannerAdapter = new BannerPagerAdapter(getActivity());
        bannerAdapter.setBanners(imageList);
        bannerPager.setAdapter(bannerAdapter);

        // Dots left by an earlier call are cleared so exactly one dot per banner is shown.
        dotsLayout.removeAllViews();
        PageIndicatorHelper helper = new PageIndicatorHelper(
                getActivity(), dotsLayout, imageList.size(),
                R.drawable.home_page_indicator_on,
                R.drawable.home_page_indicator_off,
                bannerPager);
        helper.addDots();

        // Auto-scroll starts only with at least two banners; a single banner or an empty set stays
        // still.
        if (bannerAdapter.getCount() > 1) {
            bannerPager.startAutoScroll();
        }
    }

    /**
     * Loading emissions are skipped so the list keeps its content until a final result. A failed
     * result, or a successful one without data, leaves the list as it is and shows no error.
     */
    private void showPromotions(Resource3 result) {
        if(result.status == Resource3.ResourceStatus.LOADING)
            return;
        if(result.status == Resource3.ResourceStatus.SUCCESS && result.data != null) {
            LSCMSAELPromotionResponse promotionResponse = (LSCMSAELPromotionResponse) result.data;
            showLatestOffers(promotionResponse.entries);
        }
    }

    private void showTaxiInfo(Resource3 result) {
        // Every status other than SUCCESS ends in the network error dialog.
        if(result.status == Resource3.ResourceStatus.SUCCESS) {
            AELTaxiResponse aelTaxiResponse = (AELTaxiResponse) result.data;
            // taxiInfo is overwritten on each success. A null entry leaves the button's visibility
            // and the titles as they were.
            taxiInfo = aelTaxiResponse.getEntry();

            if (taxiInfo != null) {
                if (taxiInfo.taxi_button_hidden)
                    taxiButton.setVisibility(View.GONE);
                else {
                    taxiButton.setVisibility(View.VISIBLE);
                    taxiButton.setText(taxiInfo.taxi_button_text);
                }
                if (taxiInfo.main_page != null) {
                    // Empty or null CMS text blanks the view rather than keeping the layout's
                    // default text.
                    selectTicketTitle.setText(!TextUtils.isEmpty(taxiInfo.main_page.select_ticket_title) ? taxiInfo.main_page.select_ticket_title : "");
                    informationTitle.setText(!TextUtils.isEmpty(taxiInfo.main_page.information_title) ? taxiInfo.main_page.information_title : "");
                    promotionTitle.setText(!TextUtils.isEmpty(taxiInfo.main_page.promotion_title) ? taxiInfo.main_page.promotion_title : "");
                    ticketsButton.setText(!TextUtils.isEmpty(taxiInfo.main_page.ticket_button_text) ? taxiInfo.main_page.ticket_button_text : "");
                }
            }
        } else {
            DialogHelper.showNetworkError(getContext());
        }
    }

    void showLatestOffers(List<AELPromotion> response) {
        // A null response, as in the offline path of loadData, still shows an empty list, but no
        // click listener is attached.
        List<AELPromotion> entries = response == null ? new ArrayList<>() : response;
        if(response != null) {
            latestOfferAdapter.setOnLatestOfferItemClickListener(new AirportExpressLatestOfferAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(AELPromotion promotion) {
                    String url = promotion.getUrl();
                    if (url != null && !url.isEmpty()) {
                        if (url.startsWith("http://") || url.startsWith("https://")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("KEY_URL", url);
                            bundle.putBoolean("KEY_IS_AEL", true);

                            Intent intent = new Intent(getActivity(), MCWebViewActivity.class);
                            intent.putExtras(bundle);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            getActivity().startActivity(intent);
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        // The class loader of Link is set on the bundle so Parcelable classes it
                        // loads can be restored when the extras are read back.
                        bundle.setClassLoader(Link.class.getClassLoader());
                        bundle.putParcelable("KEY_PROMOTION", promotion);
                        bundle.putString("KEY_FROM", "Your Exclusive Privileges");
                        Intent intent = new Intent(getActivity(), AirportExpressLatestOfferActivity.class);
                        intent.putExtras(bundle);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        getActivity().startActivity(intent);
                    }
                }
            });
        }
        // Setting the adapter again makes the RecyclerView rebind with the new entries.
        latestOfferAdapter.setPromotions(entries);
        latestOfferList.setAdapter(latestOfferAdapter);
    }

    public void initUI() {
        homeButton = rootView.findViewById(R.id.iv_Home);
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With clear-top, an existing main menu instance in the task is reused and the
                // screens above it are closed.
                Intent intent = new Intent(getActivity().getApplicationContext(), LSMainMenuActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        bannerPager = rootView.findViewById(R.id.vp_banner);
        dotsLayout = rootView.findViewById(R.id.ll_dots);
        ImageScaleManager.getInstance().setDeviceResolution(getActivity());
        ImageScaleManager.getInstance().scaleViewToTargetRatio(bannerPager, 0, 0, ImageScaleManager.AspectRatio.PROMOTION_BANNER);

        informationTitle = rootView.findViewById(R.id.txt_information_title);
        promotionTitle = rootView.findViewById(R.id.txt_promotion_title);
        selectTicketTitle = rootView.findViewById(R.id.txt_select_ticket_title);

        ticketsButton = rootView.findViewById(R.id.btn_tickets_and_fares);
        ticketsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickHelper.onButtonClick();
                HockeyAppLogger.getInstance().logAction("ClickStandardTicket", "AirportExpress");
                startActivity(LSTicketPurchaseActivity.createModeIntent(getContext(), 1, true));
                getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        taxiButton = rootView.findViewById(R.id.btn_book_taxi);
        // Stays hidden until showTaxiInfo receives content that does not mark the button hidden.
        taxiButton.setVisibility(View.GONE);
        taxiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickHelper.onButtonClick();
                HockeyAppLogger.getInstance().logAction("ClickTaxiInterchangePromotionTicket", "AirportExpress");
                // Tapping before taxi content has arrived, or after a failed load, only shows the
                // network error.
                if (taxiInfo != null) {
                    HKTaxiMainFragment hkTaxiMainFragment = new HKTaxiMainFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("key_title", taxiInfo.taxi_button_text);
                    bundle.putString("key_to_banner_image", taxiInfo.getToBannerImage());
                    bundle.putString("key_from_banner_image", taxiInfo.getFromBannerImage());
                    bundle.putString("key_to_banner_deep_link", taxiInfo.getToBannerDeepLink());
                    bundle.putString("key_from_banner_deep_link", taxiInfo.getFromBannerDeepLink());
                    bundle.putString("key_to_banner_url", taxiInfo.getToBannerURL());
                    bundle.putString("key_from_banner_url", taxiInfo.getFromBannerURL());
                    bundle.putParcelable("key_to_section", taxiInfo.to_section);
                    bundle.putParcelable("key_from_section", taxiInfo.from_section);
                    HockeyAppLogManager hockeyAppLogger = HockeyAppLogger.getInstance();
                    // Trigger and source entries are put into the logger's property map before the
                    // book-taxi event is logged.
                    HashMap extraValues = hockeyAppLogger.getProperties();
                    extraValues.put("trigger", "ClickTaxiInterchangeButtom");
                    extraValues.put("source", "AELHome");
                    HockeyAppLogger.getInstance().logEvent(AnalyticsEvent.AEL_TAXI_BOOK_TAXI);
                    hkTaxiMainFragment.setArguments(bundle);

                    // The taxi screen replaces the content of fl_container and goes on the back
                    // stack, so back returns to this home screen.
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fl_container, hkTaxiMainFragment, "HKTaxiMainActivityFromHome")
                            .addToBackStack(null)
                            .commit();
                } else {
                    DialogHelper.showNetworkError(getContext());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mainInfoCell = rootView.findViewById(R.id.airport_express_main_info_cell);

        leftInfoCard = mainInfoCell.findViewById(R.id.cv_left);
        midInfoCard = mainInfoCell.findViewById(R.id.cv_mid);
        rightInfoCard = mainInfoCell.findViewById(R.id.cv_right);

        leftInfoCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity().getApplicationContext(), AirportExpressPromotionTripPlanning.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        midInfoCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity().getApplicationContext(), AirportExpressPromotionConnectivityActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Started for a result with request code 88, so the connectivity screen's result
                // is delivered back to this fragment.
                startActivityForResult(intent, 88);
                getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        rightInfoCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity().getApplicationContext(), AirportExpressPromotionServiceActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_in_parent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        latestOfferList = rootView.findViewById(R.id.aes_latest_offer_item);
        latestOfferList.setLayoutManager(new LinearLayoutManager(getActivity()));
        latestOfferList.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

        latestOfferAdapter = new AirportExpressLatestOfferAdapter(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rootView = inflater.inflate(R.layout.activity_airport_express_fragment, container, false);

        // initUI has to run first because loadData and loadBanners use bannerPager, dotsLayout and
        // latestOfferAdapter, which it assigns.
        initUI();
        loadData();
        loadBanners();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        // The tracker is set up before the fragment starts and released in onStop, so each start
        // is paired with a stop.
        UserTracker.getInstance().initTracker(getActivity());
        super.onStart();
    }

    @Override
    public void onStop() {
        UserTracker.getInstance().releaseTracker(getActivity());
        super.onStop();
    }

    @Override
    protected boolean shouldIgnoreVisibleState() {
        return true;
    }

    @Override
    protected int getLSFloatingAvatarBottomMargin() {
        return -10;
    }

    @Override
    protected String getLSFloatingAvatarSourceId() {
        return "airport_express";
    }

    @Override
    protected String getLoggingSourceName() {
        return "AirportExpress";
    }

    void loadData() {
        // A blank adapter is installed first so the pager has one while loadBanners builds the
        // image-backed replacement.
        bannerAdapter = new BannerPagerAdapter(getActivity());
        bannerPager.setAdapter(bannerAdapter);

        // With a network connection both requests start and their results arrive later through
        // observers. Offline, the promotion list is set to empty, a no-network dialog is shown,
        // and the taxi button stays hidden.
        if (AppUtils.isNetworkAvailable(getActivity())) {
            CmsResult promotionsResult = CmsApiManager.getInstance().getAelPromotions();
            // Promotions are observed through a new Resource3Source, while the taxi result
            // uses the resultObserver field.
            new Resource3Source().observe(promotionsResult, result -> showPromotions(result));

            ResultLiveData resultTaxi = PushManager.getInstance().getAelContent();
            // Each taxi result emitted to resultObserver is passed to showTaxiInfo.
            resultObserver.observe(resultTaxi, result -> showTaxiInfo(result));
        } else {
            showLatestOffers(null);
            AppUtils.createNoNetworkDialog(getActivity()).show();
        }
    }
}
