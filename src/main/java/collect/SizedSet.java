package collect;

import java.util.AbstractSet;
import java.util.Set;

import markers.SetMarker;

public abstract class SizedSet extends AbstractSet implements Set, SetMarker {

    protected SizedSet() {
    }

    public abstract int getSize ();

    @Override
    public final int size () {
        return getSize();
    }

}
