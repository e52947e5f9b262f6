/*
 * A final, empty class with no fields or methods, so it has no behaviour to call.
 */
package com.fenbetec.mtrmobile.lifestyle.shoplinelive.view;

public final class ShopLineLiveStub {
}
