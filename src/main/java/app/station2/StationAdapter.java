/*
 * Shows a station list in a RecyclerView, with header entries mixed in and marked by station id
 * "-200". setData replaces the list and refreshes it; each station row shows the station's name
 * and up to four line badges, each with the line's name and color from the shared line data.
 * Clicking a station row passes its id to the StationListener, and isHeaderPosition tells the
 * parent adapter class which positions are headers.
 */
package app.station2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrqrcode.R;
import com.fenbetec.mtrqrcode.general.data.TcmStationsAndLinesData;
import com.fenbetec.mtrqrcode.general.data.TcmStationsAndLinesManager;
import com.fenbetec.mtrqrcode.general.data.response.TcmStationsListResponseBean;
import com.fenbetec.mtrqrcode.general.util.uictrl.SettingItemHolder;
import com.fenbetec.mtrqrcode.general.util.uictrl.TcmViewOnClickListener;

import app.taldera.TcmLogger;

import viewutil.ViewUtils;

import adapter.SelectableAdapter;

import java.lang.ref.WeakReference;

public class StationAdapter extends SelectableAdapter<RecyclerView.ViewHolder> {
    private TcmStationsAndLinesData stationsData = null;
    private StationListener listener = null;
    /**
     * Weak so the adapter does not keep the Context alive; color loading stops when it is gone.
     */
    private WeakReference<Context> contextRef = null;

    public StationAdapter(Context context, StationListener listener) {
        contextRef = new WeakReference<>(context);
        this.listener = listener;
    }

    private void applyLineColor(int position, int positionLine, View view) {
        if (contextRef.get() == null) {
            return;
        }
        // mutate gives each badge its own drawable state so coloring one badge leaves the others
        // unchanged.
        GradientDrawable drawable = (GradientDrawable) contextRef.get().getResources().getDrawable(R.drawable.bg_mtr_station_line).mutate();
        String stationLineCode = stationsData.getStationList().get(position).getLineIdList().get(positionLine);
        // The color is looked up from the line id; one without a hash sign gets one prepended, and
        // a parse failure falls back to black.
        String color = TcmStationsAndLinesManager.getInstance().getLineColor(stationLineCode);
        if (!TextUtils.isEmpty(color)) {
            int backgroundColor = Color.parseColor("#000000");
            try {
                if (!color.contains("#")) {
                    color = "#" + color;
                }
                backgroundColor = Color.parseColor(color);
            } catch (Throwable t) {
                TcmLogger.getLogger().d("TcmEntryStationLetterAdapter", t);
            }
            drawable.setColor(backgroundColor);
            view.setBackground(drawable);
        }
    }

    public void setData(TcmStationsAndLinesData stationsData) {
        this.stationsData = stationsData;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (stationsData == null || stationsData.getStationList() == null) {
            return 0;
        }
        return stationsData.getStationList().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Entries with station id "-200", compared ignoring case, are headers (type 0); all others
        // are stations (type 1).
        if ("-200".equalsIgnoreCase(stationsData.getStationList().get(position).getStationId())) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Returns early when no data has been set yet.
        if (stationsData == null) {
            return;
        }
        if (stationsData.getStationList() == null || stationsData.getStationList().size() < position) {
            return;
        }
        if (getItemViewType(position) == 0) {
            // 标题
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            titleViewHolder.titleText.setText(stationsData.getStationList().get(position).getStationName());
        } else {
            // 下面的内容
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            //车站点击
            bindClick(contentViewHolder, position);
            //车站关联的线路的显示
            contentViewHolder.content.clearTexts();
            contentViewHolder.content.splitView.setVisibility(View.VISIBLE);
            contentViewHolder.content.detailText.setText(stationsData.getStationList().get(position).getStationName());
            TcmStationsListResponseBean.BodyBean.ListBean listBean = stationsData.getStationList().get(position);
            // At most four badges are filled, so a station's lines beyond the fourth are not
            // shown. Example: a station with two lines shows badges 0 and 1 with name and color,
            // and indexes 2 and 3 are skipped.
            for (int index = 0; index < 4; index++) {
                if (index < listBean.getLineIdList().size()) {
                    contentViewHolder.content.lineLayouts.get(index).setVisibility(View.VISIBLE);
                }
                // Stops work for indexes past the station's line count, so a station with no lines
                // fills no badge.
                if (stationsData.getStationList().get(position).getLineIdList().size() <= index) {
                    continue;
                }
                //该车站对应的每条线路
                String lineId = stationsData.getStationList().get(position).getLineIdList().get(index);
                contentViewHolder.content.lineTexts.get(index).setText(TcmStationsAndLinesManager.getInstance().getLineName(lineId));
                // 设置线路的颜色
                applyLineColor(position, index, contentViewHolder.content.lineLayouts.get(index));
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types match getItemViewType: 0 inflates a header row, any other value a station
        // row.
        if (viewType == 0) {
            // 标题
            return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stations_title, parent, false));
        } else {
            // 下面的内容
            return new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stations_content, parent, false));
        }
    }

    private void bindClick(ContentViewHolder viewHolder, int position) {
        ViewUtils.setClickListener(viewHolder.content.itemLayout, new TcmViewOnClickListener() {
            @Override
            public void onActionClick(View v) {
                if (listener == null) {
                    return;
                }
                // The id is read when clicked, using the position captured when the row was bound.
                String stationId = stationsData.getStationList().get(position).getStationId();
                listener.onStationClick(stationId);
            }
        });
    }

    @Override
    public boolean isHeaderPosition(int position) {
        // Header positions are exactly those whose entry carries the "-200" station id.
        return getItemViewType(position) == 0;
    }

    // 标题
    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;

        TitleViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_detail);
        }
    }

    // 下面的内容
    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        private SettingItemHolder content;

        ContentViewHolder(View itemView) {
            super(itemView);
            content = new SettingItemHolder(itemView);
        }
    }
}
