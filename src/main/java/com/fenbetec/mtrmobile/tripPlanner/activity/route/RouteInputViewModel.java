/*
 * Holds the origin and destination of a route request: type, value, and labels in several forms.
 * init reads them from a Bundle and buildArguments writes them back. The class also holds the
 * single LiveDataSource that subclasses register when they load. Subclasses call init before
 * loadRoute, and loadRoute sets the data source the activity observes.
 */
package com.fenbetec.mtrmobile.tripPlanner.activity.route;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.cp.mtrapi.util.LiveDataSource;
import com.fenbetec.mtrmobile.tools.LocaleUtils;

public abstract class RouteInputViewModel extends ViewModel {
    LiveDataSource dataSource;
    String originType;
    String originValue;
    String originLabel;
    String destinationType;
    String destinationValue;
    String destinationLabel;

    String originLabelFull;
    String destinationLabelFull;

    String originLabelEN;
    String originLabelTC;
    String destinationLabelEN;
    String destinationLabelTC;

    String originLandmarkId;
    String destinationLandmarkId;
    String language;

    /**
     * Writes the keys init reads, so a Bundle from here restores every label. Landmark ids and
     * language are not written, so running init on this Bundle gives "" landmark ids and
     * recomputes the language.
     */
    Bundle buildArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("oType", originType);
        bundle.putString("oValue", originValue);
        bundle.putString("oLabel", originLabel);
        bundle.putString("dType", destinationType);
        bundle.putString("dValue", destinationValue);
        bundle.putString("dLabel", destinationLabel);

        bundle.putString("oLabelEN", originLabelEN);
        bundle.putString("oLabelTC", originLabelTC);
        bundle.putString("dLabelEN", destinationLabelEN);
        bundle.putString("dLabelTC", destinationLabelTC);

        bundle.putString("oLabelFull", originLabelFull);
        bundle.putString("dLabelFull", destinationLabelFull);
        return bundle;
    }

    /**
     * Type strings are compared exactly, and a null type throws.
     */
    public boolean isStationType(String type) {
        return type.equals("HRStation") || type.equals("LRStation");
    }

    /**
     * Accepts one source only: the first call stores it, passing the same object again does
     * nothing, and any other object throws.
     */
    void setDataSource(LiveDataSource source) {
        if (dataSource == source) {
            return;
        }
        if (dataSource == null) {
            dataSource = source;
            return;
        }
        throw new IllegalStateException("setDataSource may only be called once or with same data source!");
    }

    abstract void loadRoute();

    void init(Bundle bundle) {
        // Each missing key keeps the field's current value, so a second init only overwrites what
        // the Bundle holds.
        originType = bundle.getString("oType", originType);
        originValue = bundle.getString("oValue", originValue);
        originLabel = bundle.getString("oLabel", originLabel);
        destinationType = bundle.getString("dType", destinationType);
        destinationValue = bundle.getString("dValue", destinationValue);
        destinationLabel = bundle.getString("dLabel", destinationLabel);

        // These fall back to originLabel or destinationLabel, which were just read above, so that
        // order matters. For example, with only "oLabel" set, all three origin labels equal it.
        originLabelEN = bundle.getString("oLabelEN", originLabel);
        originLabelTC = bundle.getString("oLabelTC", originLabel);
        destinationLabelEN = bundle.getString("dLabelEN", destinationLabel);
        destinationLabelTC = bundle.getString("dLabelTC", destinationLabel);

        originLabelFull = bundle.getString("oLabelFull", originLabel);
        destinationLabelFull = bundle.getString("dLabelFull", destinationLabel);

        originLandmarkId = bundle.getString("originLandmarkID", "");
        destinationLandmarkId = bundle.getString("destinationLandmarkID", "");
        // A comma-separated value such as "12,34" is cleared to ""; the origin id is not checked
        // this way.
        if (destinationLandmarkId.contains(",")) destinationLandmarkId = "";

        // Fixed once at init from the current locale, and passed to requests that take a language.
        language = LocaleUtils.isEnglish() ? "en" : "tc";
    }

    public boolean isDestinationStation() { return isStationType(destinationType); }

    public boolean isOriginStation() { return isStationType(originType); }
}
