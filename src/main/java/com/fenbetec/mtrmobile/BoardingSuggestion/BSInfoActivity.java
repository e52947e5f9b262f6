/*
 * Shows the boarding-suggestion info screen from bs_info_activity and gives its subtitle view a
 * heading-type accessibility description made from that view's own text.
 */
package com.fenbetec.mtrmobile.BoardingSuggestion;

import Util.AccessibilityTool;

import android.os.Bundle;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;

public class BSInfoActivity extends baseActivity {

    TextView tv_title;

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceBundle) {
        super.onCreate(savedInstanceBundle);
        setContentView(R.layout.bs_info_activity);

        // tv_title is bound to the tv_subtitle view, and that view's text becomes the announced
        // heading.
        tv_title = (TextView)findViewById(R.id.tv_subtitle);
        setUpContentDescription();
    }

    private void setUpContentDescription() {

        // The description copies the text as it is at onCreate time, so any later change to the
        // subtitle text is not reflected here.
        AccessibilityTool.setContentDescription(tv_title,
                tv_title.getText().toString(),
                AccessibilityTool.DescriptionType.HEADING, mContext);
    }


}
