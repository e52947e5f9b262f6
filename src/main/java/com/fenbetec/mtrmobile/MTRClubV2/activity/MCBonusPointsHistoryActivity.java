/*
 * Shows a member's bonus-point earning history as a list filtered by a year-month spinner, and
 * implements the View side of a presenter contract. onCreate binds views and header labels in
 * initUI, then initData builds adapters over two lists the activity owns, wires the spinner, and
 * asks the presenter to start and load with an empty filter. Results come back through setData,
 * showLoading, onLoadDataError and onChangeLayoutMode. setData rebuilds both lists in place, and
 * the spinner's accessibility description follows the current selection.
 */
package com.fenbetec.mtrmobile.MTRClubV2.activity;

import Util.AccessibilityTool;
import Util.LogUtil;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenbetec.mtrmobile.MTRClubV2.adapter.BonusPointsHistoryAdapter;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.bonuspoints.history.BonusPointsHistoryContract;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.bonuspoints.history.BonusPointsHistoryModel;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.bonuspoints.history.BonusPointsHistoryPresenter;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.redemption.RedemptionAdapterItem;
import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BpsHistoryResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;
import com.fenbetec.mtrmobile.R;

import java.util.ArrayList;
import java.util.List;

public class MCBonusPointsHistoryActivity extends MCBaseActivity implements BonusPointsHistoryContract.View {

    private final static String TAG = MCBonusPointsHistoryActivity.class.getSimpleName();

    /**
     * Taken from the intent's "TITLE" extra, with a string resource used when it is null.
     */
    private String title;
    private Spinner sp_purchase_date;
    private View cell_background;
    private TextView tv_date, tv_bonus_points_earned, tv_no_bp_record;
    private RecyclerView recyclerView;
    private View rel_not_points_earned;

    /**
     * Held by mAdapter by reference, so it is refilled in place and never reassigned after
     * initData.
     */
    private List<BonusPointsHistoryItem> mListData;
    private BonusPointsHistoryAdapter mAdapter;

    public enum LayoutMode {
        NO_POINTS_EARNED,
        NORMAL
    }

    /**
     * Set in initData and replaceable through setPresenter. Whichever instance is current receives
     * spinner reloads.
     */
    private BonusPointsHistoryContract.Presenter mPresenter;
    ArrayAdapter mDateSpinnerAdapter;
    /**
     * The spinner adapter's backing list, refilled in place by setData.
     */
    List<String> yearMonthLists;

    /**
     * Starts true so the first selection event does not reload; set false after every event.
     */
    private boolean isFirstTimeSetDropDownListData = true;

    @Override
    public int getLayoutId() {
        return R.layout.mc_activity_bph;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
        initData();
    }

    public void initUI() {
        enableBackBtn();
        title = getIntent().getExtras().getString("TITLE");
        if (title != null)
            setTitle(title);
        else
            setTitle(R.string.bps_bph_title);

        sp_purchase_date = (Spinner)findViewById(R.id.sp_purchase_date);

        cell_background = findViewById(R.id.cell_background);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_bonus_points_earned = (TextView) findViewById(R.id.tv_bonus_points_earned);
        // Header cells use a fixed grey background and static labels.
        cell_background.setBackgroundColor(ContextCompat.getColor(this, R.color.rgb_242_242_242));
        tv_date.setText(getString(R.string.bps_bph_date));
        tv_bonus_points_earned.setText(getString(R.string.bps_bph_earned));

        rel_not_points_earned = findViewById(R.id.rel_not_points_earned);
        tv_no_bp_record = (TextView) findViewById(R.id.tv_no_bp_record);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
    }


