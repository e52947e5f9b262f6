/*
 * Shows a checkout screen for a redemption cart. It reads the promotion, session and method ids
 * from the launching Intent, plus an optional cart response as a JSON string, and builds a list
 * with a header and footer that setData fills from a CheckoutModel. When the Intent carries a cart
 * response, that response is drawn at once. Otherwise the presenter loads the cart by promotion
 * and session id, both during creation and on every resume. The confirm button hands the ids to
 * the presenter for redemption. A successful redemption opens the success screen and closes this
 * one.
 */
package com.fenbetec.mtrmobile.MTRClubV2.activity;

import Util.AccessibilityTool;
import Util.LogUtil;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fenbetec.mtrmobile.MTRClubV2.adapter.CheckoutAdapter;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.redemption.RedemptionAdapterItem;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.redemption.checkout.CheckoutContract;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.redemption.checkout.CheckoutModel;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.redemption.checkout.CheckoutPresenter;
import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BpsUpdateCartResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;
import com.fenbetec.mtrmobile.R;

import java.util.ArrayList;

/**
 * Acts as the view side of the checkout contract: the presenter calls back into setData,
 * showLoading, onLoadDataError and onRedeemProductSuccess.
 */
public class MCCheckoutActivity extends MCBaseActivity implements CheckoutContract.View{
    private static final String TAG = MCCheckoutActivity.class.getSimpleName();
    private CheckoutContract.Presenter presenter;
    /**
     * headerViewTitle is assigned in setHeaderView and the footer views in setFooterView, and
     * setData writes to all of them, so both setters must run before any data arrives.
     */
    private TextView headerViewTitle, tvCurrentBonusBalanceTitle,tvTotalRequiredBonusPoint, tv_checkout_collection_in_person, tvCurrentBonusBalance, tvBonusPointsAR;
    private String promotion_id, session_id, method_id, promotion_type;
    private View mHeaderView,mFooterView;
    private Button btnConfirm;
    CheckoutAdapter mAdapter;
    private RecyclerView recyclerView;
    /**
     * This list is handed to mAdapter by reference, so setData refills it in place rather than
     * building a new adapter list.
     */
    ArrayList<CheckoutItem> mCheckoutData;
    /**
     * Holds the cart response parsed from the Intent. While it is null, initData and onResume
     * fetch the cart through the presenter instead.
     */
    private BpsUpdateCartResponse mCacheObject;

    public static class CheckoutData {
        private String title;
        private int required_bonus_point, quantily, subtotal;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getRequired_bonus_point() {
            return required_bonus_point;
        }

        public void setRequired_bonus_point(int required_bonus_point) {
            this.required_bonus_point = required_bonus_point;
        }

        public int getQuantily() {
            return quantily;
        }

        public void setQuantily(int quantily) {
            this.quantily = quantily;
        }

        public int getSubtotal() {
            return subtotal;
        }

        public void setSubtotal(int subtotal) {
            this.subtotal = subtotal;
        }
    }

    /**
     * Wraps one cart product as a list item for the checkout adapter.
     */
    public static class CheckoutItem extends RedemptionAdapterItem<BpsUpdateCartResponse.Product> {

        public CheckoutItem(BpsUpdateCartResponse.Product data) {
            super(data);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.mc_activity_redemption_checkout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        promotion_id = intent.getStringExtra("promotion_id");
        promotion_type = intent.getStringExtra("promotion_type");
        session_id = intent.getStringExtra("session_id");
        method_id = intent.getStringExtra("method_id");
        String json = intent.getStringExtra("BpsUpdateCartResponse");
        // If the extra is absent, Gson returns null for a null string, which leaves mCacheObject
        // null and sends loading down the network path.
        mCacheObject = new Gson().fromJson(json, BpsUpdateCartResponse.class);
        // initUI must come first because it finds recyclerView, which initData passes as the
        // parent when inflating the header and footer.
        initUI();
        initData();
    }

