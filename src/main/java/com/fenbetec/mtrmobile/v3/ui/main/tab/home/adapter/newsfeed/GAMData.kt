/*
 * Ties a list position to the ad key and ad unit shown there.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home.adapter.newsfeed

data class GAMData(val position: Int, val adKey: String, val adUnit: String)
