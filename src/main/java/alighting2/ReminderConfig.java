/*
 * Holds one reminder's message type, on/off flag, title, summary, header table and URL, all set
 * only in the constructor; summary has no getter.
 */
package alighting2;

import java.util.Hashtable;

public class ReminderConfig {

    private int messageType;
    private boolean enabled;

    private Hashtable headers;
    private String title;
    private String summary;
    private String url;

    public ReminderConfig(int messageType, boolean enable, String title, String summary, Hashtable headers, String url)
    {
        this.messageType = messageType;
        this.enabled = enable;

        this.headers = headers;
        this.title = title;
        this.summary = summary;
        this.url = url;
    }

    /**
     * Returns the stored table itself, so any change the caller makes shows up in this object.
     */
    public Hashtable getHeaders() {
        return this.headers;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUrl() {
        return this.url;
    }

    public int getMessageType() { return this.messageType; }

    public boolean isEnabled() { return this.enabled; }
}
