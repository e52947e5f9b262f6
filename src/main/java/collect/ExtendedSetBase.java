/*
 * Public abstract subclass of SetBase that declares no members of its own.
 */
package collect;

public abstract class ExtendedSetBase extends SetBase {
}
