/*
 * Contract for a named component whose destroy reports success.
 */
package core.manager;

public interface Manageable {
    String getManagerName();
    boolean destroy();
}
