package com.fenbetec.mtrmobile;

/**
 * Empty abstract type with no members; it cannot be instantiated.
 */
public abstract class PageBuilder {
}
