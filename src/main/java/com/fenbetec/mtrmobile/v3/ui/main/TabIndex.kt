/*
 * Holds one Int tab index in a read-only property, unchecked for range.
 */
package com.fenbetec.mtrmobile.v3.ui.main

class TabIndex(val tabIndex: Int)
