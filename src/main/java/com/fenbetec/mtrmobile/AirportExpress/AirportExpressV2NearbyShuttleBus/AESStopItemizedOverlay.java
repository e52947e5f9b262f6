package com.fenbetec.mtrmobile.AirportExpress.AirportExpressV2NearbyShuttleBus;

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
import android.util.Log;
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
import com.fenbetec.mtrmobile.network.dao.AES.AESBus;
import com.fenbetec.mtrmobile.tools.Tools;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows stop markers, then an optional hotel marker, then bus markers, in that order in itemList.
 * Only the first overlayCount items (stops and hotel) open the info popup on tap.
 */
public class AESStopItemizedOverlay extends ItemizedOverlay<OverlayItem> {

	final String TAG = AESStopItemizedOverlay.class.getSimpleName();
	
	/**
	 * List of displaying overlay items
	 */
	private List<OverlayItem> itemList = new ArrayList<OverlayItem>();

	/**
	 * Overlay Item count, should be less or equal than the itemList size
	 */
	private int overlayCount = 0;
	
	/**
	 * Map view window
	 */
	private MapView mapView;

	/**
	 * Application context
	 */
	private Context ctx;

	/**
	 * Info popup overlay
	 */
	private View popup;
	
	/**
	 * Minimum latitude of the stops to fit in view
	 */
	private int minLat = Integer.MAX_VALUE;
	
	/**
	 * Maximum latitude of the stops to fit in view
	 */
	private int maxLat = Integer.MIN_VALUE;
	
	/**
	 * Minimum longitude of the stops to fit in view
	 */
	private int minLon = Integer.MAX_VALUE;
	
	/**
	 * Maximum longitude of the stops to fit in view
	 */
	private int maxLon = Integer.MIN_VALUE;

	/**
	 * Selected Stop start with 0
	 */
	int selectedStopIdx = 0;

	public AESStopItemizedOverlay(Context ctx, MapView mapView, Drawable defaultMarker) {
		// boundCenterBottom anchors the marker's bottom centre on its GeoPoint, so the pin tip
		// marks the location.
		super(boundCenterBottom(defaultMarker));
		this.ctx = ctx;
		this.mapView = mapView;
		initPopup();
	}

	@Override
	protected OverlayItem createItem(int index) {
		return itemList.get(index);
	}

	@Override
	public int size() {
		return itemList.size();
	}

