/*
 * Shows a full-screen facilities information image in English or Chinese, chosen by the
 * "key_is_eng" extra, which defaults to English. It closes through a button. While the activity is
 * started, it forwards broadcasts with the display-message action to the configured push callback.
 * On destruction it resets the static OPENED_INFO flag on the map activity.
 */
package com.zenmeria.pmpmap.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenmeria.pmpmap.PMPMapConfig;
import com.zenmeria.pmpmapsdk.R;
import com.fensara.mapsdk.app.PMPMapActivity;

import util.ViewUtils;

public class PMPShopFacilitiesActivity extends AppCompatActivity {

    private ImageView facilitiesImage;

    private int pageIndex = 1;

    /**
     * The activity is passed as well as the broadcast context, so the callback can act on the
     * screen that is showing. With no callback configured, broadcasts are dropped.
     */
    private BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (PMPMapConfig.getPmpPushReceiverCallback() != null) {
                PMPMapConfig.getPmpPushReceiverCallback().onReceive(PMPShopFacilitiesActivity.this, context, intent);
            }
        }
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pmp_shop_facilities_activity);

        // init view
        facilitiesImage = (ImageView)findViewById(R.id.iv_image);

        boolean isEnglish = this.getIntent().getBooleanExtra("key_is_eng", true);

        if(isEnglish) facilitiesImage.setImageResource(R.drawable.facilities_info_full_en);
        else facilitiesImage.setImageResource(R.drawable.facilities_info_full_cn);

        Button closeButton=(Button)findViewById(R.id.closeButton);
        ViewUtils.setClickListener(closeButton, new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // The static flag is cleared before super.onDestroy, so code reading it sees the info page
        // as closed once teardown starts.
        PMPMapActivity.OPENED_INFO = false;
        super.onDestroy();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Registration in onStart is paired with unregistration in onStop, so broadcasts are
        // received only while the activity is visible, and every register is matched by exactly
        // one unregister.
        this.registerReceiver(pushReceiver, new IntentFilter("com.fenbetec.mtrmobile.DISPLAY_MESSAGE.2"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.unregisterReceiver(pushReceiver);
    }


}
