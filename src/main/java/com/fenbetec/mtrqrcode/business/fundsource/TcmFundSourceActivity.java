/*
 * Shows the list of payment channels (fund sources). Above the list it shows a primary row for the
 * first channel that has a third-party SDK package and sign status "04". onResume asks the
 * presenter to load fund sources, and the presenter reports back through onFundSourcesUpdated.
 * That callback fills the list adapter, the primary row, the other-link caption, the divider and
 * the add section. When the page is opened from the settings page and holds a single channel in
 * status "04", the list is skipped and an inflated detail panel for that channel is shown instead.
 * A result for request code 4 that carries serialized list data is handed to the presenter, which
 * then refreshes the list, and the shared payment list data in TcmFundSourcesManager is cleared
 * both when the page is created and when it is destroyed.
 */
package com.fenbetec.mtrqrcode.business.fundsource;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenbetec.mtrqrcode.R;
import com.fenbetec.mtrqrcode.business.BaseTcmActivity;
import com.fenbetec.mtrqrcode.general.data.TcmFundSourcesData;
import com.fenbetec.mtrqrcode.general.data.TcmFundSourcesManager;
import com.fenbetec.mtrqrcode.general.sdk.TcmFundSourceManager;
import com.fenbetec.mtrqrcode.general.util.uictrl.TcmSettingItem;
import com.fenbetec.mtrqrcode.general.util.uictrl.TcmTitlebar;
import com.fenbetec.mtrqrcode.general.util.uictrl.TcmViewOnClickListener;

import fundsource.FundSourceAdapter;
import fundsource.FundSourceListener;
import fundsource.FundSourcePresenter;
import fundsource.FundSourceView;

import imageloader.WebImageManager;

import resource.ResourceStrings;

/**
 * 支付方式选择页面
 */
public class TcmFundSourceActivity extends BaseTcmActivity implements FundSourceListener {
    /**
     * Created in onCreate as a FundSourcePresenter before bindViews runs, because the list adapter
     * is built with it. Click handlers, onResume and onActivityResult call into it.
     */
    private FundSourceView presenter = null;

    private TcmTitlebar titleBar = null;

    /**
     * Set in bindViews, then detached and cleared in onDestroy. onFundSourcesUpdated passes each
     * full update to it through setData.
     */
    private FundSourceAdapter listAdapter = null;

    private TcmSettingItem primaryPaymentItem = null;
    private TextView primaryPaymentText;
    private TextView otherLinkText;

    private ConstraintLayout addContainer = null;

    private TextView addButton;

    private TextView addTipText;

    /**
     * Set to the first channel that has an SDK package and status "04". It is reset at the start
     * of each update.
     */
    private TcmFundSourcesData.FundSourceBean primaryBean = null;
    private ViewStub inUsedDetailStub;
    private View dividerLine;
    private View detailView;

    /**
     * Copies the "bundle_page_from" extra into extraText, which handleSingleSignedChannel compares
     * with "TcmSettingActivity". A missing intent, missing extras or missing key leaves extraText
     * as it was.
     */
    private void readPageFrom() {
        if (getIntent() == null) {
            return;
        }

        Bundle bundle = getIntent().getExtras();

        if (bundle == null) {
            return;
        }

        if (bundle.containsKey("bundle_page_from")) {
            extraText = bundle.getString("bundle_page_from");
        }
    }

    /**
     * Must run after the presenter exists, because the adapter is constructed with it. The
     * right-hand text of the title bar is hidden here.
     */
    private void bindViews() {
        ListView lv = findViewById(R.id.lv_payments_change);
        listAdapter = new FundSourceAdapter(this, presenter);
        lv.setAdapter(listAdapter);

        titleBar = findViewById(R.id.titlebar);
        titleBar.setRightTextVisibility(View.GONE);
        addContainer = findViewById(R.id.cl_add_container);
        addButton = findViewById(R.id.tv_btn_add);
        addTipText = findViewById(R.id.tv_add_tip);
        primaryPaymentItem = findViewById(R.id.item_primary_payment);
        otherLinkText = findViewById(R.id.tv_other_link_text);
        primaryPaymentText = findViewById(R.id.tv_primary_payment_text);
        inUsedDetailStub = findViewById(R.id.vs_in_used_detail);
        dividerLine = findViewById(R.id.view_line);
    }

