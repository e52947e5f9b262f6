/*
 * Builds and refreshes the club member home screen: a looping banner carousel with page dots, a
 * greeting, a BPS card, an eNews card and a list of exclusive privileges. Each resume checks
 * whether the terms must be shown, sets accessibility text and reloads data. Offline, the sections
 * are reset to defaults. Online, the BPS summary is fetched first and the member promotions
 * second, and each success handler stores its result in fields that later setup calls and click
 * handlers read. The BpsManager singleton's data is shared state: the summary handler writes the
 * BPS id, setupGreeting writes the greeting, and setupBPS reads both.
 */
package com.fenbetec.mtrmobile.MTRClubV2.fragment;

import Util.AccessibilityTool;
import Util.FlurryHelper;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.MTRClubV2.activity.MCHomeActivity;
import com.fenbetec.mtrmobile.MTRClubV2.adapter.PromotionItemAdapter;
import com.fenbetec.mtrmobile.MTRClubV2.helper.ImageScaleManager;
import com.fenbetec.mtrmobile.MTRClubV2.helper.MCTNCManager;
import com.fenbetec.mtrmobile.MTRClubV2.helper.MCTools;
import com.fenbetec.mtrmobile.MTRClubV2.helper.MemberManager;
import com.fenbetec.mtrmobile.MTRClubV2.manager.BpsManager;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.greeting.GreetingHolder;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.greeting.GreetingModel;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.greeting.GreetingPresenter;
import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.GetMemberPromotionResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BannerResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BpsSummaryResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.PromotionItemResponse;
import com.fenbetec.mtrmobile.MTRClubV2.widget.IndicatorPageAdapter;
import com.fenbetec.mtrmobile.MTRClubV2.widget.LoopViewPager;
import com.fenbetec.mtrmobile.MTRClubV2.widget.PageIndicatorHelper;
import com.fenbetec.mtrmobile.MTRMobileMenu;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.Tools;
import com.fenbetec.mtrmobile.tools.UserTracker;

import java.util.HashMap;
import java.util.List;

public class MCMemberHomeFragment extends MCBaseFragment {

    /**
     * Banner carousel views. Each setupBannerUI call replaces the adapter and rebuilds the dots
     * inside ll_dots.
     */
    LoopViewPager vp_banner;
    LinearLayout ll_dots;
    IndicatorPageAdapter indicatorPageAdapter;

    /**
     * The adapter is created once in initUI and reused. Only setupEPListUI attaches it to the list
     * and swaps its data.
     */
    RecyclerView rv_ep_item;
    PromotionItemAdapter ep_promotionItemAdapter;

    /**
     * BPS card views, looked up inside the ly_bps container.
     */
    CardView cv_bps;
    ImageView iv_itemImage_bps;
    TextView tv_title_bps;
    TextView tv_date_bps;
    TextView tv_earned_msg_bps;
    TextView tv_redeemed_msg_bps;
    TextView tv_balance_msg_bps;
    /**
     * First entry of the latest promotion response's BPS list, or null when that list is null or
     * empty. It is exposed through getBPSresponse.
     */
    PromotionItemResponse responseBPS;

    CardView cv_news;
    ImageView iv_itemImage_news;
    TextView tv_title_news;
    LinearLayout lin_account_summary_group;
    LinearLayout lin_account_summary_content;

    ViewGroup ly_news;
    ViewGroup ly_bps;

    LinearLayout ll_ep_section;
    LinearLayout ll_see_all;
    /**
     * Last successful promotion response. It stays null until a load succeeds, so loadCache only
     * replays data when this instance has already loaded once.
     */
    GetMemberPromotionResponse cacheObj;
    /**
     * Taken from the first BPS list item. Both are empty strings when that list is empty and null
     * before any load. The BPS card's click handler reads them at click time.
     */
    String promotionId;
    String promotionType;

    /**
     * Written only by getSummary's success path. A failed summary call leaves the previous value
     * in place, which is null on the first load.
     */
    BpsSummaryResponse bpsSummaryResponse;
    /**
     * True until the first promotion success or the first errorCase call. It decides which
     * listener the error dialog gets.
     */
    boolean isFirstTime=true;

