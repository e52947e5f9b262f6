package com.fenbetec.mtrmobile.AlightingReminder;

import android.support.v4.content.FileProvider;

/**
 * Paths and authority come from the provider's manifest metadata, as with FileProvider.
 */
public class GenericFileProvider extends FileProvider {
    // This is just extended to FileProvider. No override so far
}
