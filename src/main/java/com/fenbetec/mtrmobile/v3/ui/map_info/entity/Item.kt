/*
 * Shared Parcelable type that lets map info entities be handled as one kind.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.entity

import android.os.Parcelable

interface Item : Parcelable
