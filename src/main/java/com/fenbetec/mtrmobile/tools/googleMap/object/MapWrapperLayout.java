package com.fenbetec.mtrmobile.tools.googleMap.object;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

// ************************************************************************//
// * Note:
// * Wrapper layout used to calculate window offset for Google Maps v2
// ************************************************************************//
public class MapWrapperLayout extends RelativeLayout {

    private GoogleMap map;
    private Marker marker;
    private View infoWindow;
    private int infoWindowOffset;

    public MapWrapperLayout(Context context) {
        super(context);
    }

    /**
     * The adjusted copy goes to the info window first. The untouched original goes to super only
     * if the window did not consume it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean ret = false;
        // Make sure that the infoWindow is shown and we have all the needed references
        if ( marker != null && marker.isInfoWindowShown() && map != null && infoWindow != null) {
            // Get the marker position on the screen
            Point point = map.getProjection().toScreenLocation(marker.getPosition());
            // Make a copy of the MotionEvent and adjust it's location
            // so it is relative to the infoWindow left top corner
            MotionEvent copyEv = MotionEvent.obtain(ev);
            // Shifts the copy so (0,0) is the info window's top-left corner, which sits width/2
            // left of the marker and height+infoWindowOffset above it. Example: marker at
            // (300,500), window 200x100, offset 20, touch at (250,430) becomes (50,50).
            copyEv.offsetLocation(-point.x+infoWindow.getWidth()/2, infoWindowOffset-point.y+infoWindow.getHeight());
            // Dispatch the adjusted MotionEvent to the infoWindow
            ret = infoWindow.dispatchTouchEvent(copyEv);
            copyEv.recycle();
        }
        // If the infoWindow consumed the touch event, then just return true.
        // Otherwise pass this event to the super class and return it's result
        return ret || super.dispatchTouchEvent(ev);
    }

    public MapWrapperLayout(Context ctx, AttributeSet attrs) {super(ctx, attrs);}

    public MapWrapperLayout(Context ctx, AttributeSet attrs, int defStyle) {super(ctx, attrs, defStyle);}

    /** The map and the info window's gap above its marker; dispatchTouchEvent routes nothing until this is called. */
    public void init(GoogleMap map, int infoWindowOffset) {
        this.map = map;
        this.infoWindowOffset = infoWindowOffset;
    }

    /** The marker whose info window is shown and that window's view, which then takes the touches on it. */
    public void setMarkerWithInfoWindow(Marker marker, View infoWindow) {
        this.marker = marker;
        this.infoWindow = infoWindow;
    }
}
