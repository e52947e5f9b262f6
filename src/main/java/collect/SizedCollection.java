package collect;

import java.util.AbstractCollection;
import java.util.Collection;

import markers.CollectionMarker;

public abstract class SizedCollection extends AbstractCollection implements Collection, CollectionMarker {

    protected SizedCollection() {
    }

    public abstract int computeSize ();

    @Override
    public final int size () {
        return computeSize();
    }

}
