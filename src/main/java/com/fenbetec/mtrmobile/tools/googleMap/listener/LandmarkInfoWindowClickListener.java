/*
 * Opens a detail screen when a map marker's info window is tapped. Only markers tagged with an
 * MTRMapItemOverlay whose isCanClick() is true react; origin 3 opens AttractionDetailPage and
 * every other origin opens LandmarkDetailPage, each receiving the tag's thread ID.
 */
package com.fenbetec.mtrmobile.tools.googleMap.listener;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.fenbetec.mtrmobile.MTRExit.MTRMapItemOverlay;
import com.fenbetec.mtrmobile.attraction.AttractionDetailPage;
import com.fenbetec.mtrmobile.exitInfo.activity.LandmarkDetailPage;

public class LandmarkInfoWindowClickListener implements GoogleMap.OnInfoWindowClickListener
{
    private Context mContext;

    public LandmarkInfoWindowClickListener(Context mContext)
    {
        this.mContext = mContext;
    }

    @Override
    public void onInfoWindowClick(Marker marker)
    {
        if (marker == null)
            return;

        if(marker.getTag() instanceof MTRMapItemOverlay)
        {

            MTRMapItemOverlay tag = (MTRMapItemOverlay) marker.getTag();

            if(tag == null)
                return;

            // Taps on windows whose tag reports it cannot be clicked are ignored silently.
            if(tag.isCanClick())
            {
                // Only the exact value 3 routes to the attraction page; any other origin, such as
                // 0 or 1, takes the landmark branch.
                if(tag.getOrigin() == 3)
                {
                    Intent intent = new Intent(mContext, AttractionDetailPage.class);
                    // Both branches use the same key, so either detail page must read the ID from
                    // the extra "oValue".
                    intent.putExtra("oValue", tag.getThreadID());
                    mContext.startActivity(intent);
                }else
                {
                    Intent intent = new Intent(mContext, LandmarkDetailPage.class);
                    intent.putExtra("oValue", tag.getThreadID());
                    mContext.startActivity(intent);
                }
            }

        }

    }
}
