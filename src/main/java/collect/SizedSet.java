/*
 * Set base whose count comes only from the getSize hook, while subclasses still supply iterator().
 */
package collect;

import java.util.AbstractSet;
import java.util.Set;

import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class SizedSet extends AbstractSet implements Set, KMappedMarker {

    protected SizedSet() {
    }

    public abstract int getSize ();

    /**
     * Final, so every size query, including isEmpty, goes through getSize.
     */
    @Override
    public final int size () {
        return getSize();
    }

}
