/*
 * Callback that receives a NewsItem when one is reported as selected.
 */
package com.fenbetec.mtrmobile.v3.common;

public interface SelectionListener {
    void onSelected(NewsItem newsItem);
}
