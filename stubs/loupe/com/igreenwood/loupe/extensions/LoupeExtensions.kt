// Stand-in for Loupe (not served here): its Kotlin extension functions, written from their callers.
@file:JvmName("LoupeExtensionsKt")

package com.igreenwood.loupe.extensions

import android.view.ViewGroup
import android.widget.ImageView
import com.igreenwood.loupe.Loupe

/** Makes the image zoomable by gestures on [container], configured by [config]. */
@JvmName("createLoupeFor")
fun createLoupe(imageView: ImageView, container: ViewGroup, config: Loupe.() -> Unit = {}): Loupe =
    Loupe(imageView, container).apply(config)

fun ImageView.createLoupe(container: ViewGroup, config: Loupe.() -> Unit = {}): Loupe =
    Loupe(this, container).apply(config)

/** Sets what a single tap on the image does, and what closing it by a drag does. */
fun Loupe.c(onClick: ((ImageView) -> Unit)? = null, onClose: ((ImageView) -> Unit)? = null) {
    if (onClick != null) this.onClick = onClick
    if (onClose != null) this.onClose = onClose
}
