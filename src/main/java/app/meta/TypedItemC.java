/*
 * Subtype of TypedItem that declares nothing beyond getType.
 */
package app.meta;

public interface TypedItemC extends TypedItem {}
