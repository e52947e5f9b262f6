/*
 * Shows rail lines as a RecyclerView list in which each line is a title row, and an expanded line
 * is followed by one row per station. updateExpandedLines copies the expanded line ids, rebuilds
 * the flat items list from the shared TcmStationsAndLinesManager data and refreshes the list;
 * binding then reads row types and ids from that list. Taps on a title or station row go to the
 * StationListCallback, which also decides how an expanded title is drawn.
 */
package app.station.entry;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrqrcode.R;
import com.fenbetec.mtrqrcode.general.data.TcmStationsAndLinesManager;
import com.fenbetec.mtrqrcode.general.data.response.TcmStationsListResponseBean;
import com.fenbetec.mtrqrcode.general.util.uictrl.TcmViewOnClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import tcm.logging.TcmLogger;

public class LineListAdapter extends RecyclerView.Adapter {
    private StationListCallback listener = null;
    /**
     * A weak reference, so the adapter does not keep the Context alive; badge colouring and the
     * white background are skipped once it is gone.
     */
    private WeakReference contextRef = null;
    /**
     * Only the keys matter: a line id present here is expanded.
     */
    private HashMap expandedLines = new HashMap();
    /**
     * Flat list of LineItem rows in display order; only buildItems fills it.
     */
    private List items = new ArrayList();

    public static class LineItem {
        /**
         * 0 for a line title row, 1 for a station row; the same value serves as the view type.
         */
        public int itemType;
        public String lineId;
        public String stationId;
        public String lineColor;
        /**
         * Title rows carry lineId and lineColor with an empty stationId; station rows carry only
         * stationId.
         */
        public LineItem(int type, String stationId, String lineId, String lineColor) {
            this.itemType = type;
            this.stationId = stationId;
            this.lineId = lineId;
            this.lineColor = lineColor;
        }
    }

    public static class LineTitleViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout itemLayout;
        private TextView fullNameText;
        private RelativeLayout shortNameLayout;
        private TextView shortNameText;
        private ImageView arrowIcon;
        private View splitView;
        private View splitFullView;

        LineTitleViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.ll_item);
            fullNameText = itemView.findViewById(R.id.tv_full_name);
            shortNameLayout = itemView.findViewById(R.id.rl_short_name);
            shortNameText = itemView.findViewById(R.id.tv_short_name);
            arrowIcon = itemView.findViewById(R.id.iv_line_arrow);
            splitView = itemView.findViewById(R.id.v_split);
            splitFullView = itemView.findViewById(R.id.v_split_full);
        }
    }

    public static class LineContentViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout itemLayout;
        private TextView detailText;
        private View splitView;
        private View splitFullView;

        LineContentViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.ll_item);
            detailText = itemView.findViewById(R.id.tv_detail);
            splitView = itemView.findViewById(R.id.v_split);
            splitFullView = itemView.findViewById(R.id.v_split_full);
        }
    }

    public LineListAdapter(Context context, StationListCallback listener) {
        contextRef = new WeakReference(context);
        this.listener = listener;
    }

    private void buildItems(HashMap expandedLines) {
        // Invalid station data leaves the previous rows in place, because clear() comes after this
        // check.
        if(TcmStationsAndLinesManager.getInstance().isStationsDataValid() == false) {
            return;
        }
        items.clear();
        List lineList = TcmStationsAndLinesManager.getInstance().getStationsData().getLineList();
        Iterator it = lineList.iterator();
        while(it.hasNext()) {
            TcmStationsListResponseBean.BodyBean.LineConfigBean line = (TcmStationsListResponseBean.BodyBean.LineConfigBean)it.next();
            // Example: line A with three stations, expanded, and line B, collapsed, give A, its
            // three stations, then B, five rows in all.
            items.add(new LineItem(0, "", line.getLineId(), line.getColor()));
            if(expandedLines.containsKey(line.getLineId())) {
                for(int i = 0; i < line.getStationList().size(); ++i) {
                    items.add(new LineItem(1, line.getStationList().get(i), "", ""));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Worked out from the manager data and expandedLines as the number of lines plus the
        // stations of each expanded line; for example, two lines with a three-station line
        // expanded give 5.
        if(TcmStationsAndLinesManager.getInstance().getStationsData() == null || TcmStationsAndLinesManager.getInstance().getStationsData().getLineList() == null) {
            return 0;
        }
        int count = 0;
        List lineList = TcmStationsAndLinesManager.getInstance().getStationsData().getLineList();
        Iterator it = lineList.iterator();

        while(it.hasNext()) {
            TcmStationsListResponseBean.BodyBean.LineConfigBean line = (TcmStationsListResponseBean.BodyBean.LineConfigBean)it.next();
            if(expandedLines.containsKey(line.getLineId())) {
                count = count + line.getStationList().size();
            }
        }
        return lineList.size() + count;
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the row type from items, so items must already hold a row at this position.
        return ((LineItem)items.get(position)).itemType;
    }

    public void updateExpandedLines(HashMap lineMap) {
        // Clears and then copies, so later changes to the caller's map have no effect until the
        // next call.
        expandedLines.clear();
        expandedLines.putAll(lineMap);
        buildItems(expandedLines);
        // A full refresh, because expanding or collapsing changes the number and positions of
        // rows.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding is logged, and the row keeps whatever it showed before.
        try {
            if (getItemViewType(position) == 0) {
                String lineId = ((LineItem)items.get(position)).lineId;
                LineTitleViewHolder viewHolder = (LineTitleViewHolder)holder;
                viewHolder.fullNameText.setText(TcmStationsAndLinesManager.getInstance().getLineFullName(lineId));
                viewHolder.shortNameText.setText(TcmStationsAndLinesManager.getInstance().getLineName(lineId));
                bindLineTitleClick(viewHolder, position);
                // Expanded state comes from the listener, not from expandedLines; an expanded
                // title gets a grey background, the arrow turned to 270 degrees and the full-width
                // divider.
                if (listener.isLineExpanded(lineId)) {
                    viewHolder.itemLayout.setBackgroundColor(Color.parseColor("#f5f5f5"));
                    viewHolder.arrowIcon.setRotation(270.0F);
                    viewHolder.splitView.setVisibility(View.GONE);
                    viewHolder.splitFullView.setVisibility(View.VISIBLE);
                } else {
                    // Collapsed: a white background while the Context is alive, the arrow at 90
                    // degrees and the inset divider.
                    if (contextRef != null && contextRef.get() != null) {
                        viewHolder.itemLayout.setBackgroundColor(ContextCompat.getColor((Context) contextRef.get(), R.color.MTR_WHITE));
                    }
                    viewHolder.arrowIcon.setRotation(90.0F);
                    viewHolder.splitFullView.setVisibility(View.GONE);
                    viewHolder.splitView.setVisibility(View.VISIBLE);
                }
                applyLineColor(position, viewHolder.shortNameLayout);
            } else {
                LineContentViewHolder viewHolder = (LineContentViewHolder)holder;
                viewHolder.detailText.setText(TcmStationsAndLinesManager.getInstance().getStationName(((LineItem)items.get(position)).stationId));
                bindStationClick(viewHolder, position);
                // A station row that is last in the list, or followed by a title row, ends its
                // group and gets the full-width divider; any other station row gets the inset one.
                if (position + 1 >= items.size() || this.getItemViewType(position + 1) == 0) {
                    viewHolder.splitView.setVisibility(View.GONE);
                    viewHolder.splitFullView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.splitFullView.setVisibility(View.GONE);
                    viewHolder.splitView.setVisibility(View.VISIBLE);
                }
            }
        } catch (Throwable exception) {
            TcmLogger.getLogHelper().d("TcmEntryStationLetterAdapter", exception);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Type 0 inflates the title layout; any other type inflates the station layout.
        return (type == 0) ? new LineTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stations_line_title, parent, false)) : new LineContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stations_line_content, parent, false));
    }

    private void bindStationClick(LineContentViewHolder contentViewHolder, final int itemPosition) {
        contentViewHolder.itemLayout.setOnClickListener(new TcmViewOnClickListener() {
            public void onClick(View view) {
                // The tap is still reported to SensorsDataAutoTrackHelper when there is no
                // listener; only the callback is skipped.
                if (listener == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                } else {
                    // Looks up the row at the position captured when it was bound.
                    listener.onStationSelected(((LineItem)items.get(itemPosition)).stationId);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            }
        });
    }

    private void bindLineTitleClick(LineTitleViewHolder titleViewHolder, final int itemPosition) {
        titleViewHolder.itemLayout.setOnClickListener(new TcmViewOnClickListener() {
            public void onClick(View view) {
                if (listener == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                } else {
                    // Passes the line id of the title row at the bound position to the listener.
                    listener.onLineSelected(((LineItem)items.get(itemPosition)).lineId);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            }
        });
    }

    private void applyLineColor(int lineItemPosition, View view) {
        // The Context is needed to load the badge drawable; without it the badge keeps its current
        // background.
        if (contextRef.get() == null) {
            return;
        }
        // mutate() so the colour applies only to this badge, not to every drawable sharing the resource state
        GradientDrawable myGrad = (GradientDrawable)((Context)contextRef.get()).getResources().getDrawable(R.drawable.bg_mtr_station_line).mutate();
        String lineColor = ((LineItem)items.get(lineItemPosition)).lineColor;
        // An empty colour leaves the badge unchanged.
        if (!TextUtils.isEmpty(lineColor)) {
            // Black is the fallback when the string below cannot be parsed; the failure is logged.
            int color = Color.parseColor("#000000");

            try {
                // A colour string with no '#' anywhere gets one prefixed, so RRGGBB becomes
                // #RRGGBB.
                if (!lineColor.contains("#")) {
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
}
