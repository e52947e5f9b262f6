/*
 * Declares two string accessors that implementing items supply for sorting.
 */
package app.stationinfo;

public interface SortableItem {
    String getFirstCharIndex();
    String getValueToBeSort();
}
