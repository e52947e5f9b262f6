/*
 * Handles clicks on a facility's call-staff cell. When the report holds a phone number at this
 * facility's index, it opens a choice dialog. The dialog's result goes to a CallConfirmListener,
 * which reads the number again through this listener's adapter and facilityIndex fields.
 */
package com.fenbetec.mtrmobile.lorveLiaV2;

import android.view.View;

import com.fenbetec.mtrmobile.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import utilV2.AppUtils;

class CallStaffClickListener implements View.OnClickListener {

    final LorveLiaRealTimeNewsPage.NewsAdapter adapter;
    final Integer facilityIndex;

    CallStaffClickListener(LorveLiaRealTimeNewsPage.NewsAdapter newsAdapter, Integer facilityIndex) {
        this.adapter = newsAdapter;
        this.facilityIndex = facilityIndex;
    }

    @Override
    public void onClick(View view) {

        if (adapter.page.newsData.phoneNumbers.get(facilityIndex) != null) {
            AppUtils.showChoiceDialog(
                    adapter.page,
                    adapter.page.getString(R.string.app_name_mtr),
                    adapter.page.getText(R.string.bf_realtime_news_Call_Staff) + "?",
                    adapter.page.getString(R.string.MD_Call_Dialog_Cancel),
                    adapter.page.getString(R.string.MD_Call_Dialog_OK),
                    new CallConfirmListener(this)
            );
        }
        // The click is reported to the analytics helper whether or not the dialog was shown.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
