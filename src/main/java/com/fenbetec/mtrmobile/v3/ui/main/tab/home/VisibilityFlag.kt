package com.fenbetec.mtrmobile.v3.ui.main.tab.home

/**
 * Immutable wrapper around a single visibility boolean.
 */
class VisibilityFlag(val isVisible: Boolean)
