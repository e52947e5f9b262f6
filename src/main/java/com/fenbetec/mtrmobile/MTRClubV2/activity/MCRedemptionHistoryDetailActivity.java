/*
 * Shows the details of one past redemption order, using the same header, footer and adapter
 * layouts as the successful-redemption screen. onCreate reads the promotion extras and the record
 * id passed as "ID". initUI sets the title, the terms button and the list. initData builds the
 * adapter with its header and footer, hiding the parts the history view does not use, and then
 * asks the presenter to load that order. The presenter calls setData, which fills the header
 * fields and replaces the product list. The terms button reads the presenter's cached response, so
 * it does nothing until a load has succeeded.
 */
package com.fenbetec.mtrmobile.MTRClubV2.activity;

import Util.AccessibilityTool;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.fenbetec.mtrmobile.MTRClubV2.adapter.SuccessfulRedemptionAdapter;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.redemption.histroydetail.RedemptionDetailContract;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.redemption.histroydetail.RedemptionDetailPresenter;
import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BpsRedeemProductResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;
import com.fenbetec.mtrmobile.R;

import java.util.ArrayList;
import java.util.List;

public class MCRedemptionHistoryDetailActivity extends MCBaseActivity implements RedemptionDetailContract.View {

    private static final String TAG = MCRedemptionHistoryDetailActivity.class.getSimpleName();
    private RecyclerView recyclerView;
    private TextView tv_order_info;
    private TextView tv_total_bonus_point_defucted;
    private TextView tv_collection_method;
    private Button btnBackToBonusPointsScheme;
    /**
     * Reuses the item type from the successful-redemption screen so SuccessfulRedemptionAdapter
     * can render the products unchanged.
     */
    ArrayList<MCSuccessfulRemeptionActivity.SuccessfulRedemptionItem> mSuccessfulRedemtionData;
    SuccessfulRedemptionAdapter mAdapter;
    private TextView tv_your_redemmption_order;
    private TextView tv_date;
    private TextView tv_order_no;

    private View mHeaderView;

    private View mFooterView;
    private RedemptionDetailContract.Presenter presenter;
    /**
     * The history list's record id, used as the key for loading this order.
     */
    String orderID;
    private String promotion_id;
    private String promotion_type;

    @Override
    public int getLayoutId() {
        return R.layout.mc_activity_redemption_successful;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        promotion_id = intent.getStringExtra("promotion_id");
        promotion_type = intent.getStringExtra("promotion_type");
        orderID = intent.getStringExtra("ID");
        initUI();
        initData();
    }

