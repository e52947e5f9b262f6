/*
 * Declares an empty class with no state, usable only as a type.
 */
package com.fenbetec.mtrmobile.v3.ui.main

class MainMarker
