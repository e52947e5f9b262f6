package collect;

/**
 * Package-private empty abstract type with no members; it cannot be instantiated.
 */
abstract class IterableBase {
}
