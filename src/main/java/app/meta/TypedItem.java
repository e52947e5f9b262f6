/*
 * Contract for items that report their ItemType through getType.
 */
package app.meta;

public interface TypedItem {
	ItemType getType();
}
