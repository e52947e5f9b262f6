/*
 * Extends TypedItem with no members of its own beyond getType.
 */
package app.meta;

public interface TypedItemL extends TypedItem {}
