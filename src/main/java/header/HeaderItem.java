package header;

/**
 * A section header row of a list (a line's name or an index letter).
 */
public class HeaderItem {
    public final String title;

    public HeaderItem(String title) {
        this.title = title;
    }
}
