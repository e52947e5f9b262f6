/*
 * TypedItem subtype with no added methods, used only as a marker.
 */
package app.meta;

public interface TypedItemJ extends TypedItem {}
