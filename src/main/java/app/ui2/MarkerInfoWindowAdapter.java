/*
 * Supplies the map's marker popup. getInfoWindow inflates a fresh layout on each call and fills
 * its name text from the marker's tag when that tag is a StatusBase, while getInfoContents always
 * returns null.
 */
package app.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.fenbetec.mtrmobile.R;

import app.status.StatusBase;

public class MarkerInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    private Context context;

    public MarkerInfoWindowAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null makes the map fall back to getInfoContents; since that also returns null,
        // the map's default window is used.
        if (marker == null) {
            return null;
        }
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
        View view = inflater.inflate(R.layout.v3_pop_from_to_select_4, null);
        Object tag = marker.getTag();
        // With any other tag type, the name view keeps the layout's own text.
        if (tag instanceof StatusBase) {
            StatusBase station = (StatusBase) marker.getTag();
            if (station == null) {
                return null;
            }
            ((TextView) view.findViewById(R.id.name)).setText(station.getLabel());
        }
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
