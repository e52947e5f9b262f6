/*
 * Declares an empty abstract base type with no fields or methods.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.profile.view.component;

public abstract class ProfileComponentBase {
}