    /**
     * 绑定主支付源项
     */
    private void bindPrimaryItem(final TcmFundSourcesData bean) {
        if (bean == null) {
            return;
        }
        // Cleared first so that a channel chosen by an earlier update does not survive when the
        // new list no longer has a qualifying one. Example: for [A without an SDK package, status
        // "04"; B with a package, status "00"; C with a package, status "04"], the loop picks C.
        primaryBean = null;
        for (TcmFundSourcesData.FundSourceBean item : bean.getList()) {
            if (hasThirdSdkPackage(item.getChannelId())) {
                if (item.getSignStatus().equalsIgnoreCase("04")) {
                    primaryBean = item;
                    break;
                }
            }
        }
        // If no channel qualifies, the primary row and its caption are hidden.
        if (primaryBean == null) {
            if (primaryPaymentItem != null) {
                primaryPaymentItem.setVisibility(View.GONE);
                primaryPaymentText.setVisibility(View.GONE);
            }
            return;
        }

        if (primaryPaymentItem == null) {
            return;
        }

        primaryPaymentText.setVisibility(View.VISIBLE);
        primaryPaymentItem.setVisibility(View.VISIBLE);
        primaryPaymentItem.setLeftIcon(primaryBean.getIconUrl());
        primaryPaymentItem.setLeftText(primaryBean.getChannelName());
        primaryPaymentItem.setRightTextColor(getResources().getColor(R.color.MTR_GREY_6B));
        primaryPaymentItem.setRightText(TcmFundSourcesData.getSignStatusShow(primaryBean.getSignStatus()));
        // The listener reads primaryBean at tap time, so it opens the detail for whichever channel
        // the latest update chose.
        primaryPaymentItem.setOnClickListener(new TcmViewOnClickListener() {
            @Override
            public void onActionClick(View view) {
                presenter.showDetail(primaryBean.getChannelId());
            }
        });

    }

    /**
     * Returns true only when the page came from the settings page, the list holds exactly one
     * entry and that entry has status "04". The caller then skips all list rendering. The caller
     * has already rejected empty lists, so get(0) always has an entry to read.
     */
    private boolean handleSingleSignedChannel(TcmFundSourcesData fundSourceData) {
        //从设置列表进入，如果支付源列表中只有一个支付渠道，则直接弹出详情页面
        if ("TcmSettingActivity".equalsIgnoreCase(extraText)) {

            if (fundSourceData.getList().size() > 1) {
                return false;
            }
            TcmFundSourcesData.FundSourceBean bean = fundSourceData.getList().get(0);
            if (bean != null && "04".equals(bean.getSignStatus())) {
                showDetailView(bean);
                return true;
            }
        }
        return false;
    }

