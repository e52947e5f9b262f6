/*
 * Feeds a list view with one row per station from a TcmStationsAndLinesData snapshot set through
 * setStationsData. Each row shows the station name and up to four line badges, each with the
 * line's name and colour looked up from TcmStationsAndLinesManager. Tapping a row stores that
 * station as the fixed entry station and sends a notification. The hosting activity is held
 * weakly, and binding stops once it has been collected.
 */
package app.station.entry;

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
import com.fenbetec.mtrqrcode.general.util.uictrl.StationItemViewHolder;
import com.fenbetec.mtrqrcode.general.util.uictrl.TcmViewOnClickListener;
import notification.CustomerNotificationManager;
import tcm.logging.TcmLogger;

import java.lang.ref.WeakReference;

/**
 * This class implements Entry Station Page Adapter.
 */
public class StationsAdapter extends BaseAdapter {
    private LayoutInflater mInflater = null;
    /**
     * Weak so the adapter does not keep the activity alive; getView and the colour helper both
     * bail out when it is gone.
     */
    private WeakReference<Activity> mActivityRef = null;
    private TcmStationsAndLinesData tcmStationsAndLinesData = null;

    /**
     * Constructor.
     *
     * @param activity activity
     */
    public StationsAdapter(Activity activity) {
        mActivityRef = new WeakReference<>(activity);
        mInflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // With no data the count is 0, so the list never asks getItem for a row while the data
        // field is null.
        return null == tcmStationsAndLinesData ? 0 : tcmStationsAndLinesData.getStationList().size();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public TcmStationsListResponseBean.BodyBean.ListBean getItem(int position) {
        return tcmStationsAndLinesData.getStationList().get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        StationItemViewHolder holder = null;
        // A new row is inflated and given a holder only when nothing is recycled; recycled rows
        // reuse the holder stored in the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_stations_content, parent, false);
            holder = new StationItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (StationItemViewHolder) convertView.getTag();
        }
        // Once the activity is collected the view is returned without binding, so a recycled row
        // keeps whatever it last showed.
        if (mActivityRef.get() == null) {
            return convertView;
        }
        // A recycled row still carries the previous station's content, so it is reset before
        // rebinding.
        holder.reset();
        holder.stationName.setText(getItem(position).getStationName());
        // The listener uses the position captured for this binding, so a tap stores that station's
        // id.
        holder.itemLayout.setOnClickListener(new TcmViewOnClickListener() {
            @Override
            public void onActionClick(View v) {
                TcmDataManager.getInstance().setFixedEnterStationId(getItem(position).getStationId());
                CustomerNotificationManager.getInstance().send("notice_tap_supplement_success");
            }
        });
        TcmStationsListResponseBean.BodyBean.ListBean stationInfo = tcmStationsAndLinesData.getStationList()
                .get(position);
        // at most four line badges are shown per station
        for (int i = 0; i < 4; i++) {
            // For a station with two lines, i = 0 and 1 are made visible and get a name and
            // colour; i = 2 and 3 hit the continue below and stay as reset() left them.
            if (i < stationInfo.getLineIdList().size()) {
                holder.lineLayouts.get(i).setVisibility(View.VISIBLE);
            }
            if (tcmStationsAndLinesData.getStationList().get(position).getLineIdList().size() <= i) {
                continue;
            }
            String id = tcmStationsAndLinesData.getStationList().get(position).getLineIdList().get(i);
            holder.lineNameViews.get(i).setText(TcmStationsAndLinesManager.getInstance().getLineName(id));
            updateBackgroundColorForView(position, i, holder.lineLayouts.get(i));
        }
        return convertView;
    }

    /**
     * Set Stations Data.
     *
     * @param tcmStationsAndLinesData tcmStationsAndLinesData
     */
    public void setStationsData(TcmStationsAndLinesData tcmStationsAndLinesData) {
        this.tcmStationsAndLinesData = tcmStationsAndLinesData;
        notifyDataSetChanged();
    }

    /**
     * Update Background Color.
     *
     * @param parentPosition parentPosition
     * @param position       position
     * @param line           line
     */
    private void updateBackgroundColorForView(int parentPosition, int position, View line) {
        if (mActivityRef.get() == null) {
            return;
        }
        // mutate() gives this badge its own drawable state, so setting its colour does not
        // recolour other badges loaded from the same resource.
        GradientDrawable myGrad = (GradientDrawable) mActivityRef.get().getResources().getDrawable(R.drawable
                .bg_mtr_station_line).mutate();
        String lineId = tcmStationsAndLinesData.getStationList().get(parentPosition).getLineIdList().get(position);
        String color = TcmStationsAndLinesManager.getInstance().getLineColor(lineId);
        // An empty colour leaves the badge background untouched.
        if (!TextUtils.isEmpty(color)) {
            // Black is the fallback and is still applied if parsing below fails.
            int parseColor = Color.parseColor("#000000");
            try {
                // A colour without a hash gets one prepended, so "FF0000" becomes "#FF0000" before
                // parsing.
                if (!color.contains("#")) {
                    parseColor = Color.parseColor("#" + color);
                } else {
                    parseColor = Color.parseColor(color);
                }
            } catch (Throwable e) {
                TcmLogger.getLogHelper().exception("TcmSearchEntryStationAdapter", e);
            }
            myGrad.setColor(parseColor);
            line.setBackground(myGrad);
        }
    }
}
