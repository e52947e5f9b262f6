/*
 * Shows terms and conditions text that the caller passes under KEY_TNC, rendered as HTML in a
 * single TextView, with a back button that closes the screen.
 */
package com.fenbetec.mtrmobile.MTRClubV2.activity;

import Util.LogUtil;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.Tools;

public class MCTNCActivity extends MCBaseActivity {
    private static final String TAG = MCTNCActivity.class.getSimpleName();

    public static String KEY_TNC = "key_tnc";

    private TextView textView;

    private String tnc = "";

    @Override
    public int getLayoutId() {
        return R.layout.mc_activity_tnc;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // getStringExtra returns null when the extra is missing, which replaces the "" default.
        tnc = intent.getStringExtra(KEY_TNC);

        initUI();
        initData();
    }

    private void initUI() {
        LogUtil.Debug(TAG, "initUI");
        enableBackBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        setTitle(R.string.bps_qr_tnc);
        textView = (TextView) findViewById(R.id.tvMsg);
    }

    private void initData() {
        // This must run after initUI, because textView is looked up there; the tomatoRed colour is
        // passed to the HTML formatter.
        Tools.toTextViewHtmlFormat(textView, tnc, ContextCompat.getColor(mContext, R.color.tomatoRed));
    }
}
