/*
 * Holds one promotion, either parsed from a JSON object or built empty and filled through setters.
 * The JSON constructor reads scalar keys with org.json opt* calls, which give defaults instead of
 * throwing on a missing key. It turns "details" and "message" into lists whether each holds an
 * array of objects or one object. Start and end times stay as the raw JSON strings. Getters return
 * stored references and setters replace them without checks.
 */
package com.fensara.mapsdk.cms.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Promotions {
    /**
     * These are the named values for promotionType. Parsing does not check against them, so a
     * missing "promotion_type" leaves 0, which matches neither.
     */
    public static final int PROMOTION_TYPE_ZONAL = 1;
    public static final int PROMOTION_TYPE_POI = 2;

    private String endAt;
    private String startAt;
    /**
     * id, referenceId and deviceGroupId are NaN when their keys are absent, because they are read
     * with optDouble.
     */
    private double id;
    private ArrayList<Details> details;
    private double referenceId;
    private double deviceGroupId;
    private int promotionType;
    private ArrayList<Message> message;
    private String externalId, referenceType, pinImage, bannerIcon;


    /**
     * Leaves details and message null, while the JSON constructor always creates both lists.
     */
    public Promotions(){

    }

    public Promotions (JSONObject data){

        this.endAt = data.optString("end_at");
        details        = new ArrayList<Details>();
        // optJSONArray gives null for a missing or non-array value, which sends control to the
        // single-object branch.
        JSONArray details_array = data.optJSONArray("details");

        if(details_array != null) {
            JSONObject details_obj;
            for (int i = 0; i < details_array.length(); i++) {
                details_obj = details_array.optJSONObject(i);
                // Entries that are not JSON objects are skipped, so details can be shorter than
                // the array.
                if (details_obj != null)
                    this.details.add(new Details(details_obj));
            }
        }else {
            // A lone object becomes a one-element list; no key, or a value of another type, leaves
            // the list empty.
            JSONObject details_object = data.optJSONObject("details");
            if(details_object != null)
                this.details.add(new Details(details_object));
        }
        this.startAt            = data.optString("start_at");
        this.id                 = data.optDouble("id");
        this.referenceId        = data.optDouble("reference_id");
        this.deviceGroupId      = data.optDouble("device_group_id");
        this.externalId         = data.optString("external_id");
        // optInt truncates a fractional number, e.g. 2.9 becomes 2, and returns 0 for a missing or
        // unconvertible value.
        this.promotionType      = data.optInt("promotion_type");

        this.message = new ArrayList<Message>();
        // Same array-or-single-object handling as details.
        JSONArray message_Array = data.optJSONArray("message");
        if (message_Array != null) {
            JSONObject array_unit;
            for (int i = 0; i < message_Array.length(); i++) {
                array_unit = message_Array.optJSONObject(i);
                if (array_unit != null) {
                    this.message.add(new Message(array_unit));
                }
            }
        } else {
            JSONObject message_object = data.optJSONObject("message");
            if (message_object != null) {
                this.message.add(new Message(message_object));
            }
        }
        this.pinImage           = data.optString("pin_image");
        this.referenceType      = data.optString("reference_type");
        this.bannerIcon         = data.optString("banner_icon");
    }

    public String getBannerIcon() {
        return bannerIcon;
    }

    public ArrayList<Details> getDetails(){
        return this.details;
    }

    public double getDeviceGroupId() {
        return this.deviceGroupId;
    }

    public String getEndAt() {
        return this.endAt;
    }

    public String getExternalId() {
        return this.externalId;
    }

    public double getId() {
        return this.id;
    }

    public ArrayList<Message> getMessage() {
        return this.message;
    }

    public String getPinImage() {
        return this.pinImage;
    }

    /**
     * Compare against PROMOTION_TYPE_ZONAL or PROMOTION_TYPE_POI; other values, including 0, can
     * occur because parsing does not restrict them.
     */
    public int getPromotionType() {
        return this.promotionType;
    }

    public double getReferenceId() {
        return this.referenceId;
    }

    public String getReferenceType() {
        return this.referenceType;
    }

    public String getStartAt() {
        return this.startAt;
    }

    public void setBannerIcon(String bannerIcon) {
        this.bannerIcon = bannerIcon;
    }

    public void setDetails(ArrayList<Details> details){
        this.details = details;
    }

    public void setDeviceGroupId(double deviceGroupId) {
        this.deviceGroupId = deviceGroupId;
    }

    public void setEndAt(String endAt) {
        this.endAt = endAt;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public void setId(double id) {
        this.id = id;
    }

    /**
     * Stores the list reference as given; getMessage returns that same list.
     */
    public void setMessage(ArrayList<Message> message) {
        this.message = message;
    }

    public void setPinImage(String pinImage) {
        this.pinImage = pinImage;
    }

    public void setPromotionType(int promotionType) {
        this.promotionType = promotionType;
    }

    public void setReferenceId(double referenceId) {
        this.referenceId = referenceId;
    }

    public void setReferenceType(String referenceType) {
        this.referenceType = referenceType;
    }

    /**
     * Stored as an unparsed string, the same form the JSON constructor takes from "start_at".
     */
    public void setStartAt(String startAt) {
        this.startAt = startAt;
    }



}
