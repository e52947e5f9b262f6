/*
 * Builds the custom info window for map markers. Each call inflates a fresh popup layout. For
 * markers tagged with place data, it sets the name text and an optional trailing icon.
 * getInfoContents returns null, so the window comes wholly from getInfoWindow, and the map's
 * default window is used when that returns null.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.utils.DisplayExtensionsKt;

import app.flags.FlaggedText;
import marker.MarkerTag;

public class PlaceInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
    private Context context;

    public PlaceInfoWindowAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public View getInfoWindow(Marker marker) {
        if (marker == null) {
            return null;
        }
        View linearLayout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.v3_pop_from_to_select_4, null);

        // Markers with any other tag get the inflated layout back with no text set.
        if (marker.getTag() instanceof FlaggedText) {
            MarkerTag tag = (MarkerTag) marker.getTag();
            if (tag == null) {
                return null;
            }
            TextView tvTitle = linearLayout.findViewById(R.id.name);
            // An id of "-1" gets no icon; any other id gets the POI drawable on the right.
            if (tag.getId().equals("-1")){
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            }else {
                Drawable img = ContextCompat.getDrawable(context, R.drawable.v3_white_back_poi);
                if (img != null) {
                    // setCompoundDrawables uses the drawable's own bounds, so these are set first:
                    // 12 by 20 dp, converted to pixels.
                    img.setBounds(0, 0, DisplayExtensionsKt.dpToPx(context,12), DisplayExtensionsKt.dpToPx(context,20));
                    tvTitle.setCompoundDrawables(null, null, img, null);
                }
            }

            tvTitle.setText(tag.getName());
        }
        return linearLayout;
    }
}
