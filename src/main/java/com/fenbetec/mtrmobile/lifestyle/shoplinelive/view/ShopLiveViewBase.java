/*
 * Empty abstract base class with no members, so subclasses inherit nothing beyond Object.
 */
package com.fenbetec.mtrmobile.lifestyle.shoplinelive.view;

public abstract class ShopLiveViewBase {
}
