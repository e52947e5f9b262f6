/*
 * An abstract class with no members, so subclasses inherit nothing from it.
 */
package com.fenbetec.mtrmobile.v3.ui.upload_receipt.widget;

public abstract class DrawViewBase {
}
