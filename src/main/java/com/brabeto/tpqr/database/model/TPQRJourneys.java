/*
 * Journey record with a ride deduction count, an id and a list of legs. The nested converter turns
 * a list of taps into a JSON string and back with Gson.
 */
package com.brabeto.tpqr.database.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class TPQRJourneys {

    /**
     * A primitive int, so it is 0 unless set.
     */
    public int deduceRideCount;
    public String journeyId;
    public List<TPQRJourneyLegs> journeyLegs;


    public int getDeduceRideCount() {
        return deduceRideCount;
    }

    public String getJourneyId() {
        return journeyId;
    }

    public List<TPQRJourneyLegs> getJourneyLegs() {
        return journeyLegs;
    }

    public void setDeduceRideCount(int deduceRideCount) {
        this.deduceRideCount = deduceRideCount;
    }

    public void setJourneyId(String journeyId) {
        this.journeyId = journeyId;
    }

    public void setJourneyLegs(List<TPQRJourneyLegs> journeyLegs) {
        this.journeyLegs = journeyLegs;
    }

    /**
     * Null maps to null in both directions; other values go through a new Gson instance on each
     * call.
     */
    public static class TPQRJourneyTapsConverter
    {

        /**
         * For example, an empty list becomes "[]", and each tap becomes an object holding its
         * direction, station id and time.
         */
        public String convertToDatabaseValue(List<TPQRJourneyTaps> entityProperty) {
            if (entityProperty == null) {
                return null;
            } else {
                Gson gson = new Gson();
                return gson.toJson(entityProperty);
            }
        }

        public List<TPQRJourneyTaps> convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            } else {
                Gson gson = new Gson();
                // The TypeToken keeps the generic element type, so Gson builds TPQRJourneyTaps
                // objects rather than untyped maps.
                Type listType = new TypeToken<List<TPQRJourneyTaps>>() {
                }.getType();
                // Gson throws JsonSyntaxException on malformed JSON; the text "[]" yields an empty
                // list.
                List<TPQRJourneyTaps> tpqrJourneyTaps = (List<TPQRJourneyTaps>) gson.fromJson(databaseValue, listType);
                return tpqrJourneyTaps;
            }
        }
    }
}
