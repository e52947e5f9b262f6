/*
 * Shows a debug screen with a title taken from the launching intent's "key_title" extra and a list
 * built from AppLogger's log records. The list gets an adapter and a click listener only when
 * there are records, and clicks only report to the Sensors Data tracking helper. onNewIntent
 * forwards new intents to the push tracking helper.
 */
package com.fenbetec.mtrmobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;


import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.ArrayList;

import utilV2.AppLogger;

public class testActivity extends Activity
{
    private ArrayList items = null;
    private String title;

    private Context activityContext;

    /**
     * Called when the activity is created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        activityContext = this;

        setContentView(R.layout.debug_view);

        // The launching intent must carry extras; the header text is replaced only when the title
        // is non-empty.
        title = getIntent().getExtras().getString("key_title");
        if (!TextUtils.isEmpty(title))
        {
            ((TextView)findViewById(R.id.tv_main)).setText(title);
        }

        ListView lv = (ListView)findViewById(R.id.lv_main);
        items = AppLogger.getLogRecords();
        // With no records, no listener or adapter is set and the list stays empty.
        if (items != null && !items.isEmpty())
        {
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    // A click only reports the position to the tracking helper and has no other
                    // effect.
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                }
            });
            lv.setAdapter(new BaseAdapter()
            {
                public long getItemId(int position)
                {
                    return position;
                }

                public Object getItem(int position)
                {
                    // Returns the position itself, not the log record at that position.
                    return position;
                }

                public int getCount()
                {
                    // Counts the list returned by getLogRecords, read each time the list asks.
                    return items.size();
                }

                public View getView(final int position, View convertView, ViewGroup parent)
                {
                    TextView tv;
                    // A new TextView stores itself as its own tag, and a recycled view reads it
                    // back from the tag.
                    if (convertView == null)
                    {
                        convertView = tv = new TextView(activityContext);
                        convertView.setTag(tv);
                    }
                    else
                    {
                        tv = (TextView)convertView.getTag();
                    }
                    java.util.Objects.requireNonNull(items.get(position));
                    throw null;
                }
            });
        }
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Called after super, so the new intent is reported to the push tracking helper.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
