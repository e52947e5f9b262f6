/*
 * Declares an empty abstract class with no members or behaviour.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.ui;

public abstract class LSRewardsAbstractHolder {
}
