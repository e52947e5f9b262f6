/*
 * A base screen that offers to open or download a fund source's app. onCreate sets the layout,
 * creates and registers a presenter, reads the channel bean and an optional auth site URL from the
 * intent, and then binds the views. A tap tries the auth site URL if one was given, else the
 * channel URL. If that URL is available, the subclass's performAction runs; otherwise the download
 * URL opens in a browser.
 */
package com.fenbetec.mtrqrcode.business.fundsource.download;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbetec.mtrqrcode.R;
import com.fenbetec.mtrqrcode.business.BaseTcmActivity;
import com.fenbetec.mtrqrcode.general.data.TcmFundSourcesData;
import com.fenbetec.mtrqrcode.general.util.uictrl.TcmViewOnClickListener;

import imageloader.WebImageManager;

import tcm.logging.TcmLogger;

import tcm.util.TcmUtil;

import download.DownloadAppPresenter;

import download.DownloadAppPresenterImpl;

public abstract class BaseTcmDownloadAppActivity extends BaseTcmActivity {

    //----------------------------------------
    // Fields
    //----------------------------------------
    public DownloadAppPresenter presenter = null;

    /**
     * These stay null when bindPaymentView returns early for a missing bean, so subclass onStart
     * methods check them. detailText is assigned before actionButton, so a non-null actionButton
     * means detailText is set too.
     */
    public TextView detailText = null;
    public TextView actionButton = null;
    public TextView headerText = null;
    public TextView channelNameText = null;

    /**
     * When this is null or empty, a click falls back to the channel URL.
     */
    public String authSiteUrl = null;

    /**
     * Called only after the chosen URL passes TcmUtil.isUrlAvailable; the click then skips the
     * browser.
     */
    public abstract void performAction();

    private boolean tryOpenAuthApp(String authThirdPartUrl) {
        if (TcmUtil.isUrlAvailable(authThirdPartUrl)) {
            performAction();
            return true;
        }
        return false;
    }

    private boolean tryOpenChannelUrl(String channelUrl) {
        // An empty URL logs and returns false, so the click handler opens the download URL
        // instead.
        if (TextUtils.isEmpty(channelUrl)) {
            TcmLogger.getLogHelper().info("DownloadAppActivity","channelUrl null.");
            return false;
        }

        if (TcmUtil.isUrlAvailable(channelUrl)) {
            performAction();
            return true;
        }
        return false;
    }

    //----------------------------------------
    // IO
    //----------------------------------------
    private void readIntentData() {
        if(getIntent() == null || getIntent().getExtras() == null) {
            // Without extras the screen backs out, but onCreate still calls bindPaymentView, which
            // stops at its channel bean check when the presenter has no bean.
            onBackPressed();
            return;
        }
        Bundle bundle = getIntent().getExtras();
        TcmFundSourcesData.FundSourceBean channelBean = null;
        if(bundle !=null){
            if (bundle.containsKey("bundle_payment_select_channel_data")) {

                channelBean = (TcmFundSourcesData.FundSourceBean) bundle.getSerializable("bundle_payment_select_channel_data");
            }

            if (bundle.containsKey("bundle_auth_site_url")) {

                authSiteUrl = bundle.getString("bundle_auth_site_url");
                TcmLogger.getLogHelper().info("DownloadAppActivity", "mAuthSiteUrl: " + authSiteUrl);
            }
        }

        // The bean is set only when the extra was present.
        if(presenter!=null && channelBean!=null) {
            presenter.setChannelBean(channelBean);
        }
    }


    //----------------------------------------
    // UI
    //----------------------------------------
    private void bindPaymentView() {

        // Declared final so the click listener can use the same bean.
        final TcmFundSourcesData.FundSourceBean channelBean = presenter.getChannelBean();
        if(channelBean == null) {
            TcmLogger.getLogHelper().error("DownloadAppActivity", "channelIdBean is null");
            return;
        }

        headerText = (TextView)findViewById(R.id.tv_header);

        ImageView channelLogo = (ImageView) findViewById(R.id.iv_download_payment_logo);
        if(TextUtils.isEmpty(channelBean.getIconUrl())) {
            TcmLogger.getLogHelper().debug("DownloadAppActivity", "logo url error");
        }else {
            WebImageManager.getInstance().display(channelBean.getIconUrl(), channelLogo);
        }

        detailText = (TextView) findViewById(R.id.tv_download_payment_detail);

        channelNameText = (TextView)findViewById(R.id.tv_channel_name);
        channelNameText.setText(channelBean.getChannelName());

        actionButton = (TextView) findViewById(R.id.tv_download_payment_download);

        actionButton.setOnClickListener(new TcmViewOnClickListener() {
            @Override
            public void onActionClick(View v) {

                boolean requestResult = false;
                // Example: with authSiteUrl empty and a channel URL that TcmUtil reports
                // available, performAction runs and no browser opens. With an empty channel URL,
                // the download URL opens instead.
                if(TextUtils.isEmpty(authSiteUrl)){
                    requestResult = tryOpenChannelUrl(channelBean.getChannelUrl());
                }else{
                    requestResult = tryOpenAuthApp(authSiteUrl);
                }

                if (requestResult) {
                    return;
                }
                TcmLogger.getLogHelper().debug("DownloadAppActivity", "download app : "+channelBean.getDownloadUrl());
                //if the app could not be opened, open the download url in browser
                TcmUtil.openUrlInBrowser(BaseTcmDownloadAppActivity.this, channelBean.getDownloadUrl());
            }
        });

    }

    //----------------------------------------
    // Life Cycle
    //----------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mtr_tcm_download_app);

        presenter = new DownloadAppPresenterImpl();
        setActivityHandler(presenter);
        readIntentData();
        bindPaymentView();
    }
}
