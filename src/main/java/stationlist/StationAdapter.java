package stationlist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cp.mtrapi.object.AbstractStation;
import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.LRStation;
import com.cp.mtrapi.object.Line;
import com.cp.mtrapi.object.Zone;
import com.cp.mtrapi.response.HRStationsResponse;
import com.cp.mtrapi.response.LRStationsResponse;
import com.fenbetec.mtrmobile.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.map.model.LineEntry;
import landmark.LandmarkItem;

/**
 * The station list of the station pickers (next train, ticket purchase): first the nearby
 * station (or a row that asks for the location when there is none yet) and the two saved
 * stations (home, office), then the stations in the order of the mode: heavy rail by line (101,
 * 103) or alphabetic (102, 104), light rail by line (201), by zone (202) or alphabetic (203), or
 * the given items as they are (301, e.g. the search history). Line and zone groups start with a
 * header row (a line header is the line's LineEntry); the station rows of a line carry its alias
 * as the item's lineKey. The filter, when set, drops the rows (LandmarkItem or LineEntry) it
 * answers false for. A tap on a station row gives its LandmarkItem to the listener; a saved or
 * nearby station that the page does not support shows greyed and ignores taps.
 */
public class StationAdapter extends RecyclerView.Adapter<StationAdapter.RowHolder> {

    public interface OnStationClickListener {
        void onStationClick(LandmarkItem item);
    }

    public interface Filter {
        boolean accept(Object item);
    }

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_STATION = 1;
    private static final int TYPE_ACTION = 2;

    private final int listType;
    private int mode = 101;

    private HRStationsResponse hrStations;
    private LRStationsResponse lrStations;
    private ArrayList<LandmarkItem> givenItems = new ArrayList<>();

    private boolean nearbyEnabled;
    private boolean nearbySupported = true;
    private AbstractStation nearbyStation;
    private boolean hasFirstSaved;
    private boolean firstSupported = true;
    private AbstractStation firstStation;
    private boolean hasSecondSaved;
    private boolean secondSupported = true;
    private AbstractStation secondStation;

    private OnStationClickListener clickListener;
    private View.OnClickListener getLocationListener;
    private Filter filter;
    private boolean lastClickNearby;

    private final List<Row> rows = new ArrayList<>();

    private static final class Row {
        final int type;
        final Object item;
        final String text;
        final boolean enabled;
        final boolean nearby;
        final int labelRes;

        Row(int type, Object item, String text, boolean enabled, boolean nearby) {
            this(type, item, text, enabled, nearby, 0);
        }

        Row(int type, Object item, String text, boolean enabled, boolean nearby, int labelRes) {
            this.type = type;
            this.item = item;
            this.text = text;
            this.enabled = enabled;
            this.nearby = nearby;
            this.labelRes = labelRes;
        }
    }

    static final class RowHolder extends RecyclerView.ViewHolder {
        final TextView text;

        RowHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }

    public StationAdapter(int listType) {
        this.listType = listType;
    }

    // ---- data ----

    public void setHrStations(HRStationsResponse response) {
        this.hrStations = response;
    }

    public void setStationsResponse(HRStationsResponse response) {
        setHrStations(response);
    }

    public void setLrStations(LRStationsResponse response) {
        this.lrStations = response;
    }

