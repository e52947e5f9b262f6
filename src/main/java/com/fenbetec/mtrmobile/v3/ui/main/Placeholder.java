/*
 * An empty final class: it has no members and cannot be subclassed.
 */
package com.fenbetec.mtrmobile.v3.ui.main;

public final class Placeholder {
}