    /**
     * The model is reused: setupBPS refills its title and message before each loadData call.
     */
    GreetingHolder mGreetingHolder;
    GreetingModel mGreetingMode;

    /**
     * Captured by showTNC and read later by its callbacks, so an OK click records the value from
     * the latest showTNC call.
     */
    String tncDate;

    String username;

    /**
     * Maps a terms update time to the downloaded terms text. Only showTNC writes to it.
     */
    HashMap<String,String> tncMap=new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view=inflater.inflate(R.layout.mc_fragment_member_home,container,false);
        initUI(view);
        return view;
    }

    /**
     * Order matters here. The greeting holder and model must exist before loadCache runs, because
     * loadCache reaches setupBPS, which feeds them.
     */
    public void initUI(View view){
        vp_banner=(LoopViewPager)view.findViewById(R.id.vp_banner);
        ll_dots=(LinearLayout)view.findViewById(R.id.ll_dots);

        ly_bps= (ViewGroup) view.findViewById(R.id.ly_bps);
        // The BPS and news sections reuse the same card ids (cv, iv_itemImage, tv_title). Lookups
        // are therefore scoped to ly_bps or ly_news; a search from the root would return the first
        // match for both sections.
        cv_bps=(CardView) ly_bps.findViewById(R.id.cv);
        iv_itemImage_bps=(ImageView)ly_bps.findViewById(R.id.iv_itemImage);
        tv_title_bps=(TextView)ly_bps.findViewById(R.id.tv_title);

        tv_date_bps=(TextView)ly_bps.findViewById(R.id.tv_date);
        tv_earned_msg_bps=(TextView)ly_bps.findViewById(R.id.tv_earned_msg);
        tv_redeemed_msg_bps=(TextView)ly_bps.findViewById(R.id.tv_redeemed_msg);
        tv_balance_msg_bps=(TextView)ly_bps.findViewById(R.id.tv_balance_msg);
        lin_account_summary_group=(LinearLayout)ly_bps.findViewById(R.id.lin_account_summary_group);
        lin_account_summary_content=(LinearLayout)ly_bps.findViewById(R.id.lin_account_summary_content);
        lin_account_summary_content.setBackgroundResource(R.drawable.mc_rounded_white_bg);

        ly_news= (ViewGroup) view.findViewById(R.id.ly_news);
        cv_news=(CardView) ly_news.findViewById(R.id.cv);
        iv_itemImage_news=(ImageView)ly_news.findViewById(R.id.iv_itemImage);
        tv_title_news=(TextView)ly_news.findViewById(R.id.tv_title);

        rv_ep_item=(RecyclerView)view.findViewById(R.id.rv_ep_item);
        // The adapter is not attached here; setupEPListUI attaches it on its first call.
        rv_ep_item.setLayoutManager(Tools.getLinearLayoutManager(getActivity()));
        ep_promotionItemAdapter = new PromotionItemAdapter(getActivity());
        //set Icon
        ((MCHomeActivity)getActivity()).setIcon(R.drawable.navbar_mtrclub_logo);

        //set EP Section
        ll_ep_section =(LinearLayout) view.findViewById(R.id.ll_ep_section);
        ll_see_all=(LinearLayout) view.findViewById(R.id.ll_see_all);
        // Tracks the tap, then asks the host activity to switch to the privileges screen.
        ll_see_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserTracker.getInstance().trackUserAction("MTR Club Home - Privileges > See all", null);
                ((MCHomeActivity)getActivity()).enableLeft_1_Btn(0, null);
                ((MCHomeActivity)getActivity()).showPrivilege();
            }
        });

         /* initialze ui */
        ImageScaleManager.getInstance().scaleViewToTargetRatio(vp_banner, 0, 0, ImageScaleManager.AspectRatio.PROMOTION_BANNER);
        // Converts 22dp to pixels, truncating the fraction. For example, a density of 1.5 gives 33
        // px, and a density of 3.0 gives 66 px. The result is passed as both margin arguments for
        // the two card images.
        int MARGIN = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22, getResources().getDisplayMetrics());
        ImageScaleManager.getInstance().scaleViewToTargetRatio(iv_itemImage_bps, MARGIN, MARGIN, ImageScaleManager.AspectRatio.LARGE_CARD_VIEW_IMAGE);
        ImageScaleManager.getInstance().scaleViewToTargetRatio(iv_itemImage_news, MARGIN, MARGIN, ImageScaleManager.AspectRatio.LARGE_CARD_VIEW_IMAGE);

        // The presenter object is not kept. Later calls reach it through
        // mGreetingHolder.getPresenter().
        mGreetingHolder = new GreetingHolder(view);
        new GreetingPresenter(mGreetingHolder, false);
        mGreetingMode = new GreetingModel();

        mGreetingHolder.getPresenter().start();

        // Runs last because it may call every setup method on the views found above.
        loadCache();
    }

    @Override
    public void onResume() {
        // Runs on every resume, so data is refetched each time the user returns. showTNC may show
        // its own loading indicator while callAPI shows another.
        super.onResume();

        showTNC();
        setContentDescription();
        callAPI();
    }

    /**
     * Any exception in one setup step is caught silently and skips the remaining steps.
     */
    public void loadCache(){
        if(cacheObj!=null){
            try{
                setupBannerUI(cacheObj);
                setupGreeting(cacheObj);
                setupENews(cacheObj);
                setupEPListUI(cacheObj);
                setupBPS(cacheObj,bpsSummaryResponse);
            }catch (Exception e){

            }
        }
    }

    /**
     * Does nothing when summary is null. The branch depends on the BPS id that getSummary stored:
     * a non-empty id shows the earned, redeemed and balance summary, and a null or empty id shows
     * the first BPS promotion as a plain card.
     */
    private void setupBPS(GetMemberPromotionResponse memberPromotionResponse, BpsSummaryResponse summary) {
        if(summary!=null) {
            ly_bps.setVisibility(View.VISIBLE);
            // The title comes from BpsManager, where setupGreeting stored it. Callers therefore
            // run setupGreeting before this method.
            mGreetingMode.setTitle(BpsManager.getInstance().getData().getGreeting_message());

            mGreetingMode.setMsg(summary.getBps_message().getValue());
            mGreetingHolder.getPresenter().loadData(mGreetingMode);

            if(summary.getBps_summary()!=null) {
                // The counts are only filled when the summary block exists; otherwise the previous
                // text stays.
                tv_date_bps.setText("");
                tv_earned_msg_bps.setText(summary.getBps_summary().getBp_earned());
                tv_redeemed_msg_bps.setText(summary.getBps_summary().getBp_redeemed());
                tv_balance_msg_bps.setText(summary.getBps_summary().getBp_balance());
            }

            if(BpsManager.getInstance().getData().getBpsId()!=null && !BpsManager.getInstance().getData().getBpsId().isEmpty()) {
                // The listener reads promotionId and promotionType when clicked, not when it is
                // set up, so it always opens the latest values.
                ly_bps.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((MCHomeActivity) getActivity()).enableLeft_1_Btn(0, null);
                        ((MCHomeActivity) getActivity()).showBPS(promotionId, promotionType);
                    }
                });

                // With no image URL, the image view keeps whatever it showed before.
                if (summary.getBps_image() != null && !summary.getBps_image().equals("")) {
                    MCAPIManager.getInstance().loadImage(summary.getBps_image(), iv_itemImage_bps, R.drawable.home_card_thumbnail_img2);
                }

                tv_title_bps.setVisibility(View.GONE);
                lin_account_summary_group.setVisibility(View.VISIBLE);

            }else{
                tv_title_bps.setVisibility(View.VISIBLE);
                lin_account_summary_group.setVisibility(View.GONE);
                if(summary!=null) {
                    List<PromotionItemResponse> bpsList=memberPromotionResponse.getBPS_list();

                    if(bpsList!=null && !bpsList.isEmpty()) {
                        // The captured item is passed to the showBPS overload that takes a
                        // promotion object.
                        PromotionItemResponse item=bpsList.get(0);
                        setupLargeCardView(cv_bps, iv_itemImage_bps, tv_title_bps, bpsList.get(0));
                        ly_bps.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((MCHomeActivity) getActivity()).enableLeft_1_Btn(0, null);
                                ((MCHomeActivity) getActivity()).showBPS(item);
                            }
                        });
                    }
                }else{
                    setupLargeCardView(cv_bps, iv_itemImage_bps, tv_title_bps, null);
                }
            }
        }
    }

    /**
     * Wraps the summary request. On success it stores the summary and the BPS id before
     * forwarding, so the forwarded callback, and through it getMemberPromotion, sees them. The
     * error paths only forward.
     */
    private void getSummary(final MCAPIManager.Callback<BpsSummaryResponse> callback) {
        MCAPIManager.getInstance().getBpsSummary(new MCAPIManager.Callback<BpsSummaryResponse>() {

            @Override
            public void onSuccess(String statusCode, BpsSummaryResponse summary) {

                bpsSummaryResponse=summary;
                BpsManager.getInstance().getData().setBpsId(summary.getBps_id());
                callback.onSuccess(statusCode,summary);
            }

            @Override
            public void onCustomError(String statusCode, BpsSummaryResponse summary) {
                callback.onCustomError(statusCode,summary);
            }

            @Override
            public void onError(String errCode, LangResponse errMsg) {
                callback.onError(errCode,errMsg);
            }
        });
    }

    /**
     * Fetches promotions, caches the response, derives the BPS id and type, then fills every
     * section. The loading dialog is dismissed here on success.
     */
    private void getMemberPromotion() {
        MCAPIManager.getInstance().getMemberPromotion(new MCAPIManager.Callback<GetMemberPromotionResponse>() {

            @Override
            public void onSuccess(String statusCode, GetMemberPromotionResponse memberPromotionResponse) {
                cacheObj=memberPromotionResponse;
                List<PromotionItemResponse> promotionItemResponseList=memberPromotionResponse.getBPS_list();
                // Example: a BPS list [A, B] yields A and A's id and type. A null or empty list
                // yields null and empty strings.
                if(promotionItemResponseList!=null && !promotionItemResponseList.isEmpty()){
                    responseBPS=memberPromotionResponse.getBPS_list().get(0);
                    promotionId=memberPromotionResponse.getBPS_list().get(0).getPromotion_id();
                    promotionType=memberPromotionResponse.getBPS_list().get(0).getPromotion_type();
                }else{
                    responseBPS=null;
                    promotionId="";
                    promotionType="";
                }
                // Mirrors the id and type into BpsManager's shared data.
                BpsManager.getInstance().getData().setPromotion_id(promotionId);
                BpsManager.getInstance().getData().setPromotion_type(promotionType);
                dismissLoading();
                setupBannerUI(memberPromotionResponse);
                // setupGreeting must run before setupBPS, which reads the greeting that
                // setupGreeting just wrote.
                setupGreeting(memberPromotionResponse);
                setupENews(memberPromotionResponse);
                setupEPListUI(memberPromotionResponse);
                setupBPS(memberPromotionResponse,bpsSummaryResponse);
                // Cleared so that later failures show a dialog without the finish listener.
                isFirstTime=false;
            }

            @Override
            public void onCustomError(String statusCode, GetMemberPromotionResponse memberPromotionResponse) {
                // A custom error carries its message inside the response object itself.
                errorCase(statusCode, memberPromotionResponse.getError_message());
            }

            @Override
            public void onError(String errCode, LangResponse errMsg) {
                errorCase(errCode, errMsg);
            }
        });
    }

    /**
     * Dismisses the loading indicator, then reports the error. A kicked-by-server code is checked
     * first, whatever isFirstTime holds.
     */
    private void  errorCase(String errCode, LangResponse errMsg){
        dismissLoading();
        if(MCAPIManager.getInstance().checkIsKickedByServer(errCode)){
            Tools.showKickByServerDialog(getActivity(), errMsg.getValue());
        }else{
            // Only while no load has completed does the OK button get the listener from
            // getDialogFinishOnClickListener. Later errors show a plain dialog.
            if(isFirstTime){
                Tools.showDialog(
                        getActivity(),
                        errMsg.getValue(),
                        getResources().getString(R.string.Button_OK),
                        null,
                        Tools.getDialogFinishOnClickListener(getActivity()),
                        null
                );
            }else{
                Tools.showDialog(
                        getActivity(),
                        errMsg.getValue(),
                        getResources().getString(R.string.Button_OK),
                        null,
                        null,
                        null
                );
            }
        }
        // Set after any error, so only the first failure on this instance gets the finish
        // listener.
        isFirstTime=false;
    }

    public void callAPI(){
        // Offline path: the banner gets an empty adapter and no dots, the one-argument setupBPS
        // does nothing for null, eNews shows its placeholder and the privilege list is cleared.
        // The greeting is left unchanged.
        if(!Tools.isNetworkAvailable(getActivity())){
            //Use default values
            setupBannerUI(null);
            setupBPS(null);
            setupENews(null);
            setupEPListUI(null);
        }else{
            // Dismissed either in getMemberPromotion's success handler or in errorCase.
            showLoading(getResources().getString(R.string.Loading));
            // The summary request must finish before the promotion request. Its success handler
            // stores bpsSummaryResponse and the BPS id, and the later setupBPS(memberPromotionResponse,
            // bpsSummaryResponse) call reads both to choose how the BPS card looks.
            getSummary(new MCAPIManager.Callback<BpsSummaryResponse>() {

                @Override
                public void onSuccess(String statusCode, BpsSummaryResponse summary) {
                   getMemberPromotion();
                }

                @Override
                public void onError(String errCode, LangResponse errMsg) {
                    // A summary failure ends the chain, so no promotion request is sent.
                    errorCase(errCode, errMsg);
                }

                @Override
                public void onCustomError(String statusCode, BpsSummaryResponse summary) {
                    // Both handlers run. onSuccess starts the promotion request, then onError
                    // reports the message through errorCase. getSummary did not store a summary on
                    // this path, so setupBPS later sees the previous bpsSummaryResponse.
                    onSuccess(statusCode, summary);
                    onError(statusCode,summary.getError_message());
                }
            });
        }


    }

    /**
     * A null response gives an empty carousel with no dots. A non-null response with a null or
     * empty banner list changes nothing and keeps the previous carousel.
     */
    public void setupBannerUI(final GetMemberPromotionResponse memberPromotionResponse){
        if(memberPromotionResponse==null){
            indicatorPageAdapter = new IndicatorPageAdapter(getActivity());
            vp_banner.setAdapter(indicatorPageAdapter);
            ll_dots.removeAllViews();
        }else{
            List<BannerResponse> bannerList=memberPromotionResponse.getBanner_list();
            if(bannerList != null && !bannerList.isEmpty()){
                indicatorPageAdapter = new IndicatorPageAdapter(getActivity());
                indicatorPageAdapter.setOnBannerItemClick(new IndicatorPageAdapter.OnBannerItemClick() {
                    @Override
                    public void onBannerItemClick(IndicatorPageAdapter.BannerItem item) {
                        // The adapter was given BannerResponse items, so the items it hands back
                        // can be cast to that type.
                        BannerResponse bannerResponse = (BannerResponse)item;

                        /** FlurryLog **/
                        FlurryHelper.promotionClick("Top Banner (after login)",((BannerResponse) item).getPromotion_id(),"MTR Club Home");

                        String url = bannerResponse.getUrl().getValue();
                        if(url != null && !url.isEmpty()) {
                            if (url.startsWith("http://") || url.startsWith("https://")) {
                                MCTools.openMCWebView(getActivity(), url);
                            }
                        }else {
                            MCTools.openMCDetailPage(getActivity(), bannerResponse, "Top Banner (after login)");
                        }

                    }
                });
                indicatorPageAdapter.setBannerCouponList(bannerList);
                vp_banner.setAdapter(indicatorPageAdapter);

                ll_dots.removeAllViews();
                // One dot per banner; for example, three banners give three dots.
                PageIndicatorHelper pageIndicatorHelper = new PageIndicatorHelper(getActivity(), ll_dots, bannerList.size(), R.drawable.home_page_indicator_on, R.drawable.home_page_indicator_off, vp_banner);
                pageIndicatorHelper.addDots();

                // Auto-advance only starts when there is more than one page.
                if (indicatorPageAdapter.getCount() > 1) {
                    vp_banner.startCountToNextPage();
                }
            }
        }
    }

    /**
     * Stores the greeting text in MemberManager and copies its string into BpsManager, where
     * setupBPS reads it as the card title. Both shown callers pass a non-null response.
     */
    public void setupGreeting(GetMemberPromotionResponse memberPromotionResponse){
        MemberManager.getInstance().saveGreeting(memberPromotionResponse.getGreeting_message());

        String greeting = memberPromotionResponse.getGreeting_message().getValue();
        BpsManager.getInstance().getData().setGreeting_message(greeting);

    }

    /**
     * A null response clears the list. A null or empty EP list returns early and leaves the
     * previous data and adapter state as they were. Otherwise the data and click handler are set,
     * and the adapter is attached and refreshed.
     */
    public void setupEPListUI(GetMemberPromotionResponse memberPromotionResponse){
        if(memberPromotionResponse!=null){
            List<PromotionItemResponse> ebList=memberPromotionResponse.getEP_list();
            if(ebList==null || ebList.isEmpty())
                return;

            ep_promotionItemAdapter.setData(ebList);

            ep_promotionItemAdapter.setOnPromotionItemClickListener(new PromotionItemAdapter.OnPromotionItemClickListener() {
                @Override
                public void OnPromotionItemClick(PromotionItemResponse item) {

                    /** FlurryLog **/
                    FlurryHelper.promotionClick("Your Exclusive Privileges",item.getPromotion_id(),"MTR Club Home");

                    // Uses the same URL routing as the banner: http or https opens the web view,
                    // any other non-empty URL is ignored, and an empty URL opens the detail page.
                    String url = item.getUrl().getValue();
                    if(url != null && !url.isEmpty()) {
                        if (url.startsWith("http://") || url.startsWith("https://")) {
                            MCTools.openMCWebView(getActivity(), url);
                        }
                    }else {
                        MCTools.openMCDetailPage(getActivity(), item, "Your Exclusive Privileges");
                    }
                }
            });
        }else{
            ep_promotionItemAdapter.setData(null);
        }
        // The adapter is reattached on every call that reaches this point, then told that its data
        // changed.
        rv_ep_item.setAdapter(ep_promotionItemAdapter);
        ep_promotionItemAdapter.notifyDataSetChanged();
    }


    /**
     * One-argument variant. With a summary, it always shows the summary layout and loads the BPS
     * image without checking the id or the summary block. With null, it does nothing.
     */
    private void setupBPS(final BpsSummaryResponse summary) {
        if(summary!=null) {
            ly_bps.setVisibility(View.VISIBLE);
            mGreetingMode.setTitle(BpsManager.getInstance().getData().getGreeting_message());
            mGreetingMode.setMsg(summary.getBps_message().getValue());
            mGreetingHolder.getPresenter().loadData(mGreetingMode);
            MCAPIManager.getInstance().loadImage(summary.getBps_image(), iv_itemImage_bps, R.drawable.home_card_thumbnail_img2);

            tv_date_bps.setText("");
            tv_earned_msg_bps.setText(summary.getBps_summary().getBp_earned());
            tv_redeemed_msg_bps.setText(summary.getBps_summary().getBp_redeemed());
            tv_balance_msg_bps.setText(summary.getBps_summary().getBp_balance());

            ly_bps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MCHomeActivity) getActivity()).enableLeft_1_Btn(0, null);
                    ((MCHomeActivity) getActivity()).showBPS(promotionId, promotionType);
                }
            });
        }
    }

    /**
     * The news section is made visible first in every case. A null response shows the placeholder
     * card. An empty list leaves the card unchanged.
     */
    public void setupENews(GetMemberPromotionResponse memberPromotionResponse){
            ly_news.setVisibility(View.VISIBLE);
            if(memberPromotionResponse!=null) {
                List<PromotionItemResponse> enList = memberPromotionResponse.getEN_list();

                if (enList != null && !enList.isEmpty()) {
                    // Only the first eNews item is shown. It is captured for the click handler.
                    final PromotionItemResponse item = enList.get(0);
                    setupLargeCardView(cv_news, iv_itemImage_news, tv_title_news, item);

                    cv_news.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            /** FlurryLog **/
                            FlurryHelper.promotionClick("eNews", item.getPromotion_id(),"MTR Club Home");

                            String url = item.getUrl().getValue();
                            if (url != null && !url.isEmpty()) {
                                if (url.startsWith("http://") || url.startsWith("https://")) {
                                    MCTools.openMCWebView(getActivity(), item.getUrl().getValue());
                                }
                            } else {
                                MCTools.openMCDetailPage(getActivity(), item, "eNews");
                            }
                        }
                    });
                }
            }else{
                setupLargeCardView(cv_news, iv_itemImage_news, tv_title_news, null);
            }
    }

    /**
     * With no promotion, the card shows a blank title and the placeholder image. Otherwise the
     * title is set at once and the image is fetched through Volley's ImageLoader. The old image
     * stays until a bitmap arrives, and a failed fetch leaves it in place.
     */
    private void setupLargeCardView(View cv, final ImageView iv, TextView tv, PromotionItemResponse promotion){
        if(promotion==null){
            tv.setText("");
            iv.setImageResource(R.drawable.home_card_thumbnail_img2);
        }else{
            ImageLoader imageLoader = MCAPIManager.getInstance().getImageLoader();
            imageLoader.get(promotion.getPromotion_image(), new ImageLoader.ImageListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }

                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                    // Volley can call onResponse immediately with a null bitmap when the image is
                    // not cached; this check skips that call.
                    if(response.getBitmap()!=null){
                        iv.setImageBitmap(response.getBitmap());
                    }
                }
            });

            tv.setText(promotion.getPromotion_name().getValue());
        }
    }

    /**
     * The three getters return values from the last successful promotion load, or null before one.
     */
    public PromotionItemResponse getBPSresponse(){
        return responseBPS;
    }

    public String getPromotionId(){
        return promotionId;
    }
    public String getPromotionType(){
        return promotionType;
    }

    /**
     * MemberManager decides from the username and the terms update time whether the terms must be
     * shown. When they must, the terms are downloaded and shown in a dialog. OK records the
     * accepted date. Cancel or a failed download sends the user to MTRMobileMenu.
     */
    public void showTNC(){
        tncDate =  AppUpdateManager.getAppUpdateManager().getMTRClubTNCLastUpdateTime();
        username = MemberManager.getInstance().getUsername();

        if(MemberManager.getInstance().needShowTNC(username, tncDate)){
            showLoading(getResources().getString(R.string.Loading));
            MCTNCManager.getInstance().downloadTNC(new MCTNCManager.TNCCallback(){
                @Override
                public void onSuccess(String txt) {
                    tncMap.put(tncDate, txt);
                    dismissLoading();
                    MCTNCManager.getInstance().showTNCDialog(getActivity(), txt, new MCTNCManager.OnOKCallback() {
                        @Override
                        public void onOKClicked(Dialog dialog) {
                            // Only the OK path dismisses the dialog here. The cancel path starts
                            // the menu activity without dismissing it.
                            dialog.dismiss();

                            UserTracker.getInstance().trackUserAction("MTR Club Home > Confirm T and C", null);

                            // Recording this date lets needShowTNC skip the terms on later
                            // resumes, as long as the update time does not change.
                            MemberManager.getInstance().setMCTncDate(tncDate);
                        }

                        @Override
                        public void onCancelClicked(Dialog dialog) {
                            UserTracker.getInstance().trackUserAction("MTR Club Home > Cancel T and C", null);
                            Intent intent = new Intent(getActivity(), MTRMobileMenu.class);
                            // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing
                            // MTRMobileMenu in the task and brings it to the front.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    });
                }

                @Override
                public void onError() {
                    dismissLoading();
                    Intent intent = new Intent(getActivity(), MTRMobileMenu.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });

        }
    }

    @Override
    public void setContentDescription() {
        // The parent's descriptions are applied first; then the see-more view is announced as a
        // button.
        super.setContentDescription();
        AccessibilityTool.setContentDescription(R.id.tv_see_more, getString(R.string.talkback_mtrclub_member_home_member_page_more), AccessibilityTool.DescriptionType.BUTTON, getActivity());
    }
}