    public void setItems(ArrayList<LandmarkItem> items) {
        this.givenItems = items != null ? items : new ArrayList<>();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setSortMode(int mode) {
        setMode(mode);
    }

    public int getSortMode() {
        return mode;
    }

    // ---- nearby and saved stations ----

    public void setNearbyEnabled(boolean enabled) {
        this.nearbyEnabled = enabled;
    }

    public void setShowNearby(boolean show) {
        setNearbyEnabled(show);
    }

    public void setNearbySupported(boolean supported) {
        this.nearbySupported = supported;
    }

    public void setNearbyStation(AbstractStation station) {
        this.nearbyStation = station;
    }

    public void setNearestStation(AbstractStation station) {
        setNearbyStation(station);
    }

    public void setHasFirstSaved(boolean saved) {
        this.hasFirstSaved = saved;
    }

    public void setHasFromStation(boolean saved) {
        setHasFirstSaved(saved);
    }

    public void setFirstStation(AbstractStation station) {
        this.firstStation = station;
    }

    public void setFromStation(AbstractStation station) {
        setFirstStation(station);
    }

    public void setShowHome(boolean show) {
        setHasFirstSaved(show);
    }

    public void setHomeStation(AbstractStation station) {
        setFirstStation(station);
    }

    public void setShowOffice(boolean show) {
        setHasSecondSaved(show);
    }

    public void setOfficeStation(AbstractStation station) {
        setSecondStation(station);
    }

    public void setFirstStationSupported(boolean supported) {
        this.firstSupported = supported;
    }

    public void setHasSecondSaved(boolean saved) {
        this.hasSecondSaved = saved;
    }

    public void setHasToStation(boolean saved) {
        setHasSecondSaved(saved);
    }

    public void setSecondStation(AbstractStation station) {
        this.secondStation = station;
    }

    public void setToStation(AbstractStation station) {
        setSecondStation(station);
    }

    public void setSecondStationSupported(boolean supported) {
        this.secondSupported = supported;
    }

    // ---- listeners ----

    public void setOnStationClickListener(OnStationClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnItemClickListener(OnStationClickListener listener) {
        setOnStationClickListener(listener);
    }

    public void setGetLocationListener(View.OnClickListener listener) {
        this.getLocationListener = listener;
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
        refresh();
    }

    /** Whether the last tapped row was the nearby station. */
    public boolean isNearbyMode() {
        return lastClickNearby;
    }

    // ---- rows ----

    public void refresh() {
        rows.clear();
        if (mode != 301) {
            addTopRows();
        }
        switch (mode) {
            case 101:
            case 103:
                addHrByLine();
                break;
            case 102:
            case 104:
                if (hrStations != null) {
                    addAlphabetic(new ArrayList<>(hrStations.getUniqueStationList()));
                }
                break;
            case 201:
                addLrByLine();
                break;
            case 202:
                addLrByZone();
                break;
            case 203:
                if (lrStations != null) {
                    addAlphabetic(new ArrayList<>(lrStations.getStations()));
                }
                break;
            default:
                for (LandmarkItem item : givenItems) {
                    addStation(item, null);
                }
                break;
        }
        notifyDataSetChanged();
    }

    private void addTopRows() {
        if (nearbyEnabled) {
            if (nearbyStation != null) {
                rows.add(new Row(TYPE_STATION, LandmarkItem.from(nearbyStation),
                        nearbyStation.getName(), nearbySupported, true, R.string.station_list_row_nearby));
            } else {
                rows.add(new Row(TYPE_ACTION, null, null, true, false));
            }
        }
        if (hasFirstSaved && firstStation != null) {
            rows.add(new Row(TYPE_STATION, LandmarkItem.from(firstStation),
                    firstStation.getName(), firstSupported, false, R.string.station_list_row_home));
        }
        if (hasSecondSaved && secondStation != null) {
            rows.add(new Row(TYPE_STATION, LandmarkItem.from(secondStation),
                    secondStation.getName(), secondSupported, false, R.string.station_list_row_office));
        }
    }

    private void addHrByLine() {
        if (hrStations == null) {
            return;
        }
        List<Line> lines = hrStations.getLines();
        for (int i = 0; i < lines.size(); i++) {
            Line line = lines.get(i);
            LineEntry header = new LineEntry(i, line, false);
            if (filter != null && !filter.accept(header)) {
                continue;
            }
            rows.add(new Row(TYPE_HEADER, header, line.getName(), true, false));
            for (HRStation station : hrStations.getStationsForLine(i)) {
                addStation(LandmarkItem.from(station), line.getAlias());
            }
        }
    }

    private void addLrByLine() {
        if (lrStations == null) {
            return;
        }
        List<Line> lines = lrStations.getLines();
        for (int i = 0; i < lines.size(); i++) {
            Line line = lines.get(i);
            LineEntry header = new LineEntry(i, line, false);
            if (filter != null && !filter.accept(header)) {
                continue;
            }
            rows.add(new Row(TYPE_HEADER, header, line.getName(), true, false));
            for (LRStation station : lrStations.getStationsForLine(i)) {
                addStation(LandmarkItem.from(station), line.getAlias());
            }
        }
    }

    private void addLrByZone() {
        if (lrStations == null) {
            return;
        }
        for (Zone zone : lrStations.getZones()) {
            List<LRStation> stations = new ArrayList<>();
            for (LRStation station : lrStations.getStations()) {
                if (TextUtils.equals(zone.getID(), station.getZoneID())) {
                    stations.add(station);
                }
            }
            if (stations.isEmpty()) {
                continue;
            }
            rows.add(new Row(TYPE_HEADER, zone, zone.getName(), true, false));
            for (LRStation station : stations) {
                addStation(LandmarkItem.from(station), null);
            }
        }
    }

    private void addAlphabetic(List<? extends AbstractStation> stations) {
        Collections.sort(stations, (a, b) -> String.valueOf(a.getName()).compareToIgnoreCase(String.valueOf(b.getName())));
        for (AbstractStation station : stations) {
            addStation(LandmarkItem.from(station), null);
        }
    }

    private void addStation(LandmarkItem item, String lineKey) {
        if (filter != null && !filter.accept(item)) {
            return;
        }
        item.lineKey = lineKey;
        rows.add(new Row(TYPE_STATION, item, item.getItem() != null ? item.getItem().getName() : "", true, false));
    }

    // ---- RecyclerView ----

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position).type;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        TextView text = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        text.setPadding(padding, padding, padding, padding);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, viewType == TYPE_HEADER ? 14 : 16);
        if (viewType == TYPE_HEADER) {
            text.setTypeface(Typeface.DEFAULT_BOLD);
            text.setBackgroundColor(Color.parseColor("#F2F2F2"));
        }
        return new RowHolder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        Row row = rows.get(position);
        if (row.type == TYPE_ACTION) {
            holder.text.setText(R.string.station_list_row_get_location);
            holder.text.setAlpha(1f);
            holder.text.setOnClickListener(getLocationListener);
            return;
        }
        holder.text.setText(row.labelRes != 0
                ? holder.text.getContext().getString(row.labelRes) + ": " + row.text : row.text);
        holder.text.setAlpha(row.enabled ? 1f : 0.4f);
        if (row.type == TYPE_STATION && row.enabled) {
            holder.text.setOnClickListener(v -> {
                lastClickNearby = row.nearby;
                if (clickListener != null) {
                    clickListener.onStationClick((LandmarkItem) row.item);
                }
            });
        } else {
            holder.text.setOnClickListener(null);
        }
    }
}
