/*
 * Hosts a Google map inside a frame layout and lets the user pick a journey origin or destination
 * from it. init must run first: it wires the shared view model, the popup buttons and the map
 * fragment, and only then does onMapReady register the map listeners and start observing origin
 * and destination, so route markers appear only once the map exists. Taps on the map or a point of
 * interest drop a general pin, and centeringMap animates the camera to it and, when asked, shows a
 * popup whose set-from and set-to buttons carry that pin as their tag. Choosing one hands a named
 * place to the event handler, naming it from the point of interest or else from a reverse geocode
 * run on a worker thread. Origin, destination and the general pin each live in their own marker
 * field with green, red and general icons.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.controls;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.cp.mtrapi.object.GMPlace;
import com.cp.mtrapi.object.Signage;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PointOfInterest;
import com.fenbetec.mtrmobile.CommonNewTTP.component.P2PJP_StationOrPOI;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.fragment.P2PJP_MapViewFragment;
import com.fenbetec.mtrmobile.P2PJourneyPlanner.fragment.P2PJP_MapViewModel;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.tools.Tools;

import app.util2.MainHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class SystemMapGoogleMap extends FrameLayout implements OnMapReadyCallback,
        GoogleMap.OnMapClickListener,
        GoogleMap.OnMarkerClickListener,
        GoogleMap.OnCameraMoveStartedListener,
        GoogleMap.OnCameraIdleListener,
        GoogleMap.OnPoiClickListener {

    private static final String TAG = "SystemMapGoogleMap";
    /**
     * Null until onMapReady runs; the marker setters add nothing while it is null.
     */
    private GoogleMap mMap;
    /**
     * Origin (green) and destination (red) markers, kept so a new one can remove the previous one;
     * the view model observers drive them.
     */
    private Marker markerTo;
    private Marker markerFrom;
    /**
     * The general pin dropped by map taps, points of interest or location updates; the popup
     * buttons act on it.
     */
    private Marker marker;
    /**
     * Popup panel taken from the fragment's binding in init; tv_setFrom and tv_setTo receive the
     * marker they apply to as their view tag once the camera animation finishes.
     */
    private View popup;
    private View tv_setFrom;
    private View tv_setTo;
    private TrainTripPlannerOriginDestinationManager.MapType mapType;
    private P2PJP_MapViewFragment fragment;
    private P2PJP_MapViewModel mapViewModel;
    private MapViewControls controls;

    /**
     * Last coordinate delivered by the view model's location observer, kept so reset can drop the
     * pin there again.
     */
    private LatLng lastLocation = null;

    public SystemMapGoogleMap(Context context) {
        super(context);
    }

    public SystemMapGoogleMap(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Picks a short label for a geocoded address: the feature name when it is specific, otherwise
     * the first address line with its region part trimmed.
     */
    private String getDisplayNameForAddress(Address address)
    {
        // A null feature name or the generic values "Hong Kong", "香港" or "Unnamed Road" would say
        // nothing useful about the spot, so these fall through to the address line.
        if (address.getFeatureName() != null && !address.getFeatureName().equals("Hong Kong") && !address.getFeatureName().equals("香港") && !address.getFeatureName().equals("Unnamed Road"))
        {
            if (address.getFeatureName().equals(address.getSubThoroughfare()))
            { // Feature name is only the street number, use the address line instead
                return getShortenedAddressLine(address.getAddressLine(0));
            }
            else
            {
                return address.getFeatureName();
            }
        }

        return getShortenedAddressLine(address.getAddressLine(0));
    }

    /**
     * Trims the region from a comma-separated address line, for example "1 Queen's Road, Central,
     * Hong Kong" becomes "1 Queen's Road, Central".
     */
    private String getShortenedAddressLine(String addressLine)
    {
        // Splits on a comma plus any spaces after it, so "A, B,C" gives three parts.
        String[] bits = addressLine.split(",\\s*");
        // A single part has nothing to trim and is returned as given.
        if (bits.length < 2)
            return addressLine;

        // In English mode a line that starts with the region is reversed before the region is
        // dropped: "Hong Kong, Central, 1 Queen's Road" reverses to "1 Queen's Road, Central, Hong
        // Kong", and dropping the last entry gives "1 Queen's Road, Central".
        if (Tools.getIsEng() && (bits[0].equals("Hong Kong") || bits[0].equals("香港")))
        {
            ArrayList<String> list = new ArrayList<>(Arrays.asList(bits));
            Collections.reverse(list);
            if (list.get(bits.length - 1).equals("Hong Kong") || list.get(bits.length - 1).equals("香港"))
                return TextUtils.join(", ", list.subList(0, list.size() - 1));

            return TextUtils.join(", ", list.subList(0, list.size()));
        }

        // Otherwise only a trailing region part is cut; a line whose region is neither first nor
        // last comes back unchanged.
        if (bits[bits.length - 1].equals("Hong Kong") || bits[bits.length - 1].equals("香港"))
            return TextUtils.join(", ", Arrays.copyOfRange(bits, 0, bits.length - 1));

        return addressLine;
    }

    /**
     * Reverse-geocodes a coordinate into a display name. It blocks on a network lookup, so the
     * popup handlers call it from a worker thread.
     */
    private String getLocationName(LatLng latLng) {
        try {
            // The geocoder's language follows the app setting: English, or Chinese for Hong Kong.
            Geocoder geocoder = new Geocoder(getContext(), Tools.getIsEng() ? Locale.ENGLISH : new Locale("zh", "HK"));
            // Only the single best match is requested.
            List<Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
            if (addresses != null && addresses.size() > 0)
            {
                Address address = addresses.get(0);
                Log.i(TAG, "Address: " + address.toString());
                return getDisplayNameForAddress(address);
            }
        }
        catch (IOException ex)
        {
            Log.e(TAG, "Unable connect to Geocoder", ex);
        }

        // Null means no match or a failed lookup; callers then show a dialog instead of setting a
        // place.
        return null;
    }

    /**
     * Must be called before the map is ready, because onMapReady reads mapViewModel and fragment,
     * which are assigned here ahead of getMapAsync.
     */
    @SuppressLint("Assert")
    public void init(@NonNull TrainTripPlannerOriginDestinationManager.MapType mapType,
                     @NonNull P2PJP_MapViewFragment fragment,
                     @NonNull MapViewControls controls,
                     @NonNull MTRPopupMenuEventHandler eventHandler)
    {
        this.mapType = mapType;
        this.fragment = fragment;
        // The view model is scoped to the fragment's activity, so it is shared with other parts of
        // that activity; requireNonNull throws if the fragment is not attached.
        this.mapViewModel = ViewModelProviders.of(Objects.requireNonNull(fragment.getActivity())).get(P2PJP_MapViewModel.class);
        this.controls = controls;

        // Every non-null location update from the view model drops the general pin there with the
        // popup and remembers it in lastLocation.
        mapViewModel.getLocationCoordinate().observe(fragment, location ->
        {
            if (location != null) {
                lastLocation = new LatLng(location.getLatitude(), location.getLongitude());
                setMarker(lastLocation, true);
            }
        });

        // getMapAsync calls onMapReady later; without a map fragment under R.id.map the map is
        // never set up and the marker setters stay no-ops.
        SupportMapFragment mapFragment =
                (SupportMapFragment) fragment.getChildFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }

        this.popup = fragment.binding.popupGoogleMaps;
        // The empty listener makes the panel clickable, so taps on it are taken by the panel
        // instead of reaching the map beneath.
        this.popup.findViewById(R.id.llPopup).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Set-from reads the marker stored in the button's tag by centeringMap; with no marker tag
        // the tap does nothing.
        this.tv_setFrom = this.popup.findViewById(R.id.tvSetFrom);
        this.tv_setFrom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v)
            {
                final Object tag = v.getTag();
                if (tag instanceof Marker)
                {
                    final Marker marker = (Marker)tag;
                    // A pin dropped on a point of interest carries it as its tag, so its own name
                    // and position are used directly and no geocoding is needed; newlines in the
                    // name become spaces.
                    if (marker.getTag() instanceof PointOfInterest)
                    {
                        PointOfInterest poi = (PointOfInterest) marker.getTag();
                        eventHandler.setOrigin(new P2PJP_StationOrPOI(poi.name.replace('\n', ' '), poi.latLng));
                    }
                    else
                    {
                        final LatLng latLng = marker.getPosition();
                        // The lookup goes over the network, so it runs off the main thread and its
                        // answer is handled there once it comes, while the map is still shown.
                        new Thread(() -> {
                            final String name = getLocationName(latLng);
                            MainHandler.getMainHandler().post(() -> {
                                // By the time the lookup returns the view may be gone; the result
                                // is then dropped so no dialog or origin change happens for a map
                                // that is no longer shown.
                                if (!isAttachedToWindow()) return;
                                if (name == null)
                                {
                                    // With a network connection the failure means the spot has no
                                    // name, so the unnamed-location message is shown; without one,
                                    // the no-network message is shown.
                                    String msg = getResources().getString(Tools.isNetworkAvailable(getContext()) ? R.string.p2pjp_select_unnamed_location : R.string.traffic_new_msg_noNetwork_dialog);
                                    new AlertDialog.Builder(getContext()).setMessage(msg).setPositiveButton(getResources().getString(R.string.btn_ok), null).show();
                                }
                                else
                                    eventHandler.setOrigin(new P2PJP_StationOrPOI(name, latLng));
                            });
                        }).start();
                    }
                }
            }
        });
        // Set-to mirrors the set-from handler, with the same point-of-interest and geocoding
        // paths, but passes the place to setDestination.
        this.tv_setTo = this.popup.findViewById(R.id.tvSetTo);
        this.tv_setTo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag instanceof Marker)
                {
                    final Marker marker = (Marker)tag;
                    if (marker.getTag() instanceof PointOfInterest)
                    {
                        PointOfInterest poi = (PointOfInterest) marker.getTag();
                        eventHandler.setDestination(new P2PJP_StationOrPOI(poi.name.replace('\n', ' '), poi.latLng));
                    }
                    else
                    {
                        final LatLng latLng = marker.getPosition();
                        new Thread(() -> {
                            final String name = getLocationName(latLng);
                            MainHandler.getMainHandler().post(() -> {
                                if (!isAttachedToWindow()) return;
                                if (name == null)
                                {
                                    String msg = getResources().getString(Tools.isNetworkAvailable(getContext()) ? R.string.p2pjp_select_unnamed_location : R.string.traffic_new_msg_noNetwork_dialog);
                                    new AlertDialog.Builder(getContext()).setMessage(msg).setPositiveButton(getResources().getString(R.string.btn_ok), null).show();
                                }
                                else
                                    eventHandler.setDestination(new P2PJP_StationOrPOI(name, latLng));
                            });
                        }).start();
                    }
                }
            }
        });

        // Only the map whose type matches the current map type is shown; INVISIBLE rather than
        // GONE keeps the hidden map laid out.
        mapViewModel.ttpManager.getMapType().observe(fragment, (m) -> setVisibility(m == mapType ? View.VISIBLE : View.INVISIBLE));
    }

    /**
     * Configures the map once it exists and only then subscribes to origin and destination, so
     * their markers can be drawn.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {

        if (googleMap != null) {
            this.mMap = googleMap;

            // The map toolbar and the indoor level picker are turned off.
            this.mMap.getUiSettings().setMapToolbarEnabled(false);

            googleMap.getUiSettings().setIndoorLevelPickerEnabled(false);

            this.mMap.setOnMapClickListener(this);
            this.mMap.setOnMarkerClickListener(this);
            this.mMap.setOnCameraMoveStartedListener(this);
            this.mMap.setOnCameraIdleListener(this);
            this.mMap.setOnPoiClickListener(this);

            // Registering these here means LiveData delivers any current origin and destination
            // now, with the map ready to draw them.
            mapViewModel.ttpManager.getOrigin().observe(fragment, setOriginCallback);
            mapViewModel.ttpManager.getDestination().observe(fragment, setDestinationCallback);
            // When an origin or destination belongs to this map, the observers position the
            // camera; otherwise the camera starts at the current location without a pin.
            if (mapViewModel.isOriginOnGoogleMapsTab() || mapViewModel.isDestinationOnGoogleMapsTab())
            {
                // Leave these for the observers
            }
            else
                scrollToCurrentLocation(false);

            // The built-in my-location button is always disabled, while the location dot is
            // enabled if a location permission is granted.
            setMyLocationBtnOnOff();
            setShowMyLocation(true);
        } else {
            Log.i(TAG, "googleMap is null");
        }
    }

    /**
     * Draws or removes the green origin marker as the shared origin changes; a null origin removes
     * it.
     */
    Observer<P2PJP_StationOrPOI> setOriginCallback = (poi -> {
        if (poi == null)
            unsetFromMarker();
        else
        {
            // When the origin was set without a focus request, the general pin it came from is
            // cleared from the map.
            if (!poi.isNeedsFocus() && mapViewModel.isOriginOnGoogleMapsTab())
            {
                // Origin set without a focus request, remove the general marker
                unsetMarker();
            }

            if (mapViewModel.isOriginOnGoogleMapsTab())
            {
                // Coordinates come from the view model's origin rather than the delivered value,
                // and are null for items that are neither places nor signage.
                LatLng ll = getCoordinates(mapViewModel.getOrigin());
                setFromMarker(ll, false, poi.isNeedsFocus());

                // The focus request is cleared after use, so the map is centred once for it.
                poi.clearRequestFocus();
            }
            else if (markerFrom != null)
                unsetFromMarker();
        }
    });

    /**
     * Same rules as the origin observer, applied to the red destination marker.
     */
    Observer<P2PJP_StationOrPOI> setDestinationCallback = (poi -> {
        if (poi == null)
            unsetToMarker();
        else
        {
            if (!poi.isNeedsFocus() && mapViewModel.isDestinationOnGoogleMapsTab())
            {
                // Destination set without a focus request, remove the general marker
                unsetMarker();
            }

            if (mapViewModel.isDestinationOnGoogleMapsTab())
            {
                LatLng ll = getCoordinates(mapViewModel.getDestination());
                setToMarker(ll, false, poi.isNeedsFocus());

                poi.clearRequestFocus();
            }
            else if (markerTo != null)
                unsetToMarker();
        }
    });

    /**
     * Moves the camera to the last known device location at zoom 14 without animation, optionally
     * dropping a pin there with the popup.
     */
    public void scrollToCurrentLocation(boolean dropPin)
    {
        // Tools.currentLocation is read directly; if it is null the fixed fallback position is
        // used and no pin is dropped even when dropPin is true.
        if (Tools.currentLocation != null)
        {
            LatLng l = new LatLng(Tools.currentLocation.getLatitude(), Tools.currentLocation.getLongitude());
            scrollAndZoomTo_No_Animate(l);

            if (dropPin)
            {
                setMarker(l, true);
            }
        }
        else
        {
            // Default position when the current location is unknown
            final LatLng station = new LatLng(Double.parseDouble("22.28552"), Double.parseDouble("114.15769"));
            scrollAndZoomTo_No_Animate(station);
        }
    }

    /**
     * Resolves the position of an origin or destination item: places and signage carry a LatLng,
     * and any other item gives null.
     */
    public LatLng getCoordinates(P2PJP_StationOrPOI fromToStn) {
        if (fromToStn.getItem() instanceof GMPlace) {
            return ((GMPlace) fromToStn.getItem()).getLatLng();
        } else if (fromToStn.getItem() instanceof Signage) {
            return ((Signage) fromToStn.getItem()).getLatLng();
        }

        return null;
    }

    /**
     * Hides the popup, replaces the green origin marker and, only when scroll is true, centres on
     * it, showing the popup if showPopup is also true.
     */
    public void setFromMarker(LatLng lang, boolean showPopup, boolean scroll) {
        popup.setVisibility(View.GONE);
        if (markerFrom != null && markerFrom.isVisible()) {
            unsetFromMarker();
        }
        if (mMap != null) {
            markerFrom = mMap.addMarker(new MarkerOptions()
                    .position(lang)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_mark_green)));
            if (scroll)
                centeringMap(markerFrom, showPopup);
        }
    }

    public void setToMarker(LatLng lang, boolean showPopup, boolean scroll) {
        popup.setVisibility(View.GONE);
        if (markerTo != null && markerTo.isVisible()) {
            unsetToMarker();
        }
        if (mMap != null) {
            markerTo = mMap.addMarker(new MarkerOptions()
                    .position(lang)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_mark_red)));
            if (scroll)
                centeringMap(markerTo, showPopup);
        }
    }

    /**
     * Drops the general pin at a tapped or supplied coordinate and always centres on it, unlike
     * the route markers which centre only when asked.
     */
    public void setMarker(LatLng latLng, boolean showPopup) {
        popup.setVisibility(View.GONE);
        if (marker != null && marker.isVisible()) {
            unsetMarker();
        }
        if (mMap != null) {
            marker = mMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.mtr_mappin_general)));

            centeringMap(marker, showPopup);
        }
    }

    /**
     * Same as the coordinate version, but the pin is tagged with the point of interest so the
     * popup buttons can use its name without geocoding.
     */
    public void setMarker(PointOfInterest poi, boolean showPopup) {
        popup.setVisibility(View.GONE);
        if (marker != null && marker.isVisible()) {
            unsetMarker();
        }
        if (mMap != null) {
            marker = mMap.addMarker(new MarkerOptions()
                    .position(poi.latLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.mtr_mappin_general)));
            marker.setTag(poi);

            centeringMap(marker, showPopup);
        }
    }

    /**
     * Removes the origin marker from the map if one exists; the field keeps its reference.
     */
    public void unsetFromMarker() {
        if (markerFrom == null)
            return;
        markerFrom.remove();
    }

    public void unsetToMarker() {
        if (markerTo == null)
            return;
        markerTo.remove();
    }

    public void unsetMarker() {
        if (marker == null)
            return;
        marker.remove();
    }

    /**
     * Jumps instantly to a fixed zoom of 14; does nothing before the map is ready or for a null
     * position.
     */
    protected void scrollAndZoomTo_No_Animate(LatLng latLng) {
        if (mMap != null) {
            if (latLng != null) {

                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));
            }
        }
    }

    protected void setMyLocationBtnOnOff() {
        if (mMap != null)
            mMap.getUiSettings().setMyLocationButtonEnabled(false);
    }

    /**
     * Either fine or coarse location permission is enough to toggle the location dot; with
     * neither, the call is skipped.
     */
    @SuppressLint("MissingPermission")
    protected void setShowMyLocation(boolean value) {
        if (ActivityCompat.checkSelfPermission(Objects.requireNonNull(getContext()),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(getContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (mMap != null) {
                mMap.setMyLocationEnabled(value);
            }
        }
    }

    /**
     * Hides the popup when the user drags or an app animation begins, so it never floats over a
     * moving map.
     */
    @Override
    public void onCameraMoveStarted(int reason) {
        if (reason == REASON_GESTURE || reason == REASON_DEVELOPER_ANIMATION)
        {
            popup.setVisibility(View.GONE);
        }

        // Only drags mark the map as touched and hide the controls; onCameraIdle reverses both
        // when the camera stops.
        if (reason == REASON_GESTURE)
        { // User dragging map
            mapViewModel.isTouchingOnMap.setValue(true);
            controls.hideControls();
        }
    }

    @Override
    public void onCameraIdle() {
        mapViewModel.isTouchingOnMap.setValue(false);
        controls.showControls();
    }

    @Override
    public void onMapClick(LatLng latLng) {
        setMarker(latLng, true);
    }

    @Override
    public void onPoiClick(PointOfInterest poi) {
        setMarker(poi, true);
    }

    /**
     * Returning true consumes the click, so the map's default marker handling does not run and
     * centeringMap shows the popup instead.
     */
    @Override
    public boolean onMarkerClick(final Marker marker) {
        centeringMap(marker, true);
        return true;
    }

    /**
     * Animates the camera so the marker sits below the screen centre and, after the animation,
     * shows the popup aimed at that marker.
     */
    private void centeringMap(final Marker marker, final boolean showPopupMenu) {

        FrameLayout.LayoutParams lp;
        // INVISIBLE during the move; only onFinish makes the popup visible again.
        popup.setVisibility(View.INVISIBLE);

        final float minZoomLevel = 15.0f;
        // Zoom never drops below 15 but a closer zoom is kept, for example 17 stays 17 and 12
        // becomes 15.
        final float zoomLevel = (mMap != null) ? Math.max(mMap.getCameraPosition().zoom, minZoomLevel) : minZoomLevel;

        // Longer zoom changes animate longer; the cast applies to the absolute difference before
        // multiplying, so zoom 12.7 gives 300 + 2 * 20 = 340 ms.
        final int duration = mMap != null ? 300 + (int) Math.abs(mMap.getCameraPosition().zoom - minZoomLevel) * 20 : 300;

        // 2^(z - z0) * d = d0
        final double offset = (mapViewModel.hasSelected() ? 0.006 : 0.004) * Math.pow(2, minZoomLevel - zoomLevel);

        CameraPosition cameraPosition;
        LatLng ll;

        // The target is moved north of the marker by a latitude offset of 0.004, or 0.006 when
        // something is selected, halved per zoom level above 15; at zoom 17 with nothing selected
        // that is 0.004 * 2^-2 = 0.001 degrees.
        ll = new LatLng(marker.getPosition().latitude + offset, marker.getPosition().longitude);

        // When something is selected the popup also gets a 50 dp top margin, matching the larger
        // camera offset.
        lp = (FrameLayout.LayoutParams) popup.getLayoutParams();
        lp.setMargins(0, mapViewModel.hasSelected() ? Tools.dpToPx(50) : 0, 0, 0);
        popup.setLayoutParams(lp);

        // Bearing and tilt are reset to 0 so the map is north-up and flat.
        cameraPosition = new CameraPosition.Builder()
                .target(ll)
                .zoom(zoomLevel)
                .bearing(0)
                .tilt(0)
                .build();

        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition),
                duration, new GoogleMap.CancelableCallback() {

                    @Override
                    public void onFinish() {
                        // Only here are the buttons tagged with the marker, so a set-from or
                        // set-to tap always refers to the pin the popup appeared for.
                        if (showPopupMenu) {
                            popup.setVisibility(View.VISIBLE);
                            tv_setFrom.setTag(marker);
                            tv_setTo.setTag(marker);
                        }
                    }

                    // If the animation is cancelled, for example by a drag, the popup stays hidden
                    // and the button tags keep their previous marker.
                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Drops the general pin again at the last location from the view model; nothing happens if
     * none has arrived yet.
     */
    public void reset() {
        if (lastLocation != null)
            setMarker(lastLocation, true);
    }
}
