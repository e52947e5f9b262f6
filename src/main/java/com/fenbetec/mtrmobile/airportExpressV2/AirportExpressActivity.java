/*
 * Shows the Airport Express screen from its layout, gives its home button and subtitle spoken
 * descriptions for screen readers, and slides the screen out when it closes.
 */
package com.fenbetec.mtrmobile.airportExpressV2;

import android.os.Bundle;
import android.widget.ImageView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;

import utilV2.AccessibilityUtils;

public class AirportExpressActivity extends baseActivity {

    final String logTag = "AirportExpressActivity";
    ImageView homeButton;

    final String htmlFileName = "airportexpress.html";
    /**
     * Labels the home button as a normal control and the subtitle as a heading, each with a string
     * resource.
     */
    private void setUpContentDescription() {
        //Tag main page
        AccessibilityUtils.describeView(homeButton, getString(R.string.talkback_tourist_info_home_button), AccessibilityUtils.AccessibilityRole.NORMAL, mContext);
        //main page titles
        AccessibilityUtils.describeHeading(R.id.tv_subtitle, getString(R.string.Label_AE), AccessibilityUtils.AccessibilityRole.HEADING, mContext);
        getResources().getStringArray(R.array.aes_info_menu);
    }
    public void init() {
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.airport_express_main_v2);
        init();
        // Runs after setContentView and init, so it works on the layout loaded just above.
        setUpContentDescription();

    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so that push_out_parent (entering screen) and push_right_out
        // (this screen) replace the default exit animation.
        overridePendingTransition( R.anim.push_out_parent, R.anim.push_right_out);
    }
}