    /**
     * The add section is changed through runOnUiThread, which runs the change at once when already
     * on the UI thread and otherwise queues it for that thread.
     */
    private void updateAddSection(boolean containsUnbind) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (containsUnbind) {
                    showAddButton();
                } else {
                    resetAddSection();
                }
            }
        });
    }

    /**
     * Hides the add button and sets the tip used when no channel with an SDK package has status
     * "01".
     */
    private void resetAddSection() {
        if (addButton != null) {
            addButton.setVisibility(View.GONE);
        }
        if (addTipText != null) {
            addTipText.setText(ResourceStrings.get(R.string.ManagerPayment_Switch_Content_Tip));
        }
    }

    /**
     * Shows the add button, which asks the presenter to add an unbound fund source, and switches
     * the tip text. Each call sets a new click listener that replaces the previous one.
     */
    private void showAddButton() {
        if (addButton != null) {
            addButton.setVisibility(View.VISIBLE);
            addButton.setOnClickListener(new TcmViewOnClickListener() {
                @Override
                public void onActionClick(View view) {
                    presenter.addUnbindFundSource();
                }
            });
        }
        if (addTipText != null) {
            addTipText.setText(ResourceStrings.get(R.string.ManagerPayment_AddAndLink_Content_Tip));
        }
    }

    /**
     * A ViewStub can be inflated only once, so the inflated panel is kept in detailView and reused
     * on later calls. The title bar text is replaced, and the open icon hands this channel to the
     * presenter's selectFundSource.
     */
    private void showDetailView(final TcmFundSourcesData.FundSourceBean bean) {
        if (detailView == null) {
            detailView = inUsedDetailStub.inflate();
        }
        TcmTitlebar title = findViewById(R.id.titlebar);
        title.setTitleText(ResourceStrings.get(R.string.ManagerPayment_Home_Page_Title));
        final ImageView imageView = detailView.findViewById(R.id.iv_logo);
        WebImageManager.getInstance().displaySized(bean.getIconUrl(), imageView, R.drawable.icon_default_small_logo, R.drawable.icon_default_small_logo);
        TextView title2 = detailView.findViewById(R.id.tv_name);
        title2.setText(bean.getChannelName());

        ImageView img = detailView.findViewById(R.id.iv_open);
        img.setOnClickListener(new TcmViewOnClickListener() {
            @Override
            public void onActionClick(View view) {
                if (presenter != null) {
                    presenter.selectFundSource(TcmFundSourceActivity.this, bean);
                }
            }
        });
    }

    /**
     * Ignores null or empty updates, which leaves the page as it was. Example: three channels with
     * SDK packages and statuses "04", "01" and "00" set containsUnbind, hasOtherLink and
     * isShowLine all to true. With only "04" and "01", the divider stays hidden while the
     * other-link text and the add button show.
     */
    @Override
    public void onFundSourcesUpdated(TcmFundSourcesData bean) {
        if (bean == null || bean.getList() == null || bean.getList().isEmpty()) {
            return;
        }
        if (handleSingleSignedChannel(bean)) {
            return;
        }
        listAdapter.setData(bean);
        bindPrimaryItem(bean);

        addContainer.setVisibility(View.VISIBLE);
        boolean containsUnbind = false;
        boolean hasOtherLink = false;
        boolean isShowLine = false;
        // Skips channels without an SDK package. Status "01" sets containsUnbind and hasOtherLink,
        // any other status except "04" sets hasOtherLink and isShowLine, and "04" sets nothing.
        for (TcmFundSourcesData.FundSourceBean channel : bean.getList()) {
            String signStatus = channel.getSignStatus();
            if (!hasThirdSdkPackage(channel.getChannelId())) {
                continue;
            }
            if ("01".equalsIgnoreCase(signStatus)) {
                containsUnbind = true;
            }

            if (!"04".equalsIgnoreCase(signStatus)) {
                if (!"01".equals(signStatus)) {
                    hasOtherLink = true;
                    isShowLine = true;
                    continue;
                }
                hasOtherLink = true;
            }

        }
        otherLinkText.setVisibility(hasOtherLink ? View.VISIBLE : View.GONE);
        dividerLine.setVisibility(isShowLine ? View.VISIBLE : View.GONE);
        updateAddSection(containsUnbind);
    }

    @Override
    public String getActivityName() {
        return "TcmFundSourceActivity";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 4:
                        if (data == null) {
                            return;
                        }
                        Bundle bundle = data.getExtras();

                        if (bundle == null) {
                            return;
                        }

                        if (!bundle.containsKey("bundle_payment_list_data")) {
                            return;
                        }

                        // The returned data is stored in the presenter before refreshList is
                        // called.
                        TcmFundSourcesData bean = (TcmFundSourcesData) bundle.getSerializable("bundle_payment_list_data");
                        if (presenter != null) {
                            presenter.setFundSources(bean);
                            presenter.refreshList();
                        }

                        break;

                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mtr_tcm_payment_change);
        presenter = new FundSourcePresenter(this);
        setActivityHandler(presenter);
        readPageFrom();
        bindViews();

        TcmFundSourcesManager.getInstance().clearPaymentListData();
    }

    @Override
    protected void onDestroy() {
        if (listAdapter != null) {
            listAdapter.detach();
            listAdapter = null;
        }
        TcmFundSourcesManager.getInstance().clearPaymentListData();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.loadFundSources();
        }
    }

    /**
     * @return 该渠道的三方SDK包名不为空时返回 true
     */
    public boolean hasThirdSdkPackage(String channelId) {
        // A null or empty package name from TcmFundSourceManager counts as having no SDK.
        // bindPrimaryItem and onFundSourcesUpdated use this to ignore such channels.
        String packageName = TcmFundSourceManager.getInstance().get3rdSdkPackageName(channelId);
        return !TextUtils.isEmpty(packageName);
    }
}
