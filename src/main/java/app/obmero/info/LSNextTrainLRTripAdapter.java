package app.obmero.info;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.nextTrain.response.LSNextTrainLRRoutesApiResponse;
import com.fenbetec.mtrmobile.tools.AppUtils;

import java.util.List;

import app.line.LineResources;

/**
 * The stops of one trip of a light rail route, in order, on a bar of the route's colour (grey for
 * a special route). The route info page switches the direction with setTrip.
 */
public class LSNextTrainLRTripAdapter extends RecyclerView.Adapter<LSNextTrainLRTripAdapter.StopHolder> {

    private final Context context;
    private final String routeNo;
    private final boolean isSpecial;
    @Nullable
    private LSNextTrainLRRoutesApiResponse.Trip trip;

    public LSNextTrainLRTripAdapter(Context context, @Nullable LSNextTrainLRRoutesApiResponse.Trip trip, String routeNo, boolean isSpecial) {
        this.context = context;
        this.trip = trip;
        this.routeNo = routeNo;
        this.isSpecial = isSpecial;
    }

    public void setTrip(@Nullable LSNextTrainLRRoutesApiResponse.Trip trip) {
        this.trip = trip;
        notifyDataSetChanged();
    }

    private List<LSNextTrainLRRoutesApiResponse.Station> stops() {
        return trip != null ? trip.listStation : null;
    }

    @Override
    public int getItemCount() {
        List<LSNextTrainLRRoutesApiResponse.Station> stops = stops();
        return stops != null ? stops.size() : 0;
    }

    @NonNull
    @Override
    public StopHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.next_train_lr_trip_stop_item, parent, false);
        return new StopHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StopHolder holder, int position) {
        LSNextTrainLRRoutesApiResponse.Station stop = stops().get(position);
        holder.nameText.setText(AppUtils.isEnglish() ? stop.stationDescriptionEng : stop.stationDescriptionChi);
        int colorRes = (isSpecial || routeNo == null) ? 0 : LineResources.getLrResultColor(routeNo);
        holder.lineBar.setBackgroundColor(colorRes != 0 ? context.getColor(colorRes) : 0xFF9E9E9E);
    }

    static class StopHolder extends RecyclerView.ViewHolder {
        final View lineBar;
        final TextView nameText;

        StopHolder(View itemView) {
            super(itemView);
            lineBar = itemView.findViewById(R.id.lr_trip_stop_line);
            nameText = itemView.findViewById(R.id.lr_trip_stop_name);
        }
    }
}
