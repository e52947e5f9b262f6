/*
 * Marker extension of TypedItem that adds no members of its own.
 */
package app.meta;

public interface TypedItemB extends TypedItem {}
