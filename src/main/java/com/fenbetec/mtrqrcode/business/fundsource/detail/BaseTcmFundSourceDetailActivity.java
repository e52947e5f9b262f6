/*
 * Base screen for the details of one payment channel, shared by the detail activity subclasses.
 * onCreate creates a FundSourceDetailPresenter and hands it the channel id and name from the
 * intent. It then finds the four section layouts, hides them and renders whatever channel the
 * presenter already holds. onResume asks the presenter to fetch the channel list, and each
 * onFundSourcesUpdated call renders again, first the header and then the subclass's
 * initDetailContent. Subclasses choose which sections appear by calling the show and hide helpers
 * from initDetailContent.
 */
package com.fenbetec.mtrqrcode.business.fundsource.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbetec.mtrqrcode.R;
import com.fenbetec.mtrqrcode.business.BaseTcmActivity;
import com.fenbetec.mtrqrcode.general.data.TcmFundSourcesData;
import com.fenbetec.mtrqrcode.general.util.uictrl.TcmViewOnClickListener;

import fundsourcedetail.FundSourceUpdateListener;

import imageloader.WebImageManager;

import resource.ResourceStrings;

public abstract class BaseTcmFundSourceDetailActivity extends BaseTcmActivity implements FundSourceUpdateListener {
    /**
     * Created in onCreate before readIntentChannel, which stores the intent's channel id and name
     * in it. While it is null, getChannelBean returns null and nothing is rendered.
     */
    public FundSourceDetailPresenter presenter = null;
    /**
     * The four section layouts stay null until bindViews runs. Every show and hide helper
     * dereferences them, so those helpers must not be called before initViews.
     */
    public LinearLayout inUsedItem = null;
    public LinearLayout onlyBindsItem = null;
    public LinearLayout inUsedSelectItem = null;
    public LinearLayout bothBindsItem = null;

    private TextView tipText = null;


    public void showOnlyBindsItem() {
        onlyBindsItem.setVisibility(View.VISIBLE);
    }

    public void showInUsedItem() {
        inUsedItem.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFundSourcesUpdated(TcmFundSourcesData bean) {
        refreshContent();
    }

    /**
     * Does nothing until the presenter has a current channel. It runs once from initViews and
     * again on every update, so initDetailContent implementations run repeatedly and set their
     * views and listeners each time.
     */
    private void refreshContent() {
        TcmFundSourcesData.FundSourceBean channelBean = getChannelBean();
        if (channelBean == null) {
            return;
        }
        bindHeader();
        initDetailContent();

    }

    @Override
    public boolean consume(Intent intent) {
        super.consume(intent);
        if (intent != null) {
            if (intent.getExtras() != null) {
                if (intent.getExtras().containsKey("notification_finish_fund_source_page")) {
                    finish();
                }
            }
        }
        return false;
    }

    public abstract void initDetailContent();

    public TcmFundSourcesData.FundSourceBean getChannelBean() {
        if (presenter == null) {
            return null;
        }
        return presenter.getCurrentChannelBean();
    }

    public void hideAllSections() {
        hideBothBindsItem();
        hideOnlyBindsItem();
        hideInUsedSelectItem();
        hideInUsedItem();
    }

    public void hideBothBindsItem() {
        bothBindsItem.setVisibility(View.GONE);

    }

    public void hideInUsedSelectItem() {
        inUsedSelectItem.setVisibility(View.GONE);
    }

    public void hideInUsedItem() {
        inUsedItem.setVisibility(View.GONE);
    }

    public void hideOnlyBindsItem() {
        onlyBindsItem.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter must exist before readIntentChannel writes into it, and initViews must
        // come after both so the first render sees the channel.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mtr_tcm_payment_detail);
        presenter = new FundSourceDetailPresenter(this);
        readIntentChannel();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.fetchChannelList();
        }
    }

    public void bindViews() {
        findInUsedItem();
        findInUsedSelectItem();
        findOnlyBindsItem();
        findBothBindsItem();
    }

    public void findBothBindsItem() {
        bothBindsItem = findViewById(R.id.ll_both_bind_item);
    }

    /**
     * A missing intent, missing extras or missing key leaves the presenter's channel type or
     * secondary id untouched.
     */
    protected void readIntentChannel() {

        if (getIntent() == null) {
            return;
        }

        Bundle bundle = getIntent().getExtras();

        if (bundle == null) {
            return;
        }

        if (bundle.containsKey("bundle_payment_select_channel_id")) {
            presenter.setChannelType(bundle.getString("bundle_payment_select_channel_id"));
        }

        if (bundle.containsKey("bundle_payment_select_channel_name")) {
            presenter.setSecondaryId(bundle.getString("bundle_payment_select_channel_name"));
        }


    }

    /**
     * Makes the detail block, the other-link tip and the header tip visible. It loads the channel
     * icon, passing the default small logo for both drawable arguments, and wires the open icon to
     * launchChannelDetail. The header tip gets the primary text only when the status equals "04";
     * every other status gets the other-link tip.
     */
    public void bindHeader() {
        findViewById(R.id.rl_detail).setVisibility(View.VISIBLE);

        findViewById(R.id.layout_open_other_tip).setVisibility(View.VISIBLE);
        final ImageView imageView = findViewById(R.id.iv_logo);
        WebImageManager.getInstance().displaySized(getChannelBean().getIconUrl(), imageView, R.drawable
                .icon_default_small_logo, R.drawable.icon_default_small_logo);
        TextView title2 = findViewById(R.id.tv_name);
        title2.setText(getChannelBean().getChannelName());

        ImageView img = findViewById(R.id.iv_open);
        img.setOnClickListener(new TcmViewOnClickListener() {
            @Override
            public void onActionClick(View view) {
                if (presenter != null) {
                    presenter.launchChannelDetail(BaseTcmFundSourceDetailActivity.this);
                }
            }
        });

        TextView headerTip = findViewById(R.id.tv_head_tip);
        headerTip.setVisibility(View.VISIBLE);
        if (getChannelBean() == null) {
            return;
        }
        if ("04".equals(getChannelBean().getSignStatus())) {
            headerTip.setText(ResourceStrings.get(R.string.ManagerPayment_Primary_Header_Text));
        } else {
            headerTip.setText(ResourceStrings.get(R.string.ManagerPayment_Detail_OtherLink_Tip));
        }
    }

    public void findInUsedSelectItem() {
        inUsedSelectItem = findViewById(R.id.ll_in_used_select_item);

    }

    public void findInUsedItem() {
        inUsedItem = findViewById(R.id.ll_in_used_item);
    }

    public void findOnlyBindsItem() {
        onlyBindsItem = findViewById(R.id.ll_only_binds_item);
    }

    /**
     * Finds the sections, hides all four, then renders once with any channel the presenter already
     * has.
     */
    protected void initViews() {
        bindViews();
        hideAllSections();
        refreshContent();
    }

    public void showBothBindsItem() {
        bothBindsItem.setVisibility(View.VISIBLE);
    }


}
