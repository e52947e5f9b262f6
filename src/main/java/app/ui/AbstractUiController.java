/*
 * Empty base type for UI controllers; it declares no members.
 */
package app.ui;

public abstract class AbstractUiController {
}
