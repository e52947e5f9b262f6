/*
 * Holds the origin and destination of a route query, read from and written back to a Bundle, plus
 * the single LiveDataSource the activity observes; subclasses create that source in
 * initDataSource.
 */
package com.fenbetec.mtrmobile.P2PJourneyPlanner.activity.route;

import androidx.lifecycle.ViewModel;
import android.os.Bundle;

import com.cp.mtrapi.util.LiveDataSource;
import com.fenbetec.mtrmobile.tools.Tools;

public abstract class P2PJP_Route_BaseViewModel extends ViewModel {

    public static final String OD_TYPE_COORDINATE = "Coordinate";
    public static final String OD_TYPE_LANDMARK = "Signage";
    public static final String OD_TYPE_HR ="HRStation";
    public static final String OD_TYPE_LR ="LRStation";

    String oType;
    String oValue;
    String oLabel;
    String oLabelEN;
    String oLabelTC;
    String oLabelFull;

    String dType;
    String dValue;
    String dLabel;
    String dLabelEN;
    String dLabelTC;
    String dLabelFull;

    String lang;

    String fromLandMarkID;
    String toLandMarkID;

    LiveDataSource dataSource;

    /**
     * Each key falls back to the field's current value, so absent keys keep earlier state. The EN,
     * TC and Full labels fall back to the oLabel or dLabel just read above, so those two must be
     * assigned first.
     */
    void init(Bundle b){
        this.oType = b.getString("oType", oType);
        this.oValue = b.getString("oValue", oValue);
        this.oLabel = b.getString("oLabel", oLabel);
        this.dType = b.getString("dType", dType);
        this.dValue = b.getString("dValue", dValue);
        this.dLabel = b.getString("dLabel", dLabel);
        this.oLabelEN = b.getString("oLabelEN", oLabel);
        this.oLabelTC = b.getString("oLabelTC", oLabel);
        this.dLabelEN = b.getString("dLabelEN", dLabel);
        this.dLabelTC = b.getString("dLabelTC", dLabel);
        this.oLabelFull = b.getString("oLabelFull", oLabel);
        this.dLabelFull = b.getString("dLabelFull", dLabel);

        this.fromLandMarkID = b.getString("originLandmarkID", "");
        this.toLandMarkID = b.getString("destinationLandmarkID", "");

        // lang is "en" when Tools reports English, otherwise "tc".
        this.lang = Tools.getIsEng() ? "en" : "tc";
    }

    Bundle getBundle(){
        // Writes the twelve type, value and label keys that init reads; landmark IDs and lang are
        // not written, so feeding this bundle back to init sets both landmark IDs to empty
        // strings.
        Bundle b = new Bundle();
        b.putString("oType", oType);
        b.putString("oValue", oValue);
        b.putString("oLabel", oLabel);
        b.putString("dType", dType);
        b.putString("dValue", dValue);
        b.putString("dLabel", dLabel);
        b.putString("oLabelEN", oLabelEN);
        b.putString("oLabelTC", oLabelTC);
        b.putString("dLabelEN", dLabelEN);
        b.putString("dLabelTC", dLabelTC);
        b.putString("oLabelFull", oLabelFull);
        b.putString("dLabelFull", dLabelFull);
        return b;
    }

    abstract void initDataSource();

    void setDataSource(LiveDataSource ds){
        // Passing the same instance again is a no-op; any other instance after the first throws.
        if(dataSource == ds) return;
        if(dataSource != null)
            throw new IllegalStateException("setDataSource may only be called once or with same data source!");
        dataSource = ds;
    }

    public boolean isOriginTypeMTRStation(){
        return isTypeMTRStation(oType);
    }

    public boolean isDestinationTypeMTRStation(){
        return isTypeMTRStation(dType);
    }

    public boolean isTypeMTRStation(String type){
        // True only for HRStation or LRStation; a null type throws NullPointerException.
        return type.equals(OD_TYPE_HR) || type.equals(OD_TYPE_LR);
    }
}
