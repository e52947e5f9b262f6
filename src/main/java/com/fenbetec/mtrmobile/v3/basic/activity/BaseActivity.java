/*
 * Empty abstract class with no members; it adds no behaviour to subclasses.
 */
package com.fenbetec.mtrmobile.v3.basic.activity;

public abstract class BaseActivity {
}
