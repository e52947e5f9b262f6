package com.fenbetec.mtrmobile.lifestyle.tools.richtext

/**
 * Holder for keeping track of whether current item is an order list item.
 *
 * @property isOrderType True if order type, otherwise false if using bullets
 */

class ListTypeHolder(private val isOrderType: Boolean)
