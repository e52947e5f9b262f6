/*
 * Runs the points landing screen in one of two modes, chosen on every resume. When BpsManager
 * holds a non-empty bps id, it shows a header plus a RecyclerView of member function and news
 * rows. Otherwise it shows a single promotion detail in a ScrollView. Each mode first replays its
 * last successful response from a field cache, then shows loading and fetches fresh data through
 * MCAPIManager. The list response is handed to the BpsLandingPresenter, while setData refills
 * listItems, the same list the adapter holds, and fills the header views that setHeaderView built.
 */
package com.fenbetec.mtrmobile.MTRClubV2.fragment;

import Util.LogUtil;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.fenbetec.mtrmobile.MTRClubV2.adapter.BPSLandingAdapter;
import com.fenbetec.mtrmobile.MTRClubV2.constant.StandardErrorCode;
import com.fenbetec.mtrmobile.MTRClubV2.helper.ImageScaleManager;
import com.fenbetec.mtrmobile.MTRClubV2.helper.MCTools;
import com.fenbetec.mtrmobile.MTRClubV2.manager.BpsManager;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.bpslanding.BpsLandingContract;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.bpslanding.BpsLandingPresenter;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.greeting.GreetingHolder;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.greeting.GreetingModel;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.greeting.GreetingPresenter;
import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BasePromotionItemResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BpsFunctionsResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.PromotionDetailResponse;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.ArrayList;

/**
 * setHeaderView, setFooterView, setPresenter and setData are the landing contract's view
 * callbacks.
 */
public class MCBPSFragment extends MCBaseFragment implements BpsLandingContract.View {
    private static final String TAG = MCBPSFragment.class.getSimpleName();
    /**
     * Argument keys written by newInstance and read in initUI; PROMOTION_ID and PROMOTION_TYPE are
     * also reused as extra keys when a function row starts an activity.
     */
    public static final String PROMOTION_ID = "promotion_id";
    public static final String PROMOTION_TYPE = "promotion_type";
    public static final String PROMOTION_SESSION_ID = "session_id";
    public static final String PROMOTION_METHOD_ID = "method_id";

    private ScrollView scrollView;
    private ImageView imv_promotion;
    private TextView tv_promotion_content;

    private View errorView;
    private TextView tv_error_msg;
    // Landing
    TextView tv_content;
    /**
     * Header views are found in the inflated header layout, not the fragment layout, so they stay
     * null until setHeaderView runs.
     */
    TextView tv_earned_msg;
    TextView tv_balance_msg;
    TextView tv_redeemed_msg;
    TextView tv_date;
    RecyclerView recyclerView;
    BPSLandingAdapter mBpsAdapter;
    BpsLandingContract.Presenter mBpsLandingPresenter;
    GreetingModel mGreetingMode;
    GreetingHolder mGreetingHolder;
    private View mHeaderView;


    /**
     * Rows shown by the adapter; the same instance is passed to the adapter and refilled in place
     * by setData, so clearing it changes the adapter's data too until setItems and
     * notifyDataSetChanged run.
     */
    ArrayList<BpsItem> listItems;

    /**
     * Read from the arguments in initUI; used for the detail request and forwarded as the type
     * when a function row opens an activity.
     */
    String promotionId;
    String promotionType;

    /**
     * promotionIdMemFun takes the bps id from the last setData call and becomes the promotion id
     * of the detail page that a native PD row opens.
     */
    String promotionIdMemFun;
    String promotionTypeMemFun;
    ImageView iv_img;

    /**
     * Last successful response of each mode, held on the fragment instance so it outlives view
     * recreation; loadCache and loadCacheNative replay it before each new request, so old data
     * shows while loading.
     */
    BpsFunctionsResponse cacheObj;
    PromotionDetailResponse cacheObjNativePage;

    /**
     * One list row: a section title, a member function entry or a news and offer entry; data rows
     * set exactly one of bpsFunctions and bpsList, title rows set neither.
     */
    public static  class BpsItem {
        private String title;
        private BPSLandingAdapter.ITEM_TYPE type;
        private BpsFunctionsResponse.BpsFunctions bpsFunctions;
        private BpsFunctionsResponse.BpsList bpsList;

        private String icon;
        private String url;

