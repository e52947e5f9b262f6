/*
 * Returns an empty unmodifiable list from ImmutableListUtils, typed by the argument.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network;

import java.util.List;

public abstract class EmptyListUtils {
    public static <T> List<T> emptyList(final T type) {
        return ImmutableListUtils.unmodifiableListOf();
    }
}
