/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.fenbetec.mtrmobile.tools;

public abstract class ToolsPlaceholderAlt {
}