    private void initData(){
        mListData = new ArrayList<>();
        yearMonthLists = new ArrayList<>();
        // Passing mListData itself lets setData update rows with only a notify call.
        mAdapter = new BonusPointsHistoryAdapter( this, mListData);
        isFirstTimeSetDropDownListData = true;
        // The same row layout is used for the closed spinner and for dropdown items.
        mDateSpinnerAdapter = new ArrayAdapter(MCBonusPointsHistoryActivity.this, R.layout.mc_csr_filter_dropdown_spinner, yearMonthLists);
        mDateSpinnerAdapter.setDropDownViewResource(R.layout.mc_csr_filter_dropdown_spinner);
        mPresenter = new BonusPointsHistoryPresenter(this);
        sp_purchase_date.setAdapter(mDateSpinnerAdapter);
        sp_purchase_date.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner fires once when it is first populated; only later selections reload
                if (isFirstTimeSetDropDownListData == false){
                    LogUtil.Debug(TAG,"onItemSelected - parent[" + position + "] = " + parent.getItemAtPosition(position).toString() + " position = " + position + " id = " + id);
                    // The chosen entry's display text is sent to the presenter as the new filter.
                    mPresenter.loadData(parent.getItemAtPosition(position).toString());
                }
                // Cleared unconditionally, so only the very first selection event is ignored.
                isFirstTimeSetDropDownListData = false;

                //ADA
                // Set Description
                if (parent.getItemAtPosition(position) != null) {
                    // Runs on every selection, including the skipped first one, so the spinner's
                    // description always matches the entry shown, typed as a button.
                    AccessibilityTool.setContentDescription(sp_purchase_date, parent.getItemAtPosition(position).toString(), AccessibilityTool.DescriptionType.BUTTON, mContext);
                }


            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        recyclerView.setAdapter(mAdapter);

        mPresenter.start();
        // The initial filter is empty because yearMonthLists has no entries before the first
        // response.
        mPresenter.loadData("");
    }

    @Override
    public void setData(BonusPointsHistoryModel data) {

        BpsHistoryResponse bpsHistoryResponse = data.getData();

        // Old filter results are dropped from both lists before the new response is copied in.
        yearMonthLists.clear();
        mListData.clear();

        // With zero history entries, the no-record text comes from the response's error message;
        // visibility switching happens in onChangeLayoutMode.
        if (bpsHistoryResponse.getBp_history().size() == 0){
            tv_no_bp_record.setText(bpsHistoryResponse.getError_message().getValue());
        }

        // The spinner choices are replaced with the response's year-month list, then its adapter
        // is notified.
        yearMonthLists.addAll(bpsHistoryResponse.getYear_month_list());
        mDateSpinnerAdapter.notifyDataSetChanged();

        for (int i=0; i<bpsHistoryResponse.getBp_history().size(); i++) {
            // Each entry becomes one adapter item in response order, so two entries give two rows.
            BonusPointsHistoryItem item = new BonusPointsHistoryItem(bpsHistoryResponse.getBp_history().get(i));
            mListData.add(item);
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadDataError(String errCode, LangResponse errMsg) {
        // Errors are passed with this activity as the context to the shared API manager singleton.
        MCAPIManager.getInstance().handleCustomError(this, errCode, errMsg);
    }

    @Override
    public void showLoading(boolean isShow) {
        if (isShow)
            showAppCompatLoading();
        else
            dismissLoading();
    }

    @Override
    public void onChangeLayoutMode(LayoutMode mode) {
        // Each mode sets the panel and the list to opposite visibilities.
        switch (mode) {
            case NO_POINTS_EARNED:
                rel_not_points_earned.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                break;
            case NORMAL:
                rel_not_points_earned.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void setPresenter(BonusPointsHistoryContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * The base descriptions are applied first, then the iv_left_1 view is described as a button
     * with the history title string.
     */
    @Override
    public void setContentDescription() {
        super.setContentDescription();

        //ADA
        //-- Left 1 Button --//
        AccessibilityTool.setContentDescription(findViewById(R.id.iv_left_1), getString(R.string.vi_bps_history_title), AccessibilityTool.DescriptionType.BUTTON, mContext);
    }

    /**
     * Adapts one earning-history entry to the redemption item base type held by mListData.
     */
    public static class BonusPointsHistoryItem extends RedemptionAdapterItem<BpsHistoryResponse.BpHistory>{

        public BonusPointsHistoryItem(BpsHistoryResponse.BpHistory data) {
            super(data);
        }
    }

}
