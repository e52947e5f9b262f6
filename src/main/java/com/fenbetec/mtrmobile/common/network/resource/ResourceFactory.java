/*
 * Abstracts construction of the four resource states, so a caller chooses, through R, which
 * Resource2 subclass it receives.
 */
package com.fenbetec.mtrmobile.common.network.resource;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ResourceFactory<R extends Resource2<T>, T> {
    R error(@NonNull Exception error);
    R loading(@Nullable T data);
    R errorWithData(@Nullable T data, @NonNull Exception error);
    R success(@Nullable T data);
}
