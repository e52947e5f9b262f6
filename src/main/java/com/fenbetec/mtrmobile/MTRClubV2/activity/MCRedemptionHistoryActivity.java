/*
 * Shows one promotion's gift redemption history as a list that loads more pages as the user
 * scrolls. onCreate reads the promotion extras, then initUI builds the list and the scroll
 * listener, and initData builds the adapter and header, creates the presenter and requests the
 * first page. The presenter answers through setData, which appends each page to mData, updates the
 * header message and switches between the list and the empty text. The next request is keyed by
 * the record id of the last loaded item. Tapping an item opens MCRedemptionHistoryDetailActivity
 * for that record.
 */
package com.fenbetec.mtrmobile.MTRClubV2.activity;

import Util.AccessibilityTool;
import Util.LogUtil;

import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenbetec.mtrmobile.MTRClubV2.adapter.RedemptionHistoryAdapter;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.redemption.RedemptionAdapterItem;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.redemption.history.RedemptionHistoryContract;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.redemption.history.RedemptionHistoryModel;
import com.fenbetec.mtrmobile.MTRClubV2.mvp.redemption.history.RedemptionHistoryPresenter;
import com.fenbetec.mtrmobile.MTRClubV2.network.MCAPIManager;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.BpsRedemptionHistoryResponse;
import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.listener.EndlessRecyclerOnScrollListener;
import com.fenbetec.mtrmobile.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class MCRedemptionHistoryActivity extends MCBaseActivity implements RedemptionHistoryContract.View {

    private static final String TAG = MCRedemptionHistoryActivity.class.getSimpleName();
    private String title;
    private RecyclerView recyclerView;
    RedemptionHistoryAdapter mAdapter;
    /**
     * Backing list handed to the adapter in initData; setData only appends to it and never clears
     * it, so every loaded page accumulates here before notifyDataSetChanged.
     */
    ArrayList<RedemptionHistoryItem> mData;
    private TextView no_history_tv;
    private String promotion_id;
    private String promotion_type;
    private View mHeaderView;
    private TextView headerViewTitle;
    private SwipeRefreshLayout swipeContainer;
    private RedemptionHistoryContract.Presenter presenter;
    /**
     * Built in initUI but attached to the RecyclerView only in initData; setData resets its
     * loading flag so the next scroll to the end can request another page.
     */
    private EndlessRecyclerOnScrollListener mScrollListener = null;

    @Override
    public int getLayoutId() {
        return R.layout.mc_redemption_history_activity;
    }

    /**
     * +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
     * * Life Cycle
     * +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.Debug(TAG, "onCreate");
        Intent intent = getIntent();
        promotion_id = intent.getStringExtra("promotion_id");
        promotion_type = intent.getStringExtra("promotion_type");
        // initUI must run first, because initData uses recyclerView and attaches mScrollListener,
        // both of which initUI creates.
        initUI();
        initData();
    }

    /**
     * +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
     * * UI
     * +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
     */
    private void initUI() {
        LogUtil.Debug(TAG, "initUI");
        enableBackBtn();
        Bundle extras = getIntent().getExtras();
        title = extras.getString("TITLE");

        // An explicit TITLE extra overrides the default history title.
        if (title != null){
            setTitle(title);
        } else {
            setTitle(getString(R.string.mtr_club_bps_Gift_Redemption_History));
        }

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        no_history_tv = (TextView) findViewById(R.id.no_history_tv);
        no_history_tv.setVisibility(View.GONE);
        swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipeContainer);
        // The pull gesture is disabled, and the refresh listener below only stops the spinner
        // without reloading anything.
        swipeContainer.setEnabled(false);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(swipeContainer != null && swipeContainer.isRefreshing()) {
                    swipeContainer.setRefreshing(false);
                }
            }
        });
        // Pages are chained by cursor rather than page number: if 20 items are loaded, the request
        // passes item 19's record id. current_page is only logged. Nothing is requested until the
        // first page has put at least one item in mData.
        mScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                LogUtil.Debug(TAG, "onLoadMore: current_page = " + current_page);
                if (presenter != null && mData != null && mData.size() > 0) {
                    RedemptionHistoryItem item = mData.get(mData.size() - 1);
                    presenter.loadData(promotion_id, item.getData().getRecord_id());
                }
            }
        };
    }

    private void initData() {
        LogUtil.Debug(TAG, "initData");
        mData = new ArrayList<>();
        mAdapter = new RedemptionHistoryAdapter(this, mData);
        // setHeaderView hands the header to mAdapter, so the adapter must be created before this
        // call.
        setHeaderView(recyclerView);
        presenter = new RedemptionHistoryPresenter(this);
        presenter.start();
        // The first load passes an empty record id, while later loads from the scroll listener
        // pass the last item's record id.
        presenter.loadData(promotion_id, "");
        mAdapter.setOnItemClick(new RedemptionHistoryAdapter.OnItemClick() {
            @Override
            public void onClick(int position, RedemptionHistoryItem item) {
                if(item!=null) {
                    Intent intent = new Intent(MCRedemptionHistoryActivity.this, MCRedemptionHistoryDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("promotion_id", promotion_id);
                    bundle.putString("promotion_type", promotion_type);
                    // The record id goes in as the "ID" extra, which the detail screen reads as
                    // its order id; the promotion extras travel in the separate bundle.
                    intent.putExtra("ID", item.getData().getRecord_id());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(mScrollListener);
    }



    @Override
    public void setHeaderView(ViewGroup view) {
        // The header is inflated against the list for layout parameters but not attached, because
        // the adapter places it; setData later shows or hides headerViewTitle.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.mc_cell_redemption_history_header, view, false);
        headerViewTitle = (TextView) mHeaderView.findViewById(R.id.textView2);
        mAdapter.setHeaderView(mHeaderView);
    }

    @Override
    public void setFooterView(ViewGroup view) {

    }


    /**
     * Binds the RedeemHistory response type to the generic adapter item so the adapter and click
     * callback can work with it.
     */
    public static class RedemptionHistoryItem extends RedemptionAdapterItem<BpsRedemptionHistoryResponse.RedeemHistory> {
        public RedemptionHistoryItem(BpsRedemptionHistoryResponse.RedeemHistory data) {
            super(data);
        }
    }


    /**
     * +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
     * * MVP
     * +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
     */
    @Override
    public void setData(RedemptionHistoryModel model) {
        BpsRedemptionHistoryResponse response = model.getData();
        List<BpsRedemptionHistoryResponse.RedeemHistory> data = response.getRedeem_history();
        // Both the spinner and the scroll listener's loading flag are cleared before the items are
        // added, so a finished page always re-enables paging.
        if (swipeContainer.isRefreshing()) {
            swipeContainer.setRefreshing(false);
        }
        if(mScrollListener != null) {
            mScrollListener.setLoading(false);
        }
        // fill in data
        for(int i = 0; i < data.size(); i++) {
            mData.add(new RedemptionHistoryItem(data.get(i)));
        }
		
		// The header title is hidden when the page message is missing, has no value, or is empty;
		// otherwise its value is rendered as HTML.
		if(response.getPage_message() ==null || response.getPage_message().getValue() == null || response.getPage_message().getValue().equals("")){
            headerViewTitle.setVisibility(View.GONE);
        } else {
            Tools.toTextViewHtmlFormat(headerViewTitle, response.getPage_message().getValue(), 0);
            headerViewTitle.setVisibility(View.VISIBLE);
        }
		
        mAdapter.notifyDataSetChanged();
        // The empty state looks at all accumulated items, not only this page, so a later empty
        // page keeps the list visible. With no items at all, the server's error message replaces
        // the empty text when one is present.
        if (mData.size() == 0) {
            if(response.getError_message() != null && response.getError_message().getValue() != null)
            no_history_tv.setText(response.getError_message().getValue());
            swipeContainer.setVisibility(View.GONE);
            no_history_tv.setVisibility(View.VISIBLE);
        } else {
            swipeContainer.setVisibility(View.VISIBLE);
            no_history_tv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadDataError(String errCode, LangResponse errMsg) {
        // Load failures go to the shared API manager's error handling instead of being shown on
        // this screen.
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
    public void setPresenter(RedemptionHistoryContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setContentDescription() {
        super.setContentDescription();
        // Gives the back icon a spoken button label for accessibility.
        AccessibilityTool.setContentDescription(findViewById(R.id.iv_left_1), getString(R.string.vi_bps_history_title), AccessibilityTool.DescriptionType.BUTTON, mContext);

    }
}
