package com.fenbetec.mtrmobile.lifestyle.tools.glide;

/**
 * Adds nothing to the base module; all behaviour comes from the superclass.
 */
public class MTRGlideModule extends v3.a_2 {
    // No custom configuration.
}
