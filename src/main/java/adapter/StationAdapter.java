package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cp.mtrapi.object.HRStation;
import com.cp.mtrapi.object.Line;
import com.cp.mtrapi.response.HRStationsResponse;
import com.fenbetec.mtrmobile.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import header.HeaderItem;
import landmark.LandmarkItem;

/**
 * The station list of the facilities page: a first row with the sort and locate buttons, then the
 * stations under headers, by line (sort type 101) or alphabetically (102).
 */
public class StationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnStationClickListener {
        void onStationClick(LandmarkItem item);
    }

    private static final int ROW_TOOLS = 0;
    private static final int ROW_HEADER = 1;
    private static final int ROW_STATION = 2;

    /** The kind of list the page shows (the page passes 2). */
    private final int listType;
    private final List<Object> items = new ArrayList<>();
    private HRStationsResponse stations;
    private int sortType;
    private OnStationClickListener stationClickListener;
    private View.OnClickListener sortButtonListener;
    private View.OnClickListener getLocationListener;

    public StationAdapter(int listType) {
        this.listType = listType;
    }

    public void setOnStationClickListener(OnStationClickListener listener) {
        this.stationClickListener = listener;
    }

    public void setSortButtonOnClickListener(View.OnClickListener listener) {
        this.sortButtonListener = listener;
    }

    public void setGetLocationListener(View.OnClickListener listener) {
        this.getLocationListener = listener;
    }

    public void setStations(HRStationsResponse stations) {
        this.stations = stations;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public int getSortType() {
        return sortType;
    }

    /** Rebuilds the rows in the current sort type. */
    public void applySort() {
        items.clear();
        if (stations != null) {
            if (sortType == 101) {
                List<Line> lines = stations.getLines();
                for (int i = 0; i < lines.size(); i++) {
                    if ("HSR".equals(lines.get(i).getAlias())) {
                        continue;
                    }
                    items.add(new HeaderItem(lines.get(i).getName()));
                    for (HRStation station : stations.getStationsForLine(i)) {
                        items.add(LandmarkItem.fromHRStation(station));
                    }
                }
            } else {
                List<HRStation> sorted = new ArrayList<>(stations.getStations());
                Collections.sort(sorted, (a, b) -> String.valueOf(a.getValueToBeSort()).compareToIgnoreCase(String.valueOf(b.getValueToBeSort())));
                String index = null;
                for (HRStation station : sorted) {
                    if (!String.valueOf(station.getFirstCharIndex()).equals(index)) {
                        index = String.valueOf(station.getFirstCharIndex());
                        items.add(new HeaderItem(index));
                    }
                    items.add(LandmarkItem.fromHRStation(station));
                }
            }
        }
        notifyDataSetChanged();
    }

    /** The header or station of a row after the first (position 0 is the second row). */
    public Object getObjForPosition(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ROW_TOOLS;
        }
        return items.get(position - 1) instanceof HeaderItem ? ROW_HEADER : ROW_STATION;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == ROW_TOOLS ? R.layout.item_facilities_station_tools
                : viewType == ROW_HEADER ? R.layout.item_facilities_station_header : R.layout.item_facilities_station;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        if (position == 0) {
            TextView sortButton = view.findViewById(R.id.sortButton);
            sortButton.setText(sortType == 101 ? R.string.sort_by_line : R.string.sort_alphabetical);
            sortButton.setOnClickListener(sortButtonListener);
            view.findViewById(R.id.locationButton).setOnClickListener(getLocationListener);
            return;
        }
        Object item = items.get(position - 1);
        if (item instanceof HeaderItem) {
            ((TextView) view).setText(((HeaderItem) item).title);
        } else {
            final LandmarkItem station = (LandmarkItem) item;
            ((TextView) view).setText(station.getName());
            view.setOnClickListener(v -> {
                if (stationClickListener != null) {
                    stationClickListener.onStationClick(station);
                }
            });
        }
    }
}
