/*
 * Callbacks to scroll to a screen Y, set direction and stop scrolling.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.mall.view.adapter;

public interface ScrollListener
{
    void scrollTo(int screenY, boolean animate, boolean topHeader);
    void setDirection(ScrollDirection direction);
    void stop();
}
