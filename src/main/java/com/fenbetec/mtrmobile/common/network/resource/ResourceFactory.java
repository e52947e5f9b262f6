package com.fenbetec.mtrmobile.common.network.resource;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Lets callers choose which Resource2 subtype is built for each state.
 */
public interface ResourceFactory {
    Resource2 error(@NonNull Exception error);
    Resource2 loading(@Nullable Object data);
    Resource2 errorWithData(@Nullable Object data, @NonNull Exception error);
    Resource2 success(@Nullable Object data);
}
