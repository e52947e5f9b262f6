/*
 * Lets an object expose the string value used as its sort key.
 */
package station;

public interface SortValueProvider {

    String getValueToBeSort();
}
