package stationlist;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cp.mtrapi.object.AbstractStationOrPOI;
import com.cp.mtrapi.object.GooglePlacePrediction;

import java.util.ArrayList;
import java.util.List;

import landmark.LandmarkItem;

/**
 * The results of a station search: stations and exits (LandmarkItem) and map place predictions
 * (GooglePlacePrediction), in the order given. Heavy rail stations, light rail stations and
 * exits are shown only while their kind may be shown; the "more" row only when allowed. A tap
 * gives the station to the station listener and the prediction to the prediction listener.
 */
public class StationSearchAdapter extends RecyclerView.Adapter<StationSearchAdapter.ResultHolder> {

    public interface OnPredictionClickListener {
        void onPredictionClick(GooglePlacePrediction prediction);
    }

    private boolean canShowHRStation = true;
    private boolean canShowLRStation = true;
    private boolean canShowExit = true;
    private boolean canShowMoreBtn = true;

    private StationAdapter.OnStationClickListener stationClickListener;
    private OnPredictionClickListener predictionClickListener;

    private List<?> allItems = new ArrayList<>();
    private final List<Object> shown = new ArrayList<>();

    static final class ResultHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ResultHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }

    public void setCanShowHRStation(boolean show) {
        canShowHRStation = show;
        rebuild();
    }

    public void setCanShowLRStation(boolean show) {
        canShowLRStation = show;
        rebuild();
    }

    public void setCanShowExit(boolean show) {
        canShowExit = show;
        rebuild();
    }

    public void setCanShowMoreBtn(boolean show) {
        canShowMoreBtn = show;
    }

    public void setOnStationClickListener(StationAdapter.OnStationClickListener listener) {
        stationClickListener = listener;
    }

    public void setOnPredictionClickListener(OnPredictionClickListener listener) {
        predictionClickListener = listener;
    }

    /** The search results, LandmarkItem or GooglePlacePrediction. */
    public void setItems(List<?> items) {
        allItems = items != null ? items : new ArrayList<>();
        rebuild();
    }

    private void rebuild() {
        shown.clear();
        for (Object item : allItems) {
            if (item instanceof LandmarkItem) {
                LandmarkItem landmark = (LandmarkItem) item;
                if (landmark.isType(AbstractStationOrPOI.TYPE.HR_STATION) && !canShowHRStation
                        || landmark.isType(AbstractStationOrPOI.TYPE.LR_STATION) && !canShowLRStation
                        || landmark.isType(AbstractStationOrPOI.TYPE.SIGNAGE) && !canShowExit) {
                    continue;
                }
            }
            shown.add(item);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @NonNull
    @Override
    public ResultHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        TextView text = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        text.setPadding(padding, padding, padding, padding);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ResultHolder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull ResultHolder holder, int position) {
        Object item = shown.get(position);
        if (item instanceof LandmarkItem) {
            LandmarkItem landmark = (LandmarkItem) item;
            holder.text.setText(landmark.getItem() != null ? landmark.getItem().getName() : "");
            holder.text.setOnClickListener(v -> {
                if (stationClickListener != null) {
                    stationClickListener.onStationClick(landmark);
                }
            });
        } else if (item instanceof GooglePlacePrediction) {
            GooglePlacePrediction prediction = (GooglePlacePrediction) item;
            holder.text.setText(prediction.getName());
            holder.text.setOnClickListener(v -> {
                if (predictionClickListener != null) {
                    predictionClickListener.onPredictionClick(prediction);
                }
            });
        } else {
            holder.text.setText(String.valueOf(item));
            holder.text.setOnClickListener(null);
        }
    }
}
