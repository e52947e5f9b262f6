/*
 * Feeds a list of stations from a TcmStationsAndLinesData to a ListView-style widget: each row
 * shows the station name and up to four line badges whose names and colours come from
 * TcmStationsAndLinesManager. The Activity is held weakly, and rows are returned unbound once it
 * has been collected. Tapping a row stores that station as the fixed entry station in
 * TcmDataManager and sends a notice through TcmNotificationManager. setStationsData swaps in new
 * data and refreshes the list.
 */
package app.station2;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fenbetec.mtrqrcode.R;
import com.fenbetec.mtrqrcode.general.data.TcmDataManager;
import com.fenbetec.mtrqrcode.general.data.TcmStationsAndLinesData;
import com.fenbetec.mtrqrcode.general.data.TcmStationsAndLinesManager;
import com.fenbetec.mtrqrcode.general.data.response.TcmStationsListResponseBean;
import com.fenbetec.mtrqrcode.general.util.uictrl.SettingItemHolder;
import com.fenbetec.mtrqrcode.general.util.uictrl.TcmViewOnClickListener;

import viewutil.ViewUtils;
import app.taldera.TcmLogger;
import tcm.notification.TcmNotificationManager;

import java.lang.ref.WeakReference;

public class EntryStationAdapter extends BaseAdapter
{
    private LayoutInflater inflater = null;
    /**
     * Weak so the adapter does not keep a finished activity alive; every use checks get() for
     * null.
     */
    private WeakReference<Activity> activityWeakReference = null;
    private TcmStationsAndLinesData tcmStationsData = null;

    public EntryStationAdapter(Activity activity)
    {
        activityWeakReference = new WeakReference<>(activity);
        // The inflater is taken once here while the activity is still reachable.
        inflater = LayoutInflater.from(activityWeakReference.get());
    }

    public void setStationsData(TcmStationsAndLinesData tcmStationsData)
    {
        this.tcmStationsData = tcmStationsData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        // With no data the list has zero rows, so getView and getItem are not reached before
        // setStationsData.
        if (tcmStationsData == null)
        {
            return 0;
        }
        return tcmStationsData.getStationList().size();
    }

    @Override
    public TcmStationsListResponseBean.BodyBean.ListBean getItem(int position)
    {
        // Assumes data has been set and position is in range; otherwise it throws.
        return tcmStationsData.getStationList().get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        SettingItemHolder tcmSettingItemHolder = null;
        // View-holder pattern: a new row gets a SettingItemHolder stored as its tag, a recycled
        // row reuses its tag.
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.item_stations_content, parent, false);
            tcmSettingItemHolder = new SettingItemHolder(convertView);
            convertView.setTag(tcmSettingItemHolder);
        }
        else
        {
            tcmSettingItemHolder = (SettingItemHolder) convertView.getTag();
        }
        if (activityWeakReference.get() == null)
        {
            return convertView;
        }
        // A recycled holder still carries the previous row's texts, so they are cleared before
        // binding.
        tcmSettingItemHolder.clearTexts();

        tcmSettingItemHolder._detailText.setText(getItem(position).getStationName());

        // The listener reads getItem(position) when clicked, so it uses whatever list is set at
        // that moment.
        ViewUtils.setClickListener(tcmSettingItemHolder._itemLayout, new TcmViewOnClickListener()
        {
            @Override
            public void onActionClick(View v)
            {

                TcmDataManager.getInstance().setFixedEnterStationId(getItem(position).getStationId());
                TcmNotificationManager.getInstance().sendEmptyToCustomer("notice_tap_supplement_success");
            }
        });
        TcmStationsListResponseBean.BodyBean.ListBean stationsData = tcmStationsData.getStationList().get(position);
        // Handles four badge slots; the holder's lineLayouts and lineTexts must have at least four
        // entries. Example: a station with two lines makes slots 0 and 1 visible, named and
        // coloured, leaves slots 2 and 3 as they were, and ignores any lines beyond the fourth.
        for (int i = 0; i < 4; i++)
        {
            if (i < stationsData.getLineIdList().size())
            {
                tcmSettingItemHolder.lineLayouts.get(i).setVisibility(View.VISIBLE);
            }
            if (tcmStationsData.getStationList().get(position).getLineIdList().size() > i)
            {
                String lineId = tcmStationsData.getStationList().get(position).getLineIdList().get(i);
                tcmSettingItemHolder.lineTexts.get(i).setText(TcmStationsAndLinesManager.getInstance().getLineName(lineId));

                applyLineColor(position, i, tcmSettingItemHolder.lineLayouts.get(i));
            }
        }
        return convertView;
    }

    /**
     * The parameter named color is the index of the line within the station's line list, not a
     * colour value.
     */
    private void applyLineColor(int position, int color, View viewLine)
    {
        Activity activity = activityWeakReference.get();
        if (activity == null)
        {
            return;
        }
        // mutate() gives this badge its own drawable state; without it setColor would change the
        // shared state of every view using bg_mtr_station_line.
        GradientDrawable drawable = (GradientDrawable) activity.getResources().getDrawable(R.drawable.bg_mtr_station_line).mutate();
        String lineId = tcmStationsData.getStationList().get(position).getLineIdList().get(color);
        String lineColor = TcmStationsAndLinesManager.getInstance().getLineColor(lineId);
        // An empty colour leaves the badge background untouched.
        if (!TextUtils.isEmpty(lineColor))
        {
            // Black is the fallback used when parsing the line colour fails.
            int colorInt = Color.parseColor("#000000");
            try
            {
                // Server colours may come without the hash, e.g. "AABBCC" becomes "#AABBCC" before
                // Color.parseColor.
                if (!lineColor.contains("#"))
                {
                    lineColor = "#" + lineColor;
                }
                colorInt = Color.parseColor(lineColor);
            }
            catch (Throwable e)
            {
                TcmLogger.getInstance().logException("TcmSearchEntryStationAdapter", e);
            }
            drawable.setColor(colorInt);
            viewLine.setBackground(drawable);
        }
    }
}
