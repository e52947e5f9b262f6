/*
 * Wraps the ShortcutInfo.Builder constructor, so each call returns a new builder for the given
 * context and shortcut id, which the caller then configures.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.adapter.object;

import android.content.Context;
import android.content.pm.ShortcutInfo;

import androidx.annotation.NonNull;

public abstract class ShortcutBuilderHelper {
    public static @NonNull
    ShortcutInfo.Builder createShortcutBuilder(@NonNull Context context, @NonNull String id) {
        return new ShortcutInfo.Builder(context, id);
    }
}
