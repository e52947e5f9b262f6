/*
 * Read-only status base that stores an enabled flag and a label given to the constructor and
 * exposes them through getters.
 */
package app.status;

abstract public class StatusBase {
    private boolean enabled;
    private String label;

    public StatusBase(boolean enabled, String label) {
        this.enabled = enabled;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
