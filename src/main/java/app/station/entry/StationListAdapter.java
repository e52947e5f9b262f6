/*
 * Lists stations from a TcmStationsAndLinesData snapshot, where entries whose station id is "-200"
 * are section titles and all other entries are station rows showing up to four line badges.
 * setStationsData replaces the snapshot and refreshes the whole list, while isTitleItem lets
 * BaseSectionAdapter tell titles from stations. Tapping a station row sends its id to the
 * StationListCallback.
 */
package app.station.entry;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrqrcode.R;
import com.fenbetec.mtrqrcode.general.data.TcmStationsAndLinesData;
import com.fenbetec.mtrqrcode.general.data.TcmStationsAndLinesManager;
import com.fenbetec.mtrqrcode.general.data.response.TcmStationsListResponseBean;
import com.fenbetec.mtrqrcode.general.util.uictrl.StationItemViewHolder;
import com.fenbetec.mtrqrcode.general.util.uictrl.TcmViewOnClickListener;

import java.lang.ref.WeakReference;

import tcm.logging.TcmLogger;
import section.BaseSectionAdapter;

public class StationListAdapter extends BaseSectionAdapter {
    /**
     * Null until setStationsData is called; until then the list has no rows.
     */
    private TcmStationsAndLinesData stationsData = null;
    private StationListCallback listener = null;
    /**
     * Held weakly; badge colouring is skipped once the Context is gone.
     */
    private WeakReference contextRef = null;

    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;

        TitleViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_detail);
        }
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        private StationItemViewHolder stationView;

        ContentViewHolder(View itemView) {
            super(itemView);
                stationView = new StationItemViewHolder(itemView);
        }
    }

    public StationListAdapter(Context context, StationListCallback listener) {
        contextRef = new WeakReference(context);
        this.listener = listener;
    }

    @Override
    public boolean isTitleItem(int item) {
        // Title rows are those whose station id equals "-200", ignoring case.
        return getItemViewType(item) == 0;
    }

    public void setStationsData(TcmStationsAndLinesData datas) {
        stationsData = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Zero rows while there is no data or no station list, so RecyclerView has no positions to
        // ask getItemViewType about.
        return (stationsData == null || stationsData.getStationList() == null)? 0 : stationsData.getStationList().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Requires stationsData to be set; each row's type is decided afresh from its station id.
        return ("-200".equalsIgnoreCase(stationsData.getStationList().get(position).getStationId()))? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(stationsData == null || stationsData.getStationList() == null || stationsData.getStationList().size() < position)
            return;
        if (getItemViewType(position) == 0) {
            ((TitleViewHolder)holder).titleText.setText(stationsData.getStationList().get(position).getStationName());
        }
        else {
            ContentViewHolder contentViewHolder = (ContentViewHolder)holder;

            bindStationClick(contentViewHolder, position);

            // Reset first, because a recycled view may still show badges from an earlier station.
            contentViewHolder.stationView.reset();
            contentViewHolder.stationView.contentView.setVisibility(View.VISIBLE);
            contentViewHolder.stationView.stationNameText.setText(stationsData.getStationList().get(position).getStationName());
            TcmStationsListResponseBean.BodyBean.ListBean stationBean = stationsData.getStationList().get(position);
            // Four badge slots: slot i is shown and filled only when the station has more than i
            // lines. For example, a station on two lines fills slots 0 and 1 and leaves slots 2
            // and 3 as reset left them.
            for(int i = 0; i < 4; ++i) {
                if(i < stationBean.getLineIdList().size()) {
                    contentViewHolder.stationView.lineLayouts.get(i).setVisibility(View.VISIBLE);
                }
                if(stationsData.getStationList().get(position).getLineIdList().size() > i) {
                    String lineId = stationsData.getStationList().get(position).getLineIdList().get(i);
                    contentViewHolder.stationView.lineNameTexts.get(i).setText(TcmStationsAndLinesManager.getInstance().getLineName(lineId));
                    // The badge colour comes from the manager's colour for that line id.
                    applyLineColor(position, i, (View) contentViewHolder.stationView.lineLayouts.get(i));
                }
            }
        }
    }

    private void bindStationClick(ContentViewHolder holder, final int position) {
        holder.stationView.itemLayout.setOnClickListener(new TcmViewOnClickListener() {
            @Override
            public void onActionClick(View view) {
                // Without a listener the tap does nothing.
                if (listener == null) {
                    return;
                }
                // Uses the position captured when the row was bound.
                String stationId = stationsData.getStationList().get(position).getStationId();
                listener.onStationSelected(stationId);
            }
        });
    }

    private void applyLineColor(int stationItemPosition, int lineItemPosition, View view) {
        if (contextRef.get() == null) {
            return;
        }
        // mutate() so the colour applies only to this badge, not to every drawable sharing the resource state
        GradientDrawable myGrad = (GradientDrawable)((Context)contextRef.get()).getResources().getDrawable(R.drawable.bg_mtr_station_line).mutate();
        String lineId = stationsData.getStationList().get(stationItemPosition).getLineIdList().get(lineItemPosition);
        String lineColor = TcmStationsAndLinesManager.getInstance().getLineColor(lineId);
        // Same colour rules as the line list: an empty colour leaves the badge alone, a missing
        // '#' is added, and an unparseable value falls back to black after the failure is logged.
        if (TextUtils.isEmpty(lineColor) == false) {
            int color = Color.parseColor("#000000");
            try {
                if (lineColor.contains("#") == false) {
                    lineColor = "#" + lineColor;
                }
                color = Color.parseColor(lineColor);
            } catch (Throwable exception) {
                TcmLogger.getLogHelper().d("TcmEntryStationLetterAdapter", exception);
            }
            myGrad.setColor(color);
            view.setBackground(myGrad);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Type 0 inflates the section title layout; any other type inflates the station row
        // layout.
        if(type == 0) {
            return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stations_title, parent, false));
        }
        else {
            return new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stations_content, parent, false));
        }
    }
}
