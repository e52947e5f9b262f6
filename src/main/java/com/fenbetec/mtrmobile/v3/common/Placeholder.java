/*
 * Final class with no members; it carries no state or behaviour.
 */
package com.fenbetec.mtrmobile.v3.common;

public final class Placeholder {
}
