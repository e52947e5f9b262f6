/*
 * Gives Google Map markers a custom info window inflated from a layout and filled from the
 * marker's tag when that tag is a ParamsRequest. A non-null view from getInfoWindow replaces the
 * whole default window. When getInfoWindow returns null the map falls back to getInfoContents, and
 * the null returned there leaves the default window.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.request.ParamsRequest;
import app.status.StatusBase;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils;

public class MarkerInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    private Context context;

    public MarkerInfoWindowAdapter(Context context) {
        this.context = context;
    }


    @Override
    public View getInfoWindow(Marker marker) {
        if (marker == null) {
            return null;
        }

        // Inflated with no parent, because the map draws the returned view itself.
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.v3_pop_from_to_select_4, null);

        if (marker.getTag() instanceof ParamsRequest) {
            ParamsRequest item = (ParamsRequest) marker.getTag();
            if (item == null) {
                return null;
            }

            TextView tvHeader = view.findViewById(R.id.name);

            // When getUrl() equals "-1" the name has no compound drawables; any other value puts
            // the marker drawable at the end of the name.
            if (item.getUrl().equals("-1")) {
                tvHeader.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else {
                Drawable markerBg = ContextCompat.getDrawable(context, R.drawable.v3_white_back_poi);
                if (markerBg != null) {
                    // setCompoundDrawables uses the drawable's own bounds, so they are set first,
                    // to 12 by 20 dp converted to pixels.
                    markerBg.setBounds(0, 0, ScreenUtils.dpToPx(context, 12), ScreenUtils.dpToPx(context, 20));
                    tvHeader.setCompoundDrawables(null, null, markerBg, null);
                }
            }

            tvHeader.setText(item.getLabel());
        }

        // Markers whose tag is not a ParamsRequest get the layout as inflated, with no text set.
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
