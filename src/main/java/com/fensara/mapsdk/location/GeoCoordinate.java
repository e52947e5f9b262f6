package com.fensara.mapsdk.location;

import android.graphics.PointF;

public class GeoCoordinate {

    /**
     * The exact function that is called is called "ray-casting", or the Crossing Number Algorithm. The basic idea is that you draw an infinite ray from your test point and count how many edges it crosses.
     */
    public static boolean isInsidePolygon(PointF p, PointF [] vs)
    {
        int i, j;
        boolean result = false;
        // j trails i, so each pass tests the edge (vs[j], vs[i]). The first pass tests the closing
        // edge from the last vertex to the first.
        for (i = 0, j = vs.length-1; i < vs.length; j = i++)
        {
            // The y test skips horizontal edges, so the division never divides by zero. An empty
            // array returns false.
            if ((vs[i].y > p.y) != (vs[j].y > p.y) &&
                    (p.x < (vs[j].x - vs[i].x) * (p.y - vs[i].y) / (vs[j].y - vs[i].y) + vs[i].x) )
            {
                // As the criterion is every edge crossing, we need to toggle result, every time the test line crosses polygon edges.
                result = !result;
            }
        }
        return result;
    }
}