	/**
	 * Set marker data
	 * 
	 * @param stopList
	 *            {@link List< Stop >}
	 * @param geoPointList
	 *            {@link List< GeoPoint >}
	 * @param hotelStop
	 *            {@link Stop}
	 * @param selectedRouteSection
	 *            selected route section
	 * @param listBus 
	 * 			  {@link List<AESBus>}
	 */
	public void setStopData(List<Stop> stopList, List<GeoPoint> geoPointList, Stop hotelStop, int selectedRouteSection, List<AESBus> listBus) {
		// reset
		itemList.clear();
		minLat = Integer.MAX_VALUE;
		maxLat = Integer.MIN_VALUE;
		minLon = Integer.MAX_VALUE;
		maxLon = Integer.MIN_VALUE;

		// A null stopList leaves the overlay empty, but populate() still runs so old markers are
		// cleared.
		if (stopList != null) {
			Drawable[] imgs = new Drawable[2];
			boolean isChinese = !Tools.getIsEng();

			// Normal interchange station area
			for (int i = 0; i < stopList.size(); i++) {
				Stop stop = stopList.get(i);

				// transform (lat,lon) to geo point
				GeoPoint geoPoint = getGeoPoint(stop.getStopLatitude(),
						stop.getStopLongitude());
				// geoPointList belongs to the caller and must be non-null here. Every stop, the
				// hotel and each bus are appended to it in marker order.
				geoPointList.add(geoPoint);
				// Get snippet
				String snippet = isChinese ? stop.getStopNameCN()
						: stop.getStopNameEN();

				// The start label takes precedence: a stop that is both main and end gets only the
				// start label.
				if (isMainStation(stop)) {
					snippet = String.format(ctx.getString(R.string.Label_Start),
							snippet);
				} else if (isEndStation(stop, hotelStop)) {
					snippet = String.format(ctx.getString(R.string.Label_End),
							snippet);
				}

				// setup overlay icon and store the data type
				OverlayItem overlayItem = new OverlayItem(geoPoint, null, snippet);
				// A stop without a display number gets a plain hotel pin with no number drawn on
				// it.
				if (stop.getDisplayStopNo() == null || "".equals(stop.getDisplayStopNo())) {
					// overlay item without representing an interchange station
					overlayItem.setMarker(getDrawable(R.drawable.aes_mappin_hotel));
					itemList.add(overlayItem);
				} else {
					if (isMainStation(stop)) {
						overlayItem.setMarker(getDrawable(R.drawable.mappin_to));
					}
					else if (isEndStation(stop, hotelStop)) {
						// Layer order matters: the pin is drawn first and the number bitmap is
						// painted over it.
						imgs[0] = getDrawable(R.drawable.aes_mappin_stop_selected);
						imgs[1] = writeOnDrawable(stop.getDisplayStopNo());
						LayerDrawable layerDrawable = new LayerDrawable(imgs);
						overlayItem.setMarker(boundCenterBottom(layerDrawable));
						// store the selected stop
						selectedStopIdx = i;
					} else {
						imgs[0] = getDrawable(R.drawable.aes_mappin_stop);
						imgs[1] = writeOnDrawable(stop.getDisplayStopNo());
						LayerDrawable layerDrawable = new LayerDrawable(imgs);
						overlayItem.setMarker(boundCenterBottom(layerDrawable));
					}
					// store overlay item
					itemList.add(overlayItem);
				}

				// find max lat, min lat, max lon, min lon for interchange station only
				if (hotelStop == null && (selectedRouteSection == stop.getRouteSection().intValue() || "0".equals(stop.getDisplayStopNo()))) {
					// Without a hotel, the bounds cover the selected route section plus stop "0".
					// With a hotel, they cover stop "0" and the selected stop.
					maxLat = Math.max(geoPoint.getLatitudeE6(), maxLat);
					minLat = Math.min(geoPoint.getLatitudeE6(), minLat);
					maxLon = Math.max(geoPoint.getLongitudeE6(), maxLon);
					minLon = Math.min(geoPoint.getLongitudeE6(), minLon);
				} else if ("0".equals(stop.getDisplayStopNo()) || (selectedStopIdx == i && isEndStation(stop, hotelStop))){
					maxLat = Math.max(geoPoint.getLatitudeE6(), maxLat);
					minLat = Math.min(geoPoint.getLatitudeE6(), minLat);
					maxLon = Math.max(geoPoint.getLongitudeE6(), maxLon);
					minLon = Math.min(geoPoint.getLongitudeE6(), minLon);					
				}
			}

			// Hotel area
			if (hotelStop != null && hotelStop.getNearestStopID() != null) {
				String hotelSnippet = isChinese ? hotelStop.getStopNameCN()
						: hotelStop.getStopNameEN();

				// transform (lat,lon) to geo point
				GeoPoint hotelGeoPoint = getGeoPoint(
						hotelStop.getStopLatitude(),
						hotelStop.getStopLongitude());
				geoPointList.add(hotelGeoPoint);

				hotelSnippet = String.format(ctx.getString(R.string.Label_Nearby_Hotel), hotelSnippet);

				// setup overlay icon and store the data type
				OverlayItem overlayItem = new OverlayItem(hotelGeoPoint, null, hotelSnippet);
				overlayItem.setMarker(getDrawable(R.drawable.mappin_hotel));
				itemList.add(overlayItem);
			}

			// Items below this index are tappable stops and the hotel. Bus markers added after it
			// show no popup.
			overlayCount = itemList.size();
			
			// Bus Icon Area
			if(listBus != null && listBus.size() > 0) {
				Log.i(TAG, "bus icon list exist");
				
				for(AESBus aesBus : listBus) {
					AESBus.BusLocation busLocation = aesBus.getBusLocation(); 
					if(busLocation != null) {
						// transform (lat,lon) to geo point
						GeoPoint busGeoPoint = getGeoPoint(busLocation.latitude, busLocation.longitude);
						geoPointList.add(busGeoPoint);
						
						OverlayItem overlayItem = new OverlayItem(busGeoPoint, null, null);
						overlayItem.setMarker(getDrawable(aesBus.isShowRedIcon() ? R.drawable.aes_map_bus_location_oos: R.drawable.aes_map_bus_location));
						itemList.add(overlayItem);
					}
				}
			}
		}
		
		// confirm to add new map marker
		populate();
	}

