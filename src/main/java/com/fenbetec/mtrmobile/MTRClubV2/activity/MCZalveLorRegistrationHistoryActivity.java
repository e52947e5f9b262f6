/*
 * Shows a read-only list of past registrations, with a page-message header, a remarks footer, and
 * a text shown in place of the list when there is nothing to show. onCreate builds the views and
 * creates the adapter on itemList, attaches the header and footer, then sets the adapter and
 * starts the presenter. The loaded response arrives in setData. setData refills itemList from
 * scratch on each call and switches between the list and the empty-state text.
 */
package com.fenbetec.mtrmobile.MTRClubV2.activity;

import Util.AccessibilityTool;
import Util.LogUtil;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenbetec.mtrmobile.MTRClubV2.adapter.ZalveLorRegistrationHistoryAdapter;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.zalvelor.ZalveLorRegistrationHistoryModel;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.zalvelor.ZalveLorRegistrationHistroyContract;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.zalvelor.ZalveLorRegistrationHistroyPresenter;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.redemption.RedemptionAdapterItem;
import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BpsZalveLorDataResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class MCZalveLorRegistrationHistoryActivity extends MCBaseActivity implements ZalveLorRegistrationHistroyContract.View {

    /**
     * Adapter row wrapping one history entry from the response.
     */
    public static class ZalveLorRegistrationHistoryItem extends RedemptionAdapterItem<BpsZalveLorDataResponse.ZalveLorHistory> {
        public ZalveLorRegistrationHistoryItem(BpsZalveLorDataResponse.ZalveLorHistory data) {
            super(data);
        }
    }

    private static final String TAG = MCZalveLorRegistrationHistoryActivity.class.getSimpleName();
    private RecyclerView recyclerView;
    private ZalveLorRegistrationHistoryAdapter mAdapter;
    /**
     * The list object handed to the adapter; setData clears and refills this same object rather
     * than replacing it.
     */
    private List<ZalveLorRegistrationHistoryItem> itemList;

    ZalveLorRegistrationHistroyContract.Presenter mPresenter;
    private String title;
    private TextView noHistoryTv;
    private TextView pageMsgTv;
    private TextView remarkTv;

    @Override
    public int getLayoutId() {
        return R.layout.mc_activity_city_saver_registration_history;
    }

    /**
     * initUI must run first because it assigns recyclerView, the parent used when inflating the
     * header and footer. initData must come before them because they attach to mAdapter. The
     * adapter is set only after both are attached.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
        initData();
        setHeaderView(recyclerView);
        setFooterView(recyclerView);
        recyclerView.setAdapter(mAdapter);

        mPresenter = new ZalveLorRegistrationHistroyPresenter(this);
        mPresenter.start();
        mPresenter.loadData();
    }

    private void initUI() {
        LogUtil.Debug(TAG, "MCZalveLorRegistrationHistoryActivity");

        enableBackBtn();

        // Falls back to the default title when there is no intent, no extras, or no TITLE extra;
        // the registration screen starts this activity without extras.
        if (getIntent() == null || getIntent().getExtras() == null) {
            setTitle(R.string.mc_city_saver_reg_history_title);
        } else {
            title = getIntent().getExtras().getString("TITLE");
            if (title != null) {
                setTitle(title);
            } else {
                setTitle(R.string.mc_city_saver_reg_history_title);
            }
        }

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        noHistoryTv = (TextView) findViewById(R.id.no_history_tv);
    }

    private void initData() {
        itemList = new ArrayList<>();
        mAdapter = new ZalveLorRegistrationHistoryAdapter(this, itemList);
    }

    @Override
    public void setHeaderView(ViewGroup view) {
        // Inflated against the list for layout params but not attached; only the page-message view
        // is kept.
        View header = LayoutInflater.from(this).inflate(R.layout.mc_city_saver_reg_history_cell_header, view, false);
        mAdapter.setHeaderView(header);
        pageMsgTv = (TextView) header.findViewById(R.id.page_msg_tv);
    }

    @Override
    public void setFooterView(ViewGroup view) {
        // Footer whose remarks view setData fills as HTML.
        View footer = LayoutInflater.from(this).inflate(R.layout.mc_city_saver_reg_history_cell_footer, view, false);
        mAdapter.setFooterView(footer);
        remarkTv = (TextView) footer.findViewById(R.id.history_remark_tv);
    }

    @Override
    public void setData(String statusCode, final ZalveLorRegistrationHistoryModel model) {
        LogUtil.Debug(TAG, "setData: statusCode = " + statusCode);

        BpsZalveLorDataResponse response = model.getData();
        // Clearing first makes a reload replace the rows rather than append to them.
        itemList.clear();

        // A null history and an empty history both leave the list empty and lead to the empty
        // state below.
        if (response.getZalvelor_history() != null && response.getZalvelor_history().size() > 0) {
            for (int i = 0; i < response.getZalvelor_history().size(); i++) {
                itemList.add(new ZalveLorRegistrationHistoryItem(response.getZalvelor_history().get(i)));
            }
        }
        // Empty state: the error message, when present, replaces the empty-state text, otherwise
        // the layout's text stays. The whole list is hidden, header and footer included.
        if (itemList.size() == 0) {
            if (response.getError_message() != null && response.getError_message().getValue() != null) {
                noHistoryTv.setText(response.getError_message().getValue());
            }
            noHistoryTv.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            // The header message is shown only when it is non-empty; otherwise its view is hidden.
            if (response.getPage_message() != null && response.getPage_message().getValue() != null && response.getPage_message().getValue().length() > 0) {
                pageMsgTv.setText(response.getPage_message().getValue());
            } else {
                pageMsgTv.setVisibility(View.GONE);
            }

            if (response.getRemarks() != null) {
                // Remarks are rendered as HTML with tomato red passed as the colour argument,
                // where the registration screen passes 0.
                Tools.toTextViewHtmlFormat(remarkTv, response.getRemarks().getValue(), ContextCompat.getColor(mContext, R.color.tomatoRed));
            }

            noHistoryTv.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // A redraw is needed only in this branch; in the empty branch the list is hidden.
            mAdapter.notifyDataSetChanged();
        }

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
    public void setPresenter(ZalveLorRegistrationHistroyContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * Beyond the base descriptions, announces the iv_left_1 view as a button, using the
     * vi_bps_back string.
     */
    @Override
    public void setContentDescription() {
        super.setContentDescription();
        AccessibilityTool.setContentDescription(
                findViewById(R.id.iv_left_1),
                getString(R.string.vi_bps_back),
                AccessibilityTool.DescriptionType.BUTTON,
                mContext);
    }
}
