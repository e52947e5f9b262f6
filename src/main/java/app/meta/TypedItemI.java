/*
 * Interface extending TypedItem that declares no members of its own.
 */
package app.meta;

public interface TypedItemI extends TypedItem {}
