/*
 * Supplies null-tolerant array copies and hashes, a checked decrement, an int array reversal and a
 * read-only iterator over an object array.
 */
package util;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ArrayUtils {

    static public byte[] cloneBytes(byte[] b) {
        if (b == null) {
            return null;
        } else {
            return b.clone();
        }
    }

    static public int hashBytes(byte[] ba) {
        if (ba == null) {
            return 0;
        } else {
            // Starts at length+1 and walks backwards, multiplying by 257 and XORing each signed
            // byte. For example, {1} gives 2*257 ^ 1 = 515, an empty array gives 1 and null gives
            // 0.
            int hc = ba.length + 1;
            for (int i = ba.length - 1; i >= 0; --i) {
                hc = (hc * 257) ^ ba[i];
            }
            return hc;
        }
    }

    static public int[] cloneInts(int[] i) {
        if (i == null) {
            return null;
        } else {
            return i.clone();
        }
    }

    static public int hashInts(int[] ia) {
        if (ia == null) {
            return 0;
        } else {
            int hc = ia.length + 1;
            for (int i = ia.length - 1; i >= 0; --i) {
                hc *= 257;
                hc ^= ia[i];
            }
            return hc;
        }
    }

    static public int decrementNonNegative(int i) {
        // Throws only when the decremented value is negative, that is for inputs of 0 or below.
        // Input 0 gives the message ' > 0'; input 3 returns 2.
        if (--i < 0) {
            StringBuffer sb = new StringBuffer(1);
            sb.append(" > ");
            sb.append(i + 1);
            throw new IllegalArgumentException(sb.toString());
        }
        return i;
    }

    static public int[] reverseInts(int[] ints) {
        // A null array throws NullPointerException; otherwise a new array is always returned.
        int len = ints.length;
        int[] rints = new int[len];
        for (int i = len - 1, j = 0; i >= 0; --i, ++j) {
            rints[i] = ints[j];
        }
        return rints;
    }

    static public long[] cloneLongs(long[] i) {
        if (i == null) {
            return null;
        } else {
            return i.clone();
        }
    }

    public static final class ArrayIterator<T> implements Iterator<T> {
        private final T[] items;
        private int position = 0;

        public ArrayIterator(T[] items) {
            // Keeps the array reference rather than a copy, so later writes to it show up during
            // iteration.
            this.items = items;
        }

        public final T next() {
            if (position != items.length) {
                return items[position++];
            }
            throw new NoSuchElementException("Out of elements: " + position);
        }

        public final boolean hasNext() {
            return position < items.length;
        }

        public final void remove() {
            throw new UnsupportedOperationException("Cannot remove element from an Array.");
        }
    }
}
