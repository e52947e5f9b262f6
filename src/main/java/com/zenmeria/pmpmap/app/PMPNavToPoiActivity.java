/*
 * Displays a summary of a route to a point of interest: the destination name, the start and end
 * floors, the total distance and the total time, all passed in as intent strings. The user either
 * starts navigation or closes the page. The caller learns the choice only through the activity
 * result, RESULT_OK or RESULT_CANCELED.
 */
package com.zenmeria.pmpmap.app;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenmeria.pmpmapsdk.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import util.ViewUtils;

public class PMPNavToPoiActivity extends BaseActivity{

    private final String tag = "PMPNavToPoiActivity";
    private TextView nameView;
    private TextView toFloorView;
    private TextView fromFloorView;
    private TextView totalDistanceView;
    private TextView totalTimeView;
    private Button startButton;
    private Button closeButton;

    
    @Override
    protected void attachBaseContext(Context base) {
        // On Android 10 and later, fonts are injected through ViewPump's wrapper, and on older
        // releases through Calligraphy's wrapper. The wrapping has to happen here, before any view
        // is inflated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
        } else {
            super.attachBaseContext(CalligraphyContextWrapper.wrap(base));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pmp_activity_nav_poi_view);

        // The views must be looked up before the extras are written into them, otherwise the
        // setText calls below would hit null fields.
        initView();

        String desName = getIntent().getStringExtra("DES_NAME");
        String toFloor = getIntent().getStringExtra("TO_FLOOR");
        String fromFloor = getIntent().getStringExtra("FROM_FLOOR");
        String totalDst = getIntent().getStringExtra("TOTAL_DST");
        String totalTime = getIntent().getStringExtra("TOTAL_TIME");
        // The extras are shown exactly as received; a missing extra gives null, which TextView
        // displays as empty text.
        nameView.setText(desName);
        fromFloorView.setText(fromFloor);
        toFloorView.setText(toFloor);
        totalDistanceView.setText(totalDst);
        totalTimeView.setText(totalTime);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

    }

    private void initView() {

        nameView = (TextView) findViewById(R.ViewIds.tv_name);
        fromFloorView = (TextView) findViewById(R.ViewIds.tv_from_floor);
        toFloorView = (TextView) findViewById(R.ViewIds.tv_to_floor);
        totalDistanceView = (TextView) findViewById(R.ViewIds.tv_total_distance);
        totalTimeView = (TextView) findViewById(R.ViewIds.tv_total_time);
        startButton = (Button) findViewById(R.ViewIds.btn_start);
        closeButton = (Button) findViewById(R.ViewIds.btn_close);

        // The start and close buttons differ only in the result code they report back to the
        // launching activity.
        ViewUtils.setOnClickListener(startButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
        ViewUtils.setOnClickListener(closeButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving with the back button also gives RESULT_CANCELED, the default activity
                // result, so the caller cannot tell close from back.
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

}
