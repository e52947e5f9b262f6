/*
 * Draws a line through a list of geographic points on a map view. Each time it is drawn, each
 * neighbouring pair of points is projected to screen pixels and added as one segment to a single
 * Path. The Path is then stroked with a rounded, anti-aliased Paint in the color given to the
 * constructor.
 */
package com.fenbetec.mtrmobile.tools.GoogleMap;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import androidx.core.content.ContextCompat;
import android.util.Log;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.Projection;

import java.util.List;

public class PathOverLay extends Overlay {

    /**
     * Read on every draw, so changes to this list show up at the next redraw.
     */
    List<GeoPoint> points;
    Context mContext;
    private int defaultColor;

    public PathOverLay(Context context, List<GeoPoint> alPoints, int defaultColor) {
        this.points = alPoints;
        mContext = context;
        this.defaultColor = defaultColor;
    }

    @Override
    public boolean draw(Canvas canvas, MapView mapView, boolean shadow, long when) {
        Paint mPaint = new Paint();
        try {
            // defaultColor is a color resource id resolved through ContextCompat. If resolving it
            // throws, the error is logged and drawing goes on with the plain Paint created above.
            int myColor =  ContextCompat.getColor(mContext,defaultColor);
            mPaint = new Paint();
            mPaint.setDither(true);
            mPaint.setColor(myColor);
            mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeWidth(STROKE_WIDTH);
            mPaint.setAntiAlias(true);
        } catch (Exception e) {
            Log.e(PathOverLay.class.getSimpleName(), "Error", e);
        }
        Projection projection = mapView.getProjection();

        Path path = new Path();
        // The loop runs size minus one times, so 3 points give 2 segments, and 0 or 1 points give
        // an empty path. Each segment starts with moveTo, so segments are separate subpaths rather
        // than one joined stroke.
        for (int i = 0; i < (points.size() - 1); i++) {
            Point pointStart = new Point();
            // Projecting with the map's current projection on each draw keeps the line on the same
            // places after panning or zooming.
            projection.toPixels(points.get(i), pointStart);
            Point pointEnd = new Point();
            projection.toPixels(points.get(i + 1), pointEnd);

            path.moveTo(pointStart.x, pointStart.y);
            path.lineTo(pointEnd.x, pointEnd.y);
        }
        canvas.drawPath(path, mPaint);
        return super.draw(canvas, mapView, shadow, when);
    }

    private static final int STROKE_WIDTH = 10;

}
