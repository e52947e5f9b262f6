/*
 * Shows a display-only information page: the member id and app version in two rows, plus a list of
 * the fund sources held by the fund source manager. onCreate first builds the rows and the list
 * adapter, then fills the adapter from the manager's SDK beans. The adapter must exist before
 * loading, since loadFundSources writes into it.
 */
package com.fenbetec.mtrqrcode.business.system;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ListView;

import com.fenbetec.mtrqrcode.R;
import com.fenbetec.mtrqrcode.business.BaseTcmActivity;
import com.fenbetec.mtrqrcode.general.data.TcmDataManager;
import com.fenbetec.mtrqrcode.general.data.TcmLocalConfigData;
import com.fenbetec.mtrqrcode.general.sdk.TcmFundSourceBeans;
import com.fenbetec.mtrqrcode.general.sdk.TcmFundSourceManager;
import com.fenbetec.mtrqrcode.general.util.uictrl.TcmSettingItem;

import systeminfo.SystemInfoFundSourceAdapter;

public class TcmSystemInfoActivity extends BaseTcmActivity {

    private SystemInfoFundSourceAdapter fundSourceAdapter;

    /**
     * Both rows go through bindSettingItem, so they show only a black value with no select icon.
     */
    private void setupUserAndVersion() {
        TcmSettingItem user = (TcmSettingItem) findViewById(R.id.item_user);
        bindSettingItem(user, TcmDataManager.getInstance().getMtrMemberIdDisplayUi());

        TcmSettingItem version = (TcmSettingItem) findViewById(R.id.item_version);
        bindSettingItem(version, TcmLocalConfigData.getVersion());
    }

    /**
     * Depends on setupFundList having created the adapter; a null bean set leaves the list empty.
     */
    private void loadFundSources() {
        TcmFundSourceBeans fundSourceBeans =
                TcmFundSourceManager.getInstance().getSdkBeans();

        if (fundSourceBeans == null) {
            return;
        }

        fundSourceAdapter.setFundSourceBeans(fundSourceBeans);

    }

    private void setupFundList() {
        ListView fundSources = (ListView) findViewById(R.id.lv_fund);
        fundSourceAdapter = new SystemInfoFundSourceAdapter(this);
        fundSources.setAdapter(fundSourceAdapter);
    }

    private void setupContent() {
        setupUserAndVersion();
        setupFundList();
    }

    /**
     * The select icon is hidden and black value text is set before the value itself.
     */
    private void bindSettingItem(TcmSettingItem item, String value) {
        item.hideSelectIcon();
        item.setRightTextColor(Color.BLACK);
        item.setRightText(value);
    }

    @Override public String getActivityName() {
        return "TcmSystemInfoActivity";
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mtr_tcm_system_info);

        setupContent();
        // Runs after setupContent so that fundSourceAdapter is already created.
        loadFundSources();
    }
}
