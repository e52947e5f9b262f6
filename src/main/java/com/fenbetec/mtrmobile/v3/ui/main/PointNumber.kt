/*
 * Holds one nullable String in the read-only property pointNum.
 */
package com.fenbetec.mtrmobile.v3.ui.main

class PointNumber(val pointNum: String?)
