package com.fenbetec.mtrmobile.v3.ui.map_info.route;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.cp.mtrapi.util.LiveDataSource;

import com.fenbetec.mtrmobile.tools.AppUtils;

/**
 * Origin and destination state shared by route screens, read from and written to a Bundle under
 * the keys below.
 */
public abstract class RouteViewModelBase extends ViewModel {
    public String originValue;
    public String destinationValue;
    String originLabel;
    String destinationLabel;
    String originType;
    String destinationType;
    String language;
    String originFullLabel;
    String destinationFullLabel;
    String originLabelEn;
    String originLabelTc;
    String destinationLabelEn;
    String destinationLabelTc;

    String originLandmarkId;
    String destinationLandmarkId;

    LiveDataSource dataSource;


    abstract void loadRoute();

    /**
     * Landmark ids and language are not written. init on this bundle therefore resets the landmark
     * ids to "" and recomputes the language.
     */
    public Bundle toBundle(){
        Bundle data = new Bundle();
        data.putString("oType", originType);
        data.putString("oValue", originValue);
        data.putString("oLabel", originLabel);
        data.putString("dType", destinationType);
        data.putString("dValue", destinationValue);
        data.putString("dLabel", destinationLabel);
        data.putString("oLabelEN", originLabelEn);
        data.putString("oLabelTC", originLabelTc);
        data.putString("dLabelEN", destinationLabelEn);
        data.putString("dLabelTC", destinationLabelTc);
        data.putString("oLabelFull", originFullLabel);
        data.putString("dLabelFull", destinationFullLabel);
        return data;
    }

    /**
     * type must be non-null.
     */
    public boolean isStationType(String type) {
        return type.equals("HRStation") || type.equals("LRStation");
    }

    /**
     * Missing keys keep the current field values, and the EN, TC and full labels fall back to the
     * short label. For example, only "oLabel" = "X" makes originLabelEn, originLabelTc and
     * originFullLabel all "X".
     */
    void init(Bundle bundle) {
            originType = bundle.getString("oType", originType);
            originValue = bundle.getString("oValue", originValue);
            originLabel = bundle.getString("oLabel", originLabel);
            destinationType = bundle.getString("dType", destinationType);
            destinationValue = bundle.getString("dValue", destinationValue);
            destinationLabel = bundle.getString("dLabel", destinationLabel);
            originLabelEn = bundle.getString("oLabelEN", originLabel);
            originLabelTc = bundle.getString("oLabelTC", originLabel);
            destinationLabelEn = bundle.getString("dLabelEN", destinationLabel);
            destinationLabelTc = bundle.getString("dLabelTC", destinationLabel);
            originFullLabel = bundle.getString("oLabelFull",originLabel);
            destinationFullLabel = bundle.getString("dLabelFull",destinationLabel);
            originLandmarkId = bundle.getString("originLandmarkID", "");
            destinationLandmarkId = bundle.getString("destinationLandmarkID", "");
            // Only a single destination landmark id is kept; a list such as "12,34" becomes "".
            // The origin id is kept as given.
            if (this.destinationLandmarkId.contains(",")) {
                this.destinationLandmarkId = "";
            }
            // Set when init runs; a later language switch needs another init.
            language = AppUtils.isEnglish() ? "en" : "tc";
    }



    public boolean isOriginStation(){
        return isStationType(destinationType);
    }

    public boolean isDestinationStation(){
        return isStationType(originType);
    }

    void setDataSource(LiveDataSource dataSource){
        this.dataSource = dataSource;
    }
}