    private void initUI() {
        LogUtil.Debug(TAG, "initUI");
        enableBackBtn();
        setTitle(R.string.mtr_club_bps_Checkout);
        addRight_Btn(R.layout.mc_view_tnc, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter is created later in initData, so it is null-checked before its
                // cached response is asked for terms.
                boolean isPresenterCacheObjectValid = presenter != null && presenter.getCacheObj() != null && presenter.getCacheObj().getTerms() != null;

                boolean isCacheObjectValid = mCacheObject != null && mCacheObject.getTerms() != null;
                // Either source is enough to open the terms screen. If neither source has terms,
                // the click does nothing.
                boolean isTermValid = isPresenterCacheObjectValid || isCacheObjectValid ? true : false;
                if (isTermValid){
                    Intent intent = new Intent(MCCheckoutActivity.this, MCTNCActivity.class);
                    // The Intent copy is checked first, so it wins when both responses carry
                    // terms.
                    if (isCacheObjectValid){
                        intent.putExtra(MCTNCActivity.KEY_TNC, mCacheObject.getTerms().getValue());
                    }else if (isPresenterCacheObjectValid){
                        intent.putExtra(MCTNCActivity.KEY_TNC, presenter.getCacheObj().getTerms().getValue());
                    }
                    startActivity(intent);
                }
            }
        });
        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Gives the terms label a button-type accessibility description built from its visible
        // text.
        AccessibilityTool.setContentDescription(findViewById(R.id.tv_tnc), ((TextView) findViewById(R.id.tv_tnc)).getText().toString(), AccessibilityTool.DescriptionType.BUTTON,mContext);
    }

    private void initData() {
        LogUtil.Debug(TAG, "initData");
        mCheckoutData = new ArrayList<>();
        // The adapter must exist before setHeaderView and setFooterView run, since both attach
        // their inflated views to it.
        mAdapter = new CheckoutAdapter(this, mCheckoutData);

        setHeaderView(recyclerView);
        setFooterView(recyclerView);
        presenter = new CheckoutPresenter(this);
        presenter.start();

        LogUtil.Debug(TAG, "loadData");
        // A cart passed in the Intent is drawn directly; without one, the presenter loads it and
        // calls setData when it has the data.
        if (mCacheObject == null){
            presenter.loadData(promotion_id, session_id);
        }else{
            setData(new CheckoutModel(mCacheObject));
        }
    }

    @Override
    public void setHeaderView(ViewGroup viewGroup) {
        LogUtil.Debug(TAG, "setHeaderView");
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.mc_header_redemption_checkout, viewGroup, false);
        headerViewTitle = (TextView)mHeaderView.findViewById(R.id.tv_subtitle);
        mAdapter.setHeaderView(mHeaderView);
    }

    @Override
    public void setFooterView(ViewGroup viewGroup) {
        LogUtil.Debug(TAG, "setFooterView");
        mFooterView = LayoutInflater.from(this).inflate(R.layout.mc_footer_redemption_checkout,viewGroup, false);
        tvCurrentBonusBalanceTitle = (TextView)mFooterView.findViewById(R.id.tv_checkout_cbpb_title);
        tvTotalRequiredBonusPoint = (TextView)mFooterView.findViewById(R.id.tv_checkout_trbp);
        tvCurrentBonusBalance = (TextView)mFooterView.findViewById(R.id.tv_checkout_cbpb);
        tvBonusPointsAR = (TextView)mFooterView.findViewById(R.id.tv_checkout_bpbafr);
        btnConfirm = (Button)mFooterView.findViewById(R.id.btn_submit);
        tv_checkout_collection_in_person = (TextView)mFooterView.findViewById(R.id.tv_checkout_collection_in_person);
        mAdapter.setFooterView(mFooterView);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Redeems with the method id taken from the Intent, which may be null if the
                // caller did not supply it.
                presenter.redeemProduct(promotion_id, session_id, method_id);
            }
        });

        AccessibilityTool.setContentDescription(btnConfirm, btnConfirm.getText().toString(), AccessibilityTool.DescriptionType.BUTTON,mContext);
    }

    @Override
    public void setData(CheckoutModel dataModel) {
        LogUtil.Debug(TAG, "setData");
        BpsUpdateCartResponse data = dataModel.getData();

        // Disables the right-hand container holding the terms button when the response has no
        // terms or the terms text is empty.
        disableRightCotainer(data.getTerms() == null || data.getTerms().getValue().isEmpty());

        headerViewTitle.setText(data.getPage_message().getValue());
        tvCurrentBonusBalanceTitle.setText(getString(R.string.mtr_club_bps_Current_Bonus_Points_Balance));

        // String concatenation turns the value into display text, so a total of 1200 shows as
        // "1200".
        tvTotalRequiredBonusPoint.setText("" + data.getTotal_bp());
        tvCurrentBonusBalance.setText("" + data.getCurrent_bp_balance().getBp());
        tvBonusPointsAR.setText("" + data.getAfter_bp_balance());

        // Finds the first redemption method whose id equals method_id and shows its name. If
        // method_id is empty or no id matches, the label keeps its layout text.
        if (method_id != null && !method_id.isEmpty()){
            for (int i = 0;i<data.getRedemption_method().size();i++){
                if (data.getRedemption_method().get(i).getMethod_id()!= null && data.getRedemption_method().get(i).getMethod_id().equals(method_id)) {
                    tv_checkout_collection_in_person.setText(data.getRedemption_method().get(i).getMethod_name().getValue());
                    break;
                }
            }
        }

        // Clearing first means a second setData, such as after a reload on resume, replaces the
        // items instead of appending duplicates.
        mCheckoutData.clear();
        for (int i = 0;i<data.getProduct().size();i++){
            CheckoutItem item = new CheckoutItem(data.getProduct().get(i));
            mCheckoutData.add(item);
        }

        // The adapter is attached only once data has been filled in. notifyDataSetChanged then
        // redraws the header, the items and the footer.
        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCheckoutSuccess() {

    }

    @Override
    public void onLoadDataError(String code, LangResponse message) {
        // Leaves error display and handling to the shared API manager, keyed by the error code.
        MCAPIManager.getInstance().handleCustomError(this, code, message);
    }

    @Override
    public void showLoading(boolean shown) {
        if (shown) {
            showAppCompatLoading();
        } else {
            dismissLoading();
        }
    }

    @Override
    public void onRedeemProductSuccess() {
        // After redemption, finish removes the checkout from the back stack, so pressing back does
        // not return to the cart that was just redeemed.
        Intent intent = new Intent(this, MCSuccessfulRemeptionActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void setPresenter(CheckoutContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no cart from the Intent, this reloads on every resume. On first launch, that adds a
        // second load request to the one from initData.
        if (mCacheObject == null){
            presenter.loadData(promotion_id, session_id);
        }
    }

    @Override
    public void setContentDescription() {
        super.setContentDescription();
        // Labels the back icon as a button for accessibility services.
        AccessibilityTool.setContentDescription(findViewById(R.id.iv_left_1), getString(R.string.vi_bps_back), AccessibilityTool.DescriptionType.BUTTON,mContext);
    }
}
