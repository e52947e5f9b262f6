/*
 * Carries two lists of event details, all events and registered ones, each entry giving an id plus
 * a name and a link held as LangResponse.
 */
package com.fenbetec.mtrmobile.MTRClubV2.network.response;

import com.fenbetec.mtrmobile.MTRClubV2.network.response.apiObj.LangResponse;

import java.util.List;

public class GetMyEventResponse extends MCBaseResponse {
    /**
     * Neither list has an initial value, so each getter returns null until the field is filled.
     */
    List<EventDetail> event_list, registered_list;

    public List<EventDetail> getEvent_list() {
        return event_list;
    }

    public List<EventDetail> getRegistered_list() {
        return registered_list;
    }

    /**
     * This is an inner class, not a static one, so each EventDetail must be tied to an enclosing
     * GetMyEventResponse instance.
     */
    public class EventDetail {
        String event_id;
        LangResponse event_name, event_url;

        public String getEvent_id() {
            return event_id;
        }

        public LangResponse getEvent_name() {
            return event_name;
        }

        public LangResponse getEvent_url() {
            return event_url;
        }
    }
}
