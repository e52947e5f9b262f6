/*
 * Holds a value readable only on the thread that created it. getValue throws IllegalStateException
 * on any other thread, so callers check isOwnerThread first.
 */
package app.concurrent;

class ThreadBoundValue {

    private final Object value;
    private final Thread ownerThread;

    ThreadBoundValue(Object value) {
        this.value = value;
        this.ownerThread = Thread.currentThread();
    }

    public Object getValue() {
        if (!isOwnerThread()) {
            throw new IllegalStateException("No value in this thread (hasValue should be checked before)");
        }
        return value;
    }

    public boolean isOwnerThread() {
        return ownerThread == Thread.currentThread();
    }
}
