/*
 * Extends Glide's AppGlideModule without overriding any method, so the base class behaviour
 * applies unchanged.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.glide;

public class MTRGlideModule extends com.bumptech.glide.module.AppGlideModule {
    // No custom configuration.
}
