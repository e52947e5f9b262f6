/*
 * Lists transit lines as collapsible sections in a RecyclerView, each line title optionally
 * followed by one row per station on that line. setExpandedLines copies the map of expanded line
 * ids, rebuilds the flat rows list from the shared stations data and refreshes the list; view
 * type, binding and click handling then index that rows list by adapter position. Title clicks and
 * station clicks are passed to the StationListener, and the title's expanded styling is taken from
 * the listener rather than from the adapter's own map.
 */
package app.station2;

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

import app.taldera.TcmLogger;

import viewutil.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private StationListener listener = null;
    /**
     * Held weakly so the adapter does not keep the Context alive; each use checks that it is still
     * available.
     */
    private WeakReference<Context> contextRef = null;
    /**
     * Only the keys are used, as the set of expanded line ids; the values are ignored.
     */
    private HashMap<String, String> lineExpanded = new HashMap<>();
    /**
     * Flat list of title and station rows in display order, the source for every position-based
     * lookup.
     */
    private List<RowItem> rows = new ArrayList<>();

    public LineAdapter(Context context, StationListener listener) {
        contextRef = new WeakReference<>(context);
        this.listener = listener;
    }

    private void rebuildRows(HashMap<String, String> lineExpanded) {
        // When the shared stations data is not valid the method returns before clearing, so the
        // rows list keeps its previous contents.
        if (!TcmStationsAndLinesManager.getInstance().isStationsDataValid()) {
            return;
        }
        rows.clear();
        List<TcmStationsListResponseBean.BodyBean.LineConfigBean> lineList = TcmStationsAndLinesManager.getInstance().getStationsData().getLineList();
        for (TcmStationsListResponseBean.BodyBean.LineConfigBean line : lineList) {
            // Each title row carries its line id and color and an empty station id; its stations
            // follow only if the line is expanded.
            rows.add(new RowItem(0, "", line.getLineId(), line.getColor()));
            if (lineExpanded.containsKey(line.getLineId())) {
                for (int i = 0; i < line.getStationList().size(); i++) {
                    rows.add(new RowItem(1, line.getStationList().get(i), "", ""));
                }
            }
        }
    }

    private void applyLineColor(int position, View view) {
        if (contextRef.get() == null) {
            return;
        }
        // mutate gives this view its own drawable state, so setting the color does not tint every
        // other view using the same drawable.
        GradientDrawable drawable = (GradientDrawable) contextRef.get().getResources().getDrawable(R.drawable.bg_mtr_station_line).mutate();
        String color = rows.get(position).lineColor;
        if (!TextUtils.isEmpty(color)) {
            int backgroundColor = Color.parseColor("#000000");
            try {
                // Colors may arrive without the hash sign; for example "E2231A" becomes "#E2231A"
                // before parsing.
                if (!color.contains("#")) {
                    color = "#" + color;
                }
                // If parsing throws, the exception is logged and backgroundColor stays black,
                // which is still applied below.
                backgroundColor = Color.parseColor(color);
            } catch (Throwable t) {
                TcmLogger.getLogger().d("TcmEntryStationLetterAdapter", t);
            }
            drawable.setColor(backgroundColor);
            view.setBackground(drawable);
        }
    }

    @Override
    public int getItemCount() {
        // No data or no line list gives an empty list rather than an exception.
        if (TcmStationsAndLinesManager.getInstance().getStationsData() == null || TcmStationsAndLinesManager.getInstance().getStationsData().getLineList() == null) {
            return 0;
        }
        // Counts from the shared data rather than the rows list: one row per line plus every
        // station of each expanded line, so 3 lines with one expanded 5-station line give 8 rows.
        // Position lookups read rows, so rows must have been rebuilt from the same data, as
        // setExpandedLines does.
        int linesSize = TcmStationsAndLinesManager.getInstance().getStationsData().getLineList().size();
        int hiddenStationCount = 0;
        List<TcmStationsListResponseBean.BodyBean.LineConfigBean> lineList = TcmStationsAndLinesManager.getInstance().getStationsData().getLineList();
        for (TcmStationsListResponseBean.BodyBean.LineConfigBean line : lineList) {
            if (lineExpanded.containsKey(line.getLineId())) {
                hiddenStationCount += line.getStationList().size();
            }
        }
        return linesSize + hiddenStationCount;
    }

    public void setExpandedLines(HashMap<String, String> lineExpanded) {
        // Copies into the adapter's own map so later changes to the caller's map do not alter what
        // is shown.
        this.lineExpanded.clear();
        this.lineExpanded.putAll(lineExpanded);
        this.rebuildRows(this.lineExpanded);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a line title and 1 is a station, matching the values set in rebuildRows.
        return rows.get(position).type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding is logged and not rethrown, leaving the holder with whatever
        // it showed before.
        try {
            if (getItemViewType(position) == 0) {
                // title
                String lineId = rows.get(position).lineId;
                LineTitleViewHolder titleViewHolder = (LineTitleViewHolder) holder;
                titleViewHolder.fullNameText.setText(TcmStationsAndLinesManager.getInstance().getLineFullName(lineId));
                titleViewHolder.shortNameText.setText(TcmStationsAndLinesManager.getInstance().getLineName(lineId));
                bindLineClick(titleViewHolder, position);
                // An expanded title gets a grey background, an arrow rotated to 270 and the
                // full-width divider; collapsed uses white, 90 and the short divider.
                if (listener.isLineExpanded(lineId)) {
                    titleViewHolder.row.setBackgroundColor(Color.parseColor("#f5f5f5"));
                    titleViewHolder.arrowIcon.setRotation(270);
                    titleViewHolder.topSplit.setVisibility(View.GONE);
                    titleViewHolder.fullSplit.setVisibility(View.VISIBLE);
                } else {
                    // Without a live Context the white background is not set, so the row keeps its
                    // current background.
                    if (contextRef != null && contextRef.get() != null) {
                        titleViewHolder.row.setBackgroundColor(ContextCompat.getColor(contextRef.get(), R.color.MTR_WHITE));
                    }
                    titleViewHolder.arrowIcon.setRotation(90);
                    titleViewHolder.fullSplit.setVisibility(View.GONE);
                    titleViewHolder.topSplit.setVisibility(View.VISIBLE);
                }
                // color
                applyLineColor(position, titleViewHolder.shortNameLayout);
            } else {
                // station
                StationRowViewHolder stationRowViewHolder = (StationRowViewHolder) holder;
                stationRowViewHolder.nameText.setText(TcmStationsAndLinesManager.getInstance().getStationName(rows.get(position).stationId));
                // bind click listener
                bindStationClick(stationRowViewHolder, position);
                // A station that is the last row or is followed by a title closes its section and
                // gets the full-width divider; inner stations get the short one.
                if (position + 1 >= rows.size() || getItemViewType(position + 1) == 0) {
                    // 下一行是新line的title
                    stationRowViewHolder.split.setVisibility(View.GONE);
                    stationRowViewHolder.fullSplit.setVisibility(View.VISIBLE);
                } else {
                    stationRowViewHolder.fullSplit.setVisibility(View.GONE);
                    stationRowViewHolder.split.setVisibility(View.VISIBLE);
                }
            }
        } catch (Throwable t) {
            TcmLogger.getLogger().d("TcmEntryStationLetterAdapter", t);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types match getItemViewType: 0 inflates a title row, any other value a station row.
        if (viewType == 0) {
            // 标题
            return new LineTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stations_line_title, parent, false));
        } else {
            // station
            return new StationRowViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stations_line_content, parent, false));
        }
    }

    private void bindLineClick(LineTitleViewHolder viewHolder, int position) {
        // The position is captured at bind time and looked up in rows when clicked, so the id
        // comes from whatever row is at that index then.
        ViewUtils.setClickListener(viewHolder.row, new TcmViewOnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                String lineId = rows.get(position).lineId;
                listener.onLineClick(lineId);
            }
        });
    }

    private void bindStationClick(StationRowViewHolder viewHolder, int position) {
        ViewUtils.setClickListener(viewHolder.row, new TcmViewOnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                String stationId = rows.get(position).stationId;
                listener.onStationClick(stationId);
            }
        });
    }

    // 标题
    public static class LineTitleViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views of a line title row: the clickable row, full and short names, the colored
         * short-name box, the arrow and two divider variants.
         */
        private RelativeLayout row;
        private TextView fullNameText;
        private RelativeLayout shortNameLayout;
        private TextView shortNameText;
        private ImageView arrowIcon;
        private View topSplit;
        private View fullSplit;

        LineTitleViewHolder(View itemView) {
            super(itemView);
            row = itemView.findViewById(R.id.ll_item);
            fullNameText = itemView.findViewById(R.id.tv_full_name);
            shortNameLayout = itemView.findViewById(R.id.rl_short_name);
            shortNameText = itemView.findViewById(R.id.tv_short_name);
            arrowIcon = itemView.findViewById(R.id.iv_line_arrow);
            topSplit = itemView.findViewById(R.id.v_split);
            fullSplit = itemView.findViewById(R.id.v_split_full);
        }
    }

    // 下面的内容
    public static class StationRowViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views of a station row: the clickable row, the station name and the short and full-width
         * dividers.
         */
        private RelativeLayout row;
        private TextView nameText;
        private View split;
        private View fullSplit;

        StationRowViewHolder(View itemView) {
            super(itemView);
            row = itemView.findViewById(R.id.ll_item);
            nameText = itemView.findViewById(R.id.tv_detail);
            split = itemView.findViewById(R.id.v_split);
            fullSplit = itemView.findViewById(R.id.v_split_full);
        }
    }

    // 数据，line或station
    public static class RowItem {
        /**
         * Title rows leave stationId empty; station rows leave lineId and lineColor empty.
         */
        public int type = 0; // 类型，0为line，1为station
        public String lineId;
        public String lineColor;
        public String stationId;

        public RowItem(int type, String stationId, String lineId, String lineColor) {
            this.type = type;
            this.stationId = stationId;
            this.lineId = lineId;
            this.lineColor = lineColor;
        }
    }
}
