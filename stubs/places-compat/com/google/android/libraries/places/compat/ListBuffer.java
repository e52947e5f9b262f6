// Stand-in for Places SDK compat (not served here): finds no place or prediction unless a test hands one in.
package com.google.android.libraries.places.compat;

import android.os.Bundle;
import com.google.android.gms.common.data.DataBuffer;
import java.util.Iterator;
import java.util.List;

/** A data buffer over a plain list. */
abstract class ListBuffer<T> implements DataBuffer<T> {
    private List<T> items;

    ListBuffer(List<T> items) { this.items = items; }
    @Override public int getCount() { return items == null ? 0 : items.size(); }
    @Override public T get(int position) { return items.get(position); }
    @Override public Bundle getMetadata() { return null; }
    @Override public Iterator<T> iterator() { return items.iterator(); }
    @Override public Iterator<T> singleRefIterator() { return iterator(); }
    @Override public void close() { release(); }
    @Override public void release() { items = null; }
    @Override public boolean isClosed() { return items == null; }
}
