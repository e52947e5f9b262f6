/*
 * Holds one point of interest, either parsed from a JSON object or built empty and filled through
 * setters. The JSON constructor reads each scalar key with org.json opt* calls, so a missing or
 * mistyped key gives a default instead of an exception: NaN for doubles, an empty string for
 * strings and false for booleans. Each nested key becomes a list of model objects, whether the
 * JSON holds an array of objects or a single bare object. The two id lists accept either an array
 * or a single number. Getters return the stored list references and setters replace them, so
 * callers share these lists with the object.
 */
package com.fensara.mapsdk.cms.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Data class for pois.
 *
 */
public class Pois {
    /**
     * Read from "not_covered"; false when the key is absent or is not a boolean.
     */
    private boolean notCovered;
    private double mapZoomMin;
    private String url;
    /**
     * Ids, coordinates and zoom limits are doubles because the constructor reads them with
     * optDouble; an absent key leaves NaN, which compares unequal to every value, including
     * itself.
     */
    private double id;
    private double mapId;
    private double z;
    private double zIndex;
    private double mapZoomMax;
    private String externalId;
    private String image;
    private double x;
    private double y;
    private double isQuickPick;
    private double mapLat;
    private double mapLng;
    /**
     * The JSON constructor never reads this field, so it stays false until setIsNSL is called.
     */
    private boolean isNSL;

    private String markerImage;
    private double type;
    private String telephone;
    private String email;

    private ArrayList<Location> location;
    private ArrayList<Description> description;
    /**
     * After JSON parsing each of these holds at least one entry, because a missing key falls back
     * to a single 0 (see the constructor).
     */
    private ArrayList<Integer> poiCategoryIds, nodeIds;
    private ArrayList<Tags> tags;
    private ArrayList<Name> name;
    private ArrayList<BusinessHours> businessHours;
    /**
     * This field shares its spelling with the Content type; in an expression such as Content.add,
     * Java resolves the bare name to this field, not the type.
     */
    private ArrayList<Content> Content;
    private ArrayList<LastStepMessage> lastStepMessage;


    /**
     * Leaves every list field null, while the JSON constructor creates all eight lists; code using
     * this path must call the list setters before reading those lists.
     */
    public Pois(){

    }

