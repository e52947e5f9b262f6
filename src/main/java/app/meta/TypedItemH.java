/*
 * Marker subtype of TypedItem, adding nothing beyond the inherited getType.
 */
package app.meta;

public interface TypedItemH extends TypedItem {}
