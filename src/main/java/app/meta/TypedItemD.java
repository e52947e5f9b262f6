/*
 * Marker interface extending TypedItem, with no members of its own.
 */
package app.meta;

public interface TypedItemD extends TypedItem {}