    /**
     * jsonObject must not be null. Each key fills only its own field, so the order of reads has no
     * effect on the result, and the opt* reads do not throw on a missing key.
     */
    public Pois(JSONObject jsonObject) {
        // A single loop index reused by every array walk below.
        int i;
        this.mapZoomMin = jsonObject.optDouble("map_zoom_min");

        location = new ArrayList<Location>();
        // optJSONArray returns null when "location" is absent or is not an array, which sends
        // control to the single-object branch.
        JSONArray location_array = jsonObject.optJSONArray("location");
        if (location_array != null) {
            JSONObject unit_array;
            for (i = 0; i < location_array.length(); i++) {
                unit_array = location_array.optJSONObject(i);
                // Array entries that are not JSON objects, such as numbers or nulls, are skipped,
                // so the list can be shorter than the JSON array.
                if (unit_array != null) {
                    location.add(new Location(unit_array));
                }
            }
        } else {
            // A lone object is wrapped as a one-element list; a missing key or a value of any
            // other type leaves the list empty.
            JSONObject location_object = jsonObject.optJSONObject("location");
            if (location_object != null) {
                location.add(new Location(location_object));
            }
        }

        this.notCovered = jsonObject.optBoolean("not_covered");
        // optString gives an empty string, not null, when "url" is missing, so callers test for
        // emptiness rather than null.
        this.url = jsonObject.optString("url");
        tags = new ArrayList<Tags>();

        //Tags
        JSONArray tags_array = jsonObject.optJSONArray("tags");
        // Uses the same array-or-single-object handling as location, including the skipping of
        // non-object entries.
        if (tags_array != null) {
            JSONObject unit_array;
            for (i = 0; i < tags_array.length(); i++) {
                unit_array = tags_array.optJSONObject(i);
                if (unit_array != null) {
                    tags.add(new Tags(unit_array));
                }
            }
        } else {
            JSONObject tags_object = jsonObject.optJSONObject("tags");
            if (tags_object != null) {
                tags.add(new Tags(tags_object));
            }
        }

        //IntegersArray of poiCategoryIds
        poiCategoryIds = new ArrayList<Integer>();
        JSONArray poi_Category_Ids_JSONArray = jsonObject.optJSONArray("poi_category_ids");
        if (poi_Category_Ids_JSONArray != null) {
            int int_element;
            for (i = 0; i < poi_Category_Ids_JSONArray.length(); i++) {
                // optInt truncates fractional numbers and converts numeric strings. An entry it
                // cannot convert becomes 0 instead of being skipped, unlike the object lists; for
                // example ["4", 7.9, "x"] gives [4, 7, 0].
                int_element = poi_Category_Ids_JSONArray.optInt(i);
                poiCategoryIds.add(int_element);
            }
        } else {
            // When the key does not hold an array, optInt reads it as one number. A missing key
            // gives 0, so the list is never empty: no "poi_category_ids" key yields [0].
            int arrayElement = jsonObject.optInt("poi_category_ids");
            poiCategoryIds.add(arrayElement);
        }
        this.image = jsonObject.optString("image");
        this.telephone = jsonObject.optString("telephone");
        this.mapId = jsonObject.optDouble("map_id");

        //name
        name = new ArrayList<Name>();
        JSONArray name_array = jsonObject.optJSONArray("name");
        // Same array-or-single-object pattern as above; the name list stays empty when "name" is
        // missing.
        if (name_array != null) {
            JSONObject array_unit;
            for (i = 0; i < name_array.length(); i++) {
                array_unit = name_array.optJSONObject(i);
                if (array_unit != null) {
                    name.add(new Name(array_unit));
                }
            }
        } else {
            JSONObject name_object = jsonObject.optJSONObject("name");
            if (name_object != null) {
                name.add(new Name(name_object));
            }
        }
        businessHours = new ArrayList<BusinessHours>();
        JSONArray businessHours_array = jsonObject.optJSONArray("business_hours");
        // Business hours use the same pattern; no key leaves an empty list, not null.
        if (businessHours_array != null) {
            JSONObject array_unit;
            for (i = 0; i < businessHours_array.length(); i++) {
                array_unit = businessHours_array.optJSONObject(i);
                if (array_unit != null) {
                    businessHours.add(new BusinessHours(array_unit));
                }
            }
        } else {
            JSONObject businessHours_object = jsonObject.optJSONObject("business_hours");
            if (businessHours_object != null) {
                businessHours.add(new BusinessHours(businessHours_object));
            }
        }
        this.markerImage = jsonObject.optString("marker_image");
        // When "id" is absent this is NaN, and NaN == NaN is false, so comparisons on getId fail
        // for such objects.
        this.id = jsonObject.optDouble("id");
        this.x = jsonObject.optDouble("x");

        //IntegersArray of POInode_ids
        nodeIds = new ArrayList<Integer>();
        JSONArray nodeIdsJSONArray = jsonObject.optJSONArray("node_ids");
        if (nodeIdsJSONArray != null) {
            int int_element;
            for (i = 0; i < nodeIdsJSONArray.length(); i++) {
                int_element = nodeIdsJSONArray.optInt(i);
                nodeIds.add(int_element);
            }
        } else {
            // Same fallback as poi_category_ids: a scalar becomes a one-element list, and a
            // missing "node_ids" key yields [0].
            int arrayElement = jsonObject.optInt("node_ids");
            nodeIds.add(arrayElement);
        }

        this.mapZoomMax = jsonObject.optDouble("map_zoom_max");
        this.y = jsonObject.optDouble("y");
        this.email = jsonObject.optString("email");
        this.z = jsonObject.optDouble("z");
        this.externalId = jsonObject.optString("external_id");
        this.zIndex = jsonObject.optDouble("z_index");
        this.mapLat = jsonObject.optDouble("map_lat");
        this.mapLng = jsonObject.optDouble("map_lng");

        // Here the left side is the field and the generic argument is the Content type.
        Content = new ArrayList<Content>();
        JSONArray name_content = jsonObject.optJSONArray("content");
        if (name_content != null) {
            JSONObject array_unit;
            for (i = 0; i < name_content.length(); i++) {
                array_unit = name_content.optJSONObject(i);
                if (array_unit != null) {
                    Content.add(new Content(array_unit));
                }
            }
        } else {
            JSONObject content_object = jsonObject.optJSONObject("content");
            if (content_object != null) {
                Content.add(new Content(content_object));
            }
        }

        description = new ArrayList<Description>();
        JSONArray description_array = jsonObject.optJSONArray("description");
        if (description_array != null) {
            JSONObject array_unit;
            for (i = 0; i < description_array.length(); i++) {
                array_unit = description_array.optJSONObject(i);
                if (array_unit != null) {
                    description.add(new Description(array_unit));
                }
            }
        } else {
            JSONObject description_object = jsonObject.optJSONObject("description");
            if (description_object != null) {
                description.add(new Description(description_object));
            }
        }
        // Both are read as doubles, so a JSON true or a non-numeric string cannot be converted and
        // leaves NaN.
        this.isQuickPick = jsonObject.optDouble("is_quick_pick");
        this.type = jsonObject.optDouble("type");

        lastStepMessage = new ArrayList<LastStepMessage>();
        // The last list built; uses the same array-or-object handling, so it is empty rather than
        // null when the key is missing.
        JSONArray lastStepMessage_Array = jsonObject.optJSONArray("last_step_message");
        if (lastStepMessage_Array != null) {
            JSONObject array_unit;
            for (i = 0; i < lastStepMessage_Array.length(); i++) {
                array_unit = lastStepMessage_Array.optJSONObject(i);
                if (array_unit != null) {
                    lastStepMessage.add(new LastStepMessage(array_unit));
                }
            }
        } else {
            JSONObject laststepmessage_object = jsonObject.optJSONObject("last_step_message");
            if (laststepmessage_object != null) {
                lastStepMessage.add(new LastStepMessage(laststepmessage_object));
            }
        }
    }

