/*
 * Abstract level under IterableBase that declares no members; QueueBase builds on it.
 */
package collect;

abstract class DequeBase extends IterableBase {
}
