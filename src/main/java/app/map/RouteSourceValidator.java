package app.map;

import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;

import app.location2.PoiItem;

/**
 * Marks "origin" and "destination" valid whenever the matching RouteManager LiveData holds a
 * non-null place.
 */
class RouteSourceValidator extends FormValidator {
  RouteSourceValidator(RouteManager manager) {
    this.manager = manager;
  }

  final RouteManager manager;

  @Override
  protected void init() {
    importSource(manager.originLiveData(),
        this::updateOriginValidity);
    importSource(manager.destinationLiveData(),
        this::updateDestinationValidity);
  }

  private void updateOriginValidity(PoiItem origin) {
    set("origin", origin != null);
  }

  private void updateDestinationValidity(PoiItem destination) {
    set("destination", destination != null);
  }
}
