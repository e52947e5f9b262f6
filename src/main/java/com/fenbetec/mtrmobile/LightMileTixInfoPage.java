/*
 * Shows a light rail route info list, revealing one of two layouts according to the platform code
 * from DataUpdateManager, then gives the title an accessibility heading description.
 */
package com.fenbetec.mtrmobile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.config.DataUpdateManager;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import utilV2.AccessibilityUtils;

public class LightMileTixInfoPage extends baseActivity {

    /**
     * Set to this activity in onCreate; setUpContentDescription casts it to Activity, so it must
     * be assigned before that call.
     */
    private Context context = null;

    private void setUpContentDescription() {
        TextView lrInfo_tml_Header =(TextView) ((Activity) context).findViewById(R.id.lrInfo_titleTextView);
        AccessibilityUtils.setContentDescription(lrInfo_tml_Header,lrInfo_tml_Header.getText().toString(),AccessibilityUtils.AccessibilityRole.HEADING,context);
        MtrUtils.isEnglish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.light_rail_route_info_list);

        context = this;
        // Code "2" reveals lrInfo_tml_Layout; every other code reveals lrInfo_westRailLayout.
        if (DataUpdateManager.getInstance().getPlatformCode().equals("2")) {
            findViewById(R.id.lrInfo_tml_Layout).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.lrInfo_westRailLayout).setVisibility(View.VISIBLE);
        }

        setUpContentDescription();
    }

}
