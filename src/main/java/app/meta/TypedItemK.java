/*
 * Marker extension of TypedItem that declares nothing beyond getType.
 */
package app.meta;

public interface TypedItemK extends TypedItem {}
