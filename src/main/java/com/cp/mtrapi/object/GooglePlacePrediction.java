/*
 * Copies the place id, primary text and secondary text out of a Places autocomplete prediction, so
 * they are kept as plain strings after construction.
 */
package com.cp.mtrapi.object;

import com.google.android.libraries.places.compat.AutocompletePrediction;

public class GooglePlacePrediction {
    public String id;
    public String name;
    public String desc;

    public GooglePlacePrediction(AutocompletePrediction pre) {
        this.id = pre.getPlaceId();
        // A null style asks for the text without styling, and toString flattens the returned
        // CharSequence to a String.
        this.name = pre.getPrimaryText(null).toString();
        this.desc = pre.getSecondaryText(null).toString();
    }

    public String getID() {
        return id;
    }
    public String getName() {
        return name;
    }
    public String getDesc() {
        return desc;
    }
}
