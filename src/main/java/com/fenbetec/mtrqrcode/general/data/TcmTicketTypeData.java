/*
 * Maps the two ticket type ids, "00" for adult and "05" for concessionary, to beans holding string
 * resource ids for a short and a detailed name. The name getters look a bean up in a static map
 * and resolve the resource text through ResourceStrings each time they are called. An id not in
 * the map yields "".
 */
package com.fenbetec.mtrqrcode.general.data;

import com.fenbetec.mtrqrcode.R;

import java.util.HashMap;
import java.util.Map;

import resource.ResourceStrings;

public class TcmTicketTypeData {
    private static final String TAG = "TcmTicketTypeData";

    /**
     * showName and detailName hold resource ids, not text; they are turned into strings only when
     * a getter is called.
     */
    public static class Bean {
        public String id;

        private int showName;

        private int detailName;

        public String getDetailName() {
            return ResourceStrings.getString(detailName);
        }

        public String getShowName() {
            return ResourceStrings.getString(showName);
        }

        /**
         * Changing id does not re-key the bean in TICKET_TYPE_BEAN_MAP.
         */
        public void setId(String aId) {
            id = aId;
        }

        private Bean(String aId, int aShowName, int aDetailName) {
            id = aId;
            showName = aShowName;
            detailName = aDetailName;
        }
    }

    private static final String TICKET_TYPE_ADULT_ID = "00";
    private static final String TICKET_TYPE_CONCESSIONARY_ID = "05";

    public static String getAdultTicketTypeId() {
        return TICKET_TYPE_ADULT_ID;
    }

    public static String getConcessionaryTicketTypeId() {
        return TICKET_TYPE_CONCESSIONARY_ID;
    }

    public static String getTicketTypeDetailName(String aTicketTypeId) {
        Bean bean = TICKET_TYPE_BEAN_MAP.get(aTicketTypeId);
        if (bean == null) {
            return "";
        }
        return bean.getDetailName();
    }

    /**
     * This returns the static map itself, so any change a caller makes affects every later lookup.
     */
    public static Map<String, Bean> getTicketTypeMap() {
        return TICKET_TYPE_BEAN_MAP;
    }

    /**
     * 获取票种的显示名称
     */
    public static String getTicketTypeShowName(String aTicketTypeId) {
        Bean bean = TICKET_TYPE_BEAN_MAP.get(aTicketTypeId);
        if (bean == null) {
            return "";
        }
        return bean.getShowName();
    }

    /**
     * The map is filled once, during class initialization, by an instance initializer in an
     * anonymous HashMap subclass.
     */
    private static HashMap<String, Bean> TICKET_TYPE_BEAN_MAP = new HashMap<String, Bean>(2) {
        {
            put(TICKET_TYPE_ADULT_ID, new Bean(TICKET_TYPE_ADULT_ID, R.string.TicketType_Adult_Title_Text, R.string.TicketType_Adult_Detail_Text));
            put(TICKET_TYPE_CONCESSIONARY_ID, new Bean(TICKET_TYPE_CONCESSIONARY_ID, R.string.TicketType_Concessionary_Title_Text, R.string.TicketType_Concessionary_Detail_Text));
        }
    };
}
