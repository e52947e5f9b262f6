package aes;

import android.content.Context;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.airportExpressV2.dao.Stop;
import com.fenbetec.mtrmobile.tools.MtrUtils;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;

/**
 * The map pin of one airport express shuttle stop. The stop nearest to the selected hotel stop
 * (its nearest stop id) gets the red pin, every other stop the normal one.
 */
public class StopMarker {

    private final Stop stop;
    private final boolean nearest;

    public StopMarker(Context context, Stop stop, Stop selectedStop) {
        this.stop = stop;
        this.nearest = selectedStop != null && selectedStop.getNearestStopID() != null
                && selectedStop.getNearestStopID().equals(stop.getStopID());
    }

    /** True when this stop is the one nearest to the selected stop. */
    public boolean isNearest() {
        return nearest;
    }

    /** Same as isNearest. */
    public boolean isHighlighted() {
        return nearest;
    }

    public LatLng getPosition() {
        return MtrUtils.parseLatLng(stop.getStopLatitude(), stop.getStopLongitude());
    }

    public BitmapDescriptor getIcon() {
        return BitmapDescriptorFactory.fromResource(nearest ? R.drawable.icon_map_mark_red : R.drawable.mtr_mappin_general);
    }

    public String getTitle(boolean english) {
        return english ? stop.getStopNameEN() : stop.getStopNameCN();
    }
}
