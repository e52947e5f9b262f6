/*
 * Shows two fund sources during a switch: the entry whose sign status is "04" goes in the in-used
 * row, and the one with "02" goes in the switching row. The list comes from the
 * "bundle_payment_list_data" extra and the caller's name from "bundle_page_from". readIntentExtras
 * must run before bindViews, which reads the list. On back, the caller's name decides whether the
 * fund source list is reopened with the same data.
 */
package com.fenbetec.mtrqrcode.business.fundsource.detail;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbetec.mtrqrcode.R;
import com.fenbetec.mtrqrcode.business.BaseTcmActivity;
import com.fenbetec.mtrqrcode.business.fundsource.TcmFundSourceActivity;
import com.fenbetec.mtrqrcode.general.data.TcmFundSourcesData;
import com.fenbetec.mtrqrcode.general.data.TcmGeneralData;

import app.router.RouterManager;

import imageloader.WebImageManager;

public class TcmSwitchingStatusActivity extends BaseTcmActivity {

    private TcmFundSourcesData fundSources = null;

    @Override
    public String getActivityName() {
        return "TcmSwitchingStatusActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews looks up its views.
        setContentView(R.layout.activity_mtr_tcm_switching);

        readIntentExtras();


        bindViews();
    }

    //----------------------------------------
    // data objects
    //----------------------------------------
    private TcmFundSourcesData.FundSourceBean getPrimaryBean() {
        if (fundSources == null) {
            return null;
        }
        // A linear scan that returns the first match, so only the earliest "02" entry is shown. It
        // returns null when there is no data or nothing matches.
        for (TcmFundSourcesData.FundSourceBean bean : fundSources.getList()) {
            if (bean.getSignStatus().equalsIgnoreCase("02")) {
                return bean;
            }
        }
        return null;
    }

    private TcmFundSourcesData.FundSourceBean getSwitchingBean() {
        if (fundSources == null) {
            return null;
        }
        // Same scan as getPrimaryBean, but for status "04".
        for (TcmFundSourcesData.FundSourceBean bean : fundSources.getList()) {
            if (bean.getSignStatus().equalsIgnoreCase("04")) {
                return bean;
            }
        }
        return null;
    }

    //----------------------------------------
    // IO
    //----------------------------------------
    private void readIntentExtras(){
        if(getIntent()==null){
            return;
        }

        Bundle bundle = getIntent().getExtras();
        if(bundle==null){
            return;
        }

        if(bundle.containsKey("bundle_payment_list_data")){
            // The bundle built by FundSourceDetailPresenter.openSwitchingStatus holds only
            // "bundle_page_from", so on that path fundSources stays null and bindViews fills no
            // row.
            fundSources = (TcmFundSourcesData)bundle.getSerializable("bundle_payment_list_data");
        }

        if(bundle.containsKey("bundle_page_from")){
            // extraText is a field of the base activity; it keeps its earlier value when the key
            // is absent.
            extraText = bundle.getString("bundle_page_from");
        }
    }

    //----------------------------------------
    // UI
    //----------------------------------------
    private void bindViews(){
        ImageView newPrimaryLogo = (ImageView) findViewById(R.id.iv_in_used_logo);
        ImageView oldPrimaryLogo = (ImageView) findViewById(R.id.iv_switching_logo);

        TextView newPrimaryLabel = (TextView) findViewById(R.id.tv_in_used_detail);
        TextView oldPrimaryLabel = (TextView) findViewById(R.id.tv_switching_detail);

        TextView newPrimaryState = (TextView) findViewById(R.id.tv_in_used_right_detail);
        TextView oldPrimaryState = (TextView) findViewById(R.id.tv_switching_right_detail);

        // Each row is filled only when its entry exists; otherwise its views keep the layout's
        // contents. Each getter scans the list again on every call.
        if(getSwitchingBean()!=null){
            bindFundSourceItem(getSwitchingBean(), newPrimaryLogo, newPrimaryLabel, newPrimaryState);
        }
        if(getPrimaryBean()!=null){
            bindFundSourceItem(getPrimaryBean(), oldPrimaryLogo, oldPrimaryLabel, oldPrimaryState);
        }
    }

    private void bindFundSourceItem(TcmFundSourcesData.FundSourceBean fundSource, ImageView bankLogo, TextView bankName, TextView bankState) {
        bankName.setText(fundSource.getChannelName());

        bankState.setText(TcmGeneralData.getSignStatusShowName(fundSource.getSignStatus()));

        // The same default logo resource is passed for both fallback drawables.
        WebImageManager.getInstance().displaySized(fundSource.getIconUrl(), bankLogo, R.drawable.icon_default_small_logo, R.drawable.icon_default_small_logo);
    }

    @Override
    public void onBackPressedExtra() {
        // The comparison ignores case and is false for a null extraText. Example: from
        // TcmOnlyBoundDetailActivity nothing extra happens; with no "bundle_page_from" extra,
        // TcmFundSourceActivity opens.
        if ("TcmOnlyBoundDetailActivity".equalsIgnoreCase(extraText)
                ||"TcmBoundOrSwitchDetailActivity".equalsIgnoreCase(extraText)) {


        } else {//back to fundSourcePage.
            Bundle bundle = new Bundle();
            // fundSources is passed on exactly as it was read, so it may be null.
            bundle.putSerializable("bundle_payment_list_data", fundSources);
            RouterManager.getInstance().openFromContextWithExtras(this, TcmFundSourceActivity.class, bundle);
        }
    }
}
