/*
 * Public abstract subclass of ListBase that declares no members of its own.
 */
package collect;

public abstract class ExtendedListBase extends ListBase {
}
