/*
 * Collection base whose count comes only from the computeSize hook, while subclasses still supply
 * iterator().
 */
package collect;

import java.util.AbstractCollection;
import java.util.Collection;

import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class SizedCollection extends AbstractCollection implements Collection, KMappedMarker {

    protected SizedCollection() {
    }

    public abstract int computeSize ();

    /**
     * Final, so AbstractCollection helpers such as isEmpty also go through computeSize.
     */
    @Override
    public final int size () {
        return computeSize();
    }

}
