/*
 * Shows a member's bonus-point card registration history as a list that can be filtered by a
 * year-month spinner, acting as the View side of a presenter contract. onCreate runs initUI to
 * bind views and set the header row, then initData builds adapters over two lists the activity
 * owns, wires the spinner, and asks the presenter to start and load with an empty filter. setData,
 * showLoading, onLoadDataError and onChangeLayoutMode are where results come back. setData refills
 * the owned lists in place, so the adapters must keep holding those same list objects.
 */
package com.fenbetec.mtrmobile.MTRClubV2.activity;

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

import com.fenbetec.mtrmobile.MTRClubV2.adapter.BonusPointsCardRegistrationHistoryAdapter;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.bonuspoints.cardhistory.BonusPointsCardRegistrationHistoryContract;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.bonuspoints.cardhistory.BonusPointsCardRegistrationHistoryModel;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.bonuspoints.cardhistory.BonusPointsCardRegistrationHistoryPresenter;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.redemption.RedemptionAdapterItem;
import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BonusPointsRegistrationHistoryResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;
import com.fenbetec.mtrmobile.R;

import java.util.ArrayList;
import java.util.List;

public class MCBonusPointsCardRegistrationHistoryActivity extends MCBaseActivity implements BonusPointsCardRegistrationHistoryContract.View {

    private final static String TAG = MCBonusPointsCardRegistrationHistoryActivity.class.getSimpleName();

    /**
     * Read from the launching intent's "TITLE" extra; when that is null the title falls back to a
     * string resource.
     */
    private String title;
    private Spinner sp_purchase_date;
    private View cell_background;
    private TextView tv_date, tv_bonus_points_earned, tv_bonus_points_caed_code ,tv_no_bpc_record;
    private RecyclerView recyclerView;
    private View rel_not_points_earned;

    /**
     * Shared by reference with mAdapter, so setData clears and refills this list instead of
     * assigning a new one.
     */
    private List<BonusPointsCardRegistrationHistoryItem> mListData;
    private BonusPointsCardRegistrationHistoryAdapter mAdapter;

    /**
     * Picks between the empty-state panel and the list; onChangeLayoutMode shows exactly one of
     * the two.
     */
    public enum LayoutMode {
        NO_POINTS_EARNED,
        NORMAL
    }

    /**
     * Created in initData, but setPresenter can replace it, and later spinner selections then use
     * the replacement.
     */
    private BonusPointsCardRegistrationHistoryContract.Presenter mPresenter;
    ArrayAdapter mDateSpinnerAdapter;
    /**
     * Backs mDateSpinnerAdapter by reference, with the same in-place refill rule as mListData.
     */
    List<String> yearMonthLists;

    /**
     * Reset to true in initData and cleared after every selection event, so only the first event
     * is skipped.
     */
    private boolean isFirstTimeSetDropDownListData = true;

    @Override
    public int getLayoutId() {
        return R.layout.mc_activity_bpcrh;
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
            setTitle(R.string.bps_bpcrh_title);

        sp_purchase_date = (Spinner)findViewById(R.id.sp_purchase_date);

        cell_background = findViewById(R.id.cell_background);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_bonus_points_earned = (TextView) findViewById(R.id.tv_bonus_points_earned);
        tv_bonus_points_caed_code = (TextView) findViewById(R.id.tv_bonus_points_caed_code);
        // The header row gets a fixed grey background and its column labels here, not from row
        // data.
        cell_background.setBackgroundColor(ContextCompat.getColor(this, R.color.rgb_242_242_242));
        tv_date.setText(getString(R.string.bps_bpcrh_date));
        tv_bonus_points_earned.setText(getString(R.string.bps_bpcrh_earned));
        tv_bonus_points_caed_code.setText(getString(R.string.bps_bpcrh_card_code));

        tv_no_bpc_record = (TextView) findViewById(R.id.tv_no_bpc_record);

        rel_not_points_earned = findViewById(R.id.rel_not_points_earned);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
    }


    private void initData(){
        mListData = new ArrayList<>();
        yearMonthLists = new ArrayList<>();
        // The adapter receives mListData itself, so later changes show after a notify call.
        mAdapter = new BonusPointsCardRegistrationHistoryAdapter( this, mListData);
        isFirstTimeSetDropDownListData = true;
        // The same layout serves both the closed spinner and its dropdown rows.
        mDateSpinnerAdapter = new ArrayAdapter(MCBonusPointsCardRegistrationHistoryActivity.this, R.layout.mc_csr_filter_dropdown_spinner, yearMonthLists);
        mDateSpinnerAdapter.setDropDownViewResource(R.layout.mc_csr_filter_dropdown_spinner);
        mPresenter = new BonusPointsCardRegistrationHistoryPresenter(this);
        sp_purchase_date.setAdapter(mDateSpinnerAdapter);
        sp_purchase_date.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner fires once when it is first populated; only later selections reload
                if (isFirstTimeSetDropDownListData == false){
                    LogUtil.Debug(TAG,"onItemSelected - parent[" + position + "] = " + parent.getItemAtPosition(position).toString() + " position = " + position + " id = " + id);
                    // The selected entry's text goes to the presenter unchanged as the filter
                    // value.
                    mPresenter.loadData(parent.getItemAtPosition(position).toString());
                }
                isFirstTimeSetDropDownListData = false;

            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        recyclerView.setAdapter(mAdapter);

        // The first load passes an empty filter because the spinner has no entries yet at this
        // point.
        mPresenter.start();
        mPresenter.loadData("");
    }

    @Override
    public void setData(BonusPointsCardRegistrationHistoryModel data) {

        BonusPointsRegistrationHistoryResponse bpCardRegHistResponse = data.getData();

        // Both lists are emptied first so entries from an earlier filter never mix with the new
        // response.
        yearMonthLists.clear();
        mListData.clear();

        // A null or empty history only sets the no-record message text; which view is visible is
        // left to onChangeLayoutMode.
        if (bpCardRegHistResponse.getBp_card_history() == null || bpCardRegHistResponse.getBp_card_history().size() == 0){
            tv_no_bpc_record.setText(bpCardRegHistResponse.getError_message().getValue());
        }

        // Each part of the response is copied only when present, so a missing list leaves its
        // collection empty after the clear above.
        if (bpCardRegHistResponse.getYear_month_list() != null) {
            yearMonthLists.addAll(bpCardRegHistResponse.getYear_month_list());
            mDateSpinnerAdapter.notifyDataSetChanged();
        }

        if (bpCardRegHistResponse.getBp_card_history() != null){
            for (int i = 0; i < bpCardRegHistResponse.getBp_card_history().size(); i++) {
                // Each history entry is wrapped in the adapter's item type. For example, three
                // entries give three items in the same order.
                BonusPointsCardRegistrationHistoryItem item = new BonusPointsCardRegistrationHistoryItem(bpCardRegHistResponse.getBp_card_history().get(i));
                mListData.add(item);
            }

            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadDataError(String errCode, LangResponse errMsg) {
        // Error handling goes to the shared API manager, with this activity passed as the context.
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
        // Both branches set the two views to opposite visibilities, so the panel and the list
        // never show together.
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
    public void setPresenter(BonusPointsCardRegistrationHistoryContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Wraps one card-history entry in the redemption item base type that the adapter's list holds.
     */
    public static class BonusPointsCardRegistrationHistoryItem extends RedemptionAdapterItem<BonusPointsRegistrationHistoryResponse.BpHistory>{

        public BonusPointsCardRegistrationHistoryItem(BonusPointsRegistrationHistoryResponse.BpHistory data) {
            super(data);
        }
    }

}