	/**
	 * show an info popup overlay
	 * 
	 * @param index
	 */
	public void showPopup(int index) {
		OverlayItem item = getItem(index);
		DisplayMetrics dm = new DisplayMetrics();
		Display display = ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		display.getMetrics(dm);

		// The -40dp y offset lifts the popup above the pin. For example, density 2.0 gives -80px.
		MapView.LayoutParams p = new MapView.LayoutParams(
				MapView.LayoutParams.WRAP_CONTENT,
				MapView.LayoutParams.WRAP_CONTENT, item.getPoint(),
				0, -(int) (40.0F * dm.density),
				MapView.LayoutParams.BOTTOM_CENTER);

		// 1. remove any added pivot first
		// 2. show popup
		// 3. add new view
		// 4. show popup
		// * remove->add->show popup due to overlay popup redraw issue, we need to remove and show
		// to draw overlay popup again
		mapView.removeView(popup);
		popup.setVisibility(View.VISIBLE);
		((TextView) popup.findViewById(R.id.tv_name)).setText(item.getSnippet());
		mapView.addView(popup, p);
		popup.setVisibility(View.VISIBLE);

		// hide the popup when user tap on it
		popup.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mapView.removeView(popup);

			}

		});

	}

	/**
	 * Animate map view to selected stop
	 */
	public void animationToSelectedStop() {
		// The span is widened by 1.5 so edge stops are not clipped. For example, a latitude span
		// of 10000 E6 zooms to 15000.
		double extFactor = 1.5;
		mapView.getController().zoomToSpan((int) (extFactor * Math.abs(maxLat - minLat)),
				(int) (extFactor * Math.abs(maxLon - minLon)));
		mapView.getController()
				.animateTo(new GeoPoint((maxLat + minLat) / 2, (maxLon + minLon) / 2));
	}

	/**
	 * Animate map view to the first stop
	 */
	public void animationToFirstStop() {
		// Requires at least one item: an empty list throws here, and the null check only covers a
		// null element.
		OverlayItem item = itemList.get(0);
		if (item != null) {
			mapView.getController().animateTo(item.getPoint());
		}
	}

	@Override
	protected boolean onTap(int pIndex) {
		// Indices at or above overlayCount are bus markers, so tapping one only hides the popup.
		if (pIndex < overlayCount) {
			showPopup(pIndex);
		} else {
			popup.setVisibility(View.GONE);
		}
		return true;
	}

	@Override
	public boolean onTap(GeoPoint pt, MapView mv) {
		// Hides the popup on any map tap. The superclass then calls onTap(int) for a marker hit,
		// which can show it again.
		popup.setVisibility(View.GONE);
		return super.onTap(pt, mv);
	}

	/** HELPER METHOD * */

	private boolean isMainStation(Stop stop) {
		return Integer.valueOf(0).equals(stop.getRouteSection()) || "0".equals((stop.getDisplayStopNo()));
	}
	
	private boolean isEndStation(Stop stop, Stop hotel) {
		// A null hotel always yields false. A stop matches by either the hotel's own ID or its
		// nearest stop ID.
		return hotel != null
				&& (stop.getStopID().equals(hotel.getStopID()) || stop.getStopID().equals(hotel.getNearestStopID()));
	}

	private Drawable getDrawable(int resource_id) {
		return boundCenterBottom(ctx.getResources().getDrawable(resource_id));
	}

	private GeoPoint getGeoPoint(String latitude, String longitude) {
		double lat = Double.parseDouble(latitude);
		double lng = Double.parseDouble(longitude);
		// Converts degrees to microdegrees, truncating toward zero. For example, "22.3080" becomes
		// 22308000. A non-numeric string throws NumberFormatException.
		return new GeoPoint((int) (lat * 1000000), (int) (lng * 1000000));
	}

	private void initPopup() {
		LayoutInflater layoutInflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The AES layout is used only when AES is enabled. Both layouts must contain R.id.tv_name
		// for showPopup.
		if (AppUpdateManager.getAppUpdateManager().shouldEnableAES()) {
			popup = layoutInflater.inflate(R.layout.aes_map_info_overlay, mapView,
					false);
		} else {
			popup = layoutInflater.inflate(R.layout.exit_map_info_overlay, mapView,
					false);
		}
	}

	public Drawable writeOnDrawable(String stopNo) {
		DecimalFormat decimalFormat = new DecimalFormat("0");
		// stopNo must parse as an int, so "05" is drawn as "5". A non-numeric value throws.
		String showText = decimalFormat.format(Integer.parseInt(stopNo));
				
		Drawable drawableForEdit = ctx.getResources().getDrawable(
				R.drawable.aes_mappin_stop);
		// The bitmap matches the pin's intrinsic size so both layers line up in the LayerDrawable.
		Bitmap bm = Bitmap.createBitmap(drawableForEdit.getIntrinsicWidth(),
				drawableForEdit.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setColor(Color.WHITE);
		paint.setTextSize(Tools.convertDpToPixel(16, ctx));

		Rect bounds = new Rect();
		paint.getTextBounds(showText, 0, showText.length(), bounds);
		int textBottom = bounds.bottom + bounds.height();
		int textRight = bounds.left + bounds.width();
		float padding_x = bm.getWidth();
		float padding_y = bm.getHeight();
		// Centres the text horizontally and places the baseline at half height. The draw call
		// shifts it 1dp left.
		float startPositionX = (padding_x - textRight) / 2;
		float startPositionY = padding_y / 2;

		Canvas canvas = new Canvas(bm);
		canvas.drawText(showText, startPositionX - Tools.convertDpToPixel(1, ctx), startPositionY, paint);

		return new BitmapDrawable(ctx.getResources(), bm);

	}
	
	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	    // Skips the shadow pass, so markers are drawn without shadows.
	    if (!shadow) {
	        super.draw(canvas, mapView, shadow);
	    }
	}
	
}
