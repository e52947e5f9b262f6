/*
 * Shows the products of one promotion as a list in which each row keeps its own quantity, lets the
 * user add a row's quantity to a cart, and shows in the toolbar how many product types the cart
 * holds. onCreate reads the promotion id and type from the intent, builds the views, then creates
 * and starts the presenter. onResume asks the presenter to load products and cart for the
 * promotion's session. The presenter answers through setData, onAddCartSuccess and the error and
 * loading methods, and both data callbacks recount the cart badge through presenter.getTotalType.
 */
package com.fenbetec.mtrmobile.MTRClubV2.activity;

import Util.AccessibilityTool;
import Util.LogUtil;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fenbetec.mtrmobile.MTRClubV2.adapter.GiftRedemptionAdapter;
import com.fenbetec.mtrmobile.MTRClubV2.manager.BpsManager;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.giftredemption.GiftRedemptionContract;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.giftredemption.GiftRedemptionModel;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.giftredemption.GiftRedemptionPresenter;
import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.push_respone.apiObj.MCPushUpdateCart;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BpsProductListResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BpsUpdateCartResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class MCGiftRedemptionActivity extends MCBaseActivity implements GiftRedemptionContract.View {
    private static final String TAG = MCGiftRedemptionActivity.class.getSimpleName();
    private String title;
    RecyclerView recyclerView;
    /**
     * Backing list shared with mAdapter by reference: it is created once in initData, and setData
     * clears and refills it instead of assigning a new list, so the adapter keeps seeing the same
     * object.
     */
    ArrayList<GiftRedemptionItem> mData;
    GiftRedemptionAdapter mAdapter;
    /**
     * Set in initData and also replaceable through setPresenter; every load, add-to-cart and type
     * count goes through it.
     */
    private GiftRedemptionContract.Presenter presenter;

    /**
     * Read from the intent in onCreate and used to look up the BpsManager session id on each load,
     * each cart request and when opening the cart screen.
     */
    private String promotion_id;
    private String promotion_type;

    /**
     * Latest count from presenter.getTotalType; it decides whether the badge is visible and what
     * number it shows.
     */
    private int total_type;
    private int total_quantity;

    private View rel_cart_count;
    private TextView nav_cart_count;

    private TextView tv_tnc;
    private TextView tv_tnc_info;

    private View mFooterView;

    /**
     * Wraps one product with the row state the adapter needs: a selected quantity that starts at 1
     * and an expanded flag that starts false.
     */
    public class GiftRedemptionItem{
        private BpsProductListResponse.Product product;
        private int quality = 1;
        private boolean isExpand = false;

        public GiftRedemptionItem(BpsProductListResponse.Product product) {
            this.product = product;
        }

        public boolean isExpand() {
            return isExpand;
        }

        public void setExpand(boolean expand) {
            isExpand = expand;
        }

        public void setProduct(BpsProductListResponse.Product product) {
            this.product = product;
        }

        public BpsProductListResponse.Product getProduct() {
            return product;
        }

        public int getQuality() {
            return quality;
        }

        public void setQuality(int quality) {
            this.quality = quality;
        }

        public void reset(){
            quality = 1;
        }

        /**
         * Adds the given step and clamps at BpsManager.MAX_REDEMPTION_AMOUT; if quality already
         * equals that cap, adding 1 gives cap+1, which is set back to the cap.
         */
        public void addQuality(int position){
            quality = quality + position;
            if (quality >= BpsManager.MAX_REDEMPTION_AMOUT){
                quality = BpsManager.MAX_REDEMPTION_AMOUT;
            }
        }

        /**
         * Subtracts the step and floors at 0, so a row can reach 0 even though it starts at 1:
         * from 1, minus 1 gives 0; a further minus gives -1, which is set back to 0.
         */
        public void minusQuality(int position){
            quality = quality - position;
            if (quality < 0 ){
                quality = 0;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.mc_activity_gift_redemption;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        promotion_id = intent.getStringExtra("promotion_id");
        promotion_type = intent.getStringExtra("promotion_type");
        LogUtil.Debug(TAG, "onCreate");

        initUI();
        initData();
    }

    private void initUI() {
        LogUtil.Debug(TAG, "initUI");
        enableBackBtn();
        // The launching intent must carry extras, since getExtras() is dereferenced directly; a
        // missing TITLE falls back to the default title string.
        title = getIntent().getExtras().getString("TITLE");
        if (title != null){
            setTitle(title);
        }else{
            setTitle(R.string.bps_gr_title);
        }

        // The session id is looked up when the button is tapped, so the cart screen gets the
        // current session rather than one cached at creation.
        addRight_Btn(R.layout.mc_view_cart, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MCGiftRedemptionActivity.this, MCGiftCartActivity.class);
                Bundle args = new Bundle();
                args.putString("promotion_id", promotion_id);
                args.putString("promotion_type", promotion_type);
                args.putString("session_id", BpsManager.getInstance().getData().getSessionId(promotion_id));
                intent.putExtras(args);
                startActivity(intent);
            }
        });

        rel_cart_count = findViewById(R.id.rel_cart_count);
        nav_cart_count = (TextView) findViewById(R.id.nav_cart_count);
        // The badge stays hidden until a cart response reports at least one product type.
        rel_cart_count.setVisibility(View.INVISIBLE);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        // total_type is still 0 here; the description is rebuilt from the badge text in
        // onAddCartSuccess.
        AccessibilityTool.setContentDescription(nav_cart_count, String.format(getString(R.string.vi_bps_gift_redemption_selected_btn), "" + total_type), AccessibilityTool.DescriptionType.BUTTON, mContext);
    }

    private void initData() {
        LogUtil.Debug(TAG, "initData");

        mData = new ArrayList<>();
        mAdapter = new GiftRedemptionAdapter(this, mData);
        // The plus and minus buttons only change the item in memory and redraw; nothing reaches
        // the cart until add-to-cart is tapped.
        mAdapter.setOnItemClick(new GiftRedemptionAdapter.OnItemClick() {
            @Override
            public void onClickAddQuality(int position ,GiftRedemptionItem item) {
                item.addQuality(1);
                mAdapter.notifyDataSetChanged();
                LogUtil.Debug(TAG, "onClickAddQuality: position = " + position +" item = " + item.getQuality());
            }

            @Override
            public void onClickMinusQuality(int position ,GiftRedemptionItem item) {
                item.minusQuality(1);
                mAdapter.notifyDataSetChanged();
                LogUtil.Debug(TAG, "onClickMinusQuality: position = " + position +" item = " + item.getQuality());
            }

            @Override
            public void onClickAddToCart(int position ,GiftRedemptionItem item) {

                //create request
                MCPushUpdateCart mcPushUpdateCart  = new MCPushUpdateCart();
                List<MCPushUpdateCart.Product> productList = new ArrayList<>();
                // Builds a one-product request carrying the row's current quantity as a string,
                // e.g. quantity 3 is sent as "3".
                MCPushUpdateCart.Product product = new MCPushUpdateCart.Product(item.getProduct().getProduct_id(), "" + item.getQuality());
                productList.add(product);
                mcPushUpdateCart.setTypeAddIndividualProduct(BpsManager.getInstance().getData().getSessionId(promotion_id), promotion_id, productList);

                presenter.addToCart(mcPushUpdateCart);
            }
        });
        // setFooterView calls mAdapter.setFooterView, so it must run after the adapter is created;
        // recyclerView only serves as the inflate parent.
        setFooterView(recyclerView);
        recyclerView.setAdapter(mAdapter);

        // The presenter is created last, after the adapter and footer exist, because the view
        // callbacks it drives use them.
        presenter = new GiftRedemptionPresenter(this);
        presenter.start();
    }

    @Override
    public void setPresenter(GiftRedemptionContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setHeaderView(ViewGroup view) {

    }

    @Override
    public void setFooterView(ViewGroup view) {
        // Inflated with recyclerView as parent for layout params but not attached; the adapter
        // decides where the footer is placed.
        mFooterView = LayoutInflater.from(this).inflate(R.layout.mc_gift_redemption_footer, view, false);
        tv_tnc = (TextView) mFooterView.findViewById(R.id.tv_tnc);
        tv_tnc_info = (TextView) mFooterView.findViewById(R.id.tv_tnc_info);

        mAdapter.setFooterView(mFooterView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the cart screen refreshes both the list and
        // the badge.
        if (presenter != null){
            presenter.loadData(promotion_id , BpsManager.getInstance().getData().getSessionId(promotion_id));
        }
    }

    @Override
    public void setData(GiftRedemptionModel model) {
        LogUtil.Debug(TAG, "setData");
        BpsUpdateCartResponse cartResponse = model.getCartResponse();
        // The badge counts product types as computed by getTotalType, not the summed quantities.
        total_type = presenter.getTotalType(cartResponse);
        if (total_type > 0){
            rel_cart_count.setVisibility(View.VISIBLE);
        }else{
            rel_cart_count.setVisibility(View.INVISIBLE);
        }
        nav_cart_count.setText("" + total_type);
        LogUtil.Debug(TAG, "setData : total_type = " + total_type);

        BpsProductListResponse response = model.getData();
        // Rebuilding the items sets every row back to quantity 1 and collapsed, even for products
        // that were already shown.
        mData.clear();
        // response.getProduct() must be non-null here; an empty list leaves only the footer.
        for (int i =0 ;i < response.getProduct().size() ; i++){
            mData.add(new GiftRedemptionItem(response.getProduct().get(i)));
        }

        // Terms are shown only when both the terms object and its value exist; the value is
        // rendered as HTML with tomato red as the given colour.
        if (response.getTerms() != null && response.getTerms().getValue() != null){
            tv_tnc.setText(getString(R.string.bps_qr_tnc));
            Tools.toTextViewHtmlFormat(tv_tnc_info, response.getTerms().getValue(), ContextCompat.getColor(mContext, R.color.tomatoRed));

            tv_tnc.setVisibility(View.VISIBLE);
            tv_tnc_info.setVisibility(View.VISIBLE);
        }else{
            tv_tnc.setVisibility(View.GONE);
            tv_tnc_info.setVisibility(View.INVISIBLE);
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadDataError(String errCode, LangResponse errMsg) {
        MCAPIManager.getInstance().handleCustomError(this, errCode, errMsg);
    }

    @Override
    public void showLoading(boolean isShow) {
        if (isShow){
            showAppCompatLoading();
        }else {
            dismissLoading();
        }
    }

    @Override
    public void onAddCartSuccess(BpsUpdateCartResponse data) {
        // The response is turned into JSON only for the debug log line.
        LogUtil.Debug(TAG, "onAddCartSuccess:  data = " + new Gson().toJson(data));

        //update icon
        total_type = presenter.getTotalType(data);
        if (total_type > 0){
            rel_cart_count.setVisibility(View.VISIBLE);
        }else{
            rel_cart_count.setVisibility(View.INVISIBLE);
        }
        nav_cart_count.setText("" + total_type);

        //reset button
        mAdapter.resetQuality();
        mAdapter.notifyDataSetChanged();

        AccessibilityTool.setContentDescription(nav_cart_count, String.format(getString(R.string.vi_bps_gift_redemption_selected_btn), "" + nav_cart_count.getText().toString()), AccessibilityTool.DescriptionType.BUTTON, mContext);
    }

    @Override
    public void onAddCartError(String errCode, LangResponse errMsg) {
        // errMsg must be non-null here, because getValue is called before the error is passed on.
        LogUtil.Debug(TAG, "onAddCartError: errCode = " + errCode + " errMsg = " + errMsg.getValue());
        MCAPIManager.getInstance().handleCustomError(this, errCode, errMsg);
    }

    @Override
    public void setContentDescription() {
        super.setContentDescription();

        // Replaces the left toolbar icon's spoken description that the base class set.
        AccessibilityTool.setContentDescription(findViewById(R.id.iv_left_1), getString(R.string.vi_bps_history_title), AccessibilityTool.DescriptionType.BUTTON, mContext);
    }
}
