/*
 * Shows the result of a bonus-point redemption: a header with the order details, a list of
 * redeemed products and a footer button back to the home screen. onCreate builds the views, then
 * initData creates the adapter, attaches the header and footer and starts a
 * SuccessfulRedemptionPresenter, which reports back through setData, onLoadDataError and
 * showLoading. setData fills the header, refills the product list that the adapter reads and logs
 * a redemption event with the product ids. The adapter must exist before setHeaderView and
 * setFooterView run, which is why initData calls them only after creating it.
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

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.fenbetec.mtrmobile.HockeyAppLog.constant.HockeyAppEvent;
import com.fenbetec.mtrmobile.MTRClubV2.adapter.SuccessfulRedemptionAdapter;
import com.fenbetec.mtrmobile.MTRClubV2.helper.MemberManager;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.redemption.RedemptionAdapterItem;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.redemption.successful.SuccessfulRedemptionContract;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.redemption.successful.SuccessfulRedemptionPresenter;
import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BpsRedeemProductResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MCSuccessfulRemeptionActivity extends MCBaseActivity implements SuccessfulRedemptionContract.View {
    private static final String TAG = MCSuccessfulRemeptionActivity.class.getSimpleName();

    private SuccessfulRedemptionContract.Presenter presenter;

    private RecyclerView recyclerView;
    private Button btnBackToBonusPointsScheme;
    private View mHeaderView;
    private View mFooterView;
    private TextView tv_your_redemmption_order;
    private TextView tv_date;
    private TextView tv_order_no;
    private TextView tv_total_bonus_point_defucted;
    private TextView tv_collection_method;

    SuccessfulRedemptionAdapter mAdapter;

    ArrayList<SuccessfulRedemptionItem> mSuccessfulRedemtionData;

    @Override
    public int getLayoutId() {
        return R.layout.mc_activity_redemption_successful;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntent();

        initUI();
        initData();
    }

    private void initUI() {
        enableBackBtn();
        setTitle(R.string.mtr_club_bps_Successful_Redemption);


        // The terms button opens MCTNCActivity only when the presenter has a cached response that
        // carries terms, so taps before the data loads do nothing.
        addRight_Btn(R.layout.mc_view_tnc, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null
                        && presenter.getCacheObj() != null
                        && presenter.getCacheObj().getTerms() != null) {
                    Intent intent = new Intent(MCSuccessfulRemeptionActivity.this, MCTNCActivity.class);
                    intent.putExtra(MCTNCActivity.KEY_TNC, presenter.getCacheObj().getTerms().getValue());
                    startActivity(intent);
                }
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The terms label is announced as a button, using its own visible text as the description.
        AccessibilityTool.setContentDescription(findViewById(R.id.tv_tnc), ((TextView) findViewById(R.id.tv_tnc)).getText().toString(), AccessibilityTool.DescriptionType.BUTTON, mContext);
    }

    private void initData() {
        // The adapter is given this list by reference, so setData later clears and refills the
        // same list instead of replacing it.
        mSuccessfulRedemtionData = new ArrayList<>();
        mAdapter = new SuccessfulRedemptionAdapter(this, mSuccessfulRedemtionData);

        setHeaderView(recyclerView);
        setFooterView(recyclerView);

        presenter = new SuccessfulRedemptionPresenter(this);
        // start is called before loadData, and loadData leads to setData or onLoadDataError.
        presenter.start();
        presenter.loadData();
    }

    @Override
    public void setHeaderView(ViewGroup view) {
        // The parent is passed only for layout parameters and the view is not attached, because
        // the adapter places it as a row of the list.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.mc_header_successful_redemption, view, false);

        tv_your_redemmption_order = (TextView) mHeaderView.findViewById(R.id.tv_your_redemmption_order);
        tv_date = (TextView) mHeaderView.findViewById(R.id.tv_date);
        tv_order_no = (TextView) mHeaderView.findViewById(R.id.tv_order_no);
        tv_total_bonus_point_defucted = (TextView) mHeaderView.findViewById(R.id.tv_total_bonus_point_defucted);
        tv_collection_method = (TextView) mHeaderView.findViewById(R.id.tv_collection_method);


        mAdapter.setHeaderView(mHeaderView);
    }

    @Override
    public void setFooterView(ViewGroup view) {
        mFooterView = LayoutInflater.from(this).inflate(R.layout.mc_footer_successful_redemption, view, false);
        // The footer's btn_submit is the "back to bonus points scheme" button.
        btnBackToBonusPointsScheme = (Button) mFooterView.findViewById(R.id.btn_submit);
        mAdapter.setFooterView(mFooterView);

        btnBackToBonusPointsScheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MCSuccessfulRemeptionActivity.this, MCHomeActivity.class);
                // The home screen gets "BPS" under KEY_TAB, and FLAG_ACTIVITY_CLEAR_TOP clears any
                // activities above an existing MCHomeActivity in the task instead of stacking a
                // new one on top.
                intent.putExtra("KEY_TAB", "BPS");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        AccessibilityTool.setContentDescription(btnBackToBonusPointsScheme, btnBackToBonusPointsScheme.getText().toString(), AccessibilityTool.DescriptionType.BUTTON, btnBackToBonusPointsScheme.getContext());
    }

    @Override
    public void setData(BpsRedeemProductResponse data) {
        // The right-hand container is disabled when the response has no terms or the terms value
        // is empty, so the terms button is usable only when there is text to show.
        disableRightCotainer(data.getTerms() == null || data.getTerms().getValue().isEmpty());
        if (data.getPage_message() != null)
            tv_your_redemmption_order.setText(data.getPage_message().getValue());
        // The date and order number are turned into text by string concatenation, whatever type
        // the getters return.
        tv_date.setText("" + data.getOrder_date());
        tv_order_no.setText("" + data.getOrder_no());
        // A null or empty total clears the field; otherwise a total of "500" shows as "500 "
        // followed by the points suffix string.
        if (data.getTotal_bp() == null || data.getTotal_bp().equals(""))
            tv_total_bonus_point_defucted.setText("");
        else
            tv_total_bonus_point_defucted.setText("" + data.getTotal_bp() + " " + getString(R.string.bps_success_redem_points));
        tv_collection_method.setText(data.getRedemption_method_desc().getValue());

        List<BpsRedeemProductResponse.Product> product = data.getProduct();

        // Clearing first means a repeat call replaces the rows instead of adding to them.
        mSuccessfulRedemtionData.clear();
        for (int i = 0; i < product.size(); i++) {
            mSuccessfulRedemtionData.add(new SuccessfulRedemptionItem(product.get(i)));
        }

        // The adapter is attached only here, once data has arrived, and notifyDataSetChanged
        // redraws the header, product rows and footer.
        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        // The device id, member id, a "Redeemed" log point and the product ids are put into the
        // map that the log manager returns, and then the bonus point scheme event is tracked.
        HashMap<String, String> eventProperties = HockeyAppLogManager.getInstance().getProperties();
        eventProperties.put("DeviceId", Tools.getDeviceId(this));
        eventProperties.put("ClubMemId", MemberManager.getInstance().getMcUserSetting().getMemberId());
        eventProperties.put("LogPoint", "Redeemed");
        // Each id gets a leading comma and substring(1) removes the first one; ids 12 and 34 build
        // ",12,34" and then become "12,34".
        String productionIDs = "";
        for (BpsRedeemProductResponse.Product theProduct: data.getProduct()) {
            productionIDs += ("," + theProduct.getProduct_id());
        }
        productionIDs = productionIDs.substring(1);
        eventProperties.put("ProductID", productionIDs);
        HockeyAppLogManager.getInstance().trackEvent(HockeyAppEvent.BOUNS_POINT_SCHEME);
    }

    @Override
    public void onLoadDataError(String errCode, LangResponse errMsg) {
        // Error display is left to the shared API manager, which gets the error code and localized
        // message.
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
    public void setPresenter(SuccessfulRedemptionContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Wraps one redeemed product so the redemption adapter can show it as a row.
     */
    public static class SuccessfulRedemptionItem extends RedemptionAdapterItem<BpsRedeemProductResponse.Product> {
        public SuccessfulRedemptionItem(BpsRedeemProductResponse.Product data) {
            super(data);
        }

    }

    @Override
    public void setContentDescription() {
        super.setContentDescription();
        // Replaces the inherited description of the left header button with the bonus points
        // "back" wording.
        AccessibilityTool.setContentDescription(findViewById(R.id.iv_left_1), getString(R.string.vi_bps_back), AccessibilityTool.DescriptionType.BUTTON, mContext);
    }
}
