/*
 * Three-way state; DisplaySettings reads a missing mode as Off.
 */
package settings;

public enum ToggleState {
    On, Off, Auto
}
