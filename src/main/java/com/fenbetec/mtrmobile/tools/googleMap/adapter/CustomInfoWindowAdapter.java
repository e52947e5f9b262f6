/*
 * Builds the whole info window shown for a Google Map marker. Each call inflates a fresh frame
 * layout; when the marker's tag is a StatusBase it writes the tag's label and shows the clickable
 * indicator and spacer only if the tag is enabled, otherwise the frame comes back unfilled.
 */
package com.fenbetec.mtrmobile.tools.googleMap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.fenbetec.mtrmobile.R;
import app.status.StatusBase;

public class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter
{
    private Context ctx;

    public CustomInfoWindowAdapter(Context context)
    {
        ctx = context;
    }

    @Override
    public View getInfoWindow(Marker marker)
    {
        if(marker == null)
            return null;

        // A new view is inflated each time the map asks for the window; nothing is cached between
        // calls.
        LayoutInflater li = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = li.inflate(R.layout.view_gmap_info_window_frame, null);

        if(marker.getTag() instanceof StatusBase)
        {
            StatusBase tag =(StatusBase) marker.getTag();

            if(tag == null)
                return null;

            TextView vName = view.findViewById(R.id.tv_name);
            vName.setText(tag.getLabel());

            ImageView vClickableIndicator = view.findViewById(R.id.iv_clickable_indicator);
            // The indicator and the spacer both follow isEnabled(), so they are always shown or
            // hidden together.
            vClickableIndicator.setVisibility(tag.isEnabled()? View.VISIBLE : View.GONE);

            view.findViewById(R.id.v_space).setVisibility(tag.isEnabled()? View.VISIBLE : View.GONE);
        }
        return view;
    }

    /**
     * The map asks for contents only when getInfoWindow returns null, and since this also returns
     * null, a null marker then gets the map's default window.
     */
    @Override
    public View getInfoContents(Marker marker)
    {
        return null;
    }


}
