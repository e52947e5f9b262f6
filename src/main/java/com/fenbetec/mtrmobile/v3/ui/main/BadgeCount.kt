/*
 * Wraps one integer badge count in a read-only property.
 */
package com.fenbetec.mtrmobile.v3.ui.main

class BadgeCount(val count: Int)
