/*
 * Empty abstract base class with no members, state or behavior.
 */
package com.fenbetec.mtrmobile.tools;

public abstract class AbstractHelper {}
