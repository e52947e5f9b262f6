/*
 * Builds the Airport Express home screen: a looping banner pager fed from locally stored PNG
 * files, three cards and a button that open other screens, and a list of latest offers loaded from
 * the server. onCreateView inflates the layout and then runs initUI, GetServerMeta and
 * setupBannerUI in that order, since the latter two use views that initUI looks up. GetServerMeta
 * installs a banner adapter and starts the promotions request, and setupBannerUI then replaces
 * that adapter with one built from the banner folder's files. Offers arrive asynchronously through
 * the API callback and reach the RecyclerView through setupLatestOfferItem.
 */
package com.fenbetec.mtrmobile.AirportExpress;

import android.content.Intent;
import android.os.Bundle;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenbetec.mtrmobile.AirportExpress.network.response.GetAELPromotionsResponse;
import com.fenbetec.mtrmobile.airportExpressV2.AirportExpressPromotionTripPlanning;
import com.fenbetec.mtrmobile.MTRClubV2.helper.ImageScaleManager;
import com.fenbetec.mtrmobile.MTRClubV2.helper.MCTools;
import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BannerResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.PromotionItemResponse;
import com.fenbetec.mtrmobile.MTRClubV2.widget.LoopViewPager;
import com.fenbetec.mtrmobile.MTRClubV2.widget.PageIndicatorHelper;
import com.fenbetec.mtrmobile.MTRMobileMenu;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.ticket.PurchaseTicketActivity;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AirportExpressFragment extends AESBaseFragment {
    //region Constants
    final String TAG = "AirportExpressActivity";
    /**
     * Bundle key, put as true when ticket purchase is opened from this screen.
     */
    public static final String IS_FROM_AEL = "IS_FROM_AEL";
    //endregion Constants

    //region UI
    //region View
    View view;
    ImageView iv_Home;
    LoopViewPager vp_banner;
    LinearLayout ll_dots;
    AELIndicatePager indicatorPageAdapter;

    RecyclerView aes_latest_offer_item;
    AirportExpressLatestOfferItemAdapter latestOfferItemAdapter;

    CardView cv_left, cv_mid, cv_right;
    LinearLayout info_cell;

    Button btn_tickets_and_fares;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        view = inflater.inflate(R.layout.activity_airport_express_fragment, container, false);

        // initUI must come first, because the two following calls use vp_banner, ll_dots, the
        // offer list and its adapter, which would still be null without it.
        initUI();
        GetServerMeta();
        setupBannerUI();
        return view;
    }



    //endregion View
    //endregion UI

    //region initUI
    public void initUI(){
        iv_Home = (ImageView)view.findViewById(R.id.iv_Home);
        iv_Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity().getApplicationContext(), MTRMobileMenu.class);
                // CLEAR_TOP brings an existing menu activity in the task forward and closes those
                // above it, instead of stacking a second copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
        });

        vp_banner = (LoopViewPager) view.findViewById(R.id.vp_banner);
        ll_dots = (LinearLayout) view.findViewById(R.id.ll_dots);

        // resize banner to the promotion banner ratio
        ImageScaleManager.getInstance().scaleViewToTargetRatio(vp_banner, 0, 0, ImageScaleManager.AspectRatio.PROMOTION_BANNER);

        btn_tickets_and_fares = (Button) view.findViewById(R.id.btn_tickets_and_fares);
        btn_tickets_and_fares.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserTracker.getInstance().trackUserAction("Airport Express > Buy tickets now",null);
                Intent intent = new Intent(getActivity().getApplicationContext(), PurchaseTicketActivity.class);

                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                Bundle bundle = new Bundle();
                bundle.putBoolean(AirportExpressFragment.IS_FROM_AEL, true);
                intent.putExtras(bundle);

                startActivity(intent);
                // The slide-in animation is applied right after startActivity so that it governs
                // this transition; the cards below use the same pair.
                getActivity().overridePendingTransition(R.anim.push_right_in,
                        R.anim.push_in_parent);
            }
        });

        info_cell = (LinearLayout)view.findViewById(R.id.airport_express_main_info_cell);
        // The three cards are looked up inside the info cell layout rather than in the whole view.
        cv_left = (CardView) info_cell.findViewById(R.id.cv_left);
        cv_mid = (CardView) info_cell.findViewById(R.id.cv_mid);
        cv_right = (CardView) info_cell.findViewById(R.id.cv_right);
        cv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity().getApplicationContext(), AirportExpressPromotionTripPlanning.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                getActivity().overridePendingTransition(R.anim.push_right_in,
                        R.anim.push_in_parent);

            }
        });

        cv_mid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity().getApplicationContext(), AirportExpressPromotionConnectivityActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Unlike the other two cards, this one is started for a result, so its outcome
                // returns to this fragment under request code 88.
                startActivityForResult(intent, 88);

                getActivity().overridePendingTransition(R.anim.push_right_in,
                        R.anim.push_in_parent);
            }
        });
        cv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity().getApplicationContext(), AirportExpressPromotionServiceActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                getActivity().overridePendingTransition(R.anim.push_right_in,
                        R.anim.push_in_parent);
            }
        });

        aes_latest_offer_item = (RecyclerView)view.findViewById(R.id.aes_latest_offer_item);
        aes_latest_offer_item.setLayoutManager(Tools.getLinearLayoutManager(getActivity()));
        aes_latest_offer_item.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The adapter is created here but attached only in setupLatestOfferItem, so the list shows
        // nothing until the request succeeds or the offline path runs.
        latestOfferItemAdapter = new AirportExpressLatestOfferItemAdapter(getActivity());

    }
    //endregion initUI

    //region GetServerMeta
    void GetServerMeta(){
        // This adapter has no banner list, so it shows one default page until setupBannerUI
        // installs its replacement.
        indicatorPageAdapter = new AELIndicatePager(getActivity());
        vp_banner.setAdapter(indicatorPageAdapter);

        // Without a network the offer list is set up empty and a no-network dialog is shown; with
        // a network, setup waits for the callback.
        if (Tools.isNetworkAvailable(getActivity())) {
            MCAPIManager.getInstance().getAELPromotion(new MCAPIManager.Callback<GetAELPromotionsResponse>() {
                @Override
                public void onSuccess(String msg, GetAELPromotionsResponse response) {
                        setupLatestOfferItem(response);

                }

                @Override
                public void onCustomError(String msg, GetAELPromotionsResponse response) {
                }

                @Override
                public void onError(String msg, LangResponse errorMsg) {
                }
            });
        }else{
            setupLatestOfferItem(null);
            Tools.getNoNetworkDialogBuilder(getActivity()).show();
        }
    }

    void setupLatestOfferItem(GetAELPromotionsResponse response){
        List<PromotionItemResponse> AELList = new ArrayList<>();
        // A null response leaves the list empty and sets no click listener.
        if(response!=null){
            AELList = response.getAEL_list();
            latestOfferItemAdapter.setOnLatestOfferItemClickListener(new AirportExpressLatestOfferItemAdapter.OnLatestOfferItemClickListener() {
                @Override
                public void OnLatestOfferItemClick(PromotionItemResponse item) {
                    String url = item.getUrl().getValue();
                    // Offers with no link open the in-app detail page, and http or https links
                    // open in a web view; any other non-empty value does nothing.
                    if( url==null || url.isEmpty() ){
                        MCTools.openMCDetailPage(getActivity(), item, "Your Exclusive Privileges");
                    }
                    else if( url.startsWith("http://")|| url.startsWith("https://") ){
                        MCTools.openMCWebView(getActivity(), url);
                    }
                }
            });
        }
        // setData runs before setAdapter, so the adapter already holds its data when the
        // RecyclerView first binds.
        latestOfferItemAdapter.setData(AELList);
        aes_latest_offer_item.setAdapter(latestOfferItemAdapter);
    }
    //endregion GetServerMeta


    public void setupBannerUI(){
        List<BannerResponse> bannerResponseList = new ArrayList<>();

        String folderDirectory = Tools.getHtmlAelBannerFolderPath();

        int count = 0;
        try{ // try is needed to prevent throwing NullPointerException while the directory does not exist
            File contents = new File(folderDirectory);
            // listFiles returns null for a missing folder, and the caught exception then leaves
            // count at 0. Every file in the folder is counted, whatever its name.
            count = contents.listFiles().length;
        }
        catch(Exception error){}


        BannerResponse bannerObject = null;
        if(count > 0){
            bannerObject = new BannerResponse();

            String imgDir = "";
            // Paths are rebuilt from the count rather than read from the folder, so three files
            // give paths ending 1.png, 2.png and 3.png, matching the names the pager decodes.
            for(int bannerCount = 0; bannerCount<count; bannerCount++){
                imgDir = folderDirectory + Integer.toString(bannerCount+1)+".png";
                bannerObject = new BannerResponse();
                bannerObject.promotion_image = new LangResponse(imgDir, imgDir);
                bannerResponseList.add(bannerObject);
            }
        }

        indicatorPageAdapter = new AELIndicatePager(getActivity());
        indicatorPageAdapter.isFromAEL = true;
        // The list is never null here, so with no files the adapter reports zero pages rather than
        // its single default page.
        indicatorPageAdapter.setBannerCouponList(bannerResponseList);
        vp_banner.setAdapter(indicatorPageAdapter);
        // Old dots are cleared first so that a repeated call does not stack a second set.
        ll_dots.removeAllViews();

        // One dot per banner, drawn with the on and off drawables and tied to vp_banner.
        PageIndicatorHelper pageIndicatorHelper =
                new PageIndicatorHelper(getActivity(),ll_dots, bannerResponseList.size(), R.drawable.home_page_indicator_on, R.drawable.home_page_indicator_off, vp_banner);
        pageIndicatorHelper.addDots();

        // Auto-advance starts only when there is more than one page to move to.
        if(indicatorPageAdapter.getCount()>1) vp_banner.startCountToNextPage();
    }

    @Override
    public void onStart() {
        // The tracker is initialised on each start and released on each stop, so it is held only
        // while the fragment is started.
        UserTracker.getInstance().initTracker(getActivity());
        super.onStart();
    }

    @Override
    public void onStop() {
        UserTracker.getInstance().releaseTracker(getActivity());
        super.onStop();
    }
}