    private void initUI() {
        enableBackBtn();
        setTitle(R.string.mtr_club_bps_Gift_Redemption_History_Details);
        addRight_Btn(R.layout.mc_view_tnc,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // The terms page opens only when the presenter has cached a response that
                        // includes terms; a tap before loading finishes is ignored.
                        if (presenter != null && presenter.getCacheObj() != null && presenter.getCacheObj().getTerms() != null) {
                            Intent intent = new Intent(MCRedemptionHistoryDetailActivity.this, MCTNCActivity.class);
                            intent.putExtra(MCTNCActivity.KEY_TNC, presenter.getCacheObj().getTerms().getValue());
                            startActivity(intent);

                        }
                    }
                });

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Uses the terms view's own displayed text as its spoken button label.
        AccessibilityTool.setContentDescription(findViewById(R.id.tv_tnc), ((TextView) findViewById(R.id.tv_tnc)).getText().toString(), AccessibilityTool.DescriptionType.BUTTON, mContext);
    }

    private void initData() {
        mSuccessfulRedemtionData = new ArrayList<>();
        mAdapter = new SuccessfulRedemptionAdapter(this, mSuccessfulRedemtionData);
        // Header and footer views must exist before loadData, because setData writes into the
        // header's text views.
        setHeaderView(recyclerView);
        setFooterView(recyclerView);
        presenter = new RedemptionDetailPresenter(this);
        presenter.start();
        presenter.loadData(promotion_id, orderID);
    }

    @Override
    public void setHeaderView(ViewGroup view) {
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.mc_header_successful_redemption, view, false);
        tv_order_info = (TextView) mHeaderView.findViewById(R.id.tv_order_info);
        tv_your_redemmption_order = (TextView) mHeaderView.findViewById(R.id.tv_your_redemmption_order);
        tv_your_redemmption_order = (TextView) mHeaderView.findViewById(R.id.tv_your_redemmption_order);
        tv_date = (TextView) mHeaderView.findViewById(R.id.tv_date);
        tv_order_no = (TextView) mHeaderView.findViewById(R.id.tv_order_no);
        tv_total_bonus_point_defucted = (TextView) mHeaderView.findViewById(R.id.tv_total_bonus_point_defucted);
        tv_collection_method = (TextView) mHeaderView.findViewById(R.id.tv_collection_method);
        mAdapter.setHeaderView(mHeaderView);
        // Order info and the page-message title are hidden, so the text setData writes into
        // tv_your_redemmption_order stays out of view.
        tv_order_info.setVisibility(View.GONE);
        tv_your_redemmption_order.setVisibility(View.GONE);
    }

    @Override
    public void setFooterView(ViewGroup view) {
        mFooterView = LayoutInflater.from(this).inflate(R.layout.mc_footer_successful_redemption, view, false);
        btnBackToBonusPointsScheme = (Button) mFooterView.findViewById(R.id.btn_submit);
        mAdapter.setFooterView(mFooterView);
        // The back-to-scheme button from the shared footer is hidden on this screen.
        btnBackToBonusPointsScheme.setVisibility(View.GONE);
    }

    @Override
    public void setData(BpsRedeemProductResponse data) {
        // The terms button area is disabled when the response has no terms or the terms text is
        // empty.
        disableRightCotainer(data.getTerms()==null || data.getTerms().getValue().isEmpty());

        // set top column title and description
        if (data.getPage_message() != null) {
            tv_your_redemmption_order.setText(data.getPage_message().getValue());
        }

        // set top information like order date and order no.
        if (data.getOrder_date() != null) {
            // Concatenating with "" turns the value into display text whatever its type.
            tv_date.setText("" + data.getOrder_date());
        }
        if (data.getOrder_no() != null) {
            tv_order_no.setText("" + data.getOrder_no());
        }
        // The points line joins the total and the points label, for example "500" becomes "500 "
        // followed by the label; a missing or empty total clears the line.
        if (data.getTotal_bp() != null && !data.getTotal_bp().equals("")) {
            tv_total_bonus_point_defucted.setText(data.getTotal_bp() + " " + getString(R.string.bps_success_redem_points));
        }
        else {
            tv_total_bonus_point_defucted.setText("");
        }
        tv_collection_method.setText(data.getRedemption_method_desc().getValue());

        // set product data
        List<BpsRedeemProductResponse.Product> product = data.getProduct();
        // The list is cleared before it is refilled, so a repeated setData replaces the products
        // rather than appending them.
        mSuccessfulRedemtionData.clear();
        for (int i = 0; i < product.size(); i++) {
            mSuccessfulRedemtionData.add(new MCSuccessfulRemeptionActivity.SuccessfulRedemptionItem(product.get(i)));
        }
        // The adapter is attached only once data arrives, so the header and footer appear together
        // with the filled-in fields.
        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadDataError(String errCode, LangResponse errMsg) {
        MCAPIManager.getInstance().handleCustomError(this, errCode, errMsg);
    }

    @Override
    public void showLoading(boolean isShow) {
        if (isShow) {
            showAppCompatLoading();
        } else {
            dismissLoading();
        }
    }

    @Override
    public void setPresenter(RedemptionDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setContentDescription() {
        super.setContentDescription();
        AccessibilityTool.setContentDescription(findViewById(R.id.iv_left_1), getString(R.string.vi_bps_back), AccessibilityTool.DescriptionType.BUTTON, mContext);

    }
}
