/*
 * Public abstract subclass of MapBase that declares no members of its own.
 */
package collect;

public abstract class ExtendedMapBase extends MapBase {
}
