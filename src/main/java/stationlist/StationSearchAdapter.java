package stationlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cp.mtrapi.object.GooglePlacePrediction;
import com.fenbetec.mtrmobile.R;

import java.util.ArrayList;
import java.util.List;

import landmark.LandmarkItem;
import ui.StationOrPoiWrapper;

/**
 * Result list of the next-train station search: the matching MTR stations, then the Light Rail
 * stops, then the exits/places, then the Places predictions, each kind only when its flag allows
 * it. A tapped station row goes to the station listener as a LandmarkItem, a tapped prediction to
 * the prediction listener.
 */
public class StationSearchAdapter extends RecyclerView.Adapter<StationSearchAdapter.RowHolder> {

    public interface OnStationClickListener {
        void onStationClick(LandmarkItem item);
    }

    public interface OnPredictionClickListener {
        void onPredictionClick(GooglePlacePrediction prediction);
    }

    private boolean canShowHRStation;
    private boolean canShowLRStation;
    private boolean canShowExit;
    private boolean canShowMoreBtn;
    private OnStationClickListener stationClickListener;
    private OnPredictionClickListener predictionClickListener;

    /** StationOrPoiWrapper and GooglePlacePrediction rows, in display order. */
    private final List<Object> rows = new ArrayList<>();

    public void setCanShowHRStation(boolean canShow) {
        canShowHRStation = canShow;
    }

    public void setCanShowLRStation(boolean canShow) {
        canShowLRStation = canShow;
    }

    public void setCanShowExit(boolean canShow) {
        canShowExit = canShow;
    }

    /**
     * Whether more than the first few predictions may be listed; without it at most
     * {@link #PREDICTIONS_SHOWN} are.
     */
    public void setCanShowMoreBtn(boolean canShow) {
        canShowMoreBtn = canShow;
    }

    public void setOnStationClickListener(OnStationClickListener listener) {
        stationClickListener = listener;
    }

    public void setOnPredictionClickListener(OnPredictionClickListener listener) {
        predictionClickListener = listener;
    }

    static final int PREDICTIONS_SHOWN = 3;

    /**
     * Replaces the rows with the results of a search; null lists count as empty.
     */
    public void setResults(List<StationOrPoiWrapper> hrStations, List<StationOrPoiWrapper> lrStations,
                           List<StationOrPoiWrapper> exits, List<GooglePlacePrediction> predictions) {
        rows.clear();
        if (canShowHRStation && hrStations != null) rows.addAll(hrStations);
        if (canShowLRStation && lrStations != null) rows.addAll(lrStations);
        if (canShowExit && exits != null) rows.addAll(exits);
        if (predictions != null) {
            int count = canShowMoreBtn ? predictions.size() : Math.min(PREDICTIONS_SHOWN, predictions.size());
            rows.addAll(predictions.subList(0, count));
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_station_search_result, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        Object row = rows.get(position);
        if (row instanceof StationOrPoiWrapper) {
            StationOrPoiWrapper station = (StationOrPoiWrapper) row;
            holder.name.setText(station.getStationOrPoi().getName());
            holder.itemView.setOnClickListener(v -> {
                if (stationClickListener != null) {
                    stationClickListener.onStationClick(new LandmarkItem(station.getStationOrPoi()));
                }
            });
        } else {
            GooglePlacePrediction prediction = (GooglePlacePrediction) row;
            holder.name.setText(prediction.getName());
            holder.itemView.setOnClickListener(v -> {
                if (predictionClickListener != null) {
                    predictionClickListener.onPredictionClick(prediction);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView name;

        RowHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
        }
    }
}
