package app.io;

/**
 * Declares no members of its own; everything comes from PoiExit.
 */
public abstract class ManagedResource extends PoiExit {
}
