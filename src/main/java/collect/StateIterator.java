/*
 * Iterator skeleton where a subclass's computeNext yields elements on demand by calling
 * ready(value) or done(), while hasNext and next move a small state machine and hold one lookahead
 * value. For example, hasNext in state 0 runs computeNext; if that called ready("a"), state
 * becomes 1 and hasNext stays true until next returns "a" and resets to 0.
 */
package collect;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class StateIterator implements Iterator, KMappedMarker {
    /**
     * 0 not yet computed, 1 value waiting in nextValue, 2 exhausted, 3 computeNext called neither
     * ready nor done.
     */
    private int state = 0;
    private Object nextValue;

    protected abstract void computeNext();

    protected final void done() {
        this.state = 2;
    }

    protected final void ready(Object value) {
        this.nextValue = value;
        this.state = 1;
    }

    @Override
    public boolean hasNext() {
        switch (state) {
            case 0:
                return tryComputeNext();
            case 1:
                return true;
            case 2:
                return false;
            default:
                throw new IllegalArgumentException("hasNext called when the iterator is in the FAILED state.");
        }
    }

    private final boolean tryComputeNext() {
        // Set before computeNext, so a subclass that calls neither ready nor done leaves state 3,
        // and later hasNext calls throw.
        this.state = 3;
        computeNext();
        if(state == 1){
            return true;
        }else {
            return false;
        }
    }

    @Override
    public Object next() {
        if(state == 1){
            this.state = 0;
            return nextValue;
        }else {
            if (state == 2 || !tryComputeNext()) {
                throw new NoSuchElementException();
            } else {
                this.state = 0;
                return nextValue;
            }
        }
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
