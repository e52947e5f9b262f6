/*
 * Holds one reminder entry: its id, enabled flag, message, title, link and a string map, all set
 * once in the constructor. The map is kept by reference, so later changes by the caller show
 * through getMap.
 */
package app.alighting;

import java.util.Hashtable;

public class ReminderEntry {

    private Hashtable<String, String> map;
    private String message;
    private int id;
    private boolean enabled;
    private String title;
    private String link;

    /**
     * The parameters arrive in the order id, enabled, message, title, map, link, which differs
     * from the field order.
     */
    public ReminderEntry(int i, boolean e, String m, String t, Hashtable<String, String> ht, String l) {
        id = i;
        enabled = e;
        map = ht;
        message = m;
        title = t;
        link = l;
    }

    public Hashtable<String, String> getMap() {
        return map;
    }

    public String getMessage() {
        return message;
    }

    public String getLink() {
        return link;
    }

    public int getId() {
        return id;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
