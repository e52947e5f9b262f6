/*
 * Shows one landmark and its station exits on a map, draws a walking route between the landmark
 * and a chosen exit, and lets the user switch exits or pick the landmark as a trip start or end.
 * onCreate reads the intent and signage row into fields. When the map is ready, RouteLoadTask
 * loads the point of interest, exits and station off the main thread. loadExitDistance then
 * fetches walking distances, sorts the shared exits list and picks an exit, and loadPathDirections
 * draws the route before placeMarkers pins the points and frames the camera. Choosing another exit
 * in the picker returns through onActivityResult and repeats the distance and route steps.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cp.mtr.constant.MTRConstant;
import com.cp.mtrapi.Repository;
import com.cp.mtrapi.response.HRStationsResponse;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.BaseLocationMapActivity;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.lightrail.dao.LRStationDAO;
import com.fenbetec.mtrmobile.network.RouteRequestHelper;
import com.fenbetec.mtrmobile.network.dao.GoogleDistance;
import com.fenbetec.mtrmobile.network.dao.GooglePath;
import com.fenbetec.mtrmobile.tools.AppUtils;
import com.fenbetec.mtrmobile.tools.PoiManager;
import com.fenbetec.mtrmobile.tools.PointOfInterestDAO;
import com.fenbetec.mtrmobile.tools.SortableDistanceItem;
import com.fenbetec.mtrmobile.tools.googleMap.ExitDistancePopupActivity;
import com.fenbetec.mtrmobile.tools.googleMap.GoogleMapPathActivity;
import com.fenbetec.mtrmobile.v3.common.CommonHelper;
import com.fenbetec.mtrmobile.v3.ui.map_info.utils.ExitInfoIntentUtil;
import com.fenbetec.mtrmobile.v3.utils.ScreenUtils;
import com.fenbetec.mtrmobile.v3.utils.ViewExtensions;
import com.fenbetec.mtrmobile.v3.utils.WindowInsetsUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import ads.BannerAdManager;
import bubble.InfoBubble;
import app.deeplink.DeepLinkHandler;
import app.lightrail.LightRailManager;
import app.location2.PoiItem;
import app.request.ParamsRequest;
import kotlin.Unit;
import station.StationInfo2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import utilV2.AccessibilityUtils;
import utilV2.AnalyticsTracker;
import utilV2.AppLogger;

public class LandmarkMap extends BaseLocationMapActivity {
   /**
    * Log lines from here carry GoogleMapPathActivity's class name as their tag.
    */
   private static final String TAG = GoogleMapPathActivity.class.getName();
   /**
    * Wait before the from/to popup appears after the camera reaches the landmark marker.
    * MarkerCameraCallback sets it to 0 once a popup is built, so later popups appear at once.
    */
   int popupDelayMs = 200;
   int poiPinResId;
   /**
    * Used when the intent carries no path direction; the static block at the end of the class sets
    * it to FromPOIToExit.
    */
   public static final GoogleMapPathActivity.PathDirection defaultPathDirection;
   String poiId;
   String stationId;
   /**
    * Landmark coordinates from the signage row, used as latitude (X) and longitude (Y) strings.
    * When either is empty, the values of the point of interest's getDistance() and getWalkTime()
    * are parsed in their place.
    */
   String poiCoorX;
   String poiCoorY;
   int landmarkOrigin;
   PoiManager.RailType railType;
   StationInfo2 station;
   /**
    * Tag set on the landmark marker. markerClick compares tags by reference, so only the marker
    * holding this exact object reacts to taps.
    */
   private ParamsRequest poiMarkerTag;
   private Marker poiMarker;
   /**
    * Exit names from the intent. When the list is non-empty, RouteLoadTask keeps only station
    * exits matching these names, and the list is sent on to the exit picker.
    */
   List targetExitNames;
   /**
    * Filled by RouteLoadTask and sorted in place by loadExitDistance with DistanceComparator, so
    * index 0 means the first exit in that order after the first distance response.
    */
   List exits;
   SortableDistanceItem selectedExit;
   private Handler handler;
   private ProgressDialog loadingDialog;
   GoogleMapPathActivity.PathDirection pathDirection;
   /**
    * Exit name from the matched signage row; RouteLoadTask turns it into initialExit.
    */
   String selectedExitName;
   /**
    * Preferred exit passed to loadExitDistance; when null, the first exit after sorting is used.
    */
   SortableDistanceItem initialExit;
   private boolean showPopupOnStart;
   private LandMarkMapContentFragment contentFragment;
   int exitPinResId;
   RelativeLayout myLocationLayout;
   ImageView myLocationButton;
   FrameLayout homeButtonLayout;
   boolean canClick;
   /**
    * Cleared just before the exit picker opens and never set back to true here, so the picker
    * opens by itself at most once; firstPopupEnabled lets the intent turn that off.
    */
   boolean popupPending;
   boolean firstPopupEnabled;
   private ExitInfoIntentUtil signageParser;
   /**
    * Bounding box of every pinned point. It starts inverted so the first point sets both ends, and
    * the private fields are never reset, so repeated placeMarkers calls keep widening it.
    */
   private double minLatitude;
   private double maxLatitude;
   private double minLongitude;
   private double maxLongitude;
   PointOfInterestDAO poi;

   public LandmarkMap() {
      this.poiPinResId = R.drawable.mtr_mappin_general;
      this.exitPinResId = R.drawable.mappin_to;
      this.showPopupOnStart = false;
      this.canClick = false;
      this.popupPending = true;
      this.firstPopupEnabled = true;
      this.signageParser = new ExitInfoIntentUtil();
      this.minLatitude = Double.MAX_VALUE;
      this.maxLatitude = -Double.MAX_VALUE;
      this.minLongitude = Double.MAX_VALUE;
      this.maxLongitude = -Double.MAX_VALUE;
   }

   /**
    * Adds the fragment only when the intent carries signage data; adjustBottomSheet and
    * saveDirection read contentFragment afterwards.
    */
   private void attachContentFragment() {
      if (this.getIntent().hasExtra("key_signage_data")) {
         this.contentFragment = new LandMarkMapContentFragment();
         this.contentFragment.setArguments(this.getIntent().getExtras());
         this.getSupportFragmentManager().beginTransaction().add(R.id.container, this.contentFragment).commit();
      }

   }

   /**
    * Guards calls from onCreate and onResume made before or without initUI binding the button,
    * since initUI runs only when the landmark, station and rail type are all known.
    */
   private void updateGpsIcon(boolean gpsOn) {
      if (this.myLocationButton == null) {
         return;
      }

      if (gpsOn) {
         this.myLocationButton.setBackgroundResource(R.drawable.v3_location_gps);
      } else {
         this.myLocationButton.setBackgroundResource(R.drawable.v3_location_none_gps);
      }

   }

   /**
    * Renders the walking time into a bubble bitmap and pins it at position. Anchor (0, 0.5) puts
    * the point at the bubble's left middle so the bubble extends to the right, and zIndex 1 draws
    * it above markers left at the default 0.
    */
   private void addDistanceMarker(LatLng position, GoogleDistance distance) {
      View contentView = LayoutInflater.from(this).inflate(R.layout.v3_layout_maker_distance, null);
      TextView tipView = (TextView)contentView.findViewById(R.id.tip);
      String durationText = distance.getDurationText();
      // Collapse a doubled character in the duration text
      if (durationText.contains("\u9418\u9418")) {
         durationText = durationText.replaceFirst("\u9418", "");
      }

      tipView.setText(durationText);
      InfoBubble bubble = new InfoBubble(this);
      bubble.setContentView(contentView);
      bubble.setBubbleBackground(null);
      this.addMarker((new MarkerOptions()).position(position).zIndex(1.0F).anchor(0.0F, 0.5F).icon(BitmapDescriptorFactory.fromBitmap(bubble.render())));
   }

   /**
    * Sets locationRequesting before asking for permission so that onGetLocationSuccess knows to
    * draw the circle and zoom to the user.
    */
   private void onMyLocationClick(View clickedView) {
      AnalyticsTracker.trackGps("JP POI detail");
      this.locationRequesting = true;
      this.requestLocationPermission();
      SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
   }

   private void onCloseClick(View clickedView) {
      this.finish();
      SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
   }

   /**
    * Returning true in both branches consumes every marker tap, so the map's default centering and
    * info window never happen. Only the landmark marker, matched by tag identity, animates the
    * camera, whose callback then opens the from/to popup.
    */
   private boolean markerClick(GoogleMap map, Marker marker) {
      if (marker.getTag() != this.poiMarkerTag) {
         return true;
      } else {
         this.moveCameraToMarker(map, marker);
         return true;
      }
   }

   /**
    * Sizes the sheet from the current heights. Peek height is the cube view's total height plus
    * the station name height, 12dp and the sheet's top padding, or 120dp when the fragment has no
    * view. The half-expanded ratio is content height over card height, capped at 0.5, and the
    * expanded offset is the rest of the card, rounded. For example, a 2000px card with 800px of
    * content gives a ratio of 0.4, a half-expanded ratio of 0.4 and an offset of 2000 × 0.6 =
    * 1200.
    */
   private void adjustBottomSheet(ShadowLayout bottomSheet, LinearLayout contentContainer, View cardView) {
      BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
      int contentHeight = contentContainer.getHeight();
      int cardHeight = cardView.getHeight();
      if (this.contentFragment.getView() != null) {
         View cubeView = this.findViewById(R.id.cubeV);
         View stationNameView = this.contentFragment.getView().findViewById(R.id.station_name);
         behavior.setPeekHeight(ViewExtensions.getTotalHeight(cubeView) + stationNameView.getHeight() + ScreenUtils.dpToPx(this, 12) + bottomSheet.getPaddingTop());
      } else {
         behavior.setPeekHeight(ScreenUtils.dpToPx(this, 120));
      }

      float ratio = (float)contentHeight / (float)cardHeight;
      behavior.setHalfExpandedRatio(Math.min(ratio, 0.5F));
      behavior.setExpandedOffset((int)((float)cardHeight * (1.0F - ratio) + 0.5F));
      // 6 is BottomSheetBehavior's half-expanded state, so each resize reopens the sheet at the
      // ratio set above.
      behavior.setState(6);
   }

   /**
    * Wraps the content fragment's signage as a PoiItem and hands it, with the from/to choice, to
    * the deep-link handler; contentFragment must exist.
    */
   private void saveDirection(boolean fromSelected) {
      DeepLinkHandler.getInstance().openBackTtp(this, PoiItem.of(this.contentFragment.getSignage()), fromSelected);
   }

   /**
    * Recomputes the sheet whenever either the card or its content changes height, because the
    * ratio depends on both.
    */
   private void setupLayoutListeners() {
      final ShadowLayout bottomSheet = (ShadowLayout)this.findViewById(R.id.slideContainer);
      final LinearLayout contentContainer = (LinearLayout)this.findViewById(R.id.bottomView);
      final View cardView = this.findViewById(R.id.root);
      Runnable adjustAction = () -> {
         this.adjustBottomSheet(bottomSheet, contentContainer, cardView);
      };
      ViewExtensions.setHeightChangeListener(cardView, (oldHeight, newHeight) -> {
         adjustAction.run();
      });
      ViewExtensions.setHeightChangeListener(contentContainer, (oldHeight, newHeight) -> {
         adjustAction.run();
      });
   }

   /**
    * Pins the landmark and the selected exit, widens the bounding box with their positions, jumps
    * the camera to fit the box and then animates onto the landmark marker. It runs at the end of
    * every route attempt, on success or error, and directly when there is no landmark or no exit.
    */
   private void placeMarkers() {
      if (this.poi != null) {
         LatLng poiPosition;
         // With signage coordinates missing, getDistance() and getWalkTime() are parsed as
         // latitude and longitude; a non-numeric string makes parseDouble throw.
         if (TextUtils.isEmpty(this.poiCoorX) || TextUtils.isEmpty(this.poiCoorY)) {
            poiPosition = new LatLng(Double.parseDouble(this.poi.getDistance()), Double.parseDouble(this.poi.getWalkTime()));
         } else {
            poiPosition = new LatLng(Double.parseDouble(this.poiCoorX), Double.parseDouble(this.poiCoorY));
         }

         // The tag carries clickability, the ids, the origin and the name in the app's language;
         // markerClick recognises the landmark marker by this object.
         this.poiMarkerTag = new ParamsRequest(this.canClick, this.stationId, this.poi.getPoiId(), this.landmarkOrigin, AppUtils.isEnglish() ? this.poi.getNameEnglish() : this.poi.getNameChinese());
         Marker marker = this.addMarker((new MarkerOptions()).position(poiPosition).icon(BitmapDescriptorFactory.fromResource(this.poiPinResId)));
         this.poiMarker = marker;
         if (marker != null) {
            this.poiMarker.setTag(this.poiMarkerTag);
         }

         if (this.showPopupOnStart) {
            this.poiMarker.showInfoWindow();
         }

         double latitude = poiPosition.latitude;
         double longitude = poiPosition.longitude;
         this.maxLatitude = Math.max(latitude, this.maxLatitude);
         this.minLatitude = Math.min(latitude, this.minLatitude);
         this.maxLongitude = Math.max(longitude, this.maxLongitude);
         this.minLongitude = Math.min(longitude, this.minLongitude);
      }

      // The exit pin needs both a loaded station and at least one exit. Its title joins the
      // station name, the localized exit label and the exit's sortValue with spaces.
      if (this.station != null && this.exits.size() > 0) {
         SortableDistanceItem exit = this.selectedExit;
         String exitLabel = this.getResources().getString(R.string.exit_title);
         String exitTitle = this.station.getStationName() + " " + exitLabel + " " + exit.sortValue;
         LatLng exitPosition = new LatLng(Double.parseDouble(exit.latitude), Double.parseDouble(exit.longitude));
         ParamsRequest exitTag = new ParamsRequest(false, this.stationId, this.poi.getPoiId(), this.landmarkOrigin, exitTitle);
         Marker exitMarker = this.addMarker((new MarkerOptions()).position(exitPosition).icon(BitmapDescriptorFactory.fromResource(this.exitPinResId)));
         if (exitMarker != null) {
            exitMarker.setTag(exitTag);
         }

         double latitude = exitPosition.latitude;
         double longitude = exitPosition.longitude;
         this.maxLatitude = Math.max(latitude, this.maxLatitude);
         this.minLatitude = Math.min(latitude, this.minLatitude);
         this.maxLongitude = Math.max(longitude, this.maxLongitude);
         this.minLongitude = Math.min(longitude, this.minLongitude);
      }

      // Only the two opposite corners of the box are passed for the camera fit.
      List bounds = new ArrayList();
      bounds.add(new LatLng(this.maxLatitude, this.maxLongitude));
      bounds.add(new LatLng(this.minLatitude, this.minLongitude));
      CameraUpdate cameraUpdateForBounds = this.getCameraUpdateForBounds(bounds);
      this.moveCamera(cameraUpdateForBounds);
      Marker marker = this.poiMarker;
      if (marker == null) {
         return;
      }
      // Keeps the zoom reached by the bounds fit; the animation's callback opens the from/to popup
      // when it finishes.
      this.moveCameraToMarker(this.map, marker);
   }

   /**
    * Changes only the target and keeps the map's current zoom; MarkerCameraCallback receives the
    * finish or cancel.
    */
   private void moveCameraToMarker(GoogleMap map, Marker marker) {
      LatLng position = marker.getPosition();
      CameraPosition cameraPosition = new CameraPosition.Builder().target(position).zoom(map.getCameraPosition().zoom).build();
      CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
      map.animateCamera(cameraUpdate, new MarkerCameraCallback(this));
   }

   /**
    * Round caps and joints, a width of 10px and zIndex 100 draw the route above markers with a
    * lower zIndex.
    */
   private void styleRoute(Polyline polyline) {
      polyline.setStartCap(new RoundCap());
      polyline.setEndCap(new RoundCap());
      polyline.setWidth(10.0F);
      polyline.setZIndex(100.0F);
      polyline.setColor(ContextCompat.getColor(this.mContext, R.color.nearby_text));
      polyline.setJointType(JointType.ROUND);
   }

   /**
    * Requests walking distances from the landmark to every exit, then sorts the exits, picks one
    * and chains into loadPathDirections. The dialog is shown only if it is not already up, since
    * RouteLoadTask has usually opened it, and it stays up through the path request. Responses that
    * arrive while the activity is finishing are ignored.
    */
   public void loadExitDistance(final PointOfInterestDAO poi, final List exits, final SortableDistanceItem selectedItem) {
      JSONObject params = RouteRequestHelper.getInstance().buildDistanceParams(poi, exits);
      if (!this.loadingDialog.isShowing()) {
         this.loadingDialog.show();
      }

      RouteRequestHelper.getInstance().requestDistance(params, new Response.Listener() {
         public void handleResponse(List exitResults) {
            if (!LandmarkMap.this.isFinishing()) {
               PoiManager.attachDistances(exits, exitResults);
               PoiManager.DistanceComparator comparator = new PoiManager.DistanceComparator();
               // Sorts the caller's list in place; both callers pass this.exits, so the activity's
               // own list is reordered.
               Collections.sort(exits, comparator);
               // A preferred exit from the caller wins; otherwise the first exit after sorting is
               // taken.
               if (selectedItem != null) {
                  LandmarkMap.this.selectedExit = selectedItem;
               } else {
                  LandmarkMap.this.selectedExit = (SortableDistanceItem)exits.get(0);
               }

               PoiManager.attachDistanceToExit(LandmarkMap.this.selectedExit, exitResults);
               // The first result is used only when no distance was attached above; this expects
               // at least one result.
               if (LandmarkMap.this.selectedExit.googleDistance == null) {
                  LandmarkMap.this.selectedExit.googleDistance = (GoogleDistance)exitResults.get(0);
               }
               LandmarkMap.this.loadPathDirections(LandmarkMap.this.pathDirection, poi, LandmarkMap.this.selectedExit);
            }
         }

         @Override
         public void onResponse(Object response) {
            this.handleResponse((List)response);
         }
      }, new Response.ErrorListener() {
         @Override
         public void onErrorResponse(VolleyError error) {
            // On failure the map still gets its pins and, if due, the exit picker, just without
            // distances or a route.
            if (!LandmarkMap.this.isFinishing()) {
               AppLogger.logErrorMessage("onErrorResponse", "msg = " + error.getMessage() + "--" + error.getCause());
               LandmarkMap.getLoadingDialog(LandmarkMap.this).dismiss();
               LandmarkMap.this.placeMarkers();
               LandmarkMap.this.showExitPopupIfNeeded();
            }
         }
      });
   }

   /**
    * Logs a walking-path event named after how the screen was opened, builds a request with the
    * endpoints ordered by direction, and draws the returned route.
    */
   public void loadPathDirections(GoogleMapPathActivity.PathDirection direction, PointOfInterestDAO poi, final SortableDistanceItem selectedItem) {
      String eventContent = poiId;
      // The exit's sortValue is appended straight onto the station id: station "12" with exit "A"
      // gives "12A".
      String eventDetail = stationId + selectedItem.sortValue;

      // onCreate defaults startBy to Undefined, which falls to the default branch and logs
      // nothing.
      switch (startBy) {
         case JP_Result:
            AnalyticsTracker.trackWalkingPath("Train Trip Planner", eventContent, eventDetail);
            break;
         case Boarding_Suggestion_Result:
            AnalyticsTracker.trackWalkingPath("Boarding Suggestion", eventContent, eventDetail);
            break;
         case JP_POI_Detail:
         case Exit_Detail:
         case Attraction:
            AnalyticsTracker.trackWalkingPath("POI Detail", eventContent, eventDetail);
            break;
         default:
            break;
      }

      JSONObject params = new JSONObject();
      AppLogger.logErrorMessage("", "PathDirection = " + direction);

      // FromPOIToExit puts the landmark first and the exit second, and FromExitToPOI swaps them.
      // Any other direction leaves params as an empty object.
      if (direction == GoogleMapPathActivity.PathDirection.FromPOIToExit) {
         if (TextUtils.isEmpty(this.poiCoorX) || TextUtils.isEmpty(this.poiCoorY)) {
            params = RouteRequestHelper.getInstance().buildSingleDestinationParams(poi.getDistance(), poi.getWalkTime(), selectedItem.latitude, selectedItem.longitude);
         } else {
            params = RouteRequestHelper.getInstance().buildSingleDestinationParams(this.poiCoorX, this.poiCoorY, selectedItem.latitude, selectedItem.longitude);
         }
      } else if (direction == GoogleMapPathActivity.PathDirection.FromExitToPOI) {
         if (TextUtils.isEmpty(this.poiCoorX) || TextUtils.isEmpty(this.poiCoorY)) {
            params = RouteRequestHelper.getInstance().buildSingleDestinationParams(selectedItem.latitude, selectedItem.longitude, poi.getDistance(), poi.getWalkTime());
         } else {
            params = RouteRequestHelper.getInstance().buildSingleDestinationParams(selectedItem.latitude, selectedItem.longitude, this.poiCoorX, this.poiCoorY);
         }
      }

      // Usually already open from loadExitDistance, so it is shown only if needed.
      if (!this.loadingDialog.isShowing()) {
         this.loadingDialog.show();
      }

      RouteRequestHelper.getInstance().requestPath(params, new Response.Listener() {
         public void handlePath(GooglePath pathData) {
            if (!LandmarkMap.this.isFinishing()) {
               // A missing or empty polyline skips the route, the distance bubble and the picker,
               // but still dismisses the dialog and places markers.
               if (pathData != null && !TextUtils.isEmpty(pathData.getOverview_polyline())) {
                  List polylinePoints = AppUtils.decodePolyline(pathData.getOverview_polyline());
                  // Origin and destination arrive as "lat,lng" strings. Adding them at both ends
                  // makes the line reach the exact endpoints. Any parse failure is swallowed and
                  // the decoded line is drawn as it is.
                  try {
                     String originStr = pathData.getOrigin();
                     String destinationStr = pathData.getDestination();
                     String[] originParts = originStr.split(",");
                     String[] destParts = destinationStr.split(",");
                     LatLng start = AppUtils.parseLatLng(originParts[0], originParts[1]);
                     LatLng end = AppUtils.parseLatLng(destParts[0], destParts[1]);
                     if (start != null) {
                        polylinePoints.add(0, start);
                     }

                     if (end != null) {
                        polylinePoints.add(end);
                     }
                  } catch (Exception ignored) {
                  }

                  LandmarkMap.this.drawRoute(polylinePoints);
                  // The bubble sits on the last point, which is the destination whenever that
                  // parsed.
                  if (selectedItem.googleDistance != null) {
                     LatLng lastPoint = (LatLng)polylinePoints.get(polylinePoints.size() - 1);
                     LandmarkMap.this.addDistanceMarker(lastPoint, selectedItem.googleDistance);
                  }

                  LandmarkMap.this.showExitPopupIfNeeded();
               }

               // placeMarkers runs after drawing so the camera finishes on the landmark.
               LandmarkMap.getLoadingDialog(LandmarkMap.this).dismiss();
               LandmarkMap.this.placeMarkers();
            }
         }

         @Override
         public void onResponse(Object response) {
            this.handlePath((GooglePath)response);
         }
      }, new Response.ErrorListener() {
         @Override
         public void onErrorResponse(VolleyError error) {
            if (!LandmarkMap.this.isFinishing()) {
               String LOG_TAG = LandmarkMap.getLogTag();
               AppLogger.logErrorMessage(LOG_TAG, "msg = " + error.getMessage());
               LandmarkMap.getLoadingDialog(LandmarkMap.this).dismiss();
               LandmarkMap.this.placeMarkers();
               LandmarkMap.this.showExitPopupIfNeeded();
            }
         }
      });
   }

   /**
    * Clears the map and reloads distances and the route for the exit whose sortValue equals
    * exitName, falling back to the first exit in the current order. With a null name or no exits
    * the map stays cleared and nothing is reloaded.
    */
   public void selectExit(String exitName) {
      this.clearMap();
      this.enableMyLocation(false);
      if (exitName != null && this.exits != null && this.exits.size() > 0) {
         SortableDistanceItem chosenExit = (SortableDistanceItem)this.exits.get(0);

         for(int i = 0; i < this.exits.size(); ++i) {
            SortableDistanceItem candidate = (SortableDistanceItem)this.exits.get(i);
            if (candidate.sortValue.equals(exitName)) {
               chosenExit = candidate;
               break;
            }
         }

         this.selectedExit = chosenExit;
         this.loadExitDistance(this.poi, this.exits, chosenExit);
      }
   }

   public void showExitPopupIfNeeded() {
      // A single exit leaves nothing to choose, so the picker opens only for two or more.
      if (this.popupPending && this.firstPopupEnabled && this.exits.size() > 1) {
         this.popupPending = false;
         this.openExitDistancePopup();
      }

   }

   /**
    * When the map is not ready the options are built but nothing is added, so that route is lost.
    */
   public void drawRoute(List geopointList) {
      AppLogger.logErrorMessage(TAG, "geopointList.size() = " + geopointList.size());
      PolylineOptions polylineOptions = new PolylineOptions();
      polylineOptions.clickable(false);
      polylineOptions.zIndex(100.0F);
      polylineOptions.addAll(geopointList);
      if (this.mapReady) {
         Polyline polyline = this.addPolyline(polylineOptions);
         if (polyline != null) {
            this.styleRoute(polyline);
         }
      }

   }

   public ExitInfoIntentUtil getSignageParser() {
      return this.signageParser;
   }

   /**
    * Starts the exit picker with request code 1000, which onActivityResult matches to apply the
    * chosen exit. The current exit's name is sent only when one is selected.
    */
   public void openExitDistancePopup() {
      Intent intent = new Intent(this.getApplicationContext(), ExitDistancePopupActivity.class);
      intent.putExtra("intent_key_station_id", this.stationId);
      intent.putExtra("intent_key_poi_id", this.poiId);
      intent.putExtra("intent_key_rail_type", this.railType);
      if (this.selectedExit != null) {
         intent.putExtra("intent_key_selected_exit", this.selectedExit.sortValue);
      }

      intent.putStringArrayListExtra("intent_key_target_exit", (ArrayList)this.targetExitNames);
      // Clears any activities above an existing instance of the target.
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      this.startActivityForResult(intent, 1000);
   }

   /**
    * Shows a large banner in the given layout, passing two fixed page labels wrapped in LiveData
    * to the banner manager.
    */
   public void showBanner(LinearLayout linearLayout) {
      MutableLiveData<String> firstPageValue = new MutableLiveData<>();
      MutableLiveData<String> secondPageValue = new MutableLiveData<>();
      firstPageValue.setValue("ExitInfo");
      secondPageValue.setValue("Search Result -Exit Info");
      BannerAdManager bannerAdManager = new BannerAdManager(this);
      bannerAdManager.showDefaultBanner(linearLayout, AdSize.LARGE_BANNER, BannerAdManager.eiLandmarkDetailBanner, firstPageValue, secondPageValue);
   }

   @Override
   protected int getLayoutResId() {
      return R.layout.jp_googlemap_page1;
   }

   @Override
   protected int getMapFragmentId() {
      return R.id.map;
   }

   /**
    * Binds the my-location and close buttons, adds the content fragment before the sheet listeners
    * that depend on it, and sets spoken labels. The close label joins the close-button and button
    * strings with no separator.
    */
   public void initUI() {
      this.myLocationButton = (ImageView)this.findViewById(R.id.ib_MyLocat);
      this.myLocationLayout = (RelativeLayout)this.findViewById(R.id.ib_MyLocat_rl);
      this.myLocationLayout.setOnClickListener((v) -> {
         this.onMyLocationClick(v);
      });
      WindowInsetsUtils.applyTopInsetPadding(this.findViewById(R.id.statusBar));
      this.homeButtonLayout = (FrameLayout)this.findViewById(R.id.ib_Home);
      this.homeButtonLayout.setOnClickListener((v) -> {
         this.onCloseClick(v);
      });
      this.attachContentFragment();
      this.setupLayoutListeners();
      AccessibilityUtils.setAccessibilityEnabled(this.myLocationLayout, true);
      String gpsLabel = this.getString(R.string.Label_locat_info_collection);
      AccessibilityUtils.setContentDescription(this.myLocationLayout, gpsLabel, AccessibilityUtils.AccessibilityRole.NORMAL, this);
      String closeButton = String.format("%s%s", this.getString(R.string.talkback_close_button), this.getString(R.string.VI_button));
      AccessibilityUtils.setContentDescription(this.homeButtonLayout, closeButton, AccessibilityUtils.AccessibilityRole.NORMAL, this);
   }

   @Override
   public boolean hasMapFragment() {
      return true;
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // A cancelled picker leaves the current route unchanged.
      if (requestCode == 1000 && resultCode == RESULT_OK) {
         this.selectExit(data.getStringExtra("intent_key_selected_exit"));
      }

   }

   /**
    * Reads launch options and the matching signage row into fields, then builds the loading
    * dialog. onMapReady and RouteLoadTask rely on these fields, and an early finish here is caught
    * by the isFinishing check in onMapReady.
    */
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.handler = new Handler();
      this.startBy = (MTRConstant.StartBy)this.getIntent().getSerializableExtra(MTRConstant.INTENT_KEY_START_BY);
      if (this.startBy == null) {
         this.startBy = MTRConstant.StartBy.Undefined;
      }

      String specifyStationId = null;
      Intent intent = this.getIntent();
      if (intent != null) {
         this.canClick = this.getIntent().getBooleanExtra("canClick", false);
         this.showPopupOnStart = this.getIntent().getBooleanExtra("showPopup", false);
         this.railType = (PoiManager.RailType)this.getIntent().getSerializableExtra("intent_key_rail_type");
         this.landmarkOrigin = this.getIntent().getIntExtra("landMarkOrigin", 0);
         this.targetExitNames = this.getIntent().getStringArrayListExtra("intent_key_target_exit");
         this.pathDirection = (GoogleMapPathActivity.PathDirection)this.getIntent().getSerializableExtra("intent_key_path_direction");
         this.firstPopupEnabled = this.getIntent().getBooleanExtra("intent_enable_first_popup", true);
         if (this.pathDirection == null) {
            this.pathDirection = defaultPathDirection;
         }

         String signageData = this.getIntent().getStringExtra("key_signage_data");
         this.signageParser.loadSignage(signageData);
         specifyStationId = this.getIntent().getStringExtra("specify_station_id");
         // With no exit rows there is nothing to show, so the activity closes before the dialog is
         // created.
         if (this.signageParser.exitRows == null) {
            this.finish();
            return;
         }

         // Takes the first row when no station is specified, otherwise the first row whose station
         // id matches. If nothing matches, poiId and stationId stay null and initUI is skipped.
         for(ExitInfoIntentUtil.ExitRow row : signageParser.exitRows) {
            if (specifyStationId == null || row.station != null && !specifyStationId.isEmpty() && specifyStationId.equals(row.station.getStationId())) {
               this.poiId = row.signage.getID();
               this.stationId = row.station.getID();
               this.poiCoorX = row.signage.getCoorX();
               this.poiCoorY = row.signage.getCoorY();
               this.selectedExitName = row.getExitName();
               break;
            }
         }
      }

      this.loadingDialog = new ProgressDialog(this);
      this.loadingDialog.setMessage(this.getResources().getText(R.string.Label_Downloading));
      this.loadingDialog.setIndeterminate(true);
      if (this.poiId != null && this.stationId != null && this.railType != null) {
         this.initUI();
      }

      // The icon shows GPS as on only with both location permission and GPS enabled; onResume
      // repeats the check since either can change while the screen is away.
      boolean gpsEnabled = CommonHelper.Companion.hasLocationPermissions(this) && this.getGPSIsOn();
      updateGpsIcon(gpsEnabled);
   }

   @Override
   protected void onGetLocationFailed() {
      this.enableMyLocation(false);
      // Clearing the flag means only another my-location tap triggers the zoom.
      if (this.locationRequesting) {
         this.locationRequesting = false;
      }

   }

   @Override
   protected void onGetLocationSuccess() {
      this.updateGpsIcon(true);
      this.enableMyLocation(true);
      // Draws the accuracy circle and zooms to level 16 only for a request started by the
      // my-location button.
      if (this.locationRequesting) {
         this.locationRequesting = false;
         this.drawAccuracyCircle(new LatLng(this.lastKnownLocation.getLatitude(), this.lastKnownLocation.getLongitude()));
         this.animateToLocationWithZoom(new LatLng(this.lastKnownLocation.getLatitude(), this.lastKnownLocation.getLongitude()), 16.0F);
      }

   }

   @Override
   public void onMapReady(GoogleMap map) {
      // Skips setup when onCreate already called finish or the activity is destroyed.
      if (!this.isFinishing() && !this.isDestroyed()) {
         super.onMapReady(map);
         map.setOnMarkerClickListener((marker) -> {
            return this.markerClick(map, marker);
         });
         map.setBuildingsEnabled(false);
         new LandmarkMap.RouteLoadTask().execute(new String[0]);
      }
   }

   @Override
   protected void onResume() {
      super.onResume();
      boolean gpsEnabled = CommonHelper.Companion.hasLocationPermissions(this) && this.getGPSIsOn();
      this.updateGpsIcon(gpsEnabled);
   }

   @Override
   public void setEnterPendingTransition() {
      this.overridePendingTransition(R.anim.slide_down_in, R.anim.push_in_parent);
   }

   @Override
   public void setExitPendingTransition() {
      this.overridePendingTransition(R.anim.push_out_parent, R.anim.slide_up_out);
   }

   @Override
   public boolean isDefaultTransition() {
      return false;
   }

   /**
    * Consumes marker taps without acting; the listener set in onMapReady does the work.
    */
   @Override
   public boolean onMarkerClick(Marker marker) {
      return true;
   }

   static String getLogTag() {
      return TAG;
   }

   /**
    * These static accessors let MarkerCameraCallback, the popup listeners and the anonymous
    * response listeners reach private state and methods.
    */
   static Handler getHandler(LandmarkMap landmarkMap) {
      return landmarkMap.handler;
   }

   static ProgressDialog getLoadingDialog(LandmarkMap landmarkMap) {
      return landmarkMap.loadingDialog;
   }

   static void showDistanceMarker(LandmarkMap landmarkMap, LatLng position, GoogleDistance distance) {
      landmarkMap.addDistanceMarker(position, distance);
   }

   static void selectDirection(LandmarkMap landmarkMap, boolean fromSelected) {
      landmarkMap.saveDirection(fromSelected);
   }

   static void refreshMarkers(LandmarkMap landmarkMap) {
      landmarkMap.placeMarkers();
   }

   static {
      defaultPathDirection = GoogleMapPathActivity.PathDirection.FromPOIToExit;
   }

   /**
    * loadRouteData runs on a background thread and writes poi, exits and station onto the
    * activity; showRouteResult runs on the main thread after it finishes and reads them.
    */
   public class RouteLoadTask extends AsyncTask {
      protected String loadRouteData(String... params) {
         LandmarkMap.this.poi = PoiManager.getInstance().getPoiById(LandmarkMap.this.poiId);
         // Exit list source: station exits filtered to the target names when any were passed, else
         // the landmark's exits, else an empty list.
         if (LandmarkMap.this.targetExitNames != null && LandmarkMap.this.targetExitNames.size() > 0) {
            LandmarkMap.this.exits = PoiManager.getInstance().queryExitsByStation(LandmarkMap.this.stationId, LandmarkMap.this.railType);
            PoiManager.removeUnmatchedExits(LandmarkMap.this.exits, LandmarkMap.this.targetExitNames);
         } else if (LandmarkMap.this.poi != null) {
            LandmarkMap.this.exits = PoiManager.getInstance().getSortableDistanceItems(LandmarkMap.this.poi.getPoiId(), LandmarkMap.this.railType, LandmarkMap.this.stationId);
         } else {
            LandmarkMap.this.exits = new ArrayList();
         }

         // Light-rail stations get their position from a separate coordinate lookup, using the
         // first and second array entries. For heavy rail the station stays null when the
         // repository has no response, which later skips the exit pin.
         if (LandmarkMap.this.stationId != null && LandmarkMap.this.railType == PoiManager.RailType.RailTypeLR) {
            LightRailManager stationManager = LightRailManager.getInstance();
            LandmarkMap.this.station = stationManager.getStation(LandmarkMap.this, LandmarkMap.this.stationId);
            LightRailManager coordinateManager = LightRailManager.getInstance();
            String[] coordinates = coordinateManager.getStationCoordinates(LandmarkMap.this, LandmarkMap.this.stationId);
            ((LRStationDAO)LandmarkMap.this.station).setLocation(Double.parseDouble(coordinates[0]), Double.parseDouble(coordinates[1]));
         } else if (LandmarkMap.this.stationId != null && LandmarkMap.this.railType == PoiManager.RailType.RailTypeHR) {
            HRStationsResponse hrStationsResponse = Repository.getStationBaseInfo().getHRStationsResponse();
            if (hrStationsResponse != null) {
               LandmarkMap.this.station = hrStationsResponse.getStation(LandmarkMap.this.stationId);
            }
         }

         return null;
      }

      @Override
      protected void onPreExecute() {
         super.onPreExecute();
         LandmarkMap.this.loadingDialog.show();
      }

      /**
       * Clears the map, sets a default exit, then looks for the exit named selectedExitName. The
       * loop does not stop at a match, so the last match wins. With a landmark and exits it hands
       * over to loadExitDistance, which keeps the dialog up; otherwise it pins what exists and
       * dismisses the dialog.
       */
      protected void showRouteResult(String result) {
         super.onPostExecute(result);
         LandmarkMap.this.clearMap();
         if (baseActivity.isGPSGranted(LandmarkMap.this)) {
            LandmarkMap.this.enableMyLocation(true);
         }

         // Temporary default; loadExitDistance replaces it with initialExit or the first exit
         // after sorting.
         if (LandmarkMap.this.selectedExit == null && LandmarkMap.this.exits != null && LandmarkMap.this.exits.size() != 0) {
            LandmarkMap.this.selectedExit = (SortableDistanceItem)LandmarkMap.this.exits.get(0);
         }

         if (LandmarkMap.this.selectedExitName != null && LandmarkMap.this.exits != null) {
            for(int i = 0; i < LandmarkMap.this.exits.size(); ++i) {
               if (((SortableDistanceItem)LandmarkMap.this.exits.get(i)).sortValue.equals(LandmarkMap.this.selectedExitName)) {
                  LandmarkMap.this.selectedExit = (SortableDistanceItem)LandmarkMap.this.exits.get(i);
                  LandmarkMap.this.initialExit = (SortableDistanceItem)LandmarkMap.this.exits.get(i);
               }
            }
         }

         if (LandmarkMap.this.poi != null && LandmarkMap.this.exits != null && LandmarkMap.this.exits.size() != 0) {
            LandmarkMap.this.loadExitDistance(LandmarkMap.this.poi, LandmarkMap.this.exits, LandmarkMap.this.initialExit);
         } else {
            LandmarkMap.this.placeMarkers();
            LandmarkMap.this.loadingDialog.dismiss();
         }

      }

      @Override
      protected Object doInBackground(Object[] params) {
         return this.loadRouteData((String[])params);
      }

      @Override
      protected void onPostExecute(Object result) {
         this.showRouteResult((String)result);
      }
   }
}
