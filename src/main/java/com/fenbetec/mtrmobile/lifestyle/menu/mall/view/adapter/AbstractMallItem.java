/*
 * Empty abstract class with no members for subclasses to implement.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.mall.view.adapter;

public abstract class AbstractMallItem {
}
