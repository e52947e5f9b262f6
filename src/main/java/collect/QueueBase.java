/*
 * Abstract level under DequeBase that declares no members of its own.
 */
package collect;

abstract class QueueBase extends DequeBase {
}
