/*
 * Places stop markers on a Google Maps v1 MapView and shows a popup with a stop's label when its
 * marker is tapped. setStopData rebuilds the items, fills a list supplied by the caller with each
 * point, records a bounding box and calls populate so the base overlay sees the new items.
 * animationToSelectedStop then zooms to that box and centres on it. Numbered stop markers carry
 * their number, drawn onto a bitmap by writeOnDrawable and layered over the pin image. A single
 * popup view, inflated once in the constructor, is detached and reattached on each tap.
 */
package com.fenbetec.mtrmobile.AirportExpress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;
import com.fenbetec.mtrmobile.AirportExpress.dao.Stop;
import com.fenbetec.mtrmobile.AppManager.AppUpdateManager;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.Tools;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class StopItemizedOverlay extends ItemizedOverlay<OverlayItem> {
	
	/**
	 * Backing list read by createItem and size. It is rebuilt only in setStopData, which ends with
	 * populate so the base class picks up the change.
	 */
	private List<OverlayItem> itemList = new ArrayList<OverlayItem>();
	private Context ctx;
	private MapView mapView;
	private View popup;
	/**
	 * Bounding box in microdegrees, started at inverted extremes so that the first point included
	 * sets both the minimum and the maximum.
	 */
	private int minLat = Integer.MAX_VALUE;
	private int maxLat = Integer.MIN_VALUE;
	private int minLon = Integer.MAX_VALUE;
	private int maxLon = Integer.MIN_VALUE;
	/**
	 * Index of the item for the selected stop or its nearest stop, or -1 after setStopData when no
	 * stop matched.
	 */
	int selectedStopIdx = 0;
	
	public StopItemizedOverlay(Context context, MapView aMapView, Drawable marker) {
		// boundCenterBottom anchors the default marker at its bottom centre, so the pin tip sits
		// on the point.
		super(boundCenterBottom(marker));
		ctx = context;
		mapView = aMapView;
		
		initPopup();
	}
	
	@Override
	protected OverlayItem createItem(int i) {
		return itemList.get(i);
	}
	
	@Override
	public int size() {
		return itemList.size();
	}
	
	
	
	/*
	 * Set marker for each stops
	 */
	public void setStopData(List<Stop> list, List<GeoPoint> listGeoPoint, Stop selectedStop, int selectedRouteSection) {
		// clear all data
		itemList.clear();
		selectedStopIdx = -1;
		minLat = Integer.MAX_VALUE;
		maxLat = Integer.MIN_VALUE;
		minLon = Integer.MAX_VALUE;
		maxLon = Integer.MIN_VALUE;
		
		if (list != null) {	

			Drawable[] imgs = new Drawable[2];
			boolean isEng = Tools.getIsEng();

			OverlayItem item = null;
			Stop stop = null;
			String snippet = "";
			GeoPoint gp;
			
			for (int i=0; i < list.size(); i++) {
				stop = list.get(i);
				gp = getGeoPoint(stop.getStopLatitude(), stop.getStopLongitude());
				// Each stop's point is appended to the caller's list in list order; the hotel
				// point, if there is one, comes last.
				listGeoPoint.add(gp);
				
				if (isEng) {
					snippet = stop.getStopNameEN();
				} else {
					snippet = stop.getStopNameCN();
				}

				// Start and End labels wrap the localised name through format strings. An end stop
				// is the selected stop or its nearest stop.
				if (isMainStation(stop)) {
					snippet = String.format(ctx.getString(R.string.Label_Start), snippet);
				} else if (isEndStation(stop, selectedStop)) {
					snippet = String.format(ctx.getString(R.string.Label_End), snippet);
				}

				item = new OverlayItem(gp, null, snippet);
				// Stops without a display number get the hotel pin; the rest get a pin with their
				// number.
				if (stop.getDisplayStopNo() != null && !"".equals(stop.getDisplayStopNo())) {

					//mark station number layer
					if (isMainStation(stop)) {
						item.setMarker(getDrawable(R.drawable.mappin_to));
					} else if (isEndStation(stop, selectedStop)) {
						// Two layers: the pin image below and, on top, a transparent bitmap of the
						// same size carrying the number.
						imgs[0] = getDrawable(R.drawable.aes_mappin_stop_selected);
						imgs[1] = writeOnDrawable(stop.getDisplayStopNo());
					  	item.setMarker(boundCenterBottom(new LayerDrawable(imgs)));
					  	selectedStopIdx = i;
					} else {
						imgs[0] = getDrawable(R.drawable.aes_mappin_stop);
						imgs[1] = writeOnDrawable(stop.getDisplayStopNo());
					  	item.setMarker(boundCenterBottom(new LayerDrawable(imgs)));
					}
					itemList.add(item);
					
				} else { //mark the hotel in each stop
					item.setMarker(getDrawable(R.drawable.aes_mappin_hotel));
					itemList.add(item);
				}
				
				// use for map animating
				if (selectedStop == null) {
					// With nothing selected, the box spans stops of the chosen route section plus
					// stops numbered "0". With a selection, it spans only the stops numbered "0"
					// and the selected item. The index test works because selectedStopIdx was set
					// earlier in this same iteration.
					if (selectedRouteSection == stop.getRouteSection().intValue() || "0".equals(stop.getDisplayStopNo())) {
						maxLat = Math.max(gp.getLatitudeE6(), maxLat);
						minLat = Math.min(gp.getLatitudeE6(), minLat);
						maxLon = Math.max(gp.getLongitudeE6(), maxLon);
						minLon = Math.min(gp.getLongitudeE6(), minLon);
					}
				} else {
					if ("0".equals(stop.getDisplayStopNo()) || selectedStopIdx == i) {
						maxLat = Math.max(gp.getLatitudeE6(), maxLat);
						minLat = Math.min(gp.getLatitudeE6(), minLat);
						maxLon = Math.max(gp.getLongitudeE6(), maxLon);
						minLon = Math.min(gp.getLongitudeE6(), minLon);
					}
				}
			}
			
			// set hotel marker
			if (selectedStop != null && selectedStop.getNearestStopID() != null) {
			  // When the selected stop has a nearest stop, the selected stop itself is added last
			  // as a hotel marker at its own point. That point is not included in the bounding
			  // box.
			  if (isEng) {
					snippet = selectedStop.getStopNameEN();
				} else {
					 snippet = selectedStop.getStopNameCN();
				}

				gp = getGeoPoint(selectedStop.getStopLatitude(), selectedStop.getStopLongitude());
				listGeoPoint.add(gp);
				snippet = String.format(ctx.getString(R.string.Label_Nearby_Hotel), snippet);
			  item = new OverlayItem(gp, null, snippet);
			  item.setMarker(getDrawable(R.drawable.mappin_hotel));
			  itemList.add(item);
			}
		}
	
		//update data changes
		populate();
	}
	
	public void showPopup(int idx) {
		OverlayItem item = getItem(idx);
		DisplayMetrics dm = new DisplayMetrics();
		Display display = ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        display.getMetrics(dm);
        // The popup is anchored at the item's point and raised by 40 dp converted to pixels (80 px
        // at density 2.0), so it sits above the pin.
        MapView.LayoutParams mapParams = new MapView.LayoutParams(
                MapView.LayoutParams.WRAP_CONTENT,
                MapView.LayoutParams.WRAP_CONTENT,
                item.getPoint(),
                0,
                -(int)(40 * dm.density),
                MapView.LayoutParams.BOTTOM_CENTER);

        // prevent click too many times and cause popup exception 
     	mapView.removeView(popup);
		popup.setVisibility(View.VISIBLE);
		TextView nameView = (TextView)popup.findViewById(R.id.tv_name);
		nameView.setText(item.getSnippet());

        // add popup toward on map
        mapView.addView(popup,  mapParams);
        popup.setVisibility(View.VISIBLE);

        // tapping the popup closes it
        popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapView.removeView(popup);
            }
        });
    }
	
	public void animationToSelectedStop() {
        // set map to selected stop region
		double fitFactor = 1.5;
    	// Each span is padded by half; for example, a latitude span of 20000 microdegrees asks for
    	// 30000. The box comes from the last setStopData call, which must have included at least
    	// one point.
    	mapView.getController().zoomToSpan((int)(Math.abs(maxLat - minLat) * fitFactor), (int)(Math.abs(maxLon - minLon) * fitFactor));
    	
    	// set map to center of following stops
    	mapView.getController().animateTo(new GeoPoint((maxLat + minLat) / 2, (maxLon + minLon) / 2));
	}
	
	public void animationToFirstStop() {
		// set map to get the first item region
		OverlayItem item = itemList.get(0);
		if (item != null) {
			mapView.getController().animateTo(item.getPoint());
		}
	}
	
	@Override
	protected boolean onTap(int pIndex) {
		// Returning true marks the tap as handled.
		showPopup(pIndex);
        return true;
   }

   @Override
   public boolean onTap(GeoPoint pt, MapView view) {
	   	// Hides the popup on any tap on the map. The base class then looks for a marker at the tap
	   	// and calls onTap(int) for it, which shows the popup again for that item.
	   	popup.setVisibility(View.GONE);
		return super.onTap(pt, view);
    }

	private boolean isMainStation(Stop stop) {
	    return Integer.valueOf(0).equals(stop.getRouteSection()) || "0".equals(stop.getDisplayStopNo());
	}
	
    private boolean isEndStation(Stop stop, Stop aStop) {
    	// A stop is an end stop when its ID matches the selected stop's ID or the selected stop's
    	// nearest-stop ID. No stop is an end stop when nothing is selected.
    	return aStop != null && (stop.getStopID().equals(aStop.getStopID()) || (stop.getStopID().equals(aStop.getNearestStopID())));
    }

    private Drawable getDrawable(int drawId) {
    	return boundCenterBottom(ctx.getResources().getDrawable(drawId));
	}
    
    private GeoPoint getGeoPoint(String lat, String lng) {
    	Double latitude = Double.parseDouble(lat);
        Double longitude = Double.parseDouble(lng);
        // Decimal degree strings become microdegrees, truncated toward zero; for example, "22.5"
        // gives 22500000.
        return new GeoPoint((int)(latitude * 1E6), (int)(longitude * 1E6));
    }
    
    private void initPopup() {
    	LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (AppUpdateManager.getAppUpdateManager().shouldEnableAES()) {
			// The popup is not attached here; showPopup adds it to the map with its own layout
			// parameters. The layout used depends on whether the feature flag is enabled.
			popup = inflater.inflate(R.layout.aes_map_info_overlay, mapView, false);
		} else {
			popup = inflater.inflate(R.layout.exit_map_info_overlay, mapView, false);
		}
    }
    
    
    /*
     * Write stop number on map marker
     */
    public Drawable writeOnDrawable(String text){
    	
    	// make String 01 -> 1
    	DecimalFormat df = new DecimalFormat("0");    	
    	// parseInt throws for text that is not an integer, so display numbers must be numeric.
    	String s = df.format(Integer.parseInt(text));

    	//get the unchanged background drawable
  	    Drawable bgDrawable = ctx.getResources().getDrawable(R.drawable.aes_mappin_stop);

  	    //replicate the background drawable
  	    Bitmap bm = Bitmap.createBitmap(bgDrawable.getIntrinsicWidth(), bgDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
  	    Paint paint = new Paint();
  	    paint.setAntiAlias(true);
  	    paint.setTypeface(Typeface.DEFAULT_BOLD);
  	    paint.setStyle(Paint.Style.FILL_AND_STROKE);
  	    paint.setColor(Color.WHITE);
  	    paint.setTextSize(Tools.convertDpToPixel(16, ctx));

  	    Rect bounds = new Rect();
  	    paint.getTextBounds(s, 0, s.length(), bounds);

  	    //measure text width
  	    int i = bounds.bottom + bounds.height();
  	    // bounds.left plus the width gives the right edge of the measured text, which is used to
  	    // centre it horizontally.
  	    int width = bounds.left + bounds.width();

  	    float canvasWidth = bm.getWidth();
  	    float canvasHeight = bm.getHeight();

  	    float startPositionX = (canvasWidth - width) / 2;
  	    // The baseline sits at half the pin height, so the glyphs sit above the vertical middle,
  	    // and drawText shifts them 1 dp to the left.
  	    float startPositionY = canvasHeight / 2;

  	    //draw text on foreground bitmap
  	    Canvas canvas = new Canvas(bm);
  	    canvas.drawText(s, startPositionX - Tools.convertDpToPixel(1, ctx), startPositionY, paint);

  	    return new BitmapDrawable(ctx.getResources(), bm);
    }
    
    /*
     * Workaround to remove draw shadow from the map icon
     */
    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
    	// Nothing is drawn on the shadow pass, so the markers appear without the map's default
    	// shadow.
    	if (!shadow) {
    		super.draw(canvas, mapView, false);
    	}
    }
}