        /**
         * Function rows are web when their mode equals web ignoring case, and a null mode counts
         * as not web; list rows are web when their url value starts with http.
         */
        public boolean IsWeb(){
            boolean isWeb = false;
            if(IsBpsFunctions()) {
                if (bpsFunctions.getMode() != null) {
                    if (bpsFunctions.getMode().equalsIgnoreCase("web")) {
                        isWeb = true;
                    } else if (bpsFunctions.getMode().equalsIgnoreCase("native")) {

                    }
                }
            } else // is bpsList
            {
                if(bpsList != null && bpsList.getUrl().getValue().startsWith("http")) {
                    isWeb = true;
                }

            }
            return isWeb;
        }
        public boolean IsBpsFunctions() {
            if(bpsFunctions != null ){
                return true;
            }
            else {
                return false;
            }
        }

        /**
         * Builds a function row: the title is the description value, the icon is a fixed prefix
         * followed by the icon id, and updateUrl then copies the function's url value.
         */
        public BpsItem(BpsFunctionsResponse.BpsFunctions data) {
            this.type = BPSLandingAdapter.ITEM_TYPE.ITEM_TYPE_TEXT;
            this.bpsFunctions = data;
            this.title = bpsFunctions.getDescription().getValue();
            this.icon = "https://www.transit.example;icon=" + bpsFunctions.getIcon_id();
            updateUrl();

        }

        /**
         * Builds a news row; a missing promotion name gives an empty title, and the icon stays
         * empty.
         */
        public BpsItem(BpsFunctionsResponse.BpsList data) {
            this.type = BPSLandingAdapter.ITEM_TYPE.ITEM_TYPE_TEXT;
            this.bpsList = data;
            if(bpsList.getPromotion_name() != null)
            {
                this.title = bpsList.getPromotion_name().getValue();
            }
            else{
                this.title = "";

            }
            this.icon = "";
            updateUrl();
        }

        /**
         * Title rows carry no data object, so getBpsFunctions returns null and a click on them
         * does nothing.
         */
        public BpsItem(BPSLandingAdapter.ITEM_TYPE type, String title) {
            this.type = type;
            this.title = title;
            this.icon = "";
            this.url = "";
        }

        public String getUrl() {
            return this.url;
        }
        /**
         * Both branches end with the url value of whichever source is set, so the url is the raw
         * value for web and native rows alike; for a native function it is a code such as PD,
         * which the click handler matches instead of opening a link.
         */
        private void updateUrl() {
            if(IsWeb())
            {
                if(getBpsFunctions() != null)
                {
                    this.url = getBpsFunctions().getUrl().getValue();
                }
                else if ( getBpsList() != null) {
                    this.url = getBpsList().getUrl().getValue();
                }
            }else {
                if(IsBpsFunctions()) {
                    this.url = getBpsFunctions().getUrl().getValue();
                }
                else {
                    this.url = getBpsList().getUrl().getValue();
                }
            }
        }


        public void setType(BPSLandingAdapter.ITEM_TYPE type) {
            this.type = type;
        }

        public BPSLandingAdapter.ITEM_TYPE getType() {
            return type;
        }

        public BpsFunctionsResponse.BpsList getBpsList() {
            return bpsList;
        }

        public String getTitle() {
            return title;
        }

        public BpsFunctionsResponse.BpsFunctions getBpsFunctions() {
            return bpsFunctions;
        }


        public String getIcon() { return icon; }


    }


