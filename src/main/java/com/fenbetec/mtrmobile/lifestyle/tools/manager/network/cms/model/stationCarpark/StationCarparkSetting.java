package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark;

import java.util.List;

public class StationCarparkSetting {

    /**
     * Stays 0 when the setting is absent.
     */
    public int refresh_time;
    public OneBooleanEntry promotion_scheme;
    public OneBooleanEntry mall_carpark_entry_message;
    public TopMessage top_message;

    /**
     * Holder for settings that carry only a hidden flag; the flag is false when absent.
     */
    public class OneBooleanEntry {
        public boolean is_hidden;
    }

    public class TopMessage {
        public boolean is_hidden;
        public String display_text;
        public String action_button_title;
        public List<TnC> tnc;
    }
}
