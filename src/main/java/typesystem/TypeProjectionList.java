/*
 * An ArrayList of LocaleUtils whose Object-typed lookups answer not-found for values of other
 * types without searching, while the typed overloads delegate to ArrayList.
 */
package typesystem;

import java.util.ArrayList;

/**
 * Argument list backed by an ArrayList; lookups with objects of another type report not found.
 */
public final class TypeProjectionList extends ArrayList<LocaleUtils> implements Intrinsics {
    @Override
    public final boolean contains(Object o) {
        // null is not rejected: it is cast and passed on, so a stored null can still be found or
        // removed.
        if (o == null ? false : !(o instanceof LocaleUtils)) {
            return false;
        } else {
            // The cast selects the LocaleUtils overload, so this call does not recurse.
            return contains((LocaleUtils) o);
        }
    }

    @Override
    public final int indexOf(Object o) {
        if (o == null ? false : !(o instanceof LocaleUtils)) {
            return -1;
        } else {
            return indexOf((LocaleUtils) o);
        }
    }

    @Override
    public final int lastIndexOf(Object o) {
        if (o == null ? false : !(o instanceof LocaleUtils)) {
            return -1;
        } else {
            return lastIndexOf((LocaleUtils) o);
        }
    }

    @Override
    public final boolean remove(Object o) {
        if (o == null ? false : !(o instanceof LocaleUtils)) {
            return false;
        } else {
            return remove((LocaleUtils) o);
        }
    }

    public boolean contains(LocaleUtils obj) {
        return super.contains(obj);
    }

    public int indexOf(LocaleUtils obj) {
        return super.indexOf(obj);
    }

    public int lastIndexOf(LocaleUtils obj) {
        return super.lastIndexOf(obj);
    }

    public boolean remove(LocaleUtils obj) {
        return super.remove(obj);
    }

    /**
     * Only a capacity constructor exists; the list starts empty.
     */
    public TypeProjectionList(int initialCapacity) {
        super(initialCapacity);
    }

    public int getSize() {
        return super.size();
    }

    /**
     * size is final and routes through getSize, which returns ArrayList's element count.
     */
    @Override
    public final int size() {
        return getSize();
    }
}
