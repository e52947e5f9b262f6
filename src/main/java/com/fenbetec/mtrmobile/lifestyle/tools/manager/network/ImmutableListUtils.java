/*
 * Copies the given elements into a new ArrayList and wraps it read-only; a null element throws
 * NullPointerException, and no arguments give an empty list.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

// Unmodifiable list of non-null elements, used in place of List.of(...).
public abstract class ImmutableListUtils {
    public static <T> List<T> unmodifiableListOf(T ... elements) {
        List<T> list = new ArrayList(elements.length);

        for(T element : elements) {
            list.add(Objects.requireNonNull(element));
        }

        return Collections.unmodifiableList(list);
    }
}
