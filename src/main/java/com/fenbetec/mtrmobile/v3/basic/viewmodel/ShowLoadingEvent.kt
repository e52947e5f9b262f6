/*
 * An event that asks the host to show a loading indicator, with optional message text.
 */
package com.fenbetec.mtrmobile.v3.basic.viewmodel

class ShowLoadingEvent(val message: String? = null)
