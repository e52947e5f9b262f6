/*
 * Holds one flag saying whether a banner should be shown.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home

class BannerVisibility(val visible: Boolean)
