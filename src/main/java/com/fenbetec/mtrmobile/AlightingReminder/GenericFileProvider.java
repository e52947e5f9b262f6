package com.fenbetec.mtrmobile.AlightingReminder;

import androidx.core.content.FileProvider;

/**
 * Paths and authority come from the provider's manifest metadata, as with FileProvider.
 */
public class GenericFileProvider extends FileProvider {
    // This is just extended to FileProvider. No override so far
}
