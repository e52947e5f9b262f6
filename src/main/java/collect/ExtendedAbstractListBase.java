package collect;

/**
 * Package-private, declares no members, behaves exactly as AbstractListBase does.
 */
abstract class ExtendedAbstractListBase extends AbstractListBase {
}
