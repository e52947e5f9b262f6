/*
 * Constructing any subclass registers the new instance with ManagerControl.
 */
package core.manager;

public abstract class BaseManager implements Manageable {
    public BaseManager() {
        init();
    }

    public void init() {
        ManagerControl.getInstance().registerManager(this);
    }
}
