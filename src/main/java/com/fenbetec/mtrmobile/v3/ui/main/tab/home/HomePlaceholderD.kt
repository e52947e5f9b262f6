/*
 * Declares an empty class with no fields or methods, usable only as a type.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home

class HomePlaceholderD
