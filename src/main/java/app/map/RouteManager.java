/*
 * Keeps the chosen route origin and destination as LiveData in a lazily created singleton, along
 * with a map-provider choice and a validator that tracks whether each end is set. The full setters
 * mark a PoiItem selected, publish it, pass it to RideMenuFragment as a pending station and then
 * set the map choice, while the PlaceOnly setters only publish. Attraction and Signage variants
 * convert to a PoiItem first. MutableLiveData.setValue must be called on the main thread.
 */
package app.map;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;

import com.cp.mtrapi.object.Attraction;
import com.cp.mtrapi.object.Signage;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.v3.ui.main.tab.ride.OriginDestination;
import com.fenbetec.mtrmobile.v3.ui.main.tab.ride.RideMenuFragment;
import com.fenbetec.mtrmobile.v3.ui.ttp.BackTTPActivity;

import app.location2.PoiItem;
import ui.StationOrPoiWrapper;

import utilV2.AccessibilityUtils;

public class RouteManager {
  private RouteManager() {}

  /**
   * Current route ends; the validator observes both, and the PlaceOnly setters change them without
   * marking, handing on or touching the map choice.
   */
  private MutableLiveData<PoiItem> origin = new MutableLiveData<PoiItem>();
  private MutableLiveData<PoiItem> destination = new MutableLiveData<PoiItem>();

  /**
   * Written only through setMapChoice, so it stays unchanged while accessibility is on.
   */
  private MutableLiveData<MapProvider> mapChoice = new MutableLiveData<MapProvider>();

  public enum MapProvider {
    MTR,
    LR,
    GoogleMaps
  }

  public LiveData<PoiItem> destinationLiveData() {
    return destination;
  }

  public LiveData<PoiItem> originLiveData() {
    return origin;
  }

  private static RouteManager instance;

  /**
   * Created on the first call without locking; every later call returns that same object.
   */
  public static RouteManager getInstance() {
    if (instance == null) {
      instance = new RouteManager();
    }

    return instance;
  }

  public PoiItem getDestination() {
    return destination.getValue();
  }

  public PoiItem getOrigin() {
    return origin.getValue();
  }

  /**
   * Field initializers run in declaration order, so origin and destination already exist when this
   * validator subscribes to them during construction.
   */
  public LiveData validator = new RouteSourceValidator(this);

  public void launchBackTtp(Context context) {
    Intent i = new Intent(context,
        BackTTPActivity.class);
    i.putExtra("is_from_main_page", true);
    // FLAG_ACTIVITY_CLEAR_TOP: if BackTTPActivity is already in the task, the activities above it
    // are closed instead of another copy being stacked on top.
    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

    context.startActivity(i);
  }

  /** Hands the chosen point on to the ride page, which takes it when it resumes. */
  private static void handOnToRidePage(PoiItem place, boolean isOrigin) {
    RideMenuFragment.setPendingStation(new OriginDestination(StationOrPoiWrapper.of(place.getPoi()), isOrigin));
  }

  public void setMapChoice(MapProvider choice) {
    // With accessibility enabled the request is ignored and the previous provider stays.
    if (AccessibilityUtils.isAccessibilityEnabled(
        MTRMobileApplication.getInstance()
            .getApplicationContext())) {
      return;
    }
    mapChoice.setValue(choice);
  }

  public void setDestinationPlaceOnly(PoiItem place) {
    destination.setValue(place);
  }

  public void setDestinationAttraction(Attraction attraction) {
    // Converts the attraction, then takes the full destination path, so the map choice becomes
    // GoogleMaps.
    setDestinationPlace(attraction.convertToGMPlace());
  }

  public void setDestinationSignage(Signage signage, MapProvider provider) {
    // Wraps the signage in a new PoiItem and keeps the caller's provider.
    setDestinationPlaceVia(new PoiItem(signage), provider);
  }

  public void setDestinationPlace(PoiItem place) {
    // Marked before publishing so observers receive an already-selected item; false tells the ride
    // page this point is the destination.
    place.markSelected();
    this.destination.setValue(place);
    handOnToRidePage(place, false);

    // Always asks for GoogleMaps; setDestinationPlaceVia passes the caller's provider instead.
    setMapChoice(MapProvider.GoogleMaps);
  }

  public void setDestinationPlaceVia(PoiItem placeArgs,
      MapProvider provider) {
    placeArgs.markSelected();
    this.destination.setValue(placeArgs);
    handOnToRidePage(placeArgs, false);

    setMapChoice(provider);
  }

  public void setOriginPlaceOnly(PoiItem place) {
    origin.setValue(place);
  }

  public void setOriginAttraction(Attraction attraction) {
    setOriginPlace(attraction.convertToGMPlace());
  }

  public void setOriginSignage(Signage signage, MapProvider provider) {
    setOriginPlaceVia(new PoiItem(signage), provider);
  }

  public void setOriginPlace(PoiItem place) {
    place.markSelected();
    this.origin.setValue(place);
    // true tells the ride page this point is the origin.
    handOnToRidePage(place, true);

    setMapChoice(MapProvider.GoogleMaps);
  }

  public void setOriginPlaceVia(PoiItem placeArgs,
      MapProvider provider) {
    placeArgs.markSelected();
    this.origin.setValue(placeArgs);
    handOnToRidePage(placeArgs, true);

    setMapChoice(provider);
  }

  class RouteSourceValidator extends FormValidator {
    RouteSourceValidator(RouteManager manager) {
      this.manager = manager;
    }

    final RouteManager manager;

    // init() runs from FormValidator's constructor, before the manager field is set; an inner class
    // has RouteManager.this from the start.
    @Override
    protected void init() {
      importSource(RouteManager.this.originLiveData(),
          this::updateOriginValidity);
      importSource(RouteManager.this.destinationLiveData(),
          this::updateDestinationValidity);
    }

    /**
     * Validity is presence only: a null origin sets the "origin" key to false.
     */
    private void updateOriginValidity(PoiItem origin) {
      set("origin", origin != null);
    }

    private void updateDestinationValidity(PoiItem destination) {
      set("destination", destination != null);
    }
  }
}
