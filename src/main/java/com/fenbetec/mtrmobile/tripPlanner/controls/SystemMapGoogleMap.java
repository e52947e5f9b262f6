/*
 * A trip-planner map view on Google Maps where the user picks an origin and a destination by
 * tapping the map, a point of interest or a marker. attachToFragment must run first: it wires the
 * shared view model, the popup buttons and the async map load, and onMapReady then registers the
 * listeners and starts observing the origin and destination. Taps place one pin marker and centre
 * the camera on it, then show a popup whose From and To buttons turn that marker into the trip's
 * origin or destination. Pins without a name get one by reverse geocoding on a worker thread.
 */
package com.fenbetec.mtrmobile.tripPlanner.controls;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.cp.mtrapi.object.GMPlace;
import com.cp.mtrapi.object.Signage;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PointOfInterest;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tripPlanner.fragment.P2PJP_MapViewFragment;
import com.fenbetec.mtrmobile.tripPlanner.fragment.TripPlannerMapViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import ui.StationOrPoiWrapper;
import app.util2.MainHandler;


import utilV2.Logger;

public class SystemMapGoogleMap extends FrameLayout
        implements OnMapReadyCallback, GoogleMap.OnMapClickListener, GoogleMap.OnMarkerClickListener,
        GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraIdleListener, GoogleMap.OnPoiClickListener {
    /**
     * Raw observers cast each emitted value to StationOrPoiWrapper. They are registered only in
     * onMapReady, because the updates they trigger draw markers on the map.
     */
    Observer originObserver = value -> updateOrigin((StationOrPoiWrapper) value);
    Observer destinationObserver = value -> updateDestination((StationOrPoiWrapper) value);
    private GoogleMap map;
    private P2PJP_MapViewFragment mapFragment;
    private MapViewControls controls;
    private View popupView;
    private View setFromView;
    private View setToView;
    private Marker endMarker;
    private Marker startMarker;
    private Marker pinMarker;
    private TripPlanManager.MapType mapMode;
    /**
     * Most recent coordinate from the view model's location stream, which showLastLocation reuses.
     */
    private LatLng lastLatLng = null;
    private TripPlannerMapViewModel viewModel;

    public SystemMapGoogleMap(Context context) {
        super(context);
    }

    public SystemMapGoogleMap(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The fixed zoom 15 is the baseline: the camera zooms in to 15 but never zooms out. Duration
     * grows by 20 ms per whole zoom level of difference. For example, from zoom 12 the duration is
     * 300 + 3*20 = 360 ms and toZoom is 15.
     */
    private void animateToMarker(Marker marker, boolean remain) {
        // The camera animation fires onCameraMoveStarted with a developer-animation reason, which
        // hides the popup too. The popup comes back only in onFinish when remain is true.
        popupView.setVisibility(View.INVISIBLE);
        float fromZoom = 15;
        float toZoom = map != null ? Math.max(map.getCameraPosition().zoom, fromZoom) : fromZoom;
        int duration = 300;
        if (map != null) {
            duration += ((int) Math.abs(map.getCameraPosition().zoom - fromZoom)) * 20; // ms
        }

        // Shift the camera north of the marker so the popup above it stays in view
        double offset = (viewModel.hasSelected() ? 0.006 : 0.004) * Math.pow(2, fromZoom - toZoom);
        // The offset halves with each zoom level above 15. With a selection at zoom 17 it is 0.006
        // * 2^(15-17) = 0.0015 degrees of latitude.
        LatLng targetLatLng = new LatLng(marker.getPosition().latitude + offset, marker.getPosition().longitude);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)popupView.getLayoutParams();
        // The top margin follows the same selection test as the offset, so the popup and the
        // shifted camera stay lined up.
        params.setMargins(0, AppUtils.dpToPx(viewModel.hasSelected() ? 50 : 18), 0, 0);
        popupView.setLayoutParams(params);

        CameraPosition pos = new CameraPosition.Builder()
                .target(targetLatLng)
                .zoom(toZoom)
                .bearing(0)
                .tilt(0)
                .build();
        map.animateCamera(CameraUpdateFactory.newCameraPosition(pos), duration, new GoogleMap.CancelableCallback() {
            @Override public void onFinish() {
                if (remain) {
                    popupView.setVisibility(View.VISIBLE);
                    // The From and To buttons read their marker from these tags. Until an
                    // animation with remain finishes, they act on whatever marker was tagged
                    // before, or none.
                    setFromView.setTag(marker);
                    setToView.setTag(marker);
                }
            }

            @Override public void onCancel() {
            }
        });
    }

    /**
     * Uses the feature name unless it is null, only the region name in either language, or
     * "Unnamed Road". If the feature name equals the street number (sub-thoroughfare), such as
     * "12", the first address line is used instead, with the region name stripped.
     */
    private static String resolveAddressName(Address address) {
        if (address.getFeatureName() != null && !address.getFeatureName().equals("Hong Kong") && !address.getFeatureName().equals("香港") && !address.getFeatureName().equals("Unnamed Road")) {
            if (address.getFeatureName().equals(address.getSubThoroughfare())) {
                return stripHongKong(address.getAddressLine(0));
            } else {
                return address.getFeatureName();
            }
        }
        return stripHongKong(address.getAddressLine(0));
    }

    /**
     * Blocking network lookup of a single result, in English or Hong Kong Chinese to match the app
     * language. Returns null when there is no result or the Geocoder throws IOException. Callers
     * here run it off the main thread.
     */
    public static String reverseGeocode(Context context, LatLng latLng) {
        try {
            Geocoder geocoder = new Geocoder(context, AppUtils.isEnglish() ? Locale.ENGLISH : new Locale("zh", "HK"));
            List<Address> addressList = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
            if (addressList != null && addressList.size() > 0) {
                Address address = addressList.get(0);
                Logger.d(SystemMapGoogleMap.class.getSimpleName(), "Address: " + address.toString());
                return resolveAddressName(address);
            }
        } catch (IOException e) {
            Logger.e(SystemMapGoogleMap.class.getSimpleName(), "Unable connect to Geocoder", e);
        }
        return null;
    }

    private static String stripHongKong(String name) {
        // Splits on commas plus any following spaces and rejoins with ", ", so spacing is
        // normalised only when a part is dropped.
        String[] names = name.split(",\\s*");
        // A name without commas is returned unchanged.
        if (names.length < 2) return name;
        // In English with the region name first, the parts are reversed and that leading region
        // name is dropped. For example, "Hong Kong, Central, Queen's Road" becomes "Queen's Road,
        // Central".
        if (AppUtils.isEnglish() && (names[0].equals("Hong Kong") || names[0].equals("香港"))) {
            List<String> dropFirst = new ArrayList<>(Arrays.asList(names));
            Collections.reverse(dropFirst);
            String lastName = dropFirst.get(names.length - 1);
            if (lastName.equals("Hong Kong") || lastName.equals("香港"))
                return TextUtils.join(", ", dropFirst.subList(0, dropFirst.size() - 1));
            else
                return TextUtils.join(", ", dropFirst.subList(0, dropFirst.size()));
        }
        // Otherwise a trailing region name is dropped: "1 Queen's Road, Central, Hong Kong"
        // becomes "1 Queen's Road, Central". Anything else is returned as given.
        String dropLast = names[names.length - 1];
        if (dropLast.equals("Hong Kong") || dropLast.equals("香港"))
            return TextUtils.join(", ", Arrays.copyOfRange(names, 0, names.length - 1));
        return name;
    }

    private void moveToLocation(Location location) {
        if (location != null) {
            lastLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            // The view model's pinCurrentLocation flag is passed as animate. When it is false, the
            // old pin is removed and no new pin is drawn.
            placePinMarker(lastLatLng, true, viewModel.pinCurrentLocation);
        }
    }

    /**
     * Reports the click to the Sensors Data analytics tracker; it runs whether or not the click
     * set anything.
     */
    private static void trackClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void setOriginOnClick(PopupActionListener planner, View view) {
        // The tag is set only after a popup animation with remain finishes, so a click before then
        // does nothing but track.
        if (view.getTag() instanceof Marker) {
            Marker marker = (Marker) view.getTag();

            if (marker.getTag() instanceof PointOfInterest) {
                PointOfInterest poi = (PointOfInterest) marker.getTag();
                // A Google point of interest already has a name and position; its line breaks
                // become spaces so the name fits on one line.
                planner.setOrigin(new StationOrPoiWrapper(poi.name.replace("\n", " "), poi.latLng));
            } else {
                LatLng latLng = marker.getPosition();
                // The lookup goes over the network, so it runs off the main thread and its answer
                // is handled there once it comes, while the map is still shown.
                new Thread(() -> {
                    String name = reverseGeocode(getContext(), latLng);
                    MainHandler.getMainHandler().post(() -> {
                        // The view may have left the window while the lookup ran; in that case the
                        // result is dropped and no dialog is shown on a dead context.
                        if (!isAttachedToWindow()) return;
                        // A missing name shows one of two messages, chosen by whether the network
                        // is up: one for an unnamed place and one for no network.
                        if (name == null)
                            new AlertDialog.Builder(getContext()).setMessage(getResources().getString(AppUtils.isNetworkAvailable(getContext()) ? R.string.p2pjp_select_unnamed_location : R.string.traffic_new_msg_noNetwork_dialog)).setPositiveButton(getResources().getString(R.string.Button_OK), null).show();
                        else
                            planner.setOrigin(new StationOrPoiWrapper(name, latLng));
                    });
                }).start();
            }
        }
        trackClick(view);
    }

    /**
     * Mirrors setOriginOnClick for the destination, including the worker-thread lookup and the
     * detached-view check.
     */
    private void setDestinationOnClick(PopupActionListener planner, View view) {
        if (view.getTag() instanceof Marker) {
            Marker marker = (Marker) view.getTag();

            if (marker.getTag() instanceof PointOfInterest) {
                PointOfInterest poi = (PointOfInterest) marker.getTag();
                planner.setDestination(new StationOrPoiWrapper(poi.name.replace("\n", " "), poi.latLng));
            } else {
                LatLng latLng = marker.getPosition();
                new Thread(() -> {
                    String name = reverseGeocode(getContext(), latLng);
                    MainHandler.getMainHandler().post(() -> {
                        if (!isAttachedToWindow()) return;
                        if (name == null)
                            new AlertDialog.Builder(getContext()).setMessage(getResources().getString(AppUtils.isNetworkAvailable(getContext()) ? R.string.p2pjp_select_unnamed_location : R.string.traffic_new_msg_noNetwork_dialog)).setPositiveButton(getResources().getString(R.string.Button_OK), null).show();
                        else
                            planner.setDestination(new StationOrPoiWrapper(name, latLng));
                    });
                }).start();
            }
        }
        trackClick(view);
    }

    private void updateVisibility(TripPlanManager.MapType mode) {
        // Each instance owns one map type and shows itself only while the view model's current map
        // type matches it.
        setVisibility(mode == mapMode ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * A null selection clears the green origin marker. The wrapper's flag chooses whether this
     * update animates and shows the popup, and a flagged update keeps the current pin.
     */
    private void updateOrigin(StationOrPoiWrapper result) {
        if (result == null) {
            removeOriginMarker();
            return;
        }
        // An unflagged new origin removes the tap pin, since the pin has been replaced by the
        // origin marker.
        if (!result.isFlag() && viewModel.hasSelectedOrigin()) {
            removePinMarker();
        }
        // Only a place or landmark has a pin on this map; a station has no position here.
        if (viewModel.isOriginNonStation()) {
            showOriginMarker(getLatLng2(viewModel.getOrigin()), false, result.isFlag());
            // The flag is cleared only after it has been read for this one marker update.
            result.clearFlag();
        } else {
            if (startMarker != null) removeOriginMarker();
        }
    }

    /**
     * Same rules as updateOrigin, applied to the red destination marker and the destination
     * selection.
     */
    private void updateDestination(StationOrPoiWrapper result) {
        if (result == null) {
            removeDestinationMarker();
            return;
        }
        if (!result.isFlag() && viewModel.hasSelectedDestination()) {
            removePinMarker();
        }
        if (viewModel.isDestinationNonStation()) {
            showDestinationMarker(getLatLng2(viewModel.getDestination()), false, result.isFlag());
            result.clearFlag();
        } else {
            if (endMarker != null) removeDestinationMarker();
        }
    }

    /**
     * Only one origin marker is kept: a visible old one is removed before the new one is added.
     * With select set, the camera animates to it, and remain decides whether the popup reopens
     * afterwards.
     */
    public void showOriginMarker(LatLng location, boolean remain, boolean select) {
        popupView.setVisibility(View.GONE);
        if (startMarker != null && startMarker.isVisible()) removeOriginMarker();
        if (map == null) return;
        startMarker = map.addMarker(new MarkerOptions().position(location).icon(
                BitmapDescriptorFactory.fromResource(R.drawable.icon_map_mark_green_2)));
        if (select) animateToMarker(startMarker, remain);
    }

    public void placePin(LatLng location, boolean remain) {
        placePinMarker(location, remain, true);
    }

    /**
     * Any visible pin is removed first, even when the map is missing or animate is false, so those
     * calls just clear the pin.
     */
    public void placePinMarker(LatLng location, boolean remain, boolean animate) {
        popupView.setVisibility(View.GONE);
        if (pinMarker != null && pinMarker.isVisible()) removePinMarker();
        if (map == null || !animate) return;
        pinMarker = map.addMarker(new MarkerOptions().position(location).zIndex(0)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.mtr_mappin_general)));
        // The pin sits at zIndex 0 so other markers at the same spot draw above it.
        if (pinMarker != null) animateToMarker(pinMarker, remain);
    }

    /**
     * Same as placePinMarker, but the POI is stored as the marker tag so the popup buttons can use
     * its name instead of geocoding.
     */
    public void placePoiMarker(PointOfInterest poi, boolean remain) {
        popupView.setVisibility(View.GONE);
        if (pinMarker != null && pinMarker.isVisible()) removePinMarker();
        if (map == null) return;
        pinMarker = map.addMarker(new MarkerOptions().zIndex(0).position(poi.latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.mtr_mappin_general)));
        pinMarker.setTag(poi);
        animateToMarker(pinMarker, remain);
    }

    protected void disableMyLocationButton() {
        if (map != null) {
            UiSettings uiSettings = map.getUiSettings();
            uiSettings.setMyLocationButtonEnabled(false);
        }
    }

    public void showDestinationMarker(LatLng location, boolean remain, boolean select) {
        popupView.setVisibility(View.GONE);
        if (endMarker != null && endMarker.isVisible()) removeDestinationMarker();
        if (map == null) return;
        endMarker = map.addMarker(
                new MarkerOptions().position(location).icon(
                        BitmapDescriptorFactory.fromResource(R.drawable.icon_map_mark_red_2)));
        if (select) animateToMarker(endMarker, remain);
    }

    /**
     * The marker is removed from the map, but the field keeps the reference; later calls test
     * isVisible before removing again.
     */
    public void removeOriginMarker() {
        if (startMarker == null) return;
        startMarker.remove();
    }

    public void removePinMarker() {
        if (pinMarker == null) return;
        pinMarker.remove();
    }

    public void removeDestinationMarker() {
        if (endMarker == null) return;
        endMarker.remove();
    }

    /**
     * Returns a position only for a Google place or a signage record; any other wrapped value
     * gives null.
     */
    public LatLng getLatLng2(StationOrPoiWrapper result) {
        if (result.getPoi() instanceof GMPlace) {
            GMPlace place = (GMPlace) result.getPoi();
            return place.getLatLng();
        } else if (result.getPoi() instanceof Signage) {
            Signage signage = (Signage) result.getPoi();
            return signage.getLatLng();
        }
        return null;
    }

    @Override
    public void onCameraIdle() {
        // The idle callback ends a gesture: it clears the moving flag and schedules the controls
        // to slide back in.
        viewModel.cameraMoving.setValue(false);
        controls.scheduleAnimateControlsIn();
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        // Any gesture or code-driven move hides the popup. A move started by an API call other
        // than an animation leaves it shown.
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE ||
                reason == GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION) {
            popupView.setVisibility(View.GONE);
        }

        // Only a user drag marks the camera as moving and hides the controls, so animations keep
        // the controls on screen.
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            viewModel.cameraMoving.setValue(true);
            controls.hideControls();
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        placePin(latLng, true);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map is kept only when non-null; otherwise no listeners or observers are set and the
        // marker methods return early.
        if (googleMap != null) {
            map = googleMap;
            map.getUiSettings().setMapToolbarEnabled(false);
            map.getUiSettings().setIndoorLevelPickerEnabled(false);

            map.setOnMapClickListener(this);
            map.setOnMarkerClickListener(this);
            map.setOnCameraMoveStartedListener(this);
            map.setOnCameraIdleListener(this);
            map.setOnPoiClickListener(this);

            // The fragment is the lifecycle owner, so these observers stop when it is destroyed.
            // LiveData delivers the current value at once, which draws any existing selection.
            viewModel.tripSelection.getOriginLiveData().observe(mapFragment, originObserver);
            viewModel.tripSelection.getDestinationLiveData().observe(mapFragment, destinationObserver);

            // The camera starts at the device location only when neither end is chosen yet, and no
            // pin is placed then.
            if (!viewModel.hasSelectedOrigin() && !viewModel.hasSelectedDestination()) moveToCurrentLocation(false);

            // The blue location dot is turned on, but the built-in button that recentres on it is
            // hidden.
            disableMyLocationButton();
            setShowMyLocation(true);
        } else Logger.d(SystemMapGoogleMap.class.getSimpleName(), "googleMap is null");
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        animateToMarker(marker, true);
        // Returning true consumes the click, so the map's own info window and centring do not run;
        // animateToMarker handles both.
        return true;
    }

    @Override
    public void onPoiClick(PointOfInterest poi) {
        placePoiMarker(poi, true);
    }

    /**
     * Must run before the map is ready and before any marker method, because they use the popup
     * views, the view model and the controls set here.
     */
    public void attachToFragment(TripPlanManager.MapType mode, P2PJP_MapViewFragment fragment, MapViewControls ctrls, PopupActionListener planner) {
        mapMode = mode;
        mapFragment = fragment;

        // The view model is scoped to the activity, so the selection and map type are shared with
        // other screens of that activity.
        viewModel = ViewModelProviders.of(fragment.requireActivity()).get(TripPlannerMapViewModel.class);
        controls = ctrls;

        viewModel.getLocationCoordinate().observe(fragment, location -> moveToLocation(location));

        SupportMapFragment mf = (SupportMapFragment) fragment.getChildFragmentManager().findFragmentById(R.id.map);
        // The map loads asynchronously; onMapReady is the callback. If the child map fragment is
        // missing, the map never loads.
        if (mf != null) mf.getMapAsync(this);

        popupView = fragment.binding.popupGoogleMaps;
        popupView.findViewById(R.id.llPopup).setOnClickListener(SystemMapGoogleMap::trackClick);
        setFromView = popupView.findViewById(R.id.tvSetFrom);
        setFromView.setOnClickListener(v -> setOriginOnClick(planner, v));
        setToView = popupView.findViewById(R.id.tvSetTo);
        setToView.setOnClickListener(v -> setDestinationOnClick(planner, v));

        viewModel.tripSelection.getMapTypeLiveData().observe(fragment, value -> updateVisibility(value));
    }

    protected void setShowMyLocation(boolean showMyLocation) {
        // Either location permission is enough; without one, setMyLocationEnabled is skipped,
        // since the Maps API throws a SecurityException in that case.
        if (ContextCompat.checkSelfPermission(getContext(), "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getContext(), "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            if (map != null) map.setMyLocationEnabled(showMyLocation);
        }
    }

    public void showLastLocation() {
        if (lastLatLng != null) placePin(lastLatLng, true);
    }

    protected void moveCameraTo(LatLng latLng) {
        if (map == null || latLng == null) {
            return;
        }
        // Moves instantly at a fixed zoom of 14, without animation, unlike the marker animations.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14.0F));
    }

    public void moveToCurrentLocation(boolean marker) {
        // Uses the app-wide last known location when there is one, placing a pin only if asked.
        // Otherwise the camera goes to fixed fallback coordinates and no pin is placed.
        if (AppUtils.currentLocation != null) {
            LatLng latLng = new LatLng(AppUtils.currentLocation.getLatitude(), AppUtils.currentLocation.getLongitude());
            moveCameraTo(latLng);
            if (marker) placePin(latLng, true);
        } else {
            LatLng latLng = new LatLng(Double.parseDouble("22.28552"), Double.parseDouble("114.15769"));
            moveCameraTo(latLng);
        }
    }
}
