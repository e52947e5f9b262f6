/*
 * Shows a route on a Google map between an optional origin and a destination read from the
 * launching intent. Once the map is ready, requestRoute asks the app's API client for a distance
 * result. If one comes back, requestRoutePath fetches an encoded path, which is decoded and drawn
 * as a styled polyline with a duration label near its middle point. Each outcome (no origin, empty
 * result, success or network error) ends in fitMapBounds, which drops the origin and destination
 * pins and fits the camera to the bounding box kept in the min/max fields. A progress dialog shows
 * while either request runs, and the callbacks return early once the activity is finishing.
 */
package com.fenbetec.mtrmobile.minoLix.activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.volley.VolleyError;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;
import com.fenbetec.mtrmobile.BaseLocationMapActivity;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.network.MtrApiClient;
import com.fenbetec.mtrmobile.network.dao.GoogleDistance;
import com.fenbetec.mtrmobile.network.dao.GooglePath;
import com.fenbetec.mtrmobile.tools.AppUtils;

import ui.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import com.google.maps.android.ui.IconGenerator;

import collection.CollectionUtils2;

public class LSMinoLixMapPathActivity extends BaseLocationMapActivity {

    private ProgressDialog progressDialog;
    /** Set by the locate-me button: the next location result moves the camera (or tells of no location). */
    private boolean isRequestingLocation;
    /**
     * originLatLng stays null unless both origin extras are present and non-zero, while
     * destinationLatLng is always built, with missing extras becoming 0.
     */
    private LatLng originLatLng, destinationLatLng;
    int originIconRes = R.drawable.mtr_mappin_general;
    int destinationIconRes = R.drawable.img_bus_stop_blue;
    // Bounding box of the shown markers, used to fit the camera
    private double minLat = Double.MAX_VALUE, maxLat = -Double.MAX_VALUE, minLng = Double.MAX_VALUE, maxLng = -Double.MAX_VALUE;

    @Override
    protected int getMapFragmentId() {
        return R.id.map;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ls_transit_eta_google_map_path;
    }

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Returning true consumes the click, so markers without a tag get no default info window
		// or camera move; tagged markers fall through to the map's default handling.
		if (marker.getTag() == null) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean hasMapFragment() {
        return true;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is set, so this call comes
        // ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
		if(getIntent()!=null) {
			// A point whose latitude or longitude is exactly 0 counts as no origin, which later
			// means no route request, only the destination pin.
			if (getIntent().getDoubleExtra("KEY_ORIG_LAT", 0) != 0 && getIntent().getDoubleExtra("KEY_ORIG_LON", 0) != 0) {
				originLatLng = new LatLng(getIntent().getDoubleExtra("KEY_ORIG_LAT", 0), getIntent().getDoubleExtra("KEY_ORIG_LON", 0));
			}
			destinationLatLng = new LatLng(getIntent().getDoubleExtra("KEY_DEST_LAT", 0), getIntent().getDoubleExtra("KEY_DEST_LON", 0));
		}
        CharSequence downloadingStr = getResources().getText(R.string.Label_Downloading);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(downloadingStr);
        progressDialog.setIndeterminate(true);
		initUI();
	}

    @Override
    protected void onGetLocationFailed() {
		enableMyLocation(false);
        // Only a press of the locate-me button shows the dialog; automatic lookups fail silently.
        // The flag is not cleared here, so a later success still moves the camera.
        if (isRequestingLocation) {
            showGpsDisabledDialog();
        }
    }

