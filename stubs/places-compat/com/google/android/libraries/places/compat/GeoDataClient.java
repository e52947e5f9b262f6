// Stand-in for Places SDK compat (not served here): finds no place or prediction unless a test hands one in.
package com.google.android.libraries.places.compat;

import android.content.Context;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GeoDataClient {
    private static final List<AutocompletePrediction> handedPredictions = new ArrayList<>();
    private static final List<Place> handedPlaces = new ArrayList<>();

    GeoDataClient(Context context) {}

    /** For tests: the predictions that every query answers with (none by default). */
    public static void setTestPredictions(List<AutocompletePrediction> predictions) {
        handedPredictions.clear();
        if (predictions != null) handedPredictions.addAll(predictions);
    }

    /** For tests: the places that getPlaceById can find (none by default). */
    public static void setTestPlaces(List<Place> places) {
        handedPlaces.clear();
        if (places != null) handedPlaces.addAll(places);
    }

    public Task<AutocompletePredictionBufferResponse> getAutocompletePredictions(String query, LatLngBounds bounds, AutocompleteFilter filter) {
        return Tasks.forResult(new AutocompletePredictionBufferResponse(new ArrayList<>(handedPredictions)));
    }

    public Task<PlaceBufferResponse> getPlaceById(String... placeIds) {
        List<String> ids = Arrays.asList(placeIds);
        List<Place> found = new ArrayList<>();
        for (Place place : handedPlaces) if (ids.contains(place.getId())) found.add(place);
        if (found.isEmpty()) return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR, "NOT_FOUND")));
        return Tasks.forResult(new PlaceBufferResponse(found));
    }
}
