/*
 * Subclasses the AndroidX FileProvider without changes, so it behaves exactly like it.
 */
package com.fenbetec.mtrmobile.alightingReminderV2;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
