/*
 * Hosts the tutorial page, whose content is built entirely by the configured tutorial callback
 * inside the main layout. Closing it through the callback's close action or the back key stores
 * needShow=false in the private "pmp_tutorial" preferences before the page ends. While started, it
 * forwards display-message broadcasts to the configured push callback.
 */
package com.zenmeria.pmpmap.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.zenmeria.pmpmap.PMPMapConfig;
import com.zenmeria.pmpmapsdk.R;

public class PMPTutorialActivity extends FragmentActivity {

    /**
     * This is handed to the tutorial callback as the way to close the page. commit writes the flag
     * synchronously before finish, so the flag is saved by the time the page closes.
     */
    private PMPMapConfig.CloseTutorialPageCallback closeCallback = new PMPMapConfig.CloseTutorialPageCallback() {
        @Override
        public void onClose() {
            SharedPreferences sharedPreferences = getSharedPreferences("pmp_tutorial",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("needShow", false);
            editor.commit();
            finish();
        }
    };

    private BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (PMPMapConfig.getPmpPushReceiverCallback() != null) {
                PMPMapConfig.getPmpPushReceiverCallback().onReceive(PMPTutorialActivity.this, context, intent);
            }
        }
    };

    @Override
    public void onBackPressed() {
        // This writes the same flag as the close callback, so leaving with the back key also marks
        // the tutorial as seen.
        SharedPreferences sharedPreferences = getSharedPreferences("pmp_tutorial",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("needShow", false);
        editor.commit();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.pmp_tutorial_activity);

        // tutorial page setup
        LinearLayout main = (LinearLayout) findViewById(R.id.main);
        // Without a configured callback, the layout stays empty and only the back key can leave
        // the page.
        if (PMPMapConfig.getTutorialPageCallback() != null) {
            PMPMapConfig.getTutorialPageCallback().setupView(this, main, closeCallback);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This is paired with unregisterReceiver in onStop, so the forwarder is active only while
        // the page is visible.
        this.registerReceiver(pushReceiver, new IntentFilter("com.fenbetec.mtrmobile.DISPLAY_MESSAGE.2"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.unregisterReceiver(pushReceiver);
    }

}
