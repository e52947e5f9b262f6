/*
 * Holds one Int offset in a read-only property, with no range check.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home

class ScrollOffset(val offset: Int)
