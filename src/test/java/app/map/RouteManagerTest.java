package app.map;

import static org.junit.Assert.assertEquals;

import app.location2.PoiItem;

import com.google.android.gms.maps.model.LatLng;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The trip form's validator: valid once both an origin and a destination are chosen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the validator alone, without the app's start
public class RouteManagerTest {
    @Test
    public void validatorNeedsOriginAndDestination() {
        RouteManager manager = RouteManager.getInstance();
        manager.validator.observeForever(value -> { });
        manager.setOriginPlaceOnly(new PoiItem("Origin", new LatLng(22.28, 114.16)));
        manager.setDestinationPlaceOnly(new PoiItem("Destination", new LatLng(22.30, 114.17)));
        assertEquals(Boolean.TRUE, manager.validator.getValue());
        manager.setOriginPlaceOnly(null);
        assertEquals(Boolean.FALSE, manager.validator.getValue());
        manager.setOriginPlaceOnly(new PoiItem("Origin", new LatLng(22.28, 114.16)));
        manager.setDestinationPlaceOnly(null);
        assertEquals(Boolean.FALSE, manager.validator.getValue());
    }
}
