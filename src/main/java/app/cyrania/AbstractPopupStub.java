/*
 * Declares an empty abstract base type with no members or behavior.
 */
package app.cyrania;

public abstract class AbstractPopupStub {
}
