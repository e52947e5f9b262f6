/*
 * Marker interface that declares no methods.
 */
package com.fenbetec.mtrmobile.lifestyle.menu.mall.view.adapter;

public interface MallItemMarker {
}