    @Override
    protected void onGetLocationSuccess() {
		enableMyLocation(true);
        if (isRequestingLocation) {
            isRequestingLocation = false;
            LatLng latLng = new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude());
            animateToLocationWithZoom(latLng, 16.0F);
        }
    }

	@Override
	public void onMapReady(GoogleMap googleMap) {
		super.onMapReady(googleMap);
        // The camera starts on the destination at zoom 16 until fitMapBounds replaces the view
        // once the route step ends.
        moveToLocationWithZoom(destinationLatLng, 16.0F);
		clearMap();
		// The my-location layer is turned on only with location permission and a known origin.
		if(baseActivity.isGPSGranted(this)&&originLatLng!=null){
			enableMyLocation(true);
		}

		requestRoute(originLatLng, destinationLatLng);

	}

	/**
	 * Wraps the target in a one-element Location list with an empty provider name for the
	 * multi-destination body. Without an origin it makes no network call and goes straight to
	 * fitMapBounds.
	 */
	public void requestRoute(LatLng orig, LatLng target) {
		List<Location> locations = new ArrayList<Location>();

		Location toLocation = new Location("");
		{
			toLocation.setLatitude(target.latitude);
			toLocation.setLongitude(target.longitude);
			locations.add(toLocation);
		}

		if (orig==null) {
            fitMapBounds();
            return;
		}
        
		JSONObject requestBody = MtrApiClient.getInstance().buildMultiDestinationBody(String.valueOf(orig.latitude), String.valueOf(orig.longitude), locations);
		// requestRoutePath runs while this dialog is usually still up from the distance step, so
		// show is called only when it is not already visible.
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
		// The lambdas capture orig and target so that the follow-up path request uses the same two
		// points.
		MtrApiClient.getInstance().getDistance(requestBody,
            distanceObject -> onDistanceLoaded(orig, target, distanceObject),
            volleyError -> onDistanceError(volleyError));
	}

	public void requestRoutePath(LatLng orig, LatLng target, GoogleDistance distanceObject){
		JSONObject requestBody = MtrApiClient.getInstance().buildSingleDestinationBody(
			String.valueOf(orig.latitude), String.valueOf(orig.longitude),
			String.valueOf(target.latitude), String.valueOf(target.longitude));
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
		MtrApiClient.getInstance().getPath(requestBody,
            pathObject -> onPathLoaded(distanceObject, pathObject),
            volleyError -> onPathError(volleyError));
	}

	/**
	 * Renders the distance's duration text as a bold black TextView with 10-unit scaled side
	 * padding. IconGenerator turns that view into a bitmap that becomes the marker icon.
	 */
	public void addDurationMarker(LatLng latLng, GoogleDistance distanceObject) {

		TextView durationTextView = new TextView(this);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		durationTextView.setLayoutParams(params);
		durationTextView.setPadding(AppUtils.scaleIntToPixels(10), 0, AppUtils.scaleIntToPixels(10), 0);
		durationTextView.setTextColor(Color.BLACK);
		durationTextView.setTypeface(null, Typeface.BOLD);
		durationTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.map_popup_text_size));

		String from = distanceObject.getDurationText();
		durationTextView.setText(from);

		IconGenerator builder = new IconGenerator(this);
		builder.setContentView(durationTextView);

		MarkerOptions markerOptions = new MarkerOptions().position(latLng)
				.icon(BitmapDescriptorFactory.fromBitmap(builder.makeIcon()));

		addMarker(markerOptions);
	}

	/**
	 * Before the map is ready the points are dropped and nothing is drawn; a null polyline from
	 * addPolyline is left unstyled.
	 */
	public void drawRoute(List<LatLng> points) {
		PolylineOptions polylineOptions = new PolylineOptions().clickable(false);
		polylineOptions.addAll(points);
		if (mapReady){
			Polyline polyline = addPolyline(polylineOptions);
			if(polyline!=null){
				styleRoute(polyline);
			}
		}
	}

	private void styleRoute(Polyline polyline) {
		polyline.setStartCap(new RoundCap());
		polyline.setEndCap(new RoundCap());
		polyline.setWidth(10);
		polyline.setColor(ContextCompat.getColor(mContext, R.color.nearby_text));
		polyline.setJointType(JointType.ROUND);
	}

	private void onDistanceLoaded(LatLng orig, LatLng target, List<GoogleDistance> distanceObject) {
		if (isFinishing()) {
			return;
		}

		// Only the first distance entry is used, matching the single destination sent in
		// requestRoute.
		if(CollectionUtils2.isNotEmpty(distanceObject)){
			requestRoutePath(orig, target, distanceObject.get(0));
		} else {
			progressDialog.dismiss();
			fitMapBounds();
		}
	}

	private void onDistanceError(VolleyError error) {
		if (isFinishing()) {
			return;
		}
        progressDialog.dismiss();
        fitMapBounds();
	}

	private void onPathLoaded(GoogleDistance distance, GooglePath path) {
		if (isFinishing()) {
			return;
		}

		// With no path or an empty encoded polyline, no line or label is drawn, but the dialog is
		// still dismissed and the bounds fitted below.
		if(path!=null&&!TextUtils.isEmpty(path.getOverview_polyline())){
			List<LatLng> decodedPolyLines = AppUtils.decodePolyline(path.getOverview_polyline());
			try {
				String origLatStr = path.getOrigin();
				String destLatStr = path.getDestination();
				// Origin and destination are expected as "lat,lng" text, e.g. "22.3,114.1" splits
				// into "22.3" and "114.1". Any exception (null text, no comma, bad number) is
				// caught and leaves the decoded points as they are. An origin parsed before a
				// failing destination stays prepended.
				String [] origLatStrArr = origLatStr.split(",");
				String [] destLatStrArr = destLatStr.split(",");
				LatLng orignLatLng = AppUtils.toLatLng(origLatStrArr[0], origLatStrArr[1]);
				LatLng destLatLng = AppUtils.toLatLng(destLatStrArr[0], destLatStrArr[1]);
				if(orignLatLng!=null){
					decodedPolyLines.add(0, orignLatLng);
				}
				if(destLatLng!=null){
					decodedPolyLines.add(destLatLng);
				}
			} catch (Exception e){

			}

			drawRoute(decodedPolyLines);
			if(distance!=null) {
				// The label goes at index size/2 when there are more than two points. For example,
				// 7 points put it at index 3, and 2 points put it on the last point.
				if (decodedPolyLines.size()>2) {
					addDurationMarker(decodedPolyLines.get(decodedPolyLines.size() / 2), distance);
				} else {
					addDurationMarker(decodedPolyLines.get(decodedPolyLines.size() - 1), distance);
				}
			}
		}


        progressDialog.dismiss();
        fitMapBounds();
	}

	private void onPathError(VolleyError error) {
		if (isFinishing()) {
			return;
		}
        progressDialog.dismiss();
        fitMapBounds();
	}

    /**
     * The flag is set even without an origin, but a location request is made only when an origin
     * exists.
     */
    private void onLocateMeClicked(View view) {
        isRequestingLocation = true;
		if (originLatLng!=null) {
			requestLocation();
		}
    }

    /**
     * Adds the destination and origin pins and widens the bounding box with each of them. The
     * min/max fields are never reset, so repeated calls can only grow the box. For example,
     * destination (22.30, 114.17) and origin (22.28, 114.15) give corners (22.30, 114.17) and
     * (22.28, 114.15). With only a destination, both corners are that point.
     */
    private void fitMapBounds() {
        if (destinationLatLng != null) {
            MarkerOptions startMarkerOptions = new MarkerOptions().position(destinationLatLng)
                    .icon(BitmapDescriptorFactory.fromResource(destinationIconRes));
            addMarker(startMarkerOptions);
			double tmpLat = destinationLatLng.latitude;
			double tmpLng = destinationLatLng.longitude;
			maxLat = Math.max(tmpLat, maxLat);
			minLat = Math.min(tmpLat, minLat);
			maxLng = Math.max(tmpLng, maxLng);
			minLng = Math.min(tmpLng, minLng);
        }
		if (originLatLng != null) {
			MarkerOptions startMarkerOptions = new MarkerOptions().position(originLatLng)
					.icon(BitmapDescriptorFactory.fromResource(originIconRes));
			addMarker(startMarkerOptions);
			double tmpLat = originLatLng.latitude;
			double tmpLng = originLatLng.longitude;
			maxLat = Math.max(tmpLat, maxLat);
			minLat = Math.min(tmpLat, minLat);
			maxLng = Math.max(tmpLng, maxLng);
			minLng = Math.min(tmpLng, minLng);
		}
		List<LatLng> boundLatLngs = new ArrayList<LatLng>();
		LatLng latLngMax = new LatLng(maxLat, maxLng);
		boundLatLngs.add(latLngMax);
		LatLng latLngMin = new LatLng(minLat, minLng);
		boundLatLngs.add(latLngMin);
		CameraUpdate cu = getCameraUpdateForBounds(boundLatLngs);
		moveCamera(cu);
    }

	private void onBackClicked(View view) {
		finish();
	}

	/**
	 * Both buttons are wired through ViewUtils.setTranslatableAndClick to the private click
	 * handlers.
	 */
	public void initUI() {
		ViewUtils.setTranslatableAndClick(findViewById(R.id.btnLocateMe), view -> onLocateMeClicked(view));
		ViewUtils.setTranslatableAndClick(findViewById(R.id.btn_back), view -> onBackClicked(view));
	}
}
