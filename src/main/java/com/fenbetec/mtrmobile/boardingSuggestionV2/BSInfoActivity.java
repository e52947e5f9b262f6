/*
 * Shows the boarding-suggestion info page. It inflates the info layout and gives its subtitle a
 * heading role for accessibility services.
 */
package com.fenbetec.mtrmobile.boardingSuggestionV2;

import android.os.Bundle;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;

import utilV2.AccessibilityUtils;

public class BSInfoActivity extends baseActivity {
    TextView subtitleView;

    private void setUpContentDescription() {
        AccessibilityUtils.setDescriptionAndRole(subtitleView, subtitleView.getText().toString(), AccessibilityUtils.AccessibilityRole.HEADING, mContext);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bs_info_activity);
        subtitleView = (TextView) findViewById(R.id.tv_subtitle);
        setUpContentDescription();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
