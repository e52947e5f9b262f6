/*
 * Empty abstract class with no members or behaviour.
 */
package com.fenbetec.mtrmobile.v3.common;

public abstract class CommonBase {
}
