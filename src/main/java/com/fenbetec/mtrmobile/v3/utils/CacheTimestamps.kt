package com.fenbetec.mtrmobile.v3.utils

import android.content.Context

/** Times kept by key in the named preferences (0 when unset), e.g. when a cached image was stored. */
class CacheTimestamps(context: Context, name: String) : GsonPreferences(context, name) {
    fun putLong2(key: String, value: Long) = putLong(key, value)
}
