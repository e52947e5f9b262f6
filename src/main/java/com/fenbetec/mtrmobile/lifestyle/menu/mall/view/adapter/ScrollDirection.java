/*
 * Three scroll states: stopped, moving up and moving down.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.mall.view.adapter;

public enum ScrollDirection {
    STOP,
    UP,
    DOWN
}
