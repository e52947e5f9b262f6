package manager;

/** The managers' base under this package name; it registers itself as {@link core.manager.BaseManager} does. */
public abstract class BaseManager extends core.manager.BaseManager {
}