    /**
     * Returns the stored list itself, so a caller's changes show up in this object; after the
     * no-argument constructor it is null until setBusinessHours runs.
     */
    public ArrayList<BusinessHours> getBusinessHours() {
        return this.businessHours;
    }

    public ArrayList<Content> getContent() {
        return this.Content;
    }

    public ArrayList<Description> getDescription() {
        return this.description;
    }

    public String getEmail() {
        return this.email;
    }

    public String getExternalId() {
        return this.externalId;
    }

    public double getId() {
        return this.id;
    }

    public String getImage() {
        return this.image;
    }
    /**
     * False unless setIsNSL has been called, since JSON parsing does not touch this flag.
     */
    public boolean getIsNSL(){
        return this.isNSL;
    }
    public double getIsQuickPick() {
        return this.isQuickPick;
    }

    public ArrayList<LastStepMessage> getLastStepMessage() {
        return lastStepMessage;
    }

    public ArrayList<Location> getLocation(){
        return this.location;
    }
    public double getMapId(){
        return this.mapId;
    }
    public double getMapLat() {
        return this.mapLat;
    }
    public double getMapLng() {
        return this.mapLng;
    }

    public double getMapZoomMax() {
        return this.mapZoomMax;
    }
    public double getMapZoomMin() {
        return this.mapZoomMin;
    }
    public String getMarkerImage() {
        return this.markerImage;
    }


    public ArrayList<Name> getName() {
        return this.name;
    }

    /**
     * After JSON parsing this is never empty. A missing "node_ids" key gives a single 0 entry,
     * which looks the same as a real id of 0.
     */
    public ArrayList<Integer> getNodeIds() {
        return this.nodeIds;
    }

    public boolean getNotCovered(){
        return this.notCovered;
    }

    /**
     * Like getNodeIds, it holds [0] when the JSON lacked "poi_category_ids".
     */
    public ArrayList<Integer> getPoiCategoryIds() {
        return this.poiCategoryIds;
    }

    public ArrayList<Tags> getTags(){
        return this.tags;
    }

    public String getTelephone() {
        return this.telephone;
    }

    public double getType() {
        return this.type;
    }

    public String getUrl() {
        return this.url;
    }

    public double getX() { return this.x; }

    public double getY() {
        return this.y;
    }

    public double getZ() { return this.z; }

    public double getZIndex() { return this.zIndex; }

    /**
     * Stores the caller's list reference as is; passing null makes getBusinessHours return null.
     */
    public void setBusinessHours(ArrayList<BusinessHours> businessHours) {
        this.businessHours = businessHours;
    }

    public void setContent(ArrayList<Content> Content) {
        this.Content = Content;
    }

    public void setDescription(ArrayList<Description> description) {
        this.description = description;
    }

    public void setEmail(String email) {
        this.email = email;
    }
    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }
    public void setId(double id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsNSL(boolean isNSL){
        this.isNSL = isNSL;
    }
    public void setIsQuickPick(double isQuickPick) {
        this.isQuickPick = isQuickPick;
    }

    public void setLastStepMessage(ArrayList<LastStepMessage> lastStepMessage) {
        this.lastStepMessage = lastStepMessage;
    }

    /**
     * Replaces the whole list; later changes to the passed list are visible through getLocation.
     */
    public void setLocation(ArrayList<Location> location) {
        this.location = location;
    }
    public void setMapId(double mapId) {
        this.mapId = mapId;
    }

    public void setMapLat(double mapLat) {
        this.mapLat = mapLat;
    }
    public void setMapLng(double mapLng) {
        this.mapLng = mapLng;
    }

    public void setMapZoomMax(double mapZoomMax) {
        this.mapZoomMax = mapZoomMax;
    }

    public void setMapZoomMin(double mapZoomMin) {
        this.mapZoomMin = mapZoomMin;
    }

    public void setMarkerImage(String markerImage) {
        this.markerImage = markerImage;
    }

    public void setName(ArrayList<Name> name) {
        this.name = name;
    }
    public void setNodeIds(ArrayList<Integer> nodeIds) {
        this.nodeIds = nodeIds;
    }
    public void setNotCovered(boolean notCovered) {
        this.notCovered = notCovered;
    }

    public void setPoiCategoryIds(ArrayList<Integer> poiCategoryIds) {
        this.poiCategoryIds = poiCategoryIds;
    }

    public void setTags(ArrayList<Tags> tags) {this.tags = tags;}

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setType(double type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setX(double x) {
        this.x = x;
    }

    public void setY(double y) {
        this.y = y;
    }
    public void setZ(double z) {
        this.z = z;
    }
    /**
     * Setters apply no range or NaN checks; each value is stored exactly as passed.
     */
    public void setZIndex(double zIndex) {
        this.zIndex = zIndex;
    }

}