    /**
     * Stores the promotion id and type in the arguments; initUI reads them back through
     * getArguments(), so the fragment has to be created here rather than with the bare
     * constructor.
     */
    public static MCBPSFragment newInstance(String id,String type) {
        MCBPSFragment f = new MCBPSFragment();

        Bundle args = new Bundle();
        args.putString(PROMOTION_ID, id);
        args.putString(PROMOTION_TYPE, type);
        f.setArguments(args);
        return f;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mc_fragment_bps, container, false);
        initUI(view);
        return view;
    }


    /**
     * Order matters: setHeaderView must create mHeaderView before setupPresenter wraps it in a
     * GreetingHolder and before the adapter receives it as its header.
     */
    public void initUI(View view) {

        promotionId = getArguments().getString(PROMOTION_ID);
        promotionType = getArguments().getString(PROMOTION_TYPE);
        LogUtil.Debug(TAG,"initUI: promotionId = " + promotionId + " promotionType = " + promotionType );

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        scrollView = (ScrollView)view.findViewById(R.id.scrollview);

        imv_promotion = (ImageView)view.findViewById(R.id.imv_promotion);
        tv_promotion_content = (TextView) view.findViewById(R.id.tv_promotion_content);

        errorView = view.findViewById(R.id.rel_error);
        tv_error_msg = (TextView) view.findViewById(R.id.tv_error_msg);
        setHeaderView();


        setupPresenter(view);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(manager);
        listItems = new ArrayList<>();
        mBpsAdapter = new BPSLandingAdapter(getActivity(),listItems);
        mBpsAdapter.setHeaderView(mHeaderView);
        recyclerView.setAdapter(mBpsAdapter);



    }
    /**
     * Creates the greeting presenter around the header holder and the landing presenter around
     * this fragment, then starts both; later code reaches the greeting presenter only through
     * mGreetingHolder.getPresenter().
     */
    public void setupPresenter(View view) {
        mGreetingHolder = new GreetingHolder(mHeaderView);
        new GreetingPresenter(mGreetingHolder, false);
        mGreetingMode = new GreetingModel();

        mBpsLandingPresenter = new BpsLandingPresenter(this);

        mGreetingHolder.getPresenter().start();
        mBpsLandingPresenter.start();

    }

    /**
     * Switches to list mode, installs the row click handler, replays the cached response and then
     * requests fresh data; it runs on every resume, so the handler is replaced each time.
     */
    private void init()
    {
        errorView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);

        mBpsAdapter.setOnItemClick(new BPSLandingAdapter.OnItemClick()
        {
            @Override
            public void onClick(int position, BpsItem item) {
                // A web row with an http url opens in the web view; this check does not return, so
                // the branch below still runs for the same row.
                if(item.IsWeb())
                {
                    if(item.getUrl() != null && !item.getUrl().isEmpty()&& item.getUrl().startsWith("http") ) {
                        MCTools.openBpsWebView(getActivity(),item.getUrl(),item.getTitle());
                    }
                }
                // A native function whose url is PD opens the promotion detail page for the bps id
                // stored by setData, always as promotion type C, using a request object built only
                // to carry those two values.
                if(item.getBpsFunctions() != null && item.getBpsFunctions().getMode() != null
                        && item.getBpsFunctions().getMode().equalsIgnoreCase("native")&& item.getUrl().equalsIgnoreCase("PD"))
                {
                    BasePromotionItemResponse dummyItem = new BasePromotionItemResponse();
                    dummyItem.setPromotion_id(promotionIdMemFun);
                    dummyItem.setPromotion_type("C");
                    MCTools.openMCDetailPage(getActivity(),dummyItem, "");
                }
                else {
                    // Other function rows are routed by icon id through BpsManager.sBpsIconMap to
                    // an activity class; rows with no mapping or no function object do nothing.
                    // For example, a mapped icon id 5 starts its activity with the row title, the
                    // current bps id and this fragment's promotion type.
                    Integer url = null;
                    Intent intent = null;
                    if (item.getBpsFunctions() != null) {
                        url = item.getBpsFunctions().getIcon_id();
                    }
                    LogUtil.Debug(TAG,"url = "+ url);

                    if (url != null) {

                        BpsManager.BpsIcon bpsIcon = BpsManager.sBpsIconMap.get(url);
                        if (bpsIcon != null && bpsIcon.getActivity() != null) {
                            intent = new Intent(getActivity(), bpsIcon.getActivity());
                        }

                        if (intent != null ) {
                            Bundle bundle = new Bundle();
                            bundle.putString("TITLE", item.getTitle());
                            bundle.putString(PROMOTION_ID, BpsManager.getInstance().getData().getBpsId());
                            bundle.putString(PROMOTION_TYPE, promotionType);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                }

            }

        });
        loadCache();
        callAPI();
    }

    /**
     * Detail mode: shows only the scroll view, replays the cached detail and then fetches it for
     * the argument promotion id and type.
     */
    private void nativePageInit()
    {
        errorView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);

        loadCacheNative();
        callAPINativePage();
    }




    /**
     * Releases the adapter and drops the reference; setData checks for null, so a response
     * arriving after the view is gone leaves the adapter alone, and a recreated view gets a new
     * adapter from initUI.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mBpsAdapter != null) {
            mBpsAdapter.onDestroy();
        }
        mBpsAdapter = null;
    }

    /**
     * Renders the cached list response; any exception from rendering it is swallowed, so the fresh
     * request in callAPI still runs.
     */
    public void loadCache() {
        if (cacheObj != null) {
            try {
                setupUI(cacheObj);
            } catch (Exception e) {
                // do nothing
            }
        }
    }

    public void loadCacheNative() {
        if (cacheObjNativePage != null) {
            try {
                setupUI(cacheObjNativePage);
            } catch (Exception e) {
                // do nothing
            }
        }
    }

    /**
     * Only a success updates the detail cache; custom errors are reported through onError with the
     * response's error message.
     */
    public void callAPINativePage() {
        showLoading();
        MCAPIManager.getInstance().getPromotionDetails(promotionId, promotionType, new MCAPIManager.Callback<PromotionDetailResponse>() {
            @Override
            public void onSuccess(String statusCode, PromotionDetailResponse response) {
                cacheObjNativePage = response;
                dismissLoading();
                setupUI(response);
            }

            @Override
            public void onCustomError(String errCode, PromotionDetailResponse response) {
                onError(errCode, response.getError_message());
            }

            @Override
            public void onError(String errCode, LangResponse errMsg) {
                // Returns early when the fragment is detached, because the dialogs and resources
                // below need an activity.
                if (getActivity() == null) {
                    return;
                }
                dismissLoading();
                // A kicked-by-server code gets its own dialog; any other error shows the message
                // with a single OK button.
                if (MCAPIManager.getInstance().checkIsKickedByServer(errCode)) {
                    Tools.showKickByServerDialog(getActivity(), errMsg.getValue());
                } else {
                    Tools.showDialog(getActivity(), errMsg.getValue(), getResources().getString(R.string.Button_OK), null,
                            null, null);
                }
            }
        });
    }

    public void callAPI() {
        showLoading();
        MCAPIManager.getInstance().getBpsFunctions( new MCAPIManager.Callback<BpsFunctionsResponse>() {

            @Override
            public void onSuccess(String statusCode, BpsFunctionsResponse response) {
                // A success carrying the bps-disabled status code shows the response's message in
                // the inline error view and hides both content views instead of rendering data.
                if (statusCode.equals(StandardErrorCode.GENERAL_ERR_BPS_DISABLED.getErrorCode())) {
                    dismissLoading();
                    tv_error_msg.setText(response.getError_message().getValue());
                    errorView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    scrollView.setVisibility(View.GONE);
                } else {
                    // Only an attached fragment caches and renders, so a response after detach is
                    // dropped and the cache keeps its previous value.
                    if (getActivity() != null) {
                        cacheObj = response;
                        dismissLoading();
                        setupUI(response);
                    }
                }
            }

            @Override
            public void onCustomError(String errCode, BpsFunctionsResponse response) {
                onSuccess(errCode, response);
                onError(errCode, response.getError_message());
            }

            @Override
            public void onError(String errCode, LangResponse errMsg) {
                if (getActivity() != null) {
                    dismissLoading();
                    // Error code -6 is shown inline in the error view, as in the disabled case;
                    // other codes go to a dialog, and the kicked-by-server code gets its own
                    // dialog.
                    if (Integer.parseInt(errCode) == -6) {
                        tv_error_msg.setText(errMsg.getValue());
                        errorView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        scrollView.setVisibility(View.GONE);
                    }  else {
                        if (MCAPIManager.getInstance().checkIsKickedByServer(errCode)) {
                            Tools.showKickByServerDialog(getActivity(), errMsg.getValue());
                        } else {
                            Tools.showDialog(getActivity(), errMsg.getValue(), getResources().getString(R.string.Button_OK), null,
                                    null, null);
                        }
                    }
                }
            }
        });
    }
    /**
     * Starts an asynchronous load of the banner into the header image, hands the response to the
     * landing presenter, then sizes the image to the promotion banner ratio; a failed image load
     * leaves the image unchanged.
     */
    public void setupUI(BpsFunctionsResponse bpsFunctionsResponse) {
        LogUtil.Debug(TAG,"setupUI");

        ImageLoader imageLoader = MCAPIManager.getInstance().getImageLoader();
        imageLoader.get(bpsFunctionsResponse.getBps_image(), new ImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }

            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                // Volley's ImageLoader can call onResponse with a null bitmap before the image
                // arrives, so only a real bitmap is applied.
                if (response.getBitmap() != null) {
                    iv_img.setImageBitmap(response.getBitmap());
                }
            }
        });
        LogUtil.Debug(TAG, "mBpsLandingPresenter loadData");

        mBpsLandingPresenter.loadData(bpsFunctionsResponse);

        ImageScaleManager.getInstance().scaleViewToTargetRatio(iv_img, 0, 0, ImageScaleManager.AspectRatio.PROMOTION_BANNER);

    }

    /**
     * Detail mode rendering loads the promotion image into imv_promotion and renders the
     * description as HTML into the content text view.
     */
    public void setupUI(PromotionDetailResponse promotionDetailResponse) {
        LogUtil.Debug(TAG, "setupUI");

        ImageLoader imageLoader = MCAPIManager.getInstance().getImageLoader();
        imageLoader.get(promotionDetailResponse.getPromotion_image(), new ImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }

            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                if (response.getBitmap() != null) {
                    imv_promotion.setImageBitmap(response.getBitmap());
                }
            }
        });
        promotionDetailResponse.getPromotion_name().getValue();
        Tools.toTextViewHtmlFormat(tv_promotion_content, promotionDetailResponse.getPromotion_description().getValue(), 0);
    }

    /**
     * Fills the greeting with the title from BpsManager and the message from the response, then,
     * if attached, writes the three point totals as text and rebuilds the rows.
     */
    @Override
    public void setData(BpsFunctionsResponse response) {
        mGreetingMode.setTitle(BpsManager.getInstance().getData().getGreeting_message());
        mGreetingMode.setMsg(response.getBps_message().getValue());
        mGreetingHolder.getPresenter().loadData(mGreetingMode);

        if (getActivity() != null) {
            tv_date.setText("");
            tv_earned_msg.setText("" + response.getBps_summary().getBp_earned());
            tv_redeemed_msg.setText("" + response.getBps_summary().getBp_redeemed());
            tv_balance_msg.setText("" + response.getBps_summary().getBp_balance());

            // Rebuilds from empty: each non-empty section adds a title row followed by its
            // entries, while a null or empty section adds nothing. For example, two functions and
            // no news give three rows: one title and two function rows.
            listItems.clear();
            if (response.getBps_functions() != null && response.getBps_functions().size() > 0) {
                listItems.add(new BpsItem(BPSLandingAdapter.ITEM_TYPE.ITEM_TYPE_TITLE,getString(R.string.bps_landing_memeber_functions)));
                for(int i = 0; i < response.getBps_functions().size(); i++) {
                    listItems.add(new BpsItem(response.getBps_functions().get(i)));
                }

            }
            if (response.getBPS_list() != null && response.getBPS_list().size() > 0) {
                listItems.add(new BpsItem(BPSLandingAdapter.ITEM_TYPE.ITEM_TYPE_TITLE,getString(R.string.bps_news_and_offers)));
                for(int i = 0; i < response.getBPS_list().size(); i++) {
                    listItems.add(new BpsItem(response.getBPS_list().get(i)));
                }
            }
            // Kept for the PD row in the click handler.
            promotionIdMemFun = response.getBps_id();
            if (mBpsAdapter != null) {
                mBpsAdapter.setItems(listItems);
                mBpsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Inflates the header without a parent, so it stays unattached until the adapter places it;
     * every header view is looked up inside it rather than in the fragment layout.
     */
    @Override
    public void setHeaderView() {
        mHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.mc_bps_header, null);
    iv_img = (ImageView)mHeaderView.findViewById(R.id.iv_img);
        tv_content = (TextView)mHeaderView.findViewById(R.id.tv_content);
        tv_date  = (TextView)mHeaderView.findViewById(R.id.tv_date);
         tv_earned_msg = (TextView)mHeaderView.findViewById(R.id.tv_earned_msg);
         tv_redeemed_msg = (TextView)mHeaderView.findViewById(R.id.tv_redeemed_msg);
         tv_balance_msg = (TextView)mHeaderView.findViewById(R.id.tv_balance_msg);
}

    @Override
    public void setFooterView() {

    }

    /**
     * A null presenter is rejected with a RuntimeException.
     */
    @Override
    public void setPresenter(BpsLandingContract.Presenter presenter) {
        if (presenter == null)
        {
            throw new RuntimeException("please new BpsLandingPresenter");
        }
        mBpsLandingPresenter = presenter;
    }

    /**
     * The bps id in BpsManager decides the mode on every resume: a non-null, non-empty id selects
     * the list and anything else the detail page. Either path fetches again each time the fragment
     * resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(BpsManager.getInstance().getData().getBpsId() != null && !BpsManager.getInstance().getData().getBpsId().equals("")) {
            init();
        }
        else {
            nativePageInit();
        }
    }

}
