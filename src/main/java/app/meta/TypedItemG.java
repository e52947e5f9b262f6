/*
 * Extends TypedItem without adding any methods or constants.
 */
package app.meta;

public interface TypedItemG extends TypedItem {}
